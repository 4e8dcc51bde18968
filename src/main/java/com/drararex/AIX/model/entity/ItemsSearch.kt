/*
 * Same wrapper shape as Items, but it holds a RootSearch.
 */
package com.drararex.AIX.model.entity

data class ItemsSearch(
    val root: RootSearch
)
