/*
 * Dagger injector for the login flow fragment, fed by app, activity and FragmentModule.
 */
package components

import dagger.Component
import feature.login.LoginFlowFragment
import modules.FragmentModule

@Component(dependencies = [AppComponent::class, ActivityComponent::class], modules = [FragmentModule::class])
interface LoginFlowComponent {
    fun inject(fragment: LoginFlowFragment)
}
