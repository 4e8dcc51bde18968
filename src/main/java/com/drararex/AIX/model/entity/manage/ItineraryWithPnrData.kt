/*
 * Wraps a single WithPnrManageData under the property named data.
 */
package com.drararex.AIX.model.entity.manage

data class ItineraryWithPnrData(val data:WithPnrManageData)
