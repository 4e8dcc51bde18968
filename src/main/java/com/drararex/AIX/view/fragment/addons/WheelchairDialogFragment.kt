package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import com.drararex.AIX.databinding.FragmentWheelChairDialogBinding
import com.drararex.AIX.model.entity.addons.AvailWheelChairSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.addons.WheelChairType
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Wheelchair choice for the selected guest on the selected journey, opened by the add-on screens
 * with the journey's SSRs. The four kinds (unable to walk, unable to ascend, paraplegic,
 * quadriplegic) are the content site's wheelChairTypes in that order; a kind can be picked only
 * when the journey offers its SSR code. Confirm replaces the guest's wheelchair on the journey with
 * the picked one; Remove drops it; Ok and the cross close the dialog.
 */
class WheelchairDialogFragment(private val ssrs: List<Ssr>) : DialogFragment() {

    private var _binding: FragmentWheelChairDialogBinding? = null
    private val binding get() = _binding!!
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private lateinit var addOnsService: AddOnSelectionService
    private var picked: AvailWheelChairSsr? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWheelChairDialogBinding.inflate(inflater, container, false)
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        val types = addOnsViewModel.wheelchairItems
        val radios = listOf(
            binding.radioUnableWalk, binding.radioUnableAcsend,
            binding.radioParaplegic, binding.radioQuadriplegic
        )
        radios.forEachIndexed { i, radio -> bindKind(radio, types.getOrNull(i), radios) }
        binding.txtWheelchairSuccessMsg.visibility = View.GONE
        binding.buttonRemove.visibility =
            if (currentWheelchair() != null) View.VISIBLE else View.GONE
        binding.buttonConfirm.setOnClickListener {
            picked?.let {
                currentWheelchair()?.let { old -> addOnsService.removeWheelchairAddOn(old) }
                addOnsService.addJourneyWheelchair(it)
                binding.txtWheelchairSuccessMsg.visibility = View.VISIBLE
                binding.buttonRemove.visibility = View.VISIBLE
            }
        }
        binding.buttonRemove.setOnClickListener {
            currentWheelchair()?.let { addOnsService.removeWheelchairAddOn(it) }
            dismiss()
        }
        binding.buttonOk.setOnClickListener { dismiss() }
        binding.cancelImg.setOnClickListener { dismiss() }
        return binding.root
    }

    // The guest's wheelchair on the selected journey, if any.
    private fun currentWheelchair() =
        addOnsService.selectedAddOns.wheelchairMap[addOnsService.selectedJourneyKey]?.firstOrNull()

    private fun bindKind(radio: RadioButton, type: WheelChairType?, radios: List<RadioButton>) {
        val ssr = ssrs.firstOrNull { type != null && it.ssrCode == type.wcssrCode }
        type?.let { radio.text = it.wheelChairType }
        radio.isEnabled = ssr != null
        radio.isChecked = ssr != null && currentWheelchair()?.ssrCode == ssr.ssrCode
        radio.setOnClickListener {
            radios.forEach { it.isChecked = it == radio }
            picked = if (ssr != null && type != null) AvailWheelChairSsr(ssr, type) else null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
