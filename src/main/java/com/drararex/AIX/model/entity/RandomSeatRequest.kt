/*
 * Open base type with no members, so RandomSeatRequestWrapper.reqBody can hold any subclass, such
 * as RandomSeatRequestFiled.
 */
package com.drararex.AIX.model.entity

open class RandomSeatRequest
