/*
 * RecyclerView adapter that shows one thumbnail per image URL string, loading each with Glide into
 * the row's image view. An eye icon over each thumbnail opens a larger dialog view of that URL
 * when tapped. The click listener is set once when the holder is created and reads the URL the
 * holder was last bound to, so reused holders always open the image of the row they currently
 * show.
 */
package com.garlafen.dtdc.riderapp.features.qualitycheck

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.AdapterMediaShowBinding
import com.garlafen.dtdc.riderapp.utils.openImageDialog

class MultipleImageViewAdapter(private val imageList: ArrayList<String>) : RecyclerView.Adapter<MultipleImageViewAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: AdapterMediaShowBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned by bind on every rebind, which is what keeps the click listener in sync with
         * the visible row.
         */
        lateinit var listItem: String

        init {
            binding.ivPopupImage.setOnClickListener {
                binding.root.context.openImageDialog(listItem, false) {}
            }
            binding.ivPopupImage.setImageResource(R.drawable.ic_baseline_remove_red_eye_24)
        }

        fun bind(item: String) {
            listItem = item
            // Shows the placeholder drawable while loading and center-crops the result to fill the
            // thumbnail.
            Glide.with(binding.root.context).load(item).placeholder(R.drawable.garlafen).centerCrop().into(binding.imageView1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterMediaShowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = imageList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = imageList.count()
}
