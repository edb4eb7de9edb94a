/*
 * Dialog base that inflates the layout a subclass names in getLayoutId, without attaching it to
 * the container; with no id, onCreateView returns null.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {
    open fun getLayoutId(): Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getLayoutId()?.let { inflater.inflate(it, container, false) }
}
