/*
 * Defers resolving CmsRepository from Koin until invoke is called, looking it up in the root scope
 * of the Koin instance reached through any ComponentCallbacks, such as an activity or fragment.
 */
package com.drararex.AIX.view.fragment.bookings

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Every invoke repeats the lookup, so callers that want one instance should keep the result.
 */
class CmsRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CmsRepository> {
    /**
     * Resolves [CmsRepository] from the root scope,
     * according to the [qualifier] and [parameters] specified.
     */
    override operator fun invoke(): CmsRepository = callbacks.getKoin().scopeRegistry.rootScope.get(
        clazz = CmsRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
