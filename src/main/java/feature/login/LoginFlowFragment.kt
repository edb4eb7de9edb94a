/*
 * Hosts the login flow in its own navigation container. onCreate builds and injects the Dagger
 * component, then on a fresh start opens the SMS screen with flags read from the arguments. When a
 * child posts a result under the SMS request key, onSmsResult routes to the screen named in
 * ARG_SCREEN, or hands that name back to the caller and exits. After that, handleSmsResult records
 * a login analytics event unless the result says the step was skipped.
 */
package feature.login

import analytics.AnalyticsUtility
import analytics.LoginMethod
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import base.BaseFragment
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import components.DaggerLoginFlowComponent
import components.LoginFlowComponent
import di.HasComponent
import javax.inject.Inject
import modules.FragmentModule
import ru.lifemart.android.Screens
import ru.lifemart.android.domain.model.user.LoginType
import ru.lifemart.android.feature.launch.LaunchFragment

class LoginFlowFragment : BaseFragment(), HasComponent<LoginFlowComponent> {
    @Inject
    override lateinit var router: Router
    @Inject
    override lateinit var holder: NavigatorHolder
    private var component: LoginFlowComponent? = null

    /**
     * Throws until initComponent has run in onCreate.
     */
    override fun getComponent() = component!!

    @Inject
    lateinit var analyticsUtility: AnalyticsUtility

    override fun handleTouchEvent(event: MotionEvent) {
        // touch events are not handled in the login flow
    }

    /**
     * Any LoginType not listed is reported as PHONE, and that includes null from a result that
     * carries no login type.
     */
    private fun mapLoginType(loginType: LoginType?): LoginMethod {
        return when (loginType) {
            LoginType.SMS -> LoginMethod.SMS
            LoginType.WhatsApp -> LoginMethod.WHATSAPP
            LoginType.WhatsAppSms -> LoginMethod.WHATSAPP_SMS
            LoginType.Telegram -> LoginMethod.TELEGRAM
            else -> LoginMethod.PHONE
        }
    }

    private fun onSmsResult(requestKey: String, result: Bundle) {
        println("setFragmentResultListener SmsFragment")
        // A missing argument becomes an empty string, which matches no case and so falls into the
        // else branch.
        val screen = requireArguments().getString(ARG_SCREEN, "")
        when (screen) {
            SCREEN_DELIVERY_INFO -> router.replaceScreen(Screens.deliveryInfo())
            SCREEN_MAIN -> router.newRootScreen(Screens.main())
            SCREEN_BANNERS -> router.newRootScreen(Screens.banners())
            else -> {
                // hand the requested screen back to the caller and leave the flow
                setFragmentResult(REQUEST_KEY, bundleOf(ARG_SCREEN to screen))
                router.exit()
            }
        }
        handleSmsResult(result)
    }

    private fun handleSmsResult(smsFragmentResultBundle: Bundle) {
        // Defaults to true, so a result bundle without the flag is treated as skipped and logs
        // nothing.
        val isSkipped: Boolean =
            smsFragmentResultBundle.getBoolean(RESULT_IS_SKIPPED, true)
        val sourceScreen: String? = requireArguments().getString(ARG_SOURCE_SCREEN, "")
        if (!isSkipped) {
            val loginType: LoginType? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    smsFragmentResultBundle.getSerializable(
                        RESULT_LOGIN_TYPE,
                        LoginType::class.java
                    )
                } else {
                    smsFragmentResultBundle.getSerializable(RESULT_LOGIN_TYPE) as LoginType?
                }
            // getString with a non-null default never returns null, so the !! cannot throw here.
            analyticsUtility.trackLogin(mapLoginType(loginType), sourceScreen!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit router and holder are already set
        // when the base class or the navigation below uses them.
        initComponent()
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // True only when the flow was opened from LaunchFragment, matched by its canonical
            // class name.
            val smsFragmentOnExit =
                requireArguments().getString(ARG_SOURCE_SCREEN, "") == LaunchFragment::class.java.canonicalName
            router.replaceScreen(
                Screens.sms(
                    requireArguments().getBoolean(ARG_SHOW_NAV_BAR, true),
                    requireArguments().getBoolean(ARG_CAN_SKIP, false),
                    smsFragmentOnExit
                )
            )
        }
        // Registered on every creation, including restores, because a result listener does not
        // outlive its lifecycle. SMS results arrive through childFragmentManager.
        childFragmentManager.setFragmentResultListener(SMS_REQUEST_KEY, this) { requestKey: String, result: Bundle ->
            onSmsResult(requestKey, result)
        }
    }

    private fun initComponent() {
        component = DaggerLoginFlowComponent.builder()
            .appComponent(getAppComponent())
            .activityComponent(getActivityComponent())
            .fragmentModule(FragmentModule(this))
            .build()
        component!!.inject(this)
    }

    companion object {
        private const val ARG_SCREEN = "com.vkusisusi.shop.LoginFlowFragment.ARG_SCREEN"
        private const val REQUEST_KEY = "com.vkusisusi.shop.LoginFlowFragment.REQUEST_KEY"
        private const val ARG_SHOW_NAV_BAR = "com.vkusisusi.shop.extra.ARG_SHOW_NAV_BAR"
        private const val ARG_CAN_SKIP = "com.vkusisusi.shop.extra.ARG_CAN_SKIP"
        private const val ARG_SOURCE_SCREEN = "com.vkusisusi.shop.extra.ARG_SOURCE_SCREEN"
        private const val SMS_REQUEST_KEY = "com.vkusisusi.shop.SmsFragment.REQUEST_KEY"
        private const val RESULT_IS_SKIPPED = "com.vkusisusi.shop.SmsFragment.RESULT_IS_SKIPPED"
        private const val RESULT_LOGIN_TYPE = "com.vkusisusi.shop.SmsFragment.RESULT_LOGIN_TYPE"
        private const val SCREEN_DELIVERY_INFO = "delivery"
        private const val SCREEN_MAIN = "main"
        private const val SCREEN_BANNERS = "banners"

        /**
         * Writes every argument this class reads. screen chooses where a finished SMS step leads,
         * and sourceScreen is sent with the analytics event.
         */
        fun newInstance(screen: String, showNavBar: Boolean, canSkip: Boolean, sourceScreen: String): LoginFlowFragment {
            val args = Bundle()
            args.putString(ARG_SCREEN, screen)
            args.putBoolean(ARG_SHOW_NAV_BAR, showNavBar)
            args.putBoolean(ARG_CAN_SKIP, canSkip)
            args.putString(ARG_SOURCE_SCREEN, sourceScreen)
            val fragment = LoginFlowFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
