/*
 * Two search categories as enum constants: nationality and state.
 */
package com.drararex.AIX.model.utility

enum class SearchType {
    NATIONALITY,
    STATE
}
