/*
 * Shows a dialog describing one tempting meal and its complimentary drinks. The shared booking
 * view model supplies the meal image, name, description and message, while the CMS repository's
 * first meals card supplies the drinks, which appear in a three-column grid. onCreateView inflates
 * the binding, wires the buttons and checkbox, starts observing and logs a screen view. onStart
 * sizes the window and fills the grid. Ticking the checkbox reveals the drinks section, and either
 * button dismisses the dialog.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentTemptingMealsDescBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.ComplimentaryDrinks
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addons.AddOnsComplimentaryDrinksAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [DialogFragment] subclass.
 * Use the [TemptingMealsDescFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TemptingMealsDescFragment : DialogFragment() {
    private var param1: String? = null
    private var param2: String? = null

    private val bookingViewModel by sharedViewModel<BookingViewModel>()
    private val cmsRepository : CmsRepository by inject()
    private var addOnsComplimentaryDrinksAdapter: AddOnsComplimentaryDrinksAdapter? = null

    /**
     * The binding belongs to this instance; it is set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentTemptingMealsDescBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every binding access must stay
     * inside the view's lifetime.
     */
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built without newInstance, and then both fields
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTemptingMealsDescBinding.inflate(inflater, container, false)
        // Both calls dereference binding, so they must run after the inflate above.
        setupListener()
        setupViewModel()

        // Runs on every view creation, so one screen-view event is logged each time the view is
        // rebuilt.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done here rather than in onCreateView so the dialog's window can be resized: full width,
        // height wrapping the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Runs on every onStart, so the drink list and a new adapter are rebuilt each time the
        // dialog becomes visible again.
        setupContent()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupContent() {
        // Only the first meals card is read, so an empty mealsCards list makes this index throw.
        val complimentaryItems = ((cmsRepository.aemPassengerInfoModel.items.root
            .items.responsivegrid.items.passenger_informatio.addOns.mealsCards[0]).complimentryDrinks)
        Utils.write("complimentaryItems = $complimentaryItems")


        val items = ArrayList<ComplimentaryDrinks>()
        for (index in complimentaryItems.indices) {
            val imageName = complimentaryItems[index].drinkName
            // No separator is inserted, so cmsBaseUrl and drinkImage must already join into a
            // valid URL as stored.
            val imageRef = AAIAppHelper.cmsBaseUrl + complimentaryItems[index].drinkImage
            val dssrcode = complimentaryItems[index].dssrCode
            items.add(
                ComplimentaryDrinks(
                    imageRef, imageName,
                    dssrCode = dssrcode
                )
            )
        }
        val addOnsComplimentaryDrinksAdapter =
            AddOnsComplimentaryDrinksAdapter(this, ::complimentaryItemListener, items)
        // Three columns filled row by row, so 7 drinks give rows of 3, 3 and 1.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binding.gridViewComplementaryDrinks.apply {
            layoutManager = gridLayoutManager
            adapter = addOnsComplimentaryDrinksAdapter

        }

    }


    private fun complimentaryItemListener(position: Int) {
    }

    private fun setupListener() {
        binding.btnConfirm.setOnClickListener {
            dialog?.dismiss()
        }
        binding.btnClose.setOnClickListener {
            dialog?.dismiss()
        }
        binding.checkSelectMeal.setOnClickListener {
            // By the time the click listener runs, isChecked already holds the new state, so
            // checked means the user just selected the meal.
            if(binding.checkSelectMeal.isChecked) {
                binding.complimentaryDrinks.visibility = View.VISIBLE
                binding.checkSelectMeal.setText("Selected Meal")
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange_FF6423))
            }else{
                binding.complimentaryDrinks.visibility = View.GONE
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(),R.color.grey))
                binding.checkSelectMeal.setText("Select Meal")
            }
        }
    }

    private fun setupViewModel() {
        bookingViewModel.getTemptingMealItems()
            .observe(viewLifecycleOwner, Observer { temptingMealItems ->

                val ivTemptingMeal= binding.imgTemptingMeal
                val imgUrl = temptingMealItems.imgMeal
                // Coil fetches the image asynchronously and sets it on the ImageView when it
                // arrives.
                ivTemptingMeal.load(imgUrl)

                binding.txtTemptingMealName.text = temptingMealItems?.txtMealName
                binding.txtTemptingMealDesc.text = temptingMealItems?.txtMealDesc
                binding.txtMealMsg.text = temptingMealItems?.txtMealMsg


            })

    }



    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment TemptingMealsDescFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TemptingMealsDescFragment().apply {
                // Arguments survive fragment recreation, which lets onCreate read the values back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
