package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import ru.lifemart.android.R

class ModalCheckAddressBinding(view: View) {
    val addressText: TextView = ViewCompat.requireViewById(view, R.id.addressText)
    val titleText: TextView = ViewCompat.requireViewById(view, R.id.titleText)
    val confirmButton: Button = ViewCompat.requireViewById(view, R.id.confirmButton)
    val changeButton: Button = ViewCompat.requireViewById(view, R.id.changeButton)

    companion object {
        fun bind(view: View) = ModalCheckAddressBinding(view)
    }
}
