package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

/**
 * The NPS feedback step of change flight (ChangeFlightFragment's feedback button): opens the
 * Litmus rating form for the change-flight screen, in the form the other feedback buttons use, and
 * goes back to the flight list.
 */
class CrariNPSFeedbackFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NPSFeedbackUtils.fnOpenLitmusFeedback(
            context = requireActivity(), strAppId = AAIAppHelper.feedbackNpsid,
            userId = Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(), showInDialog = true,
            isCopyAllowed = false, isShareAllowed = false, isMoreImageBlackElseWhite = true,
            screenName = "Change Flight",
            userName = Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() +
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME),
            userEmail = Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
        )
        findNavController().popBackStack()
    }
}
