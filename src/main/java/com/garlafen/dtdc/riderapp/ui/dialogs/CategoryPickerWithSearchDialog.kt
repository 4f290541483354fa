/*
 * Shows the given commodity categories in a list with a search box above it. onCreate inflates the
 * layout, attaches an initial adapter with an empty query, then installs a text watcher. Any
 * exception during that setup is printed and reported to Crashlytics instead of crashing the app.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlafen.dtdc.riderapp.adapters.CommodityCategoryRVAdapter
import com.garlafen.dtdc.riderapp.databinding.DialogPickerSearchCommodityCategoryBinding
import com.garlafen.dtdc.riderapp.models.CategoryCommodityResponseData
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import java.util.ArrayList

class CategoryPickerWithSearchDialog(context: Context, private var categoryCommodityResponseDataArrayList : ArrayList<CategoryCommodityResponseData>) : Dialog(context) {

    private lateinit var binding: DialogPickerSearchCommodityCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = DialogPickerSearchCommodityCategoryBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initialiseAdapter()
            addSearchFunctionality()

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * Only afterTextChanged acts. Each edit builds a fresh adapter over the same full list, with
     * the current text as its query, so every adapter starts from the whole list and not from
     * earlier results.
     */
    private fun addSearchFunctionality() {
        binding.etDialogSearch.addTextChangedListener(object :
            TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val filteredAdapter = CommodityCategoryRVAdapter(categoryCommodityResponseDataArrayList,s.toString())
                binding.rv.adapter = filteredAdapter
            }

        })
    }

    private fun initialiseAdapter() {
        // Starts with an empty query, the same state the watcher produces when the search box is
        // cleared.
        val adapter = CommodityCategoryRVAdapter(categoryCommodityResponseDataArrayList,"")
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter
    }

}
