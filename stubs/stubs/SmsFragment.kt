// Stand-in for the SMS sign-in screen; no sign-in service is rebuilt. "Log in" reports an SMS
// login to the login flow; "Skip", shown only when the screen may be skipped, a skipped one.
package stubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.lifemart.android.domain.model.user.LoginType

class SmsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(button("Log in", bundleOf(RESULT_IS_SKIPPED to false, RESULT_LOGIN_TYPE to LoginType.SMS)))
        if (requireArguments().getBoolean(ARG_CAN_SKIP)) {
            layout.addView(button("Skip", bundleOf(RESULT_IS_SKIPPED to true)))
        }
        return layout
    }

    private fun button(label: String, result: Bundle) = Button(requireContext()).apply {
        text = label
        setOnClickListener { parentFragmentManager.setFragmentResult(REQUEST_KEY, result) }
    }

    companion object {
        const val REQUEST_KEY = "com.vkusisusi.shop.SmsFragment.REQUEST_KEY"
        const val RESULT_IS_SKIPPED = "com.vkusisusi.shop.SmsFragment.RESULT_IS_SKIPPED"
        const val RESULT_LOGIN_TYPE = "com.vkusisusi.shop.SmsFragment.RESULT_LOGIN_TYPE"
        const val ARG_SHOW_NAV_BAR = "show_nav_bar"
        const val ARG_CAN_SKIP = "can_skip"
        const val ARG_ON_EXIT = "on_exit"

        fun newInstance(showNavBar: Boolean, canSkip: Boolean, onExit: Boolean) = SmsFragment().apply {
            arguments = bundleOf(ARG_SHOW_NAV_BAR to showNavBar, ARG_CAN_SKIP to canSkip, ARG_ON_EXIT to onExit)
        }
    }
}
