/*
 * Dagger injector for the order fragment, with the login flow's dependencies and module.
 */
package components

import dagger.Component
import modules.FragmentModule
import ui.base.OrderFragment

@Component(dependencies = [AppComponent::class, ActivityComponent::class], modules = [FragmentModule::class])
interface OrderComponent {
    fun inject(fragment: OrderFragment)
}
