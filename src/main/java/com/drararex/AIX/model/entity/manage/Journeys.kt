/*
 * Declares an empty class with no properties or methods.
 */
package com.drararex.AIX.model.entity.manage

class Journeys
