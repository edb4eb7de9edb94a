/*
 * The single activity, which hosts the app's flows in android.R.id.content through the
 * activity-level Cicerone. On a fresh start it sets the root screen. The navigator is attached
 * only while the activity is resumed; commands sent while no navigator is attached wait in
 * Cicerone and run once one is set.
 */
package ru.lifemart.android

import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import base.BaseFragment
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import components.ActivityComponent
import di.HasComponent
import ru.lifemart.android.feature.launch.LaunchFragment
import ui.base.OrderFragment

/** Opens the launch screen, or the order flow when started with an order number. */
class MainActivity : FragmentActivity(), HasComponent<ActivityComponent> {
    /**
     * Owns the activity-level Cicerone; fragments reach it through getComponent.
     */
    private val component = ActivityComponent()
    private val navigator by lazy { AppNavigator(this, android.R.id.content) }

    override fun getComponent() = component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start: after recreation the fragment manager restores the stack,
        // and a second newRootScreen would replace it.
        if (savedInstanceState == null) {
            val orderNumber = intent.getStringExtra(EXTRA_ORDER_NUMBER)
            // The key, launch or order, records which root was chosen.
            component.cicerone.router.newRootScreen(FragmentScreen(if (orderNumber == null) "launch" else "order") {
                if (orderNumber == null) LaunchFragment() else OrderFragment.newInstance(orderNumber)
            })
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Attached after fragments have resumed; commands sent earlier, such as the root screen
        // from onCreate, wait until now and then run.
        component.cicerone.getNavigatorHolder().setNavigator(navigator)
    }

    override fun onPause() {
        // Detached before pausing, so later commands wait instead of running transactions while
        // paused.
        component.cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    /**
     * Each touch goes first to the BaseFragment on screen, when the content holds one, and then
     * through normal dispatch; the fragment cannot consume it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        (supportFragmentManager.findFragmentById(android.R.id.content) as? BaseFragment)?.handleTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    companion object {
        /**
         * Intent extra key for the order number; without it the activity opens the launch screen.
         */
        const val EXTRA_ORDER_NUMBER = "com.vkusisusi.shop.extra.ORDER_NUMBER"
    }
}
