/*
 * Exposes one fragment's addonsMealAdapter as a bound mutable property reference, so reads and
 * writes reach that fragment directly.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class MealAdapterRef2(fragment: ManageAddOnsAncillaryFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ManageAddOnsAncillaryFragment::class.java,
        "addonsMealAdapter",
        "getAddonsMealAdapter()Lcom/drararex/AIX/view/adapters/manage/ManageAddOnsTemptingMealsImprovedAdapter;",
        0
    ) {
    public override fun get(): Any? {
        // The receiver is the fragment given to the constructor, so this cast matches it.
        return (this.receiver as ManageAddOnsAncillaryFragment).addonsMealAdapter
    }

    public override fun set(value: Any?) {
        (this.receiver as ManageAddOnsAncillaryFragment).addonsMealAdapter =
            value as ManageAddOnsTemptingMealsImprovedAdapter
    }
}
