package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import ru.lifemart.android.R

class DialogSelectGenderBinding(
    val buttonMale: Button,
    val buttonFemale: Button,
) {
    companion object {
        fun bind(view: View) = DialogSelectGenderBinding(
            ViewCompat.requireViewById(view, R.id.buttonMale),
            ViewCompat.requireViewById(view, R.id.buttonFemale),
        )
    }
}
