/*
 * Swallows back-key presses on the view it is set on; other keys return false and pass through.
 */
package com.drararex.AIX.view.fragment

import android.view.KeyEvent
import android.view.View

internal object OnResumeKeyListener : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
