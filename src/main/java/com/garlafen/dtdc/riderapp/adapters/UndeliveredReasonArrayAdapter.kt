/*
 * Shows the name of each GenericIdName reason as a row, inflating the given layout and writing the
 * name into its txtItem TextView. The count and item text come from a private copy of the
 * constructor list, not from ArrayAdapter's own storage, so items added through ArrayAdapter's add
 * methods never appear.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.GenericIdName

class UndeliveredReasonArrayAdapter(
  private val mContext: Context,
  private val mLayoutResourceId: Int,
  reasonList: List<GenericIdName>
) : ArrayAdapter<String>(mContext, mLayoutResourceId){

  /**
   * A copy, so later changes to the caller's list do not change what this adapter shows.
   */
  private val undeliveredReasons: List<GenericIdName> = ArrayList(reasonList)
  private var allUndeliveredReasons: List<GenericIdName> = ArrayList(reasonList)

  override fun getCount(): Int {
    return undeliveredReasons.size
  }

  override fun getItem(position: Int): String {
    // Each reason needs a non-null name, or this throws.
    return undeliveredReasons[position].name!!
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var view=convertView
    // A recycled row is reused, and only its text is replaced.
    if (view==null){
      val layoutInflater: LayoutInflater = LayoutInflater.from(context)
      view = layoutInflater.inflate(mLayoutResourceId,parent,false)
    }
    if (view != null) {
      (view.findViewById<View>(R.id.txtItem) as TextView).text = getItem(position)
    }
    return view!!
  }
}
