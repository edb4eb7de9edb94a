/*
 * Robolectric tests that show each dialog and modal on MainActivity, click its buttons and collect
 * what it posts as fragment results. show registers a listener for the request key on the
 * activity's manager, and every value lands in results in arrival order, so the expected lists
 * follow the clicks. Texts are compared against string resources, and delivery times are pinned by
 * a fixed time zone.
 */
package modals

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import delivery.DeliveryInfo
import feature.dialog.SelectAddressDialog
import feature.dialog.SelectGenderDialog
import model.InfoTypes.InfoType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.lifemart.android.MainActivity
import ru.lifemart.android.R
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DialogsAndModalsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Shared across all dialogs shown in one test; listeners keep adding to it.
     */
    private val results = mutableListOf<Any?>()
    private lateinit var view: View

    private fun show(dialog: DialogFragment, key: String, resultKey: String) {
        // A later listener for the same key replaces the earlier one, so each value is recorded
        // once.
        activity.supportFragmentManager.setFragmentResultListener(key, activity) { _, bundle -> results += bundle.get(resultKey) }
        dialog.show(activity.supportFragmentManager, null)
        idle()
        // Kept so that click and text search this dialog's view.
        view = dialog.requireView()
    }

    /**
     * Modals use REQUEST_KEY and RESULT_KEY names built from the class name; the two dialogs' keys
     * are passed as written.
     */
    private fun modal(modal: DialogFragment, name: String) =
        show(modal, "com.vkusisusi.shop.$name.REQUEST_KEY", "com.vkusisusi.shop.$name.RESULT_KEY")
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(id: Int) = view.requireViewById<View>(id).performClick().also { idle() }
    private fun text(id: Int) = view.requireViewById<TextView>(id).text.toString()
    private fun string(id: Int) = activity.getString(id)

    @Test
    fun selectAddressSavesOrCancels() {
        for (button in listOf(R.id.buttonSave, R.id.buttonCancel)) {
            show(SelectAddressDialog.newInstance(), "com.vkusisusi.shop.SelectAddressDialog.request_key", "result_key")
            click(button)
        }
        // Save posts true and cancel false, one value per dialog shown.
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun selectGenderGivesItsNumber() {
        for (button in listOf(R.id.buttonMale, R.id.buttonFemale)) {
            show(SelectGenderDialog.newInstance(), "com.vkusisusi.shop.SelectGenderDialog.request_key",
                "com.vkusisusi.shop.SelectGenderDialog.result_key")
            click(button)
        }
        // Male posts 1 and female posts 2.
        assertEquals(listOf(1, 2), results)
    }

    @Test
    fun checkAddressChangesOrConfirmsAndEveryClosingSendsTrue() {
        // The false third argument selects the delivery title; street and house are joined by a
        // space.
        val m = CheckAddressModal.newInstance("Lenina", "5", false)
        modal(m, "CheckAddressModal")
        assertEquals("Lenina 5", text(R.id.addressText))
        assertEquals(string(R.string.check_address_title_delivery), text(R.id.titleText))
        click(R.id.changeButton)
        // Change closes the modal.
        assertFalse(m.isAdded)
        modal(CheckAddressModal.newInstance("Lenina", "", true), "CheckAddressModal")
        // With an empty house the address is the street alone, with no trailing space.
        assertEquals("Lenina", text(R.id.addressText))
        assertEquals(string(R.string.check_address_title_self), text(R.id.titleText))
        click(R.id.confirmButton)
        // Four values from two modals: change sends false and then true on closing, and confirm
        // sends true and then true again on closing.
        assertEquals(listOf(false, true, true, true), results)
    }

    @Test
    fun deliveryTimeShowsInfoAndOk() {
        modal(DeliveryTimeModal.newInstance(DeliveryInfo.DeliveryType.SELF_REGULAR.ordinal, Date(0), 40, "Asia/Tokyo"), "DeliveryTimeModal")
        // Epoch 0 in Asia/Tokyo (UTC+9) is 09:00 on 1 January, and the 40 minutes are appended.
        assertEquals("1 Jan, 09:00, 40 min", text(R.id.deliveryTimeText))
        // A start drawable is set, because pickup has an icon.
        assertNotNull(view.requireViewById<TextView>(R.id.deliveryTimeText).compoundDrawablesRelative[0])
        val regular = string(R.string.delivery_regular_description)
        // The self-pickup description comes first, then a blank line, then the regular one.
        assertEquals(string(R.string.self_regular_description) + "\n\n" + regular, text(R.id.descriptionText))
        click(R.id.okButton)
        // OK posts a single true, with no second value on closing.
        assertEquals(listOf(true), results)
    }

    @Test
    fun deliveryInfoLeavesOutZeroMinutesAndTakesTheKindOfTheSameName() {
        // Zero minutes drops the minutes part entirely.
        assertEquals("1 Jan, 09:00", DeliveryInfo(InfoType.UNKNOWN, Date(0), 0, "Asia/Tokyo").text(activity))
        val types = InfoType.values().map { DeliveryInfo(it, Date(0), 0, null).deliveryType() }
        // Every InfoType maps to the DeliveryType at the same position, which proves the names
        // line up.
        assertEquals(DeliveryInfo.DeliveryType.values().toList(), types)
    }
}
