/*
 * Exposes one fragment's addonsTweleveMealAdapter as a bound mutable property reference, so reads
 * and writes reach that fragment directly.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.view.adapters.checkIn.ManageAddOnsTweleveAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class TweleveAdapterRef2(fragment: ManageAddOnsAncillaryFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ManageAddOnsAncillaryFragment::class.java,
        "addonsTweleveMealAdapter",
        "getAddonsTweleveMealAdapter()Lcom/drararex/AIX/view/adapters/checkIn/ManageAddOnsTweleveAdapter;",
        0
    ) {
    public override fun get(): Any? {
        // The receiver is the fragment given to the constructor, so this cast matches it.
        return (this.receiver as ManageAddOnsAncillaryFragment).addonsTweleveMealAdapter
    }

    public override fun set(value: Any?) {
        (this.receiver as ManageAddOnsAncillaryFragment).addonsTweleveMealAdapter =
            value as ManageAddOnsTweleveAdapter
    }
}
