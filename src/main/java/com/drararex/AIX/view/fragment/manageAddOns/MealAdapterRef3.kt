/*
 * Wraps the addonsMealAdapter property of a single fragment as a bound mutable property reference,
 * with get and set delegating to it.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class MealAdapterRef3(fragment: ManageAddOnsAncillaryFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ManageAddOnsAncillaryFragment::class.java,
        "addonsMealAdapter",
        "getAddonsMealAdapter()Lcom/drararex/AIX/view/adapters/manage/ManageAddOnsTemptingMealsImprovedAdapter;",
        0
    ) {
    public override fun get(): Any? {
        // Casts the bound receiver, which is the constructor's fragment, and returns its current
        // adapter.
        return (this.receiver as ManageAddOnsAncillaryFragment).addonsMealAdapter
    }

    public override fun set(value: Any?) {
        (this.receiver as ManageAddOnsAncillaryFragment).addonsMealAdapter =
            value as ManageAddOnsTemptingMealsImprovedAdapter
    }
}
