/*
 * Modal base that inflates an optional layoutId, without attaching it to the container; closeModal
 * simply dismisses the modal.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class BaseModalFragment : DialogFragment() {
    open val layoutId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        layoutId?.let { inflater.inflate(it, container, false) }

    fun closeModal() = dismiss()
}
