/*
 * A single shared click listener that does nothing on any click.
 */
package com.drararex.AIX.view.fragment

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
