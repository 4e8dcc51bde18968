/*
 * Closes the held dialog on any click, whatever view sent it.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View

internal class ChangeFlightSeatSelectionFragmentDismissListener(private val dialog : Dialog):
View.OnClickListener 
{
override fun onClick(it : View)
{
this.dialog.dismiss()
}
}
