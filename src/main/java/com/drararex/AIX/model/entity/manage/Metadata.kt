/*
 * Holds one immutable String, documentationUrl, as a data class value.
 */
package com.drararex.AIX.model.entity.manage

data class Metadata(val documentationUrl:String)
