package base

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** Binds the current view on each read: no binding outlives its view. */
fun <T> Fragment.viewBinding(bind: (View) -> T) = ReadOnlyProperty<Fragment, T> { _, _ -> bind(requireView()) }
