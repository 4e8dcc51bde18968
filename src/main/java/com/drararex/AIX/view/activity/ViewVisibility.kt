package com.drararex.AIX.view.activity

import android.view.View

/** Hides the view without keeping its space (View.GONE), as BookingActivity's header and tabs do. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view (View.VISIBLE). */
fun View.visible() {
    visibility = View.VISIBLE
}
