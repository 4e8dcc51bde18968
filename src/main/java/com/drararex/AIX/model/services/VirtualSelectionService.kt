package com.drararex.AIX.model.services

import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailUpgradSsr
import com.drararex.AIX.model.entity.addons.ComplimentryDrink

/**
 * Holds add-on choices made while moving through booking pages, with drink and SSR selections kept
 * per legKey.
 */
interface VirtualSelectionService {

    // bundle variable to be used during traversing through booking pages.
    var apparentSelectedBundle: AvailBundle

    // bundle variable holds the actual bundle selected for an order.
    var selectedBundle: AvailBundle?

    // key : legKey, value: comp drink map
    val selectedCompDrinkMap: Map<String, ComplimentryDrink?>

    // key : legKey, value: upgradable ssr map
    val selectedUpgradableSsrMap: MutableMap<String, AvailUpgradSsr?>

    /**
     * The upgradable SSR selection for a leg is stored under its legKey.
     */
    fun setUpgradableSsr(legKey: String, availSsr: AvailUpgradSsr?)

    fun removeUpgradableSsr(legKey: String, availSsr: AvailUpgradSsr?)

    fun setCompDrink(legKey: String, compDrink: ComplimentryDrink)

    fun clearMealSelection(legKey: String)
}
