/*
 * Pairs an Ssr with a WheelChairType, both fixed at construction.
 */
package com.drararex.AIX.model.entity.addons

data class AvailWheelChairSsr(val wheelChairSsr: Ssr, val wheelchairType: WheelChairType)
