/*
 * Tells the host MainActivity to update its cart icon; skipped without an activity.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.view.activity.MainActivity

fun HomeFragment.refreshCartIcon() {
    (activity as MainActivity?)?.updateCartIcon()
}
