/*
 * Looks up SearchFlightRepository directly in Koin's root scope for any ComponentCallbacks, so the
 * instance is not tied to an activity's view-model store; the file-wide opt-in is needed because
 * scopeRegistry is marked KoinInternal.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.activity

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.SearchFlightRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * When no definition matches the type and qualifier, Koin's get throws a resolution error.
 */
internal val searchFlightRepositoryProvider =
        { callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: Function0<DefinitionParameters>? ->
            callbacks.getKoin().scopeRegistry.rootScope
                    .get<SearchFlightRepository>(SearchFlightRepository::class, qualifier, parameters)
        }
