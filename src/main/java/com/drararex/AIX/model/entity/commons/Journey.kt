/*
 * Abstract base that makes each subclass supply a designator and a mutable list of fares, which
 * callers can add to or remove from.
 */
package com.drararex.AIX.model.entity.commons

import com.drararex.AIX.model.entity.Designator
import com.drararex.AIX.model.entity.Fare

abstract class Journey {
    abstract val designator: Designator
    abstract val fares: MutableList<Fare>
}
