/*
 * Reports keycode 4 as handled for both down and up events; other keys pass through.
 */
package com.drararex.AIX.view.fragment

import android.view.KeyEvent
import android.view.View

// Consumes the back key (KEYCODE_BACK)
internal object CheckInConfirmationKeyListener : View.OnKeyListener {
  override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == 4
}
