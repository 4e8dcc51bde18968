/*
 * A list of AemOffersItem entries with no members added beyond ArrayList.
 */
package com.drararex.AIX.model.entity.offers

class AemOffers : ArrayList<AemOffersItem>()
