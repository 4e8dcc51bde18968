/*
 * Fetches StationRepository from the root scope of the Koin container reached through
 * componentCallbacks, ignoring any narrower scope, so every caller gets what the root definition
 * provides.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.StationRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class StationRepositoryProvider(
	private val componentCallbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : Function0<StationRepository> {
	override fun invoke(): StationRepository {
		// If no StationRepository definition matches the qualifier, Koin throws rather than
		// returning null, and the parameters are passed to the definition when it builds an
		// instance.
		return this.componentCallbacks.getKoin().scopeRegistry.rootScope
			.get<StationRepository>(StationRepository::class, qualifier, parameters)
	}
}
