// Stand-in for the screens that this code only names (main, banners, delivery info, order
// details): it shows which screen it is and the order number it was given.
package stubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class PlaceholderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = listOfNotNull(requireArguments().getString(ARG_NAME), requireArguments().getString(ARG_ORDER_NUMBER))
                .joinToString(" ")
        }

    companion object {
        private const val ARG_NAME = "name"
        private const val ARG_ORDER_NUMBER = "order_number"

        fun newInstance(name: String, orderNumber: String? = null) = PlaceholderFragment().apply {
            arguments = bundleOf(ARG_NAME to name, ARG_ORDER_NUMBER to orderNumber)
        }
    }
}
