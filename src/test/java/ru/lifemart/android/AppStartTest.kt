/*
 * Robolectric tests that start MainActivity and check which fragments end up on screen. A plain
 * launch must leave a fragment tagged "launch" and a LoginFlowFragment in the content container.
 * That flow must hold an SmsFragment with fixed flags. A launch carrying an order number must open
 * the order details in OrderFragment's child manager exactly once, even after the activity is
 * recreated. The helpers find the content fragment and print the view tree.
 */
package ru.lifemart.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import feature.login.LoginFlowFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.lifemart.android.feature.launch.LaunchFragment
import stubs.SmsFragment
import ui.base.OrderFragment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The `!!` makes the test fail with a NullPointerException when no fragment sits in the
     * content container.
     */
    private fun content(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(android.R.id.content)!!

    /**
     * Builds an indented tree with two more spaces per level and quotes the text of every
     * TextView, buttons included; e.g. a LinearLayout holding a Button "Skip" gives
     * "LinearLayout\n  Button \"Skip\"\n".
     */
    private fun dump(view: View, indent: String = ""): String =
        indent + view.javaClass.simpleName + ((view as? TextView)?.let { " \"${it.text}\"" } ?: "") + "\n" +
            ((view as? ViewGroup)?.children?.joinToString("") { dump(it, "$indent  ") } ?: "")

    @Test
    fun launchOpensTheLoginFlowWithTheSmsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the posted main-thread work, such as pending fragment transactions, before anything
        // is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        // Only prints the tree for reading in the test output; nothing checks it.
        println(dump(activity.findViewById<View>(android.R.id.content)!!))

        assertTrue(activity.supportFragmentManager.findFragmentByTag("launch") is LaunchFragment)
        val flow = content(activity) as LoginFlowFragment
        assertEquals(LaunchFragment::class.java.canonicalName,
            flow.requireArguments().getString("com.vkusisusi.shop.extra.ARG_SOURCE_SCREEN"))
        val sms = flow.childFragmentManager.findFragmentById(R.id.container) as SmsFragment
        val flags = sms.requireArguments()
        // Expected order is nav bar, can skip, on exit; getBoolean returns false for a missing
        // key, so the first check also passes when that flag is absent.
        assertEquals(listOf(false, true, true), listOf(SmsFragment.ARG_SHOW_NAV_BAR, SmsFragment.ARG_CAN_SKIP,
            SmsFragment.ARG_ON_EXIT).map { flags.getBoolean(it) })
        assertTrue(sms.requireView().isShown)
    }

    @Test
    fun orderFlowOpensTheDetailsOnceAndNotAgainAfterRestore() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_ORDER_NUMBER, "A-42")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, so that after recreate it reads the new activity's fragments instead of
        // holding the old manager.
        val details = { (content(controller.get()) as OrderFragment).childFragmentManager }
        assertEquals("order details A-42", (details().findFragmentByTag("orderDetails")!!.view as TextView).text)
        assertEquals(1, details().backStackEntryCount)

        // Destroys and rebuilds the activity from saved state; the restored child back stack must
        // still have one entry, so opening the details must not run a second time.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, details().backStackEntryCount)
        assertEquals(1, details().fragments.size)
    }
}
