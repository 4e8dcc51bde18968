@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.SearchFlightRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Resolves a [SearchFlightRepository] from the root Koin scope of the given [ComponentCallbacks].
 *
 * @param callbacks the [ComponentCallbacks] instance to use.
 * @param qualifier optional qualifier
 * @param parameters optional parameters
 */
public class SearchFlightRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<SearchFlightRepository>(0), Function0<SearchFlightRepository> {
    /**
     * Each call looks the repository up again in the root scope, so the qualifier and parameters
     * given here apply to every lookup. A definition missing from the root scope fails only when
     * this is invoked, not at construction.
     */
    override fun invoke(): SearchFlightRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(SearchFlightRepository::class, qualifier, parameters)
}
