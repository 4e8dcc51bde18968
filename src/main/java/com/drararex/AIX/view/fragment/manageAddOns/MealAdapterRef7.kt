/*
 * Turns one fragment's addonsMealAdapter into a bound mutable property reference whose get and set
 * go straight to that fragment.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class MealAdapterRef7(fragment: ManageAddOnsAncillaryFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ManageAddOnsAncillaryFragment::class.java,
        "addonsMealAdapter",
        "getAddonsMealAdapter()Lcom/drararex/AIX/view/adapters/manage/ManageAddOnsTemptingMealsImprovedAdapter;",
        0
    ) {
    public override fun get(): Any? {
        // Looks up the current adapter on the fragment given at construction.
        return (this.receiver as ManageAddOnsAncillaryFragment).addonsMealAdapter
    }

    public override fun set(value: Any?) {
        (this.receiver as ManageAddOnsAncillaryFragment).addonsMealAdapter =
            value as ManageAddOnsTemptingMealsImprovedAdapter
    }
}
