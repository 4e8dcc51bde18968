/*
 * Gathers every kind of available add-on in one holder: a plain list of bundles, plus String-keyed
 * maps of meal, baggage, upgrade, extra-baggage, banner, multi-SSR and wheelchair entries.
 */
package com.drararex.AIX.model.entity.addons

/**
 * This is a plain class, not a data class, so equality is by reference; only mealSsrList is typed
 * mutable, and baggage and upgrade entries sit under two String keys.
 */
class AvailableAddOns(val bundleSsrList: List<AvailBundle>, val mealSsrList: MutableMap<String,List<AvailMealSsrs>>,
                      val baggageSsrList: Map<String,Map<String,List<AvailBaggageSsr>>>,
                      val upgradableSsrList: Map<String, Map<String, List<AvailUpgradSsr>>>,
                      val extraBaggageSsrList: Map<String, List<AvailExtraBaggageSsr>>,
                      val bannerSsrList: Map<String, List<AvailBannerSsrs>>,
                      val multiSSRSsrList: Map<String, List<AvailMultiSSRSsrs>>,
                      val wheelChairSsrList: Map<String, List<AvailWheelChairSsr>>)
