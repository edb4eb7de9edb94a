/*
 * Shows a two-button dialog whose answer goes back to the listening fragment as a fragment result.
 * Save posts true and cancel posts false, both under the same request and result keys, and each
 * button then dismisses the dialog.
 */
package feature.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import base.BaseDialogFragment
import base.viewBinding
import ru.lifemart.android.R
import ru.lifemart.android.databinding.DialogSelectAddressBinding

class SelectAddressDialog : BaseDialogFragment() {
    private val binding by viewBinding(DialogSelectAddressBinding::bind)

    companion object {
        private const val REQUEST_KEY = "com.vkusisusi.shop.SelectAddressDialog.request_key"
        private const val RESULT_KEY = "result_key"

        fun newInstance() = SelectAddressDialog()
    }

    override fun getLayoutId(): Int? {
        return R.layout.dialog_select_address
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonSave.setOnClickListener { onSaveClick(it) }
        binding.buttonCancel.setOnClickListener { onCancelClick(it) }
    }

    private fun onSaveClick(view: View?) {
        // The result is set before dismiss, so it is posted while this fragment is still attached.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to true))
        dismiss()
    }

    private fun onCancelClick(view: View?) {
        // Cancel also posts a result, so the listener receives an explicit false rather than
        // nothing.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to false))
        dismiss()
    }
}
