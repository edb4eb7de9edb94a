package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import ru.lifemart.android.R

class DialogSelectGenderBinding(view: View) {
    val buttonMale: Button = ViewCompat.requireViewById(view, R.id.buttonMale)
    val buttonFemale: Button = ViewCompat.requireViewById(view, R.id.buttonFemale)

    companion object {
        fun bind(view: View) = DialogSelectGenderBinding(view)
    }
}
