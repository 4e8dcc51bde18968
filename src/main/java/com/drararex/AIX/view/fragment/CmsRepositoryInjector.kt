/*
 * Resolves CmsRepository from Koin's root scope on each invoke, so the instance is tied to no
 * fragment or activity scope. The file-level opt-in allows access to the internal scope registry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CmsRepositoryInjector(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> DefinitionParameters)?
) : Function0<CmsRepository> {
    override operator fun invoke(): CmsRepository {
        // The callbacks object only supplies the Koin instance. Qualifier and parameters are
        // passed unchanged to the root-scope lookup.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
                CmsRepository::class, qualifier, parameters
        )
    }
}
