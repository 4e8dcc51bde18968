package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Resolves a [CmsRepository] from the root Koin scope of the given [ComponentCallbacks].
 *
 * @param callbacks the [ComponentCallbacks] instance to use.
 * @param qualifier optional qualifier
 * @param parameters optional parameters
 */
public class CmsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<CmsRepository>(0), Function0<CmsRepository> {
    /**
     * The lookup goes straight to the root scope, never a fragment or activity scope, so every
     * caller shares whatever lifetime the root definition gives CmsRepository.
     */
    override fun invoke(): CmsRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
