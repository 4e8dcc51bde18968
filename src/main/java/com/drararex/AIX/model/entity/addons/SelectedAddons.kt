/*
 * Holds an add-on selection as string-keyed maps plus one key list, all starting empty; with no
 * methods, callers read and change the collections directly.
 */
package com.drararex.AIX.model.entity.addons

class SelectedAddons {
    val ssrsKeyList: MutableList<String> = mutableListOf()
    /**
     * Reassignable as well as mutable: a copy can replace the whole map, and callers put and
     * remove single journeys.
     */
    var bundlePackMap: MutableMap<String, AvailBundle> = mutableMapOf()
    /**
     * This is var, as bundlePackMap is, so it can be replaced whole, while defaultLegSsrsMap and
     * defaultJourneySsrsMap are val and change only in place.
     */
    var defaultBundlePackMap: MutableMap<String, AvailBundle> = mutableMapOf()
    val legSsrsMap: MutableMap<String, MutableList<SelectedSsr>> = mutableMapOf()
    val defaultLegSsrsMap: MutableMap<String, MutableList<SelectedSsr>> = mutableMapOf()
    var journeyBannerSsrsMap: MutableMap<String, MutableList<SelectedBannerSsr>> = mutableMapOf()
    val defaultJourneySsrsMap: MutableMap<String, MutableList<SelectedBannerSsr>> = mutableMapOf()
    val journeySsrsMap: MutableMap<String, MutableList<SelectedBaggageSsr>> = mutableMapOf()
    val wheelchairMap: MutableMap<String, MutableList<SelectedWheelChairSsr>> = mutableMapOf()
    val upgradedBundleMap: MutableMap<String, SelectedSsr> = mutableMapOf()
    val legUpgradableSsrsMap: MutableMap<String, SelectedSsr> = mutableMapOf()
    /**
     * Values may be null, so a key mapped to null differs from a missing key: containsKey gives
     * true yet get gives null.
     */
    val extraBaggage: MutableMap<String, SelectedBaggageSsr?> = mutableMapOf()
    var extraBaggageCount: MutableMap<String, Int> = mutableMapOf()
    var multiSsrOriginMap: MutableMap<String, SelectedMultiSsr> = mutableMapOf()
    var multiSsrDestinationMap: MutableMap<String, SelectedMultiSsr> = mutableMapOf()
}
