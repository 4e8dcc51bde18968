/*
 * Pairs a list of Datas records with a Statuss value in one response.
 */
package com.drararex.AIX.model.entity.gstModule

data class GstModuleGetResponse(
    val data: List<Datas>,
    val status: Statuss
)
