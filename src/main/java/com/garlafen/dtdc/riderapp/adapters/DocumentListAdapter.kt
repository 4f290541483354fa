/*
 * Lists document strings as underlined text rows, and tapping a row passes its string to
 * RiderUtils.openBrowser with the hosting Activity.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.utils.RiderUtils

class DocumentListAdapter(private val context: Activity, private val documentList: List<String>) : RecyclerView.Adapter<DocumentListAdapter.CartViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_document_list, parent, false)
        return CartViewHolder(view)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {

        holder.tvOption.text = documentList[position]

        // OR-ing keeps the view's other paint flags, and a recycled row that already has the flag
        // stays unchanged.
        holder.tvOption.paintFlags = holder.tvOption.paintFlags or Paint.UNDERLINE_TEXT_FLAG


        // The click listener is replaced on every bind, so a recycled row opens its current entry
        // rather than an older one.
        holder.tvOption.setOnClickListener {
            RiderUtils.openBrowser(documentList[position], context)

        }


    }

    override fun getItemCount(): Int {

        return documentList.size

    }


    /**
     * Looks up the text view once per holder instead of on every bind.
     */
    inner class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvOption: TextView

        init {
            tvOption = itemView.findViewById(R.id.tvOption)

        }
    }

}
