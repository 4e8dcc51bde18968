/*
 * Wraps the addonsTweleveMealAdapter property of a single fragment as a bound mutable property
 * reference, with get and set delegating to it.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.view.adapters.checkIn.ManageAddOnsTweleveAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class TweleveAdapterRef3(fragment: ManageAddOnsAncillaryFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ManageAddOnsAncillaryFragment::class.java,
        "addonsTweleveMealAdapter",
        "getAddonsTweleveMealAdapter()Lcom/drararex/AIX/view/adapters/checkIn/ManageAddOnsTweleveAdapter;",
        0
    ) {
    public override fun get(): Any? {
        // Casts the bound receiver, which is the constructor's fragment, and returns its current
        // adapter.
        return (this.receiver as ManageAddOnsAncillaryFragment).addonsTweleveMealAdapter
    }

    public override fun set(value: Any?) {
        (this.receiver as ManageAddOnsAncillaryFragment).addonsTweleveMealAdapter =
            value as ManageAddOnsTweleveAdapter
    }
}
