/*
 * Bundles a String date of birth, an Int gender and three Any-typed values.
 */
package com.drararex.AIX.model.entity.manage

data class Info(val dateOfBirth:String,
                val familyNumber:Any,
                val gender:Int,
                val nationality:Any,
                val residentCountry:Any)
