/*
 * Dismisses the held dialog when RippleView calls onComplete, not on a plain click.
 */
package com.drararex.AIX.model.utility

import android.app.Dialog

//ShowDialogue for RippleListener
internal class ShowDialogueRippleListener(private val dialog: Dialog) : RippleView.OnRippleCompleteListener {
    override fun onComplete(rippleView: RippleView) {
        dialog.dismiss()
    }
}
