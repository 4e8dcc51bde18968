/*
 * Converts the search screen's navigation arguments to and from a Bundle under the keys
 * "searchType" and "pasIndex". toBundle stores searchType as a Parcelable or a Serializable,
 * depending on which interface SearchType implements. fromBundle reads it back and uses STATE and
 * 0 when a key is absent.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.drararex.AIX.model.utility.SearchType
import java.io.Serializable

data class CheckinSearchFragmentArgs(
    val searchType: SearchType = SearchType.STATE,
    val pasIndex: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // If SearchType implements neither interface, no searchType key is written, and fromBundle
        // then yields STATE.
        if (Parcelable::class.java.isAssignableFrom(SearchType::class.java)) {
            result.putParcelable("searchType", this.searchType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchType::class.java)) {
            result.putSerializable("searchType", this.searchType as Serializable)
        }
        result.putInt("pasIndex", this.pasIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckinSearchFragmentArgs {
            // Points the bundle at this app's class loader so stored app types can be
            // unmarshalled.
            bundle.classLoader = CheckinSearchFragmentArgs::class.java.classLoader
            val searchTypeValue: SearchType
            if (bundle.containsKey("searchType")) {
                if (!Parcelable::class.java.isAssignableFrom(SearchType::class.java) && !Serializable::class.java.isAssignableFrom(
                        SearchType::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${SearchType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // A present key holding null throws instead of falling back to STATE.
                searchTypeValue = bundle["searchType"] as SearchType? ?: throw IllegalArgumentException(
                    "Argument \"searchType\" is marked as non-null but was passed a null value."
                )
            } else {
                searchTypeValue = SearchType.STATE
            }

            // A missing pasIndex becomes 0, so the first passenger is edited.
            return CheckinSearchFragmentArgs(searchTypeValue, if (bundle.containsKey("pasIndex")) bundle.getInt("pasIndex") else 0)
        }
    }
}
