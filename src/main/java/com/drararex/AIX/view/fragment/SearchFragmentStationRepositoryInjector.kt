/*
 * Fetches the StationRepository instance from Koin's root scope, reached through the getKoin
 * extension on the ComponentCallbacks receiver, with the stored qualifier and optional parameter
 * supplier. The result is typed Any?, so callers must cast it to StationRepository.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.StationRepository
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternal::class)
class SearchFragmentStationRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // The lookup uses only the root scope, not any fragment or activity scope, so only
        // root-level definitions match, and Koin throws when none does.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            Reflection.getOrCreateKotlinClass(
                StationRepository::class.java
            ), qualifier, parameters
        )
    }
}
