/*
 * Screen factories for Cicerone routing. Each key names the screen and becomes the fragment's tag,
 * which the tests check.
 */
package ru.lifemart.android

import com.github.terrakok.cicerone.androidx.FragmentScreen
import stubs.PlaceholderFragment
import stubs.SmsFragment

object Screens {
    /**
     * The fragment is built only when navigation runs, from the arguments captured here.
     */
    fun sms(showNavBar: Boolean, canSkip: Boolean, onExit: Boolean) =
        FragmentScreen("sms") { SmsFragment.newInstance(showNavBar, canSkip, onExit) }

    fun deliveryInfo() = FragmentScreen("deliveryInfo") { PlaceholderFragment.newInstance("delivery info") }

    fun main() = FragmentScreen("main") { PlaceholderFragment.newInstance("main") }

    fun banners() = FragmentScreen("banners") { PlaceholderFragment.newInstance("banners") }

    fun orderDetails(fromOrderFlow: Boolean, orderNumber: String) =
        FragmentScreen("orderDetails") { PlaceholderFragment.newInstance("order details", orderNumber) }
}
