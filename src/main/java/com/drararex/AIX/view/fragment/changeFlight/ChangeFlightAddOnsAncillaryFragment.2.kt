/*
 * Three item-click handlers each ask the view model for add-on details and observe the returned
 * LiveData under the fragment's view lifecycle. On success they parse the response's "body" JSON
 * object into AddOns with Gson. The banner adapter and the offer text get the fourth component,
 * and the includes text gets the sixth. Every click registers a new observer. Only the weight
 * handler hides the indicator, and it does so on every status except Loading.
 */
package com.drararex.AIX.view.fragment.changeFlight

// Members of ChangeFlightAddOnsAncillaryFragment written against another version of its adapters
// and content API: listener callbacks onItemClick / onItemClickWeight / onItemClickInternational
// that no adapter interface of this app declares, ChangeFlightAddOnsViewModel.getAddDetails, a
// sealed Status with Loading/Success/Error, Utility.hideKeyValuePair and the binding's
// addOnsIncludes / addOnsOffer views, none of which this app has. They stay in the tree, out of
// the build (left-out.txt), beside the class's built copy.
class ChangeFlightAddOnsAncillaryFragment {

    override fun onItemClick(position: Int) {
        // The sub-code here is the second component of the aemList entry at the clicked position,
        // while the other two handlers receive it as a parameter; a position outside aemList
        // throws before any request is made.
        changeFlightAddOnsViewModel.getAddDetails(changeFlightAddOnsViewModel.aemList.get(position).component2()).observe(viewLifecycleOwner, Observer {
            when(it) {
                is Status.Loading -> {
                }
                is Status.Success -> {
                    try {
                        // getAsJsonObject fails if "body" is not a JSON object, and reading
                        // components fails on a null result; both reach the catch below.
                        var bodyContent = Gson().fromJson<AddOns>(it.data?.body?.getAsJsonObject("body") , AddOns::class.java)
                        addOnsBannerItemAdapter.setBannerStr(bodyContent.component4())
                        binding.addOnsIncludes.text = bodyContent.component6()
                        binding.addOnsOffer.text = bodyContent.component4()
                    }catch(ex : Exception) {
                        // Unparsable content leaves the current banner as it is
                    }
                }
                is Status.Error -> {
                }
            }
        })
    }

    override fun onItemClickWeight(position: Int,subCode : String) {
        changeFlightAddOnsViewModel.getAddDetails(subCode).observe(viewLifecycleOwner, Observer {
            when(it) {
                is Status.Loading -> {
                }
                is Status.Success -> {
                    // The indicator is hidden as soon as Success arrives, before parsing, so a
                    // parse failure hides it a second time in the catch.
                    Utility.hideKeyValuePair(
                        requireActivity(),
                        Utility.INDICATOR
                    )
                    try {
                        var bodyContent = Gson().fromJson<AddOns>(
                            it.data?.body?.getAsJsonObject("body"),
                            AddOns::class.java
                        )
                        addOnsBannerItemAdapter.setBannerStr(bodyContent.component4())
                        binding.addOnsIncludes.text = bodyContent.component6()
                        binding.addOnsOffer.text = bodyContent.component4()
                    }catch(ex : Exception) {
                        Utility.hideKeyValuePair(requireActivity(),Utility.INDICATOR)
                    }
                }
                is Status.Error<*> -> {
                    Utility.hideKeyValuePair(requireActivity(),Utility.INDICATOR)
                }
                else -> {
                    // This branch covers any status other than the three matched above, so the
                    // indicator is hidden whatever arrives besides Loading.
                    Utility.hideKeyValuePair(requireActivity(),Utility.INDICATOR)
                }
            }
        })
    }

    override fun onItemClickInternational(position: Int,subCode : String) {
        changeFlightAddOnsViewModel.getAddDetails(subCode).observe(viewLifecycleOwner, Observer {
            // Every emission is logged here, and Loading, Success and Error are each logged again
            // in their branch.
            Log.d("AddOnsAncillaryFragment: ", "onItemClick: $it")
            when(it) {
                is Status.Loading -> {
                    Log.d("AddOnsAncillaryFragment: ", "onItemClick: $it")
                }
                is Status.Success -> {
                    Log.d("AddOnsAncillaryFragment: ", "onItemClick2: $it")
                    try {
                        var bodyContent = Gson().fromJson<AddOns>(it.data?.body?.getAsJsonObject("body") , AddOns::class.java)
                        addOnsBannerItemAdapter.setBannerStr(bodyContent.component4())
                        binding.addOnsIncludes.text = bodyContent.component6()
                        binding.addOnsOffer.text = bodyContent.component4()
                    }catch(ex : Exception) {
                        Log.d("AddOnsAncillaryFragment: ", "onItemClick3: $it")
                    }
                }
                is Status.Error -> {
                    // An error only logs on this path; the banner and texts keep their previous
                    // values.
                    Log.d("AddOnsAncillaryFragment: ", "onItemClick4: $it")
                }
            }
        })
    }
}
