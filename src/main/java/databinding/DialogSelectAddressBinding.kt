package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import ru.lifemart.android.R

class DialogSelectAddressBinding(
    val buttonSave: Button,
    val buttonCancel: Button,
) {
    companion object {
        fun bind(view: View) = DialogSelectAddressBinding(
            ViewCompat.requireViewById(view, R.id.buttonSave),
            ViewCompat.requireViewById(view, R.id.buttonCancel),
        )
    }
}
