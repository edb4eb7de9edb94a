package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import components.ActivityComponent
import components.AppComponent
import di.HasComponent
import ru.lifemart.android.App
import ru.lifemart.android.R

/**
 * A flow: its screens open in its own container through its router. At the flow's root, going
 * back leaves the flow through the activity's router.
 */
abstract class BaseFragment : Fragment() {
    abstract var router: Router
    abstract var holder: NavigatorHolder

    private val navigator by lazy {
        object : AppNavigator(requireActivity(), R.id.container, childFragmentManager) {
            override fun activityBack() {
                getActivityComponent().cicerone.router.exit()
            }
        }
    }

    /** The activity hands its touch events to the fragment on screen. */
    open fun handleTouchEvent(event: MotionEvent) {
    }

    fun getAppComponent(): AppComponent = (requireActivity().application as App).appComponent

    @Suppress("UNCHECKED_CAST")
    fun getActivityComponent(): ActivityComponent =
        (requireActivity() as HasComponent<ActivityComponent>).getComponent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }

    override fun onResume() {
        super.onResume()
        holder.setNavigator(navigator)
    }

    override fun onPause() {
        holder.removeNavigator()
        super.onPause()
    }
}
