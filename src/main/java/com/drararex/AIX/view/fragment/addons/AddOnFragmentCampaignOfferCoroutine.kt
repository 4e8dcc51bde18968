package com.drararex.AIX.view.fragment.addons

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one campaign-offer request for the owner's promo code, then hands the Resource it returns
 * to the result step.
 */
class AddOnFragmentCampaignOfferCoroutine(val owner: AddOnFragmentPromoCodeCoroutine) {
    suspend operator fun invoke() {
        try {
            val suspendingMethodForSSR =
                owner.owner.fragment.addCampaignOfferSSR(owner.promoCode.element?.ssrCode ?: "")
            // The result step navigates and shows dialogs, so it runs on the main dispatcher.
            withContext(Dispatchers.Main) {
                AddOnFragmentCampaignResult(suspendingMethodForSSR, this@AddOnFragmentCampaignOfferCoroutine).invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
