/*
 * Names an ArrayList of PassengerReponseItem as its own mutable list type.
 */
package com.drararex.AIX.model.entity.travelCertificate

class PassengerReponse : ArrayList<PassengerReponseItem>()
