/*
 * Shows the delivery or pickup address for the user to confirm, and reports the choice back
 * through the Fragment Result API. The factory packs the street, building number and self-delivery
 * flag into arguments, onCreate copies them into fields, and onViewCreated renders them and wires
 * the two buttons. Each button posts a Boolean under RESULT_KEY, and onDismiss also posts true on
 * every dismissal, so a listener registered for the request key can get more than one result for
 * one showing.
 */
package modals

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import ru.lifemart.android.R
import ru.lifemart.android.databinding.ModalCheckAddressBinding
import ui.BaseModalFragment
import base.viewBinding

class CheckAddressModal : BaseModalFragment() {

    companion object {
        /**
         * Private, so callers can't read it from here; only RESULT_KEY is public, for reading the
         * value out of the result Bundle.
         */
        private const val REQUEST_KEY = "com.vkusisusi.shop.CheckAddressModal.REQUEST_KEY"
        const val RESULT_KEY = "com.vkusisusi.shop.CheckAddressModal.RESULT_KEY"
        private const val ADDRESS_STREET = "com.vkusisusi.shop.CheckAddressModal.ADDRESS_STREET"
        private const val ADDRESS_BUILD_NUMBER = "com.vkusisusi.shop.CheckAddressModal.ADDRESS_BUILD_NUMBER"
        private const val IS_SELF_DELIVERY = "com.vkusisusi.shop.CheckAddressModal.IS_SELF_DELIVERY"

        fun newInstance(addressStreet: String, addressNumberBuild: String, isSelfDelivery: Boolean): CheckAddressModal {
            val modal = CheckAddressModal()
            val args = Bundle()
            args.putString(ADDRESS_STREET, addressStreet)
            args.putString(ADDRESS_BUILD_NUMBER, addressNumberBuild)
            args.putBoolean(IS_SELF_DELIVERY, isSelfDelivery)
            modal.arguments = args
            return modal
        }
    }

    private val binding by viewBinding(ModalCheckAddressBinding::bind)

    private var street: String? = null
    private var buildNumber: String? = null
    /**
     * Stays false when the modal was created without arguments, which selects the delivery title.
     */
    private var isSelfDelivery: Boolean=false

    override val layoutId: Int?=R.layout.modal_check_address

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            street = bundle.getString(ADDRESS_STREET)
            buildNumber = bundle.getString(ADDRESS_BUILD_NUMBER)
            isSelfDelivery = bundle.getBoolean(IS_SELF_DELIVERY)
        }
    }

    /**
     * Runs on any dismissal, including back press or tapping outside, not only after the confirm
     * button, and reports each one as confirmed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val result = Bundle()
        result.putBoolean(RESULT_KEY, true)
        setFragmentResult(REQUEST_KEY, result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no street the address text is left as it is. The building number is joined with a
        // single space only when it is non-empty, so "Main St" and "12" give "Main St 12", while
        // an empty number gives just "Main St".
        this.street?.let { street ->
            val addressBuilder = StringBuilder()
            addressBuilder.append(street)
            if(!this.buildNumber.isNullOrEmpty()){
                addressBuilder.append(" ")
                addressBuilder.append(this.buildNumber)
            }
            binding.addressText.setText(addressBuilder.toString())
        }
        setDeliveryText(isSelfDelivery)

        binding.confirmButton.setOnClickListener {
            val result = Bundle()
            result.putBoolean(RESULT_KEY, true)
            setFragmentResult(REQUEST_KEY, result)

            dismiss()
        }

        binding.changeButton.setOnClickListener {
            val result = Bundle()
            result.putBoolean(RESULT_KEY, false)
            setFragmentResult(REQUEST_KEY, result)

            closeModal()
        }

    }

    private fun setDeliveryText(isSelfDelivery: Boolean){
        if(isSelfDelivery){
            binding.titleText.setText(R.string.check_address_title_self)
        }else{
            binding.titleText.setText(R.string.check_address_title_delivery)
        }
    }

}
