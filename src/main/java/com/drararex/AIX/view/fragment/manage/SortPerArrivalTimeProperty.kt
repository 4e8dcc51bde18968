package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightSearchResult
import kotlin.reflect.KMutableProperty0

// Reference to the fragment's flightSearchResult property.
internal class SortPerArrivalTimeProperty(fragment: ChangeFlightFragment) : KMutableProperty0<FlightSearchResult> by fragment::flightSearchResult
