/*
 * Lazily resolves StationRepository from the Koin root scope through the Koin instance tied to the
 * given ComponentCallbacks, under the file's opt-in for internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.StationRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentStationRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<DefinitionParameters>?,
) : Function0<StationRepository> {
    /**
     * Throws when Koin lacks a definition matching the type and qualifier.
     */
    override fun invoke(): StationRepository {
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            StationRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
