/*
 * Fragment screen that lists image URLs handed to it through its arguments, showing them with
 * MultipleImageViewAdapter in the layout's list. newInstance stores the URL list in the argument
 * bundle under ARG_IMAGE_ARRAY, and onCreate reads it back. After that, onCreateView inflates the
 * binding, and onViewCreated sets the toolbar title and back handler before attaching the adapter.
 * The back action removes this fragment from the rider activity and returns TAG.
 */
package com.garlafen.dtdc.riderapp.features.qualitycheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.garlafen.dtdc.riderapp.databinding.FragmentMultipleImageViewListBinding
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager

class MultipleImageViewFragment : RiderFragment() {
    companion object {

        const val TAG = "MultipleImageView"

        const val ARG_IMAGE_ARRAY = "arg-image-array"

        @JvmStatic
        fun newInstance(listOfUrls: ArrayList<String>) =
                MultipleImageViewFragment().apply {
                    arguments = bundleOf(ARG_IMAGE_ARRAY to listOfUrls)
                }
    }

    private lateinit var binding: FragmentMultipleImageViewListBinding
    private lateinit var imageViewAdapter: MultipleImageViewAdapter
    /**
     * Stays null when there are no arguments or the key is absent; setupAdapter then attaches
     * nothing and the list stays empty.
     */
    private var listOfImageURLs: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            listOfImageURLs = it.getStringArrayList(ARG_IMAGE_ARRAY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            binding = FragmentMultipleImageViewListBinding.inflate(inflater, container, false)
            return binding.root
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }

        // Reached only if inflation threw; with no view returned, the fragment never gets
        // onViewCreated, so the toolbar and adapter are not set up.
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        setupAdapter()
    }

    private fun setupAdapter() {
        listOfImageURLs?.let {
            imageViewAdapter = MultipleImageViewAdapter(it)
            binding.list.adapter = imageViewAdapter
        }
    }

    private fun initializeToolbar() {
        try {
            binding.appToolbar.tvToolbarLabel.text = "View Images"
            binding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * Removes this fragment through the rider activity and returns TAG to identify which screen
     * handled the back action.
     */
    override fun onBackPressed(): String {
        removeSelf(riderActivity, this)
        return TAG
    }
}
