/*
 * Shows booked trips as RecyclerView rows built from CustomerNumberResponseItem entries.
 * onBindViewHolder turns flightDate into a date and a departure time and uses the current clock to
 * pick the map or support action. A row tap goes to selectTripListener, and a tap on the map area
 * goes to openMapApp, which a subclass must supply. tripData is held by reference, so rows show
 * whatever the list holds when binding runs.
 */
package com.drararex.AIX.view.adapters.bookings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerUpcomingTripBinding
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class BookingTripsAdapter (
    private val selectTripListener : (CustomerNumberResponseItem, Int) -> Unit,
    private val tripData: MutableList<CustomerNumberResponseItem>
) : RecyclerView.Adapter<BookingTripsAdapter.ViewHolder>() {

    /**
     * All three formatters use the default time zone and are shared across binds, so binding must
     * stay on one thread. The input one has a fixed locale so its digits stay ASCII, as in
     * flightDate; the output ones use the default locale.
     */
    private val inputDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val outputTimeFormatter = SimpleDateFormat("HH:mm")
    private val outputDateFormatter = SimpleDateFormat("dd MMM yyyy")

    inner class ViewHolder(val binding: RecyclerUpcomingTripBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerUpcomingTripBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tripData.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val upcomingTripItem = tripData[position]
        // Empty or null fields clear the previous text, so a recycled row shows no values from an
        // earlier trip.
        holder.binding.txtSource.text = upcomingTripItem.origin?:""
        holder.binding.txtDestination.text = upcomingTripItem.destination?:""
        holder.binding.txtFlightNo.text = upcomingTripItem.flightNumber?:""

        holder.binding.txtPnrNo.text = upcomingTripItem.recordLocator?:""

        holder.binding.txtDate.text = formatDate(upcomingTripItem.flightDate)
        holder.binding.txtDeptTime.text = formatTime(upcomingTripItem.flightDate)

        holder.binding.root.setOnClickListener {
            // position is fixed at bind time, so this check stops a tap from indexing past the end
            // if the list shrank before the row was rebound.
            if(tripData.size > position){
                selectTripListener(tripData[position], position)
            }
            // The selected background is set even when the check skipped the listener.
            holder.binding.detailsLayout.setBackgroundResource(R.drawable.flight_item_selected)
        }

        val currentDate = Calendar.getInstance().time
        // Comparing strings works because both use the same zero-padded, fixed-width pattern, so
        // text order matches time order. For example, a current time of T09:00:00 against a
        // T10:30:00 flight on the same day sorts lower and shows the map action. Equal strings
        // also count as upcoming.
        val isUpcoming = inputDateTimeFormatter.format(currentDate) <= upcomingTripItem.flightDate
        if (isUpcoming) {
            holder.binding.imgMap.setBackgroundResource(R.drawable.ic_map_red)
            holder.binding.txtMap.text = "Map to Airport"
        } else {
            holder.binding.imgMap.setBackgroundResource(R.drawable.ic_headset_support)
            holder.binding.txtMap.text = "Support"
        }

        holder.binding.mapDetailsLayout.setOnClickListener { openMapApp(position) }
    }

    abstract fun openMapApp(position: Int)

    /**
     * parse throws ParseException unless flightDate begins with the input pattern.
     */
    private fun formatDate(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputDateFormatter.format(date)
    }

    /**
     * Keeps only hours and minutes in 24-hour form, so T14:05:00 becomes 14:05.
     */
    private fun formatTime(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputTimeFormatter.format(date)
    }
}
