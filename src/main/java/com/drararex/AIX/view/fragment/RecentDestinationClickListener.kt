package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.SourceResponse

/**
 * Click handler of the recent-stations list that loadRecentSearches builds: a recent station is
 * picked as the origin, like a station from the search results.
 */
internal class RecentDestinationClickListener(
    private val fragment: SearchFragment,
) : (SourceResponse) -> Unit {
    override fun invoke(it: SourceResponse) {
        fragment.stationItemClickListener(it)
    }
}
