/*
 * Clickable text span that loads the CMS terms page URL into the search-flight view model, opens
 * the terms fragment and closes the end drawer; unlike LoyaltyClickSpan, it sets no page title.
 */
package com.drararex.AIX.view.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.GravityCompat
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper

class TermsClickSpan(val callback: SetupViewModelCallback) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback.activity.apply {
            val action="/tcp-terms-mb"
            searchFlightViewModel.setWebUrl("${AAIAppHelper.cmsBaseUrl}$action")
            findNavController(R.id.fragment_nav_host).navigate(R.id.mainActivityTermsAndConditionFragment)
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    /**
     * super is skipped, so the link colour is not applied either.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
