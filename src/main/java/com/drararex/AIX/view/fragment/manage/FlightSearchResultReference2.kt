/*
 * Gives indexing syntax over a fragment's flightSearchResult:
 * FlightSearchResultReference2[fragment] reads it and FlightSearchResultReference2[fragment] =
 * value replaces it.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightSearchResult

// Reads and writes the fragment's flightSearchResult property.
internal data object FlightSearchResultReference2 {
  public operator fun get(fragment: ChangeFlightFragment): FlightSearchResult =
      fragment.flightSearchResult

  public operator fun set(fragment: ChangeFlightFragment, value: FlightSearchResult) {
    fragment.flightSearchResult = value
  }
}
