/*
 * Fetches a CmsRepository from Koin when invoked, using the Koin instance reached through the
 * given component callbacks, so the lookup can be deferred.
 */
package com.drararex.AIX.view.fragment.account

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class EmergencyContactFragmentInjectCmsRepository(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Lambda<CmsRepository>(0), Function0<CmsRepository> {
	/**
	 * The lookup goes to the root scope, not to a scope tied to the caller.
	 */
	@OptIn(org.koin.core.component.KoinApiExtension::class)
	override operator fun invoke(): CmsRepository = callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
