/*
 * Shows consignment summary cards. updateData replaces the whole list and redraws every row. Each
 * bind fills a card with the reference, a name and address block, the attempt count and a status
 * label coloured by status. A tap on the card goes through a debounced click handler and passes
 * that row's consignment to onCardClick.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.ItemSummaryTasksBinding
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.utils.doesExist
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

class SummaryTaskListAdapter(
	private val onCardClick: (Consignment) -> Unit
) :
	RecyclerView.Adapter<SummaryTaskListAdapter.TaskListViewHolder>() {
	/**
	 * Starts empty, so no cards show until updateData is called.
	 */
	private var huList = listOf<Consignment>()

	inner class TaskListViewHolder(var view: ItemSummaryTasksBinding) :
		RecyclerView.ViewHolder(view.root)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskListViewHolder {
		val binding =
			ItemSummaryTasksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return TaskListViewHolder(binding)
	}

	private fun extractTaskAddress(location: Location): String {
		val country = if (location.country.doesExist()) location.country + " " else ""
		val city = if (location.city.doesExist()) location.city + " " else ""
		val name = if (location.name.doesExist()) location.name else ""
		val adl1 = if (location.address_line_1.doesExist()) location.address_line_1 else ""
		val adl2 = if (location.address_line_2.doesExist()) location.address_line_2 else ""
		val pinCode = if (location.pincode.doesExist()) location.pincode else ""
		// The trim drops leading and trailing spaces and control characters, so an empty name also
		// loses the leading newline.
		return "$name\n$adl1 $adl2 $city$country$pinCode".trim { it <= ' ' }
	}

	override fun getItemCount(): Int {
		return huList.size
	}

	fun updateData(list: List<Consignment>) {
		huList = list
		// Every row is rebound, since no finer change is reported.
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: TaskListViewHolder, position: Int) {
		val huModel = huList[position]
		holder.view.apply {
			tvHeader.text = huModel.reference_number
			// A null name falls back to the not-available string, while the address block below
			// may still be blank.
			tvAddressTitle.text = huModel.location.name ?: RiderApplication.context.getString(
				R.string.not_available
			)
			tvAddressValue.text = extractTaskAddress(huModel.location)
			// A null attempt count shows as "0".
			tvOrderValue.text = huModel.attempt_count ?: "0"
			tvStatusTask.text = huModel.status
			tvPartialTask.toggleVisibleGone(huModel.isIs_partial)
			// Case is ignored. An incomplete status is relabelled "Pending", replacing the text
			// set above. Any other status keeps its own text and gets the undelivered colour.
			if (huModel.status.equals("success", true)) {
				tvStatusTask.setBackgroundColor(
					ContextCompat.getColor(
						RiderApplication.context,
						R.color.triangleLabelColorDelivered
					)
				)
			} else if (huModel.status.equals("incomplete", true)) {
				tvStatusTask.text = "Pending"
				tvStatusTask.setBackgroundColor(
					ContextCompat.getColor(
						RiderApplication.context,
						R.color.triangleLabelColorPending
					)
				)
			} else {
				tvStatusTask.setBackgroundColor(
					ContextCompat.getColor(
						RiderApplication.context,
						R.color.triangleLabelColorUndelivered
					)
				)
			}
		}
		// Set again on each bind so the click carries this row's consignment rather than a
		// recycled row's.
		holder.view.parentLayout.setOnclickListenerWithDebounce {
			onCardClick(huModel)
		}
	}
}
