package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import ru.lifemart.android.R

// Written by hand, one class per layout, with just the views that the code uses.

class DialogSelectAddressBinding(view: View) {
    val buttonSave: Button = ViewCompat.requireViewById(view, R.id.buttonSave)
    val buttonCancel: Button = ViewCompat.requireViewById(view, R.id.buttonCancel)

    companion object {
        fun bind(view: View) = DialogSelectAddressBinding(view)
    }
}

class DialogSelectGenderBinding(view: View) {
    val buttonMale: Button = ViewCompat.requireViewById(view, R.id.buttonMale)
    val buttonFemale: Button = ViewCompat.requireViewById(view, R.id.buttonFemale)

    companion object {
        fun bind(view: View) = DialogSelectGenderBinding(view)
    }
}

class ModalCheckAddressBinding(view: View) {
    val addressText: TextView = ViewCompat.requireViewById(view, R.id.addressText)
    val titleText: TextView = ViewCompat.requireViewById(view, R.id.titleText)
    val confirmButton: Button = ViewCompat.requireViewById(view, R.id.confirmButton)
    val changeButton: Button = ViewCompat.requireViewById(view, R.id.changeButton)

    companion object {
        fun bind(view: View) = ModalCheckAddressBinding(view)
    }
}

class ModalDeliveryTimeBinding(view: View) {
    val deliveryTimeText: TextView = ViewCompat.requireViewById(view, R.id.deliveryTimeText)
    val descriptionText: TextView = ViewCompat.requireViewById(view, R.id.descriptionText)
    val okButton: Button = ViewCompat.requireViewById(view, R.id.okButton)

    companion object {
        fun bind(view: View) = ModalDeliveryTimeBinding(view)
    }
}
