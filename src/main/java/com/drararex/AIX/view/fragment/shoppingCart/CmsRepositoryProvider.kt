/*
 * Fetches CmsRepository from the root scope of the Koin container reached through
 * componentCallbacks, so each call returns whatever the root definition provides, such as one
 * singleton.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CmsRepositoryProvider(
	private val componentCallbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : Function0<CmsRepository> {
	override fun invoke(): CmsRepository {
		// Koin throws when no CmsRepository definition matches the qualifier, and the parameters
		// go to the definition when it builds an instance.
		return this.componentCallbacks.getKoin().scopeRegistry.rootScope
			.get<CmsRepository>(CmsRepository::class, qualifier, parameters)
	}
}
