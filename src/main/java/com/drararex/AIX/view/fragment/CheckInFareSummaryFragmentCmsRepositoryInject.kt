/*
 * Resolves the CmsRepository from Koin's root scope on every call, using the component's Koin
 * instance.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CheckInFareSummaryFragmentCmsRepositoryInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> CmsRepository {
  /**
   * Going to the root scope means the repository's lifetime follows its root definition, not this
   * fragment; qualifier and parameters may be null.
   */
  override fun invoke(): CmsRepository =
    callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier,
        function)
}
