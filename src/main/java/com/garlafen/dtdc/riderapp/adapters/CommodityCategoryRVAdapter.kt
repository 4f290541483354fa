/*
 * Flattens categories and their commodities into a single list of heading rows and commodity rows,
 * keeping only commodities whose name contains the query text, ignoring case. The flattening runs
 * once in the constructor, so a new query needs a new adapter. getItemViewType picks the row type
 * from each entry's header flag. Tapping a commodity row posts a DismissDialogEvent on the default
 * EventBus carrying that commodity's name, id and capture flag.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.databinding.CommodityCategoryPickerBinding
import com.garlafen.dtdc.riderapp.databinding.HeadingCategoryPickerBinding
import com.garlafen.dtdc.riderapp.events.DismissDialogEvent
import com.garlafen.dtdc.riderapp.models.CategoryCommodity
import com.garlafen.dtdc.riderapp.models.CategoryCommodityResponseData
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager

import org.greenrobot.eventbus.EventBus

class CommodityCategoryRVAdapter(
    categoryCommodityResponseDataArrayList: ArrayList<CategoryCommodityResponseData>, queryText: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each entry is either a heading with a null commodityList and isHeader true, or a commodity
     * row whose commodityList holds exactly one commodity.
     */
    private val categoriesAndCommodities: ArrayList<CategoryCommodityResponseData> = ArrayList()



    init {
        try {
            val categorySize = categoryCommodityResponseDataArrayList.size
            for (i in 0 until categorySize) {
                val categoryName = categoryCommodityResponseDataArrayList[i].categoryName.toString()
                val categoryId = categoryCommodityResponseDataArrayList[i].categoryId.toString()
                val commodityList = categoryCommodityResponseDataArrayList[i].commodityList
                var headingNotAdded = true
                // A null commodityList counts as empty, so that category adds no rows.
                val commodityListSize = commodityList?.size ?: 0
                for (j in 0 until commodityListSize) {
                    // An empty query matches every commodity, and a null name is matched as the
                    // text "null". Example: category A holds Rice and Wheat, and category B holds
                    // Sugar; the query "RI" gives [A heading, A/Rice], and B gets no heading.
                    if (commodityList?.get(j)?.COMMODITYNAME.toString().lowercase().contains(queryText.lowercase())) {
                        // Category heading goes in once, before its first matching commodity
                        if (headingNotAdded) {
                            categoriesAndCommodities.add(
                                CategoryCommodityResponseData(
                                    categoryId,
                                    categoryName,
                                    null,
                                    true
                                )
                            )
                            headingNotAdded = false
                        }
                        val commodityTemporary = ArrayList<CategoryCommodity>()
                        val commodityItem = commodityList?.get(j)
                        commodityTemporary.add(commodityItem!!)
                        categoriesAndCommodities.add(
                            CategoryCommodityResponseData(
                                categoryId,
                                categoryName,
                                commodityTemporary,
                                false
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * These numbers are the view-type values returned by getItemViewType and checked in
     * onCreateViewHolder.
     */
    enum class CommodityCategoryViewTypes
        (val number: Int) {
        CATEGORY_HEADER(1), COMMODITY_ITEM(
            2
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CommodityCategoryViewTypes.CATEGORY_HEADER.number) {
            val binding = HeadingCategoryPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeadingViewHolder(binding)

        } else if (viewType == CommodityCategoryViewTypes.COMMODITY_ITEM.number) {
            val binding = CommodityCategoryPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CommodityViewHolder(binding)

        } else {
            val binding = HeadingCategoryPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeadingViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (categoriesAndCommodities[position].isHeader) {
            CommodityCategoryViewTypes.CATEGORY_HEADER.number
        } else {
            CommodityCategoryViewTypes.COMMODITY_ITEM.number
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeadingViewHolder) {
            holder.bindData(categoriesAndCommodities[position])
        } else if (holder is CommodityViewHolder) {
            holder.bindData(categoriesAndCommodities[position])
        }
    }

    override fun getItemCount(): Int {
        return categoriesAndCommodities.size
    }

    class HeadingViewHolder(var binding: HeadingCategoryPickerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(categoryCommodityResponse: CategoryCommodityResponseData) {
            binding.apply {
                // Headings are shown in upper case, so "Food" shows as "FOOD".
                commodityHeadingTV.text = categoryCommodityResponse.categoryName.toString().uppercase()
            }
        }

    }

    class CommodityViewHolder(var binding: CommodityCategoryPickerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This is set by bindData before the row is shown, and it is replaced on every rebind, so
         * the click handler always refers to the current item.
         */
        private lateinit var categoryCommodityResponse: CategoryCommodityResponseData

        init {
            // The listener is attached once for each holder, not on every bind.
            binding.commodityTV.setOnClickListener {
                EventBus.getDefault().post(
                    DismissDialogEvent(
                        categoryCommodityResponse.commodityList?.get(0)?.COMMODITYNAME.toString(),
                        categoryCommodityResponse.commodityList?.get(0)?.COMMODITYID.toString(),
                        categoryCommodityResponse.commodityList?.get(0)?.captureActualCommodity ?: false
                    )
                )
            }
        }

        fun bindData(categoryCommodityResponse: CategoryCommodityResponseData) {
            this.categoryCommodityResponse = categoryCommodityResponse
            binding.apply {
                commodityTV.text = categoryCommodityResponse.commodityList?.get(0)?.COMMODITYNAME.toString()
            }
        }

    }
}
