/*
 * Shows one checkbox row per IdName entry and remembers which rows are checked in an adapter-level
 * set of positions, so that recycled views show the right state. Each check or uncheck updates
 * that set and then reports the row position to the DocumentSelectListener. setData must detach
 * the old checked listener before restoring the checked state.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.databinding.ItemDocumentBinding
import com.garlafen.dtdc.riderapp.listeners.DocumentSelectListener
import com.garlafen.dtdc.riderapp.models.IdName
import java.util.ArrayList

class DocumentAlertAdapter(private val list: ArrayList<IdName>, private val listener: DocumentSelectListener) : RecyclerView.Adapter<DocumentAlertAdapter.DocumentAlertViewHolder>() {

    /**
     * Holds adapter positions rather than ids, so selection follows list order and lasts only as
     * long as this adapter.
     */
    private val selectedPositions = HashSet<Int>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentAlertViewHolder {

        val binding: ItemDocumentBinding =
                ItemDocumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentAlertViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DocumentAlertViewHolder, position: Int) {

        holder.setData(position)

    }

    override fun getItemCount(): Int {

        return list.size
    }

    inner class DocumentAlertViewHolder(var mBinding: ItemDocumentBinding) : RecyclerView.ViewHolder(mBinding.root) {

        @SuppressLint("SetTextI18n")
        fun setData(clickedPos: Int) {
            // The label is lowercased and then only its first letter is uppercased, so "PAN CARD"
            // becomes "Pan card".
            var name = list[clickedPos].name.lowercase()
            // The empty check keeps name[0] from throwing on a blank name.
            if (name.isNotEmpty()) {
                name = name[0].toString().uppercase() + name.substring(1)
            }
            mBinding.cbDocument.text = name
            // Without this, setting isChecked on a recycled row would fire the listener bound for
            // its previous position and change that position's selection.
            mBinding.cbDocument.setOnCheckedChangeListener(null)
            mBinding.cbDocument.isChecked = selectedPositions.contains(clickedPos)

            mBinding.cbDocument.setOnCheckedChangeListener { compoundButton, isChecked ->

                if (isChecked) {
                    selectedPositions.add(clickedPos)
                    listener.onDocumentSelected(clickedPos)
                }else{
                    selectedPositions.remove(clickedPos)
                    listener.onDocumentUnSelected(clickedPos)

                }

            }

        }



    }

}
