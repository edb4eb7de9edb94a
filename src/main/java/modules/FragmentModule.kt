/*
 * Dagger module that provides the router and navigator holder a flow fragment injects.
 */
package modules

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import dagger.Module
import dagger.Provides

/** The flow fragment's own navigation, apart from the activity's. */
@Module
class FragmentModule(val fragment: Fragment) {
    /**
     * There is one Cicerone per module instance; the router and holder must come from the same
     * one, or commands never reach the navigator.
     */
    private val cicerone = Cicerone.create()

    @Provides
    fun router(): Router = cicerone.router

    @Provides
    fun holder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
