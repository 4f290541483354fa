/*
 * Shows ManifestDetail items as single-text rows and diffs them with ManifestDetailDiffCallBack.
 * Each holder gets the same click callback, so a tapped row hands its ManifestDetail back to
 * whoever built the adapter.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.ManifestDetail

class FDMAcceptanceListAdapter(val actionListener: (ManifestDetail) -> Unit) : ListAdapter<ManifestDetail, FDMAcceptanceViewHolder>(ManifestDetailDiffCallBack()) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FDMAcceptanceViewHolder {
		val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_string_list, parent, false)
		return FDMAcceptanceViewHolder(rootView, actionListener)
	}

	override fun onBindViewHolder(holder: FDMAcceptanceViewHolder, position: Int) {
		// getItem reads from the differ's current list, so it reflects the last submitted list.
		holder.bindTo(getItem(position))
	}
}
