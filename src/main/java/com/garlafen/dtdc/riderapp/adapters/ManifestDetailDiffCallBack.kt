/*
 * Tells DiffUtil how to compare ManifestDetail items: sameness uses the model's full equality,
 * while contents match when the manifestNumber strings are equal case-sensitively.
 */
package com.garlafen.dtdc.riderapp.adapters

import androidx.recyclerview.widget.DiffUtil
import com.garlafen.dtdc.riderapp.models.ManifestDetail

class ManifestDetailDiffCallBack: DiffUtil.ItemCallback<ManifestDetail>() {
    override fun areItemsTheSame(oldItem: ManifestDetail, newItem: ManifestDetail): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ManifestDetail, newItem: ManifestDetail): Boolean {
        return oldItem.manifestNumber.equals(newItem.manifestNumber, false)
    }

}
