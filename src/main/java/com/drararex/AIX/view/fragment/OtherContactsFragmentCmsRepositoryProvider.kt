/*
 * Fetches a CmsRepository from the root Koin scope on demand, so the instance does not depend on
 * any fragment or activity lifetime.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks

import com.drararex.AIX.model.repository.CmsRepository


import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The callbacks object only serves to reach the global Koin instance, not to scope the result.
 */
class OtherContactsFragmentCmsRepositoryProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : Function0<com.drararex.AIX.model.repository.CmsRepository> {
    /**
     * Opts in because the scope registry belongs to Koin's extension-level API.
     */
    @OptIn(org.koin.core.component.KoinApiExtension::class)
    override operator fun invoke(): com.drararex.AIX.model.repository.CmsRepository {
        // Koin throws when no matching definition exists for this qualifier.
        return callbacks.getKoin().scopeRegistry.rootScope
                .get(CmsRepository::class, qualifier, parameters)

    }
}
