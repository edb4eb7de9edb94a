/*
 * Asks the user to pick a gender and returns the choice to the listening fragment as a fragment
 * result. Each button posts an Int code under the same request and result keys, then dismisses the
 * dialog.
 */
package feature.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import base.BaseDialogFragment
import base.viewBinding
import ru.lifemart.android.R
import ru.lifemart.android.databinding.DialogSelectGenderBinding

class SelectGenderDialog : BaseDialogFragment() {
    private val binding by viewBinding(DialogSelectGenderBinding::bind)

    companion object {
        private const val REQUEST_KEY = "com.vkusisusi.shop.SelectGenderDialog.request_key"
        private const val RESULT_KEY = "com.vkusisusi.shop.SelectGenderDialog.result_key"
        // These are the codes written into the result bundle: 1 for the male button and 2 for the
        // female button. Because the constants are private, whoever reads the result must compare
        // against these same numbers.
        private const val GENDER_MALE = 1
        private const val GENDER_FEMALE = 2

        fun newInstance(): SelectGenderDialog {
            return SelectGenderDialog()
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.dialog_select_gender
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        with(binding) {
            buttonMale.setOnClickListener { onMaleClick(it) }
            buttonFemale.setOnClickListener { onFemaleClick(it) }
        }
    }

    private fun onMaleClick(view: View?) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to GENDER_MALE))
        dismiss()
    }

    private fun onFemaleClick(view: View?) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to GENDER_FEMALE))
        dismiss()
    }
}
