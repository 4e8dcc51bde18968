/*
 * Extension functions on Context store and fetch Boolean and Long values in one private
 * preferences file, My_Pref, which each call opens again by name; a missing Boolean reads as
 * false.
 */
package com.drararex.AIX.view.utils

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

const val LAST_UPDATE_CHECKED_VERSION = "last_update_checked_version"
const val LAST_UPDATE_CHECKED = "last_update_checked"
fun Context.getSharedPreferencesBoolean(key:String): Boolean {
    val sharedPreferences: SharedPreferences = getSharedPreferences("My_Pref", MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, false)
}

fun Context.writeSharedPreferencesBoolean(key:String, value: Boolean) {
    val sharedPreferences: SharedPreferences = getSharedPreferences("My_Pref", MODE_PRIVATE)
    // apply() updates the in-memory copy at once and saves to disk in the background, so a
    // following get returns the new value without waiting.
    sharedPreferences.edit().putBoolean(key, value).apply()
}


fun Context.getSharedPreferencesLong(key:String): Long {
    val sharedPreferences: SharedPreferences = getSharedPreferences("My_Pref", MODE_PRIVATE)
    return sharedPreferences.getLong(key, 0L) // Default to 0L if key not found
}

fun Context.writeSharedPreferencesLong(key:String, value: Long) {
    val sharedPreferences: SharedPreferences = getSharedPreferences("My_Pref", MODE_PRIVATE)
    sharedPreferences.edit().putLong(key, value).apply()
}
