package com.drararex.AIX.view.fragment

/**
 * The change-flight fare summary that BaseFareBreakupFragment shows in the CHANGE_FLIGHT flow is
 * ChangeFlightManageFareSummaryFragment, the price summary of the manage-booking flows (change
 * flight among them); its members are the ones the ChangeFlightFareSummary* helpers provide.
 */
typealias ChangeFlightFareSummaryFragment = ChangeFlightManageFareSummaryFragment
