package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import ru.lifemart.android.R

class ModalCheckAddressBinding(
    val addressText: TextView,
    val titleText: TextView,
    val confirmButton: Button,
    val changeButton: Button,
) {
    companion object {
        fun bind(view: View) = ModalCheckAddressBinding(
            view.findViewById(R.id.addressText),
            view.findViewById(R.id.titleText),
            view.findViewById(R.id.confirmButton),
            view.findViewById(R.id.changeButton),
        )
    }
}
