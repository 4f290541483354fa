/*
 * Shows a manifest number and sets its click listener only once, in init. The listener reads
 * whichever item was bound last, so rebinding never needs a new listener.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.ManifestDetail

class FDMAcceptanceViewHolder(val rootView: View, val actionListener: (ManifestDetail) -> Unit) : RecyclerView.ViewHolder(rootView) {

	val textView = rootView.findViewById<TextView>(R.id.textview)
	/**
	 * A click that comes before the first bindTo would throw UninitializedPropertyAccessException.
	 */
	private lateinit var item: ManifestDetail

	init {
		textView.setOnClickListener {
			actionListener.invoke(item)
		}
	}

	fun bindTo(item: ManifestDetail) {
		this.item = item
		textView.text = item.manifestNumber
	}
}
