/*
 * Presents the addonsMealAdapter of one fragment as a bound mutable property reference, forwarding
 * each read and write to it.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class MealAdapterRef6(fragment: ManageAddOnsAncillaryFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ManageAddOnsAncillaryFragment::class.java,
        "addonsMealAdapter",
        "getAddonsMealAdapter()Lcom/drararex/AIX/view/adapters/manage/ManageAddOnsTemptingMealsImprovedAdapter;",
        0
    ) {
    public override fun get(): Any? {
        // Reads the adapter live from the fragment, so later assignments show up here.
        return (this.receiver as ManageAddOnsAncillaryFragment).addonsMealAdapter
    }

    public override fun set(value: Any?) {
        (this.receiver as ManageAddOnsAncillaryFragment).addonsMealAdapter =
            value as ManageAddOnsTemptingMealsImprovedAdapter
    }
}
