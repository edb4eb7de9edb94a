/*
 * Hosts an order flow in its own navigation container. onCreate builds and injects the Dagger
 * component first, then on a fresh start navigates to the order details screen for the order
 * number passed through newInstance.
 */
package ui.base

import android.os.Bundle
import base.BaseFragment
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import components.DaggerOrderComponent
import components.OrderComponent
import di.HasComponent
import javax.inject.Inject
import modules.FragmentModule
import ru.lifemart.android.Screens

class OrderFragment : BaseFragment(), HasComponent<OrderComponent> {
    @Inject
    override lateinit var router: Router
    @Inject
    override lateinit var holder: NavigatorHolder
    private var component: OrderComponent? = null

    /**
     * Throws if called before onCreate has run initComponent.
     */
    override fun getComponent(): OrderComponent {
        return component!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so the details screen is not pushed a second time.
        if (savedInstanceState == null) {
            // A missing order number becomes an empty string and is still passed on.
            val orderNumber = requireArguments().getString(ARG_ORDER_NUMBER, "")
            router.navigateTo(Screens.orderDetails(true, orderNumber))
        }
    }

    private fun initComponent() {
        component = DaggerOrderComponent.builder()
            .appComponent(getAppComponent())
            .activityComponent(getActivityComponent())
            .fragmentModule(FragmentModule(this))
            .build()
        component!!.inject(this)
    }

    companion object {
        private const val ARG_ORDER_NUMBER = "com.vkusisusi.shop.order_number"

        fun newInstance(orderNumber: String): OrderFragment {
            val fragment = OrderFragment()
            // Capacity 1 matches the single argument stored.
            val args = Bundle(1)
            args.putString(ARG_ORDER_NUMBER, orderNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
