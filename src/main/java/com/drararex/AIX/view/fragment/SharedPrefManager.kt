package com.drararex.AIX.view.fragment

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The contact form values kept when the guest ticks "save emergency contact" on the contacts
 * screen: each property is one string key of the app's "My_Pref" preferences (empty when unset).
 */
class SharedPrefManager(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("My_Pref", Context.MODE_PRIVATE)

    private fun stored() = object : ReadWriteProperty<SharedPrefManager, String> {
        override fun getValue(thisRef: SharedPrefManager, property: KProperty<*>): String =
            preferences.getString(property.name, "") ?: ""

        override fun setValue(thisRef: SharedPrefManager, property: KProperty<*>, value: String) {
            preferences.edit().putString(property.name, value).apply()
        }
    }

    var emailIdActive by stored()
    var phoneIdActive by stored()
    var nameIdActive by stored()
    var lastNameIdActive by stored()
    var emailOneIdActive by stored()
    var phoneOneIdActive by stored()
    var nameOneIdActive by stored()
    var lastNameOneIdActive by stored()
    var emailTwoIdActive by stored()
    var nationalityOne by stored()
    var countryCharCodeOne by stored()
    var customerCode by stored()
}
