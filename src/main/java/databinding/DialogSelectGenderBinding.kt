package ru.lifemart.android.databinding

import android.view.View
import android.widget.Button
import ru.lifemart.android.R

class DialogSelectGenderBinding(
    val buttonMale: Button,
    val buttonFemale: Button,
) {
    companion object {
        fun bind(view: View) = DialogSelectGenderBinding(
            view.findViewById(R.id.buttonMale),
            view.findViewById(R.id.buttonFemale),
        )
    }
}
