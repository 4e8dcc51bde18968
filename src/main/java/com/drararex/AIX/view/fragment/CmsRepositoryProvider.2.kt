/*
 * Looks up a CmsRepository from the Koin root scope on each invoke, using the Koin instance
 * reached from the given component, an optional qualifier and lazily supplied parameters.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class CmsRepositoryProvider internal constructor(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<CmsRepository> {
    override operator fun invoke(): CmsRepository {
        return callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class,
            qualifier, parameters)
    }
}
