/*
 * Shows the expected delivery time and a description of the delivery mode, then reports
 * acknowledgement through the Fragment Result API. The factory stores an InfoType ordinal, an
 * optional Date, a time value and a time zone name in the arguments. onViewCreated rebuilds a
 * DeliveryInfo from them and asks it for the time text, the icon and the delivery type, which
 * getDeliveryTypeText maps to a description string. The OK button is the only place in this class
 * that posts a result, and it always posts true.
 */
package modals

import android.os.Bundle
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResult
import delivery.DeliveryInfo
import model.InfoTypes
import ru.lifemart.android.R
import ru.lifemart.android.databinding.ModalDeliveryTimeBinding
import ui.BaseModalFragment
import base.viewBinding
import java.util.Date

class DeliveryTimeModal : BaseModalFragment() {
    companion object {
        private const val REQUEST_KEY = "com.vkusisusi.shop.DeliveryTimeModal.REQUEST_KEY"
        const val RESULT_KEY = "com.vkusisusi.shop.DeliveryTimeModal.RESULT_KEY"
        private const val DELIVERY_DATE = "com.vkusisusi.shop.DeliveryTimeModal.DELIVERY_DATE"
        private const val DELIVERY_TIME = "com.vkusisusi.shop.DeliveryTimeModal.DELIVERY_TIME"
        private const val INFO_TYPE = "com.vkusisusi.shop.DeliveryTimeModal.INFO_TYPE"
        private const val DISPLAY_TIME_ZONE =  "display_time_zone"

        fun newInstance(deliveryTypeOrdinal: Int, deliveryDate: Date?, deliveryTime: Int?, displayTimeZone: String?): DeliveryTimeModal {
            val modal = DeliveryTimeModal()
            val args = Bundle(4).apply {
                putInt(INFO_TYPE, deliveryTypeOrdinal)
                putSerializable(DELIVERY_DATE, deliveryDate)
                // A null time is stored as 0, so the view cannot tell a missing time from an
                // explicit 0.
                putInt(DELIVERY_TIME, deliveryTime ?: 0)
                putString(DISPLAY_TIME_ZONE, displayTimeZone)
            }
            modal.arguments = args
            return modal
        }
    }

    private val binding by viewBinding(ModalDeliveryTimeBinding::bind)

    override val layoutId: Int?=R.layout.modal_delivery_time

    /**
     * The when is used as an expression, so it must cover every DeliveryType. UNKNOWN gives an
     * empty description, and SELF_REGULAR shows the pickup text, then a blank line, then the
     * regular delivery text.
     */
    private fun getDeliveryTypeText(type: DeliveryInfo.DeliveryType) = when (type) {
        DeliveryInfo.DeliveryType.UNKNOWN -> ""
        DeliveryInfo.DeliveryType.DELIVERY_REGULAR -> getString(R.string.delivery_regular_description)
        DeliveryInfo.DeliveryType.DELIVERY_CLOSED -> getString(R.string.delivery_closed_description)
        DeliveryInfo.DeliveryType.DELIVERY_HIGH_LOAD -> getString(R.string.delivery_high_load_description)
        DeliveryInfo.DeliveryType.SELF_REGULAR -> {
            StringBuilder()
                .append(getString(R.string.self_regular_description))
                .append("\n")
                .append("\n")
                .append(getString(R.string.delivery_regular_description))
                .toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored ordinal indexes InfoType.values() directly, so a value outside that range
        // throws here. requireArguments throws when the modal was built without arguments.
        val infoType = InfoTypes.InfoType.values()[requireArguments().getInt(INFO_TYPE)]
        val serializable = requireArguments().getSerializable(DELIVERY_DATE)
        val deliveryDate = if(serializable is Date)serializable else null
        val deliveryTime = requireArguments().getInt(DELIVERY_TIME)
        val displayTimeZone = requireArguments().getString(DISPLAY_TIME_ZONE)
        // Without a date there is no DeliveryInfo. The time text is then cleared, no icon is set,
        // and the description keeps the value from the layout.
        val deliveryInfo = deliveryDate?.let { DeliveryInfo(infoType, it, deliveryTime, displayTimeZone) }

        binding.deliveryTimeText.text = deliveryInfo?.text(requireContext())
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.deliveryTimeText, deliveryInfo?.icon(requireContext()), null, null, null)

        deliveryInfo?.deliveryType()?.let { deliveryType ->
            binding.descriptionText.text = this.getDeliveryTypeText(deliveryType)
        }

        binding.okButton.setOnClickListener {
            val result = Bundle()
            result.putBoolean(RESULT_KEY, true)
            setFragmentResult(REQUEST_KEY, result)

            dismiss()
        }
    }

}
