/*
 * A named ArrayList of FareBreakupV3ResponseItem that adds no members, so it behaves exactly like
 * that list.
 */
package com.drararex.AIX.model.entity.manage

class FareBreakupV3Response : ArrayList<FareBreakupV3ResponseItem>()
