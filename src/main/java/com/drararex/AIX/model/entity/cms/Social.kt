/*
 * Holds one social entry as a link string paired with a logo string.
 */
package com.drararex.AIX.model.entity.cms

data class Social(val socialLink : String,
                  val socialLogo: String)
