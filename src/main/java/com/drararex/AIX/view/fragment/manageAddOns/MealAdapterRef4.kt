/*
 * Binds one fragment's addonsMealAdapter as a mutable property reference, so get and set read and
 * replace that fragment's adapter.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class MealAdapterRef4(fragment: ManageAddOnsAncillaryFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ManageAddOnsAncillaryFragment::class.java,
        "addonsMealAdapter",
        "getAddonsMealAdapter()Lcom/drararex/AIX/view/adapters/manage/ManageAddOnsTemptingMealsImprovedAdapter;",
        0
    ) {
    public override fun get(): Any? {
        // Returns whatever adapter the fragment held at the moment of the call.
        return (this.receiver as ManageAddOnsAncillaryFragment).addonsMealAdapter
    }

    public override fun set(value: Any?) {
        (this.receiver as ManageAddOnsAncillaryFragment).addonsMealAdapter =
            value as ManageAddOnsTemptingMealsImprovedAdapter
    }
}
