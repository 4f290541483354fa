package io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets a RecyclerView up from its layout: the adapter, and optionally a fixed size, no nested
 * scrolling and a layout manager (the one from the layout XML stays when none is bound).
 */
@BindingAdapter(
    value = ["hasFixedSize", "disableNestedScrolling", "adapter", "layoutManager"],
    requireAll = false
)
fun bindRecyclerViewAdapter(
    recyclerView: RecyclerView,
    hasFixedSize: Boolean,
    disableNestedScrolling: Boolean,
    adapter: RecyclerView.Adapter<*>?,
    layoutManager: RecyclerView.LayoutManager?
) {
    recyclerView.setHasFixedSize(hasFixedSize)
    recyclerView.isNestedScrollingEnabled = !disableNestedScrolling
    if (layoutManager != null) {
        recyclerView.layoutManager = layoutManager
    }
    recyclerView.adapter = adapter
}
