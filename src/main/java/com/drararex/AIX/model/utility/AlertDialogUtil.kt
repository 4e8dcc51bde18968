/*
 * Builds and shows themed Material alert dialogs through one builder helper. Callers leave out any
 * title, message or button by passing null for its text.
 */
package com.drararex.AIX.model.utility

import android.content.Context
import android.content.DialogInterface

import com.drararex.AIX.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object AlertDialogUtil {

    /*
    Shows an alert dialog
    @parameter:
         title, message, positiveButtonText, negativeButtonText
    @retrun: no return type

     */
    fun alert(
        title: String? = null,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        context: Context,
        buttonClickListener: DialogInterface.OnClickListener? = null,
        isCancelable: Boolean = false,
        theme: Int = R.style.MyAlertDialogTheme
    ) {
        val builder = getDialog(context, theme)
        if (title != null) builder.setTitle(title)
        if (message != null) builder.setMessage(message)

        // Both buttons share buttonClickListener, so the listener tells them apart by its which
        // argument, BUTTON_POSITIVE or BUTTON_NEGATIVE. With a null listener, either button still
        // just closes the dialog.
        if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText, buttonClickListener)
        }
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, buttonClickListener)
        }
        val dialog = builder.create()
        dialog.show()
        // This applies after show and covers only touches outside the dialog. The builder's own
        // cancelable flag keeps its default, so isCancelable does not govern the back key.
        dialog.setCanceledOnTouchOutside(isCancelable)
    }

    /*
    Shows an alert dialog with a single button
    @parameter:
         message, neutralButtonText
    @retrun: no return type

     */
    fun alertDialogWithNeutralButton(
        message: String?,
        neutralButtonText: String?,
        context: Context,
        buttonClickListener: DialogInterface.OnClickListener? = null,
        isCancelable: Boolean = false,
        theme: Int = R.style.MyAlertDialogTheme
    ) {
        val builder = getDialog(context, theme)
        if (message != null) builder.setMessage(message)

        if (neutralButtonText != null) {
            // The single button goes in the positive slot, so the listener receives
            // BUTTON_POSITIVE, not BUTTON_NEUTRAL.
            builder.setPositiveButton(neutralButtonText, buttonClickListener)
        }
        val dialog = builder.create()
        dialog.show()
        dialog.setCanceledOnTouchOutside(isCancelable)
    }

    /*
    Gets dialog object
    @parameter:
        context: Context
    @return: MaterialAlertDialogBuilder
     */
    private fun getDialog(
        context: Context,
        theme: Int = R.style.MyAlertDialogTheme
    ): MaterialAlertDialogBuilder {
        return MaterialAlertDialogBuilder(context, theme)
    }
}
