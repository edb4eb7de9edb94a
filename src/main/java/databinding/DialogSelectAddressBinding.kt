package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import ru.lifemart.android.R

class DialogSelectAddressBinding(
    val buttonSave: Button,
    val buttonCancel: Button,
) {
    companion object {
        fun bind(view: View) = DialogSelectAddressBinding(
            view.findViewById(R.id.buttonSave),
            view.findViewById(R.id.buttonCancel),
        )
    }
}
