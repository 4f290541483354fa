/*
 * Shows the rider's main landing screen as one sectioned list of six fixed groups (deliveries,
 * PUDO ops, pickups, returns, direct deliveries and trips), each fed by its own nullable list from
 * the constructor. The numbers in MainLandingSections are the section indexes the sectioned base
 * adapter asks about. getItemCount, onBindViewHolder and HeaderViewHolder.bind all map an index to
 * the matching list or title in the same way. Headers and rows get separate holders chosen by view
 * type. A tap on a row hands its current GenericListItem to onLandingItemClickListener, if one was
 * given.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.GenericListElementLayoutBinding
import com.garlafen.dtdc.riderapp.databinding.MainlandingSectionLayoutBinding
import com.garlafen.dtdc.riderapp.models.GenericListItem
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce

class MainLandingListAdapter(
    private val deliveryListItems: List<GenericListItem>?,
    private val pudoOpsItems: List<GenericListItem>?,
    private val pickupListItems: List<GenericListItem>?,
    private val directDeliveryItems: List<GenericListItem>?,
    private val returnsLandingItems: List<GenericListItem>?,
    private val tripLandingItems: List<GenericListItem>?,
    val onLandingItemClickListener: ((GenericListItem) -> Unit)? = null
) : SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    /**
     * The index mapping does not follow constructor order: RETURNS is 3 and DIRECT_DELIVERY is 4,
     * so section 3 reads returnsLandingItems even though directDeliveryItems is passed first.
     */
    enum class MainLandingSections(val section: Int) {
        DELIVERY(0), PUDO_OPS(1), PICKUP(2), RETURNS(3), DIRECT_DELIVERY(4), TRIPS(5)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than -2 is treated as an item row, so every non-header type gets the
        // generic list element layout.
        val view: RecyclerView.ViewHolder
        // -2 is the section header view type
        if (viewType == -2) {
            val genericListHeaderLayoutBinding = MainlandingSectionLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            view = HeaderViewHolder(genericListHeaderLayoutBinding)
        } else {
            val genericListElementLayoutBinding =
                GenericListElementLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            view = ItemViewHolder(genericListElementLayoutBinding)
        }
        return view
    }

    override fun getSectionCount(): Int {
        // Always six, one per enum constant, so the section count stays the same even when some
        // lists are null or empty.
        return MainLandingSections.values().size
    }

    override fun getItemCount(section: Int): Int {
        // A null list counts as zero rows. For example, section 3 returns
        // returnsLandingItems.size, and any index outside 0..5 also gives 0.
        return when (section) {
            MainLandingSections.DELIVERY.section -> deliveryListItems?.size ?: 0
            MainLandingSections.PUDO_OPS.section -> pudoOpsItems?.size ?: 0
            MainLandingSections.PICKUP.section -> pickupListItems?.size ?: 0
            MainLandingSections.RETURNS.section -> returnsLandingItems?.size ?: 0
            MainLandingSections.DIRECT_DELIVERY.section -> directDeliveryItems?.size ?: 0
            MainLandingSections.TRIPS.section -> tripLandingItems?.size ?: 0
            else -> 0
        }
    }

    override fun onBindHeaderViewHolder(
        holder: RecyclerView.ViewHolder,
        section: Int
    ) {
        // The cast relies on onCreateViewHolder having built a HeaderViewHolder for the header
        // view type.
        val headerViewHolder: HeaderViewHolder = holder as HeaderViewHolder
        headerViewHolder.bind(section)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        section: Int,
        relativePosition: Int,
        absolutePosition: Int
    ) {
        // relativePosition is the row index within the section, so it indexes that section's own
        // list. A null list or an unknown section gives null, and the row is then left unbound.
        val genericListItem: GenericListItem? = when (section) {
            MainLandingSections.DELIVERY.section -> deliveryListItems?.get(relativePosition)
            MainLandingSections.PUDO_OPS.section -> pudoOpsItems?.get(relativePosition)
            MainLandingSections.PICKUP.section -> pickupListItems?.get(relativePosition)
            MainLandingSections.RETURNS.section -> returnsLandingItems?.get(relativePosition)
            MainLandingSections.DIRECT_DELIVERY.section -> directDeliveryItems?.get(relativePosition)
            MainLandingSections.TRIPS.section -> tripLandingItems?.get(relativePosition)
            else -> null
        }

        genericListItem?.let {
            val itemViewHolder: ItemViewHolder = holder as ItemViewHolder
            itemViewHolder.bind(genericListItem)
        }
    }

    inner class HeaderViewHolder(val binding: MainlandingSectionLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Picks the title string by section index, using the same numbering as getItemCount.
         */
        fun bind(section: Int) {
            val resources = binding.root.resources

            when {
                section == MainLandingSections.DELIVERY.section -> {
                    binding.tvSectionTitle.text =
                        resources.getString(R.string.mainlanding_section_deliveries_title)
                }
                section == MainLandingSections.PUDO_OPS.section -> {
                    binding.tvSectionTitle.text =
                        resources.getString(R.string.mainlanding_section_pudo_ops_title)
                }
                section == MainLandingSections.PICKUP.section -> {
                    binding.tvSectionTitle.text =
                        resources.getString(R.string.mainlanding_section_pickup_title)
                }
                section == MainLandingSections.RETURNS.section -> {
                    binding.tvSectionTitle.text =
                        resources.getString(R.string.landing_section_returns)
                }
                section == MainLandingSections.DIRECT_DELIVERY.section -> {
                    binding.tvSectionTitle.text =
                        resources.getString(R.string.mainlanding_section_direct_delivery_title)
                }
                section == MainLandingSections.TRIPS.section -> {
                    binding.tvSectionTitle.text =
                        resources.getString(R.string.mainlanding_section_trip_title)
                }
                else -> {
                    // An unknown index clears the title, so a recycled header shows no text left
                    // over from its last section.
                    binding.tvSectionTitle.text = ""
                }
            }
        }
    }

    inner class ItemViewHolder(val binding: GenericListElementLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind and read by the click listener at tap time, so a reused holder reports the
         * item it was last bound to. bind must run before any tap reaches the listener.
         */
        lateinit var currentListItem: GenericListItem

        init {
            // Registered once per holder in init rather than on every bind, using the debounced
            // click helper.
            binding.root.setOnclickListenerWithDebounce {
                onLandingItemClickListener?.invoke(
                    currentListItem
                )
            }
        }

        fun bind(item: GenericListItem) {
            currentListItem = item

            // set item icon
            if (currentListItem.mIcon != 0) {
                // A non-zero mIcon is used as a drawable resource id. A value of 0 hides the image
                // instead of loading anything.
                binding.imgGenericElement.visibility = View.VISIBLE
                binding.imgGenericElement.setImageResource(currentListItem.mIcon)
            } else {
                binding.imgGenericElement.visibility = View.GONE
            }

            // A zero count hides the counter.
            if (currentListItem.count != 0) {
                binding.tvGenericCounts.visibility = View.VISIBLE
                // For example, a count of 5 shows "5", while 0 falls to the branch below and hides
                // the view.
                binding.tvGenericCounts.text = currentListItem.count.toString()
            } else {
                binding.tvGenericCounts.visibility = View.GONE
            }

            // bind item text
            if (currentListItem.mTitle != null) {
                binding.tvGenericElement.text = currentListItem.mTitle
            } else {
                // Clearing the text on a null title keeps a recycled row from showing the previous
                // item's title.
                binding.tvGenericElement.text = ""
            }
        }
    }
}
