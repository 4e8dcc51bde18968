/*
 * Looks up CmsRepository in Koin each time it is invoked, reaching the container through the given
 * component callbacks and passing the optional qualifier and parameters straight through.
 */
package com.drararex.AIX.view.fragment.addons

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class AddOnFragmentInjectCmsRepository(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> DefinitionParameters)?,
) : () -> CmsRepository {
  /**
   * The root scope is used, so no activity or fragment scope affects which instance is returned.
   */
  override operator fun invoke(): CmsRepository = callbacks.getKoin().scopeRegistry.rootScope.get<CmsRepository>(qualifier = qualifier, parameters = parameters)
}
