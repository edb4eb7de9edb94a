/*
 * Each binding looks up its views in its constructor, so the lookups happen once, when bind is
 * called. An id missing from the layout throws NullPointerException at bind time rather than at
 * first use.
 */
package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import ru.lifemart.android.R

// Written by hand, one class per layout, with just the views that the code uses.

class DialogSelectAddressBinding(view: View) {
    /**
     * The view passed in must be the inflated root of this dialog's layout.
     */
    val buttonSave: Button = view.findViewById(R.id.buttonSave)
    val buttonCancel: Button = view.findViewById(R.id.buttonCancel)

    companion object {
        fun bind(view: View) = DialogSelectAddressBinding(view)
    }
}

class DialogSelectGenderBinding(view: View) {
    /**
     * The test expects male to give 1 and female to give 2.
     */
    val buttonMale: Button = view.findViewById(R.id.buttonMale)
    val buttonFemale: Button = view.findViewById(R.id.buttonFemale)

    companion object {
        fun bind(view: View) = DialogSelectGenderBinding(view)
    }
}

class ModalCheckAddressBinding(view: View) {
    val addressText: TextView = view.findViewById(R.id.addressText)
    val titleText: TextView = view.findViewById(R.id.titleText)
    val confirmButton: Button = view.findViewById(R.id.confirmButton)
    val changeButton: Button = view.findViewById(R.id.changeButton)

    companion object {
        fun bind(view: View) = ModalCheckAddressBinding(view)
    }
}

class ModalDeliveryTimeBinding(view: View) {
    val deliveryTimeText: TextView = view.findViewById(R.id.deliveryTimeText)
    val descriptionText: TextView = view.findViewById(R.id.descriptionText)
    val okButton: Button = view.findViewById(R.id.okButton)

    companion object {
        fun bind(view: View) = ModalDeliveryTimeBinding(view)
    }
}
