/*
 * Fetches CmsRepository from the Koin root scope when invoked, using the component callbacks only
 * to locate the Koin instance.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.content.ComponentCallbacks

import com.drararex.AIX.model.repository.CmsRepository

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CmsRepositoryProvider : () -> CmsRepository {

    private val qualifier: Qualifier?
    private val callbacks: ComponentCallbacks
    private val parameters: (() -> DefinitionParameters)?

    internal constructor(
        callbacks: ComponentCallbacks,
        qualifier: Qualifier?,
        parameters: (() -> DefinitionParameters)?
    ) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    /**
     * A root-scope lookup ignores any fragment scope; a missing definition makes Koin throw at
     * invoke rather than at construction.
     */
    override fun invoke(): CmsRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
