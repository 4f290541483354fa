/*
 * Adapter that shows reconciliation entries as rows with type, credit type, amount and creation
 * time. The fragment hands it a complete new list through updateData.
 */
package com.garlafen.dtdc.riderapp.features.riderrecon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.databinding.ItemTransactionBinding
import com.garlafen.dtdc.riderapp.models.rider_recon.GetLastTransactionResponse
import java.util.Locale

class LastTransactionAdapter :RecyclerView.Adapter<LastTransactionAdapter.LastTxnViewHolder>(){

    private var txnList:List<GetLastTransactionResponse.Data.ReconciliationData> =listOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastTxnViewHolder {
     val view =ItemTransactionBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return  LastTxnViewHolder(view)
    }

    override fun getItemCount(): Int {
        return txnList.size
    }

    override fun onBindViewHolder(holder: LastTxnViewHolder, position: Int) {
        holder.bind(txnList[position])
    }
    fun updateData(list:List<GetLastTransactionResponse.Data.ReconciliationData>){
        txnList =list
        // There is no diffing, so every row is rebound after each update.
        notifyDataSetChanged()
    }

    inner class LastTxnViewHolder(var view: ItemTransactionBinding) :RecyclerView.ViewHolder(view.root){
        fun bind(item:GetLastTransactionResponse.Data.ReconciliationData){
            view.apply {
                // The Elvis operator uses cashSourceDisplay as is when present. Otherwise source
                // is shown with underscores turned to spaces, so "A_B" becomes "A B", and a null
                // source prints "null".
                tvTxnType.text=item.cashSourceDisplay?:"${item.source}".replace("_"," ").toString()
                // Uppercased with Locale.ROOT before the underscore replacement, so "x_y" shows as
                // "X Y". A null creditType shows as "NULL".
                tvTxnId.text="${item.creditType}".uppercase(Locale.ROOT).replace("_"," ").toString()
                tvTxnAmount.text="${item.amount}"
                tvTxnDate.text=item.createdAt
            }
        }
    }

}
