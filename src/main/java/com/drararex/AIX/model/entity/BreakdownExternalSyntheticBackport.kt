/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.drararex.AIX.model.entity

class BreakdownExternalSyntheticBackport
