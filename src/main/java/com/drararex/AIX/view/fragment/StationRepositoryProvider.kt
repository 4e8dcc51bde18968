package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.StationRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Resolves a [StationRepository] from the root Koin scope of the given [ComponentCallbacks].
 *
 * @param callbacks the [ComponentCallbacks] instance to use.
 * @param qualifier optional qualifier
 * @param parameters optional parameters
 */
@OptIn(org.koin.core.annotation.KoinInternal::class)
public class StationRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<StationRepository>(0), Function0<StationRepository> {
    /**
     * Resolution is deferred until invoke, so the root scope must already hold a StationRepository
     * definition matching the qualifier. The parameters block is passed on unchanged to each
     * lookup.
     */
    override fun invoke(): StationRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(StationRepository::class, qualifier, parameters)
}
