/*
 * Hosts a two-tab guest screen: a ViewPager whose pages are GuestDetailsFragment and
 * OtherContactsFragment, titled by the adapter, with the TabLayout linked to it. onCreateView
 * inflates the binding and attaches an empty GuestTabAdapter. onActivityCreated swaps in a
 * populated adapter and only then links the tabs, so the tab titles come from the pages that
 * adapter holds. Because onDestroyView clears the binding, view access is valid only between those
 * two callbacks.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.databinding.FragmentGuestBinding
import com.drararex.AIX.view.adapters.GuestTabAdapter
import com.google.android.material.tabs.TabLayout

/**
 * A simple [Fragment] subclass.
 * Use the [GuestFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GuestFragment : Fragment()
{

	private var param1: String? = null
	private var param2: String? = null

	private val binding get() = _binding!!
	private var _binding: FragmentGuestBinding? = null


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			param1 = it.getString("param1")
			param2 = it.getString("param2")
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		_binding = FragmentGuestBinding.inflate(inflater, container, false)

		// This first adapter has no pages; setUpViewPager swaps in a populated one before the tabs
		// are linked.
		val adapter = GuestTabAdapter(childFragmentManager)

		binding.viewPager.adapter = adapter

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Must come before setupWithViewPager, which builds one tab per page title from whichever
		// adapter is attached at that moment.
		setUpViewPager(binding.viewPager)
		binding.guestDetailsTab.setupWithViewPager(binding.viewPager)


		// All three callbacks are empty, so selecting a tab only switches pages through the
		// ViewPager link.
		binding.guestDetailsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabReselected(tab: TabLayout.Tab) {
			}

			override fun onTabSelected(tab: TabLayout.Tab) {
			}

			override fun onTabUnselected(tab: TabLayout.Tab) {
			}

		})
	}

	companion object {
		/**
		 * Use this factory method to create a new instance of
		 * this fragment using the provided parameters.
		 *
		 * @param param1 Parameter 1.
		 * @param param2 Parameter 2.
		 * @return A new instance of fragment GuestFragment.
		 */
		@JvmStatic
		fun newInstance(param1: String, param2: String) =
			GuestFragment().apply {
				arguments = Bundle().apply {
					putString("param1", param1)
					putString("param2", param2)
				}
			}
	}

	private fun setUpViewPager(viewPager: ViewPager?) {
		val adapter = GuestTabAdapter(childFragmentManager)
		// The child fragment manager keeps the pages nested under this fragment, and the titles
		// given here become the tab labels.
		adapter.addFragment(GuestDetailsFragment(), "Guest Details")
		adapter.addFragment(OtherContactsFragment(), "Other Contacts")
		viewPager!!.adapter = adapter
	}
}
