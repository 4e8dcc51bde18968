/*
 * Moves focus across a list of EditText fields as text is typed, with one watcher per field at
 * position index.
 */
package com.drararex.AIX.view.fragment.manage

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class ManagePaymentOptionFragmentCardTextWatcher(
    private val index: Int,
    private val fragment: ManagePaymentOptionFragment,
    private val cardEditTextList: List<*>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {

        // Exactly four characters moves forward: at index 0 in a list of 4, focus goes to index 1,
        // while index 3 keeps focus.
        if (s.toString().length == 4) {
            if (index < cardEditTextList.size - 1)
                (cardEditTextList[index + 1] as EditText).requestFocus()
        } else if (s.toString().isEmpty()) {
            // Clearing a field steps back, except at index 0; neighbours are cast to EditText, so
            // any other element type throws.
            if (index > 0)
                (cardEditTextList[index - 1] as EditText).requestFocus()
        }
    }
}
