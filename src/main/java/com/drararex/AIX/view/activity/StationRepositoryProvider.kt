/*
 * Looks up StationRepository directly in Koin's root scope for any ComponentCallbacks, so the
 * instance is not tied to an activity's view-model store.
 */
package com.drararex.AIX.view.activity

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.StationRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is placed on this property rather than the whole file because only this lookup
 * reaches the KoinInternal scopeRegistry.
 */
@OptIn(org.koin.core.annotation.KoinInternal::class)
internal val stationRepositoryProvider =
        { callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: Function0<DefinitionParameters>? ->
            callbacks.getKoin().scopeRegistry.rootScope
                    .get<StationRepository>(StationRepository::class, qualifier, parameters)
        }
