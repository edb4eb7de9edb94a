/*
 * Robolectric tests of the login flow driven through the real MainActivity. Each test opens a
 * LoginFlowFragment on the activity router and presses buttons on the SmsFragment it shows. The
 * tests check where a finished login routes, that any other screen is handed back as a fragment
 * result while the flow closes, and which analytics lines are logged. The main looper must be
 * idled after every navigation or click, because Cicerone and fragment transactions post their
 * work to it.
 */
package feature.login

import android.os.Looper
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.lifemart.android.MainActivity
import ru.lifemart.android.R
import ru.lifemart.android.domain.model.user.LoginType
import stubs.SmsFragment

@RunWith(RobolectricTestRunner::class)
class LoginFlowFragmentTest {
    /**
     * setup runs create, start and resume, so the activity navigator is attached before any test
     * navigates.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openFlow(screen: String, canSkip: Boolean = false): LoginFlowFragment {
        // Idles first so that the launch screen's own navigation, which opens a login flow of its
        // own, finishes before this flow is pushed.
        idle()
        val flow = LoginFlowFragment.newInstance(screen, false, canSkip, "cart")
        activity.getComponent().cicerone.router.navigateTo(FragmentScreen { flow })
        idle()
        return flow
    }

    /**
     * The flow shows its screens in its own container, so the lookup goes there, not to the
     * activity.
     */
    private fun shown(flow: LoginFlowFragment) = flow.childFragmentManager.findFragmentById(R.id.container)!!

    /**
     * Child 0 of the SMS screen's root layout logs in and child 1 skips, as these tests use them.
     */
    private fun click(flow: LoginFlowFragment, button: Int) {
        ((shown(flow) as SmsFragment).requireView() as LinearLayout).getChildAt(button).performClick()
        idle()
    }

    private fun analytics() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun routesTheSmsResultToTheScreenItNames() {
        for ((screen, tag) in listOf("delivery" to "deliveryInfo", "main" to "main", "banners" to "banners")) {
            val flow = openFlow(screen)
            click(flow, 0)
            // The tag is the Screens key, so deliveryInfo proves the delivery route.
            assertEquals(tag, shown(flow).tag)
        }
    }

    @Test
    fun handsAnotherScreenBackToTheCallerAndLeavesTheFlow() {
        var handedBack: String? = null
        activity.supportFragmentManager.setFragmentResultListener("com.vkusisusi.shop.LoginFlowFragment.REQUEST_KEY",
            activity) { _, result -> handedBack = result.getString("com.vkusisusi.shop.LoginFlowFragment.ARG_SCREEN") }
        val flow = openFlow("cart")
        click(flow, 0)
        // The screen the flow does not route itself comes back to the caller through the
        // activity's fragment result.
        assertEquals("cart", handedBack)
        // The activity's content no longer holds the flow, yet the activity stays open: the flow
        // was left, not the app.
        assertNotSame(flow, activity.supportFragmentManager.findFragmentById(android.R.id.content))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun tracksALoginUnderItsMappedMethodAndNothingWhenSkipped() {
        click(openFlow("main"), 0)
        // The source is cart, the last newInstance argument, not the screen to open.
        assertEquals(listOf("login method=SMS source=cart"), analytics())

        val flow = openFlow("main", canSkip = true)
        click(flow, 1)
        // Still one line: the skip logged nothing, and logs accumulate across the test.
        assertEquals(1, analytics().size)

        val expected = mapOf(LoginType.WhatsApp to "WHATSAPP", LoginType.WhatsAppSms to "WHATSAPP_SMS",
            LoginType.Telegram to "TELEGRAM", null to "PHONE")
        for ((type, method) in expected) {
            // Posting the SMS result straight to the flow's child manager sends any LoginType,
            // null included, without a button.
            openFlow("main").childFragmentManager.setFragmentResult(SmsFragment.REQUEST_KEY,
                bundleOf(SmsFragment.RESULT_IS_SKIPPED to false, SmsFragment.RESULT_LOGIN_TYPE to type))
            idle()
            assertEquals("login method=$method source=cart", analytics().last())
        }
    }
}
