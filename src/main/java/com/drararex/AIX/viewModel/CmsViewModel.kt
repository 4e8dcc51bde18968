/*
 * Declares a ViewModel that holds a CmsRepository privately and defines no members.
 */
package com.drararex.AIX.viewModel

import androidx.lifecycle.ViewModel
import com.drararex.AIX.model.repository.CmsRepository

class CmsViewModel(
    private val cmsRepo: CmsRepository
) : ViewModel() {

}
