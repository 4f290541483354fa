/*
 * ButterKnife.bind creates this for an RtbListViewHolder and fills its reference-number field from
 * the row view.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binding class used by ButterKnife.bind for this holder: the row's reference number view.
 */
public class RtbListAdapter$RtbListViewHolder_ViewBinding implements Unbinder {
    private RtbListAdapter.RtbListViewHolder target;

    public RtbListAdapter$RtbListViewHolder_ViewBinding(RtbListAdapter.RtbListViewHolder target, View source) {
        this.target = target;

        // Throws if the row lacks list_item_tv_cn_no or it is not a TextView, naming
        // tvListItemCnNo in the message.
        target.tvListItemCnNo = Utils.findRequiredViewAsType(source, R.id.list_item_tv_cn_no, "field 'tvListItemCnNo'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
