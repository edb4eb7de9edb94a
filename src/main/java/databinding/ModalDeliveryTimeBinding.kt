package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import ru.lifemart.android.R

class ModalDeliveryTimeBinding(
    val deliveryTimeText: TextView,
    val descriptionText: TextView,
    val okButton: Button,
) {
    companion object {
        fun bind(view: View) = ModalDeliveryTimeBinding(
            view.findViewById(R.id.deliveryTimeText),
            view.findViewById(R.id.descriptionText),
            view.findViewById(R.id.okButton),
        )
    }
}
