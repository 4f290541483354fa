/*
 * Lists scanned consignments, showing each child reference number beside its parent reference
 * number. titleList is a public var, so it can be replaced from outside; the rows change only
 * after the adapter is notified. Inflation and view lookup errors are printed and reported to
 * Crashlytics as non-fatal instead of being rethrown.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.ScannedConsignment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import java.util.ArrayList

class ChildConsignmentAdapter(
    private val context: Context,
    var titleList: ArrayList<ScannedConsignment>
) : RecyclerView.Adapter<ChildConsignmentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // If inflation fails, the error is reported and v becomes null. The !! below then throws a
        // NullPointerException, so creating the holder still fails.
        val v: View? = try {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_child_consignment, parent, false)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            null
        }
        return ViewHolder(v!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! turns a view lookup that failed in init into a NullPointerException at bind time.
        holder.versionName!!.text = titleList[position].childReferenceNumber
        holder.parentCnName!!.text = titleList[position].parentReferenceNumber
    }

    /**
     * Read live from titleList, so replacing or mutating the list changes the count at once.
     */
    override fun getItemCount(): Int {
        return titleList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {

        /**
         * Nullable because the lookups in init can fail and leave these fields unset.
         */
        var versionName: TextView? = null
        var parentCnName: TextView? = null

        init {
            try {
                // If the id is missing, findViewById returns null and the cast to TextView throws.
                // The catch below handles that, leaving the field null.
                versionName = itemView.findViewById<View>(R.id.tv_version_name) as TextView
                parentCnName = itemView.findViewById<View>(R.id.tv_parent_name) as TextView
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            }
        }

    }

}
