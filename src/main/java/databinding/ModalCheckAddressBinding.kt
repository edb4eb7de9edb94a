package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import ru.lifemart.android.R

class ModalCheckAddressBinding(
    val addressText: TextView,
    val titleText: TextView,
    val confirmButton: Button,
    val changeButton: Button,
) {
    companion object {
        fun bind(view: View) = ModalCheckAddressBinding(
            ViewCompat.requireViewById(view, R.id.addressText),
            ViewCompat.requireViewById(view, R.id.titleText),
            ViewCompat.requireViewById(view, R.id.confirmButton),
            ViewCompat.requireViewById(view, R.id.changeButton),
        )
    }
}
