/*
 * Fetches CmsRepository from Koin's root scope on demand, reaching Koin through the component
 * callbacks it is given; the file-level opt-in permits Koin's internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Provides CmsRepository for [HealthContactDeclarationFragment] from the root Koin scope.
 */
class CmsRepositoryInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CmsRepository> {
    /**
     * Each call repeats the lookup: a single definition gives back the stored instance, while a
     * factory definition builds a new one.
     */
    override fun invoke(): CmsRepository {
        // Only the root scope is searched; if no CmsRepository is registered there, Koin throws.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            clazz = CmsRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
