/*
 * Wraps the fragment's flightSearchResult property as two function values that callers can pass
 * around or invoke.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightSearchResult

// Reads and writes the fragment's flightSearchResult property.
private object FlightSearchResultReference {
    /**
     * Each read of getter returns a new lambda, which reads the property when it is called, not
     * when it is obtained.
     */
    val getter: (ChangeFlightFragment) -> FlightSearchResult
        get() = { changeFlightFragment: ChangeFlightFragment -> changeFlightFragment.flightSearchResult }

    val setter: (ChangeFlightFragment, FlightSearchResult) -> Unit
        get() = { changeFlightFragment: ChangeFlightFragment, value: FlightSearchResult ->
            changeFlightFragment.flightSearchResult = value
        }
}
