/*
 * Wraps a MainActivity so that its dialog property reads and writes straight through to the
 * activity's own field.
 */
package com.drararex.AIX.view.activity

import android.app.Dialog

    internal class MainActivityShowDialog1(private val activity: MainActivity) {
        var dialog: Dialog
            get() = activity.dialog
            set(value) {
                activity.dialog = value
            }
    }
