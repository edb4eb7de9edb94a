package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import ru.lifemart.android.R

class ModalDeliveryTimeBinding(
    val deliveryTimeText: TextView,
    val descriptionText: TextView,
    val okButton: Button,
) {
    companion object {
        fun bind(view: View) = ModalDeliveryTimeBinding(
            ViewCompat.requireViewById(view, R.id.deliveryTimeText),
            ViewCompat.requireViewById(view, R.id.descriptionText),
            ViewCompat.requireViewById(view, R.id.okButton),
        )
    }
}
