/*
 * Holds an icon string and a name string for one tab.
 */
package com.drararex.AIX.model.entity.addons

data class Accordion(
    val tabIcon: String,
    val tabName: String
)
