/*
 * Builds navigation directions from the health contact declaration screen. One action takes no
 * arguments and goes to the dangerous goods notice. The other goes to check-in search and carries
 * a search type and passenger index. The private constructor leaves the companion factory
 * functions as the only entry points.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.SearchType
import java.io.Serializable

class HealthContactDeclarationFragmentDirections private constructor() {
    /**
     * Defaults of STATE and 0 match the factory's defaults, and being a data class gives value
     * equality between directions.
     */
    private data class ActionHealthContactDeclarationFragmentToCheckinSearchFragment(
        val searchType: SearchType = SearchType.STATE,
        val pasIndex: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_healthContactDeclarationFragment_to_checkinSearchFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is tried first; if SearchType implemented neither interface, the
                // searchType key would be absent from the bundle.
                if (Parcelable::class.java.isAssignableFrom(SearchType::class.java)) {
                    result.putParcelable("searchType", this.searchType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SearchType::class.java)) {
                    result.putSerializable("searchType", this.searchType as Serializable)
                }
                // The passenger index is always added, defaulting to 0.
                result.putInt("pasIndex", this.pasIndex)
                return result
            }
    }

    companion object {
        fun actionHealthContactDeclarationFragmentToDangerousGoodsNoticeFragment():
                NavDirections =
            ActionOnlyNavDirections(R.id.action_healthContactDeclarationFragment_to_dangerousGoodsNoticeFragment)

        /**
         * Returns the private class typed as NavDirections, so callers only see the action id and
         * bundle.
         */
        fun actionHealthContactDeclarationFragmentToCheckinSearchFragment(
            searchType: SearchType = SearchType.STATE,
            pasIndex: Int = 0
        ): NavDirections =
            ActionHealthContactDeclarationFragmentToCheckinSearchFragment(
                searchType,
                pasIndex
            )
    }
}
