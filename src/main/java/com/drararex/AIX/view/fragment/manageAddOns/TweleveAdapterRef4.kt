/*
 * Binds one fragment's addonsTweleveMealAdapter as a mutable property reference, so get and set
 * read and replace that fragment's adapter.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.view.adapters.checkIn.ManageAddOnsTweleveAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class TweleveAdapterRef4(fragment: ManageAddOnsAncillaryFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ManageAddOnsAncillaryFragment::class.java,
        "addonsTweleveMealAdapter",
        "getAddonsTweleveMealAdapter()Lcom/drararex/AIX/view/adapters/checkIn/ManageAddOnsTweleveAdapter;",
        0
    ) {
    public override fun get(): Any? {
        // Returns whatever adapter the fragment held at the moment of the call.
        return (this.receiver as ManageAddOnsAncillaryFragment).addonsTweleveMealAdapter
    }

    public override fun set(value: Any?) {
        (this.receiver as ManageAddOnsAncillaryFragment).addonsTweleveMealAdapter =
            value as ManageAddOnsTweleveAdapter
    }
}
