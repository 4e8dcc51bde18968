package com.drararex.AIX.view.fragment.travelCertificate

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Moves focus to the next card field once four characters are entered, and back when a field is cleared.
class CardEditTextWatcher(
    private val index: Int,
    private val fragment: TravelPaymentOptionFragment,
    private val cardEditTextList: MutableList<EditText>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        s.toString().let {
            // Advances only at exactly four characters. The last field never advances.
            if (it.length == 4) {
                if (index < cardEditTextList.size - 1) cardEditTextList[index + 1].requestFocus()
            } else if (it.isEmpty()) {
                // The first field has no predecessor, so clearing it keeps focus there.
                if (index > 0) cardEditTextList[index - 1].requestFocus()
            }
        }
    }
}
