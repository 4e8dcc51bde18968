package com.drararex.AIX.view.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class OtpTextWatcher(private val index: Int, private val otpList: List<EditText>) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Focus moves forward after exactly one character and backward when the field is cleared;
     * longer text leaves focus where it is.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().length == 1) { // When the user enters a single digit in the current EditText
            // The last field has no next field, so focus stays there.
            if (index < otpList.size - 1) {
                otpList[index + 1].requestFocus() // Move the focus to the next EditText
            }
        } else if (s.toString().isEmpty()) { // When the user deletes the digit and the EditText becomes empty
            if (index > 0) {
                otpList[index - 1].requestFocus() // Move the focus to the previous EditText
            }
        }
    }
}
