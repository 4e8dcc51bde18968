/*
 * Moves focus along a row of card-number fields as the user types: each watcher knows its own
 * position in the list and acts only after the text has changed.
 */
package com.drararex.AIX.view.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

internal class CardEditTextWatcher(private val index: Int, private val fragment: CheckInPaymentOptionFragment, private val cardEditTextList: List<EditText>) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
    override fun afterTextChanged(s: Editable?) {
        // A full group of four characters jumps forward, e.g. index 1 of four fields focuses index
        // 2, while the last field keeps focus.
        if (s.toString().length == 4) {
            if (index < cardEditTextList.size - 1) {
                cardEditTextList[index + 1].requestFocus()
            }
        } else if (s.toString().isEmpty()) {
            // Clearing a field hands focus back to the previous one; the first field keeps it.
            if (index > 0) {
                cardEditTextList[index - 1].requestFocus()
            }
        }
    }
}
