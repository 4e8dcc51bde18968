package com.drararex.AIX.view.fragment

import android.view.View

import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils

import org.json.JSONException
import org.json.JSONObject

fun NeuPassOtpVerificationFragment.personApiResult(personResponse: Resource<*>) {
    val errorMessage = personResponse.message
    // A null message becomes "", which JSONObject rejects with a JSONException. Non-JSON text
    // throws the same way; either case falls back to an empty object.
    val jsonError = try {
        JSONObject(errorMessage ?: "")
    } catch (e: JSONException) {
        JSONObject()
    }

    activity?.let {
        Utils.hideLoader(it)
        binding.progressBar.visibility = View.GONE
        // A "message" key holding JSON null is treated as missing by opt, so the generic text is
        // shown.
        if (jsonError.opt("message") != null) {
            Utils.commonDialogue(
                requireActivity(),
                "Airindia Express",
                "" + jsonError.get("message")
            )
        } else {
            Utils.commonDialogue(
                requireActivity(),
                "Airindia Express",
                "Something went wrong. Please try again"
            )
        }
    }
}
