package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import ru.lifemart.android.R

class DialogSelectAddressBinding(view: View) {
    val buttonSave: Button = ViewCompat.requireViewById(view, R.id.buttonSave)
    val buttonCancel: Button = ViewCompat.requireViewById(view, R.id.buttonCancel)

    companion object {
        fun bind(view: View) = DialogSelectAddressBinding(view)
    }
}
