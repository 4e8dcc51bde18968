package com.drararex.AIX.view.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class CardEditTextWatcher(
    private val index: Int,
    private val fragment: PaymentOptionFragment,
    private val cardEditTextList: List<EditText>
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    // Moves focus to the next field after four digits and back to the previous one when cleared
    override fun afterTextChanged(s: Editable?) {
        // Only an exact length of four advances; the last field never moves on and the first never
        // moves back.
        if (s.toString().length == 4) {
            if (index < (cardEditTextList.size - 1))
                cardEditTextList[index + 1].requestFocus()
        } else if (s.toString().isEmpty())
            if (index > 0)
                cardEditTextList[index - 1].requestFocus()
    }

}
