/*
 * Moves focus along a row of OTP boxes, each watcher holding its own index in otpList. Typing one
 * character jumps to the next box, and clearing a box steps back.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class OtpTextWatcher(
    private val index: Int,
    private val otpList: List<EditText>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        // Two or more characters, such as a paste, move focus nowhere. Focus stays put at the last
        // and first boxes.
        if (s.toString().length == 1) {
            if (index < otpList.size - 1) {
                otpList[index + 1].requestFocus()
            }
        } else if (s.toString().isEmpty()) {
            if (index > 0) {
                otpList[index - 1].requestFocus()
            }
        }
    }

}
