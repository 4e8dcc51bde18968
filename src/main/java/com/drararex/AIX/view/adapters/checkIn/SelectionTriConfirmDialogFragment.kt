package com.drararex.AIX.view.adapters.checkIn

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks before a tapped add-on changes: [isSelection] true asks to add it, false to remove it.
 * "No" runs [onCancel], "Yes" runs [onConfirm]; either closes the dialog.
 */
class SelectionTriConfirmDialogFragment(
    private val isSelection: Boolean,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(if (isSelection) "Do you want to add this item?" else "Do you want to remove this item?")
            .setNegativeButton("No") { _, _ -> onCancel() }
            .setPositiveButton("Yes") { _, _ -> onConfirm() }
            .create()

    /** Shows the dialog over the activity that [context] belongs to. */
    fun show(context: Context) = show((context as FragmentActivity).supportFragmentManager, "SelectionTriConfirm")
}
