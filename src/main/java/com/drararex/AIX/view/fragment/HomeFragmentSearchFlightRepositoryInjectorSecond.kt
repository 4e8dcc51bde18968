/*
 * Resolves SearchFlightRepository exactly as HomeFragmentSearchFlightRepositoryInjector does, from
 * the Koin root scope with the given qualifier and parameters, so the two can be used
 * interchangeably.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.SearchFlightRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentSearchFlightRepositoryInjectorSecond(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<DefinitionParameters>?,
) : Function0<SearchFlightRepository> {
    /**
     * If the definition is a single, both injectors hand out the same object.
     */
    override fun invoke(): SearchFlightRepository {
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            SearchFlightRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
