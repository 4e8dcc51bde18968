/*
 * Groups one passenger's cart data (addresses, bags, fees, travel documents, name, infant and
 * program details) into one immutable value, whose generated equals and hashCode compare every
 * field. Bags, fees and travel documents are lists of Any, and the alternate key is Any, so the
 * type system does not check what they hold.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class ShoppingCartPassenger(
    val addresses: List<Addresse>,
    val bags: List<Any>,
    val customerNumber: String,
    val discountCode: String,
    val fees: List<Any>,
    val infant: Infant,
    val info: InfoX,
    val name: NameXXX,
    val passengerAlternateKey: Any,
    val passengerKey: String,
    val passengerTypeCode: String,
    val program: Program,
    val travelDocuments: List<Any>,
    val weightCategory: String
) {
    /**
     * Replaces the generated toString. The output starts with a fixed prefix instead of the class
     * name, then lists every field in declaration order.
     */
    override fun toString(): String =
        "MCFBRFQX(addresses=$addresses, bags=$bags, customerNumber=$customerNumber" +
            ", discountCode=$discountCode, fees=$fees, infant=$infant, info=$info" +
            ", name=$name, passengerAlternateKey=$passengerAlternateKey, passengerKey=" +
            "$passengerKey, passengerTypeCode=$passengerTypeCode, program=$program" +
            ", travelDocuments=$travelDocuments, weightCategory=$weightCategory)"
}
