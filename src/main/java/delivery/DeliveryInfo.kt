/*
 * Turns one delivery entry into display text and an icon. Its kind comes from the DeliveryType
 * with the same name as its InfoType. Its date is formatted in a chosen time zone, followed by the
 * delivery minutes.
 */
package delivery

import android.content.Context
import android.graphics.drawable.Drawable
import model.InfoTypes
import ru.lifemart.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DeliveryInfo(
    private val infoType: InfoTypes.InfoType,
    private val date: Date,
    private val deliveryTime: Int,
    private val displayTimeZone: String?,
) {
    enum class DeliveryType { UNKNOWN, DELIVERY_REGULAR, DELIVERY_CLOSED, DELIVERY_HIGH_LOAD, SELF_REGULAR }

    /**
     * Matched by name, so InfoType and DeliveryType must keep the same names; an InfoType with no
     * match makes valueOf throw IllegalArgumentException.
     */
    fun deliveryType() = DeliveryType.valueOf(infoType.name)

    /** Date and time in displayTimeZone (device zone when null), then the minutes unless 0. */
    fun text(context: Context): String {
        val format = SimpleDateFormat(context.getString(R.string.delivery_date_format), Locale.getDefault())
        // TimeZone.getTimeZone gives GMT for an unknown id rather than failing.
        format.timeZone = displayTimeZone?.let(TimeZone::getTimeZone) ?: TimeZone.getDefault()
        val text = format.format(date)
        // With the app's format, epoch 0 in Asia/Tokyo and 40 minutes reads 1 Jan, 09:00, 40 min;
        // with 0 minutes it reads 1 Jan, 09:00.
        return if (deliveryTime == 0) text else context.getString(R.string.delivery_date_minutes, text, deliveryTime)
    }

    /**
     * UNKNOWN gets no icon, pickup gets its own icon, and every other kind shares the delivery
     * icon.
     */
    fun icon(context: Context): Drawable? = when (deliveryType()) {
        DeliveryType.UNKNOWN -> null
        DeliveryType.SELF_REGULAR -> context.getDrawable(R.drawable.ic_pickup)
        else -> context.getDrawable(R.drawable.ic_delivery)
    }
}
