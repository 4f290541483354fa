/*
 * Binds a fixed list of worker statement entries to transaction rows. Each row shows the
 * transaction id, the amount after a rupee sign, the product type and the reference number, plus a
 * tag whose text and colour follow the credit/debit flag. Colours come from the context passed in.
 * The row count is the list's size at any moment.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.codModel.WorkerStatement

class TransactionAdapter(private val mContext: Context,
                         private val transList: ArrayList<WorkerStatement>
) : RecyclerView.Adapter<TransactionAdapter.SimpleViewHolder>() {

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Field names here match the view ids they look up.
         */
        var tranctionId: TextView = itemView.findViewById(R.id.tranctionId)
        var tvCredit: TextView = itemView.findViewById(R.id.tvCredit)
        var tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        var tvPaymentType: TextView = itemView.findViewById(R.id.tvPaymentType)
        var ivStatus: ImageView = itemView.findViewById(R.id.iv_Status)
        var tvCreditTag: TextView = itemView.findViewById(R.id.tvCreditTag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.content_transaction, parent, false)
        return SimpleViewHolder(view)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        holder.tranctionId.text = transList[position].txnId
        // The amount is shown as its string form after "₹ ", with no formatting of decimals.
        holder.tvAmount.text="₹ "+transList[position].amount
        // toString lets a product type of any type be shown as text.
        holder.tvPaymentType.text=transList[position].productType.toString()
        // The flag comparison is exact and case-sensitive. Only "C" and "D" set the tag text and
        // colour, so other values show the reference with an empty, uncoloured tag.
        if (transList[position].creditDebitFlag =="C")
        {
            // The reference number goes in the same view in all three branches; only the tag
            // differs.
            holder.tvCredit.text=transList[position].rrn.toString()
            holder.tvCreditTag.text = "Credit"
            holder.tvCreditTag.setBackgroundColor(mContext.resources.getColor(R.color.triangleLabelColorDelivered))
        }
        else if (transList[position].creditDebitFlag=="D")
    {
        holder.tvCredit.text=transList[position].rrn.toString()
        holder.tvCreditTag.text = "Debit"
        holder.tvCreditTag.setBackgroundColor(mContext.resources.getColor(R.color.triangleLabelColorUndelivered))
    }
        else
        {
            holder.tvCredit.text=transList[position].rrn.toString()
            holder.tvCreditTag.text = ""
            // The background is cleared so a recycled row does not keep the previous row's Credit
            // or Debit colour.
            holder.tvCreditTag.background = null
        }
    }

    override fun getItemId(position: Int): Long {
        // Falls back to RecyclerView's default, which gives no stable ids.
        return super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Falls back to the default single view type, so every row uses the same layout.
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return transList.size
    }

}
