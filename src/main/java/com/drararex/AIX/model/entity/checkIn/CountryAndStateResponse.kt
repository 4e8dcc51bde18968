/*
 * Gives a list of CountryAndStateResponseItem entries its own named type, with all ArrayList
 * behaviour inherited.
 */
package com.drararex.AIX.model.entity.checkIn

class CountryAndStateResponse : ArrayList<CountryAndStateResponseItem>()
