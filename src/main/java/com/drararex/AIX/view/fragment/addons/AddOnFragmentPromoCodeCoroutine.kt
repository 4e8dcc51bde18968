package com.drararex.AIX.view.fragment.addons

import com.drararex.AIX.model.entity.addons.FreeSSRCode

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.supervisorScope

/**
 * promoCode is a mutable holder, so the SSR code is read when the request runs, not when this
 * object is built.
 */
class AddOnFragmentPromoCodeCoroutine(val owner: AddOnFragmentSetupListeners3, val promoCode: Ref.ObjectRef<FreeSSRCode?>) {
    suspend operator fun invoke() {
        supervisorScope {
            AddOnFragmentCampaignOfferCoroutine(this@AddOnFragmentPromoCodeCoroutine).invoke()
        }
    }
}
