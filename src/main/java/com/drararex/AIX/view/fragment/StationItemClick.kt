/*
 * Wraps the fragment's stationItemClickListener as a (SourceResponse) -> Unit function and hands
 * each clicked station to it unchanged.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.SourceResponse

internal class StationItemClick(
    private val fragment: SearchFragment,
) : (SourceResponse) -> Unit {
    override fun invoke(it: SourceResponse) {
        fragment.stationItemClickListener(it)
    }
}
