/*
 * Looks up a CmsRepository in the Koin container reachable from the given component, with an
 * optional qualifier and parameters.
 */
package com.drararex.AIX.view.fragment.account

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [CmsRepository] from the root Koin scope.
 */
class CmsRepositoryProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CmsRepository {

    /**
     * Each call performs a fresh lookup; Koin's definition decides whether the same object
     * returns.
     */
    override fun invoke(): CmsRepository =
        componentCallbacks.getKoin().get(qualifier, parameters)
}
