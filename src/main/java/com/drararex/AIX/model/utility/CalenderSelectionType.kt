/*
 * Tells a one-way date pick apart from onward and return legs.
 */
package com.drararex.AIX.model.utility

enum class CalenderSelectionType { ONE_WAY, ONWARD, RETURN}
