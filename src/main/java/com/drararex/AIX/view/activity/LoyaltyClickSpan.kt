/*
 * Clickable text span that opens the CMS loyalty page inside the in-app web view fragment, titled
 * with the tataNeu string, and then closes the end drawer.
 */
package com.drararex.AIX.view.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.GravityCompat
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper

class LoyaltyClickSpan(val callback: SetupViewModelCallback) : ClickableSpan() {
    override fun onClick(widget: View) {
        val action="/loyalty"
        callback.activity.apply {
            homeViewModel.setWebUrl("${AAIAppHelper.cmsBaseUrl}$action")
            homeViewModel.setWebViewTitle(getString(R.string.tataNeu))
            findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    /**
     * super is not called, so besides dropping the underline the span also skips ClickableSpan's
     * link colour.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
