package io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter for data-bound rows: each row inflates layoutIds[0] and gets its item through the
 * binding variable variableIds[0]. Screens add their own per-row binding and row clicks.
 */
class GeneralAdapter<T>(
    private val variableIds: ArrayList<Int>,
    private val layoutIds: ArrayList<Int>,
    diffUtilCallBack: DiffUtil.ItemCallback<T>
) : ListAdapter<T, GeneralAdapter.BindingViewHolder>(diffUtilCallBack) {

    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private var customBindings: ((T, ViewDataBinding, Int) -> Unit)? = null
    private var clickListener: ((T, ViewDataBinding, Int) -> Unit)? = null

    /**
     * The items shown, as last submitted.
     */
    val dataList: List<T>?
        get() = currentList

    /**
     * Runs for every row bound, after its item is set: item, row binding, position.
     */
    fun setCustomBindingsIndexed(customBindings: (T, ViewDataBinding, Int) -> Unit) {
        this.customBindings = customBindings
    }

    /**
     * Runs when a row is tapped: item, row binding, position.
     */
    fun setClickListenerIndexed(clickListener: (T, ViewDataBinding, Int) -> Unit) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutIds[viewType], parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(variableIds[holder.itemViewType], item)
        customBindings?.invoke(item, holder.binding, position)
        holder.binding.root.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                clickListener?.invoke(getItem(adapterPosition), holder.binding, adapterPosition)
            }
        }
        holder.binding.executePendingBindings()
    }
}
