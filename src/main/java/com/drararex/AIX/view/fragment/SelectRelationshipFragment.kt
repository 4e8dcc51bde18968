/*
 * A dialog listing the relationship labels from R.array.relationship in a recycler. It closes from
 * the toolbar's left image, or when the adapter calls back through dismissDialog. The view binding
 * exists only between onCreateView and onDestroyView. The adapter receives the activity-scoped
 * BookingViewModel, so whatever it writes is seen by the other screens of the same activity.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSelectPrimaryPassengerBinding
import com.drararex.AIX.view.adapters.SelectRelationshipAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Lets the guest pick the emergency contact's relationship from R.array.relationship; the picked
 * position goes to BookingViewModel.setRelationship, which the contacts form observes.
 */
class SelectRelationshipFragment : DialogFragment(), SelectRelationshipAdapter.OnItemClickListeners {
    private var _binding: FragmentSelectPrimaryPassengerBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val bookingViewModel: BookingViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectPrimaryPassengerBinding.inflate(inflater, container, false)
        // The header shows entry 0 of the relationship array, the same position that
        // EmergencyContactFragment treats as nothing chosen.
        binding.txtHeaderName.text = resources.getStringArray(R.array.relationship)[0]
        binding.othersLayout.visibility = View.GONE
        binding.imgToolbarLeft.setOnClickListener { dismiss() }
        binding.recyclerSelectGuest.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets this fragment as its listener, so it can call dismissDialog. It also
        // gets an empty lambda, the shared view model and a fresh list of every relationship
        // label, entry 0 included.
        binding.recyclerSelectGuest.adapter = SelectRelationshipAdapter(
            this, {}, bookingViewModel, resources.getStringArray(R.array.relationship).toList()
        )
        return binding.root
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held while the
        // fragment object lives on.
        _binding = null
    }
}
