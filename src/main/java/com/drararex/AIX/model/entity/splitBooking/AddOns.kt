/*
 * Declares an empty class with no properties, so its instances carry no data.
 */
package com.drararex.AIX.model.entity.splitBooking

class AddOns
