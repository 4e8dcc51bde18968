/*
 * Carries the search screen's single navigation argument, searchType, to and from a Bundle under
 * the key "searchType", with "fromDestination" as the default.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val searchType : String = "fromDestination",
) : NavArgs {
   fun toBundle() : Bundle {
       val result = Bundle()
       result.putString("searchType", this.searchType)
       return result;
   }

    companion object {

        @JvmStatic
        fun fromBundle (bundle: Bundle) : SearchFragmentArgs {
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            val __searchType : String?
            if(bundle.containsKey("searchType")) {
                __searchType = bundle.getString("searchType")
                if (__searchType == null) {
                    throw kotlin.IllegalArgumentException("Argument \"searchType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __searchType = "fromDestination"
            }
            return SearchFragmentArgs(__searchType)
        }
    }
}
