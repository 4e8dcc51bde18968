/*
 * Lazily fetches SearchFlightRepository from the Koin root scope, using the Koin instance reached
 * through the given ComponentCallbacks; the opt-in permits the internal registry access.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.SearchFlightRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentSearchFlightRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<DefinitionParameters>?,
) : Function0<SearchFlightRepository> {
    /**
     * Root-scope lookup ignores any narrower scope, and a missing definition makes this call
     * throw.
     */
    override fun invoke(): SearchFlightRepository {
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            SearchFlightRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
