package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import ru.lifemart.android.R

class ModalDeliveryTimeBinding(view: View) {
    val deliveryTimeText: TextView = ViewCompat.requireViewById(view, R.id.deliveryTimeText)
    val descriptionText: TextView = ViewCompat.requireViewById(view, R.id.descriptionText)
    val okButton: Button = ViewCompat.requireViewById(view, R.id.okButton)

    companion object {
        fun bind(view: View) = ModalDeliveryTimeBinding(view)
    }
}
