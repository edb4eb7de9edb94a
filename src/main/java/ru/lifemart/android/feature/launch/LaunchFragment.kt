/*
 * Pushes the login flow onto the activity's router as soon as it is created, so the launch screen
 * stays underneath. It reaches the router through HasComponent on the host activity.
 */
package ru.lifemart.android.feature.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import components.ActivityComponent
import di.HasComponent
import feature.login.LoginFlowFragment

/** The app's first screen: opens the login flow, then main, with itself as the source screen. */
class LaunchFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fresh start only; on recreation the login flow is already restored on the stack.
        if (savedInstanceState == null) {
            // Throws ClassCastException if the host activity's component is not an
            // ActivityComponent.
            val activityComponent = (requireActivity() as HasComponent<*>).getComponent() as ActivityComponent
            activityComponent.cicerone.router.navigateTo(FragmentScreen("loginFlow") {
                // The arguments give the screen to open after login first, canSkip third, and the
                // source name that analytics records last; here that name is this class's
                // canonical name.
                LoginFlowFragment.newInstance("main", false, true, LaunchFragment::class.java.canonicalName!!)
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "Launch" }
}
