/*
 * Looks up a CmsRepository from Koin's root scope on each call, using the qualifier and optional
 * parameters to pick and build the definition.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CmsRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : () -> CmsRepository {
    /**
     * Uses the root scope, so no view model owner is involved.
     */
    override fun invoke(): CmsRepository = callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
