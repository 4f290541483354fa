/*
 * Links each view field of a print-label row holder to the view with the matching id in the row
 * layout, and clears those links again. The constructor does every lookup once, casting each view
 * to the field's type. unbind drops the holder reference first, so it works only once per binding.
 */
package com.garlafen.dtdc.riderapp.features.print_label;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PrintLabelsAdapter$PrintLabelViewHolder_ViewBinding implements Unbinder {
  private PrintLabelsAdapter.PrintLabelViewHolder target;

  /**
   * Each lookup searches under source for the id and casts the view to the given class; the quoted
   * field name is only used in the error ButterKnife raises when a view is absent or of another
   * type.
   */
  public PrintLabelsAdapter$PrintLabelViewHolder_ViewBinding(PrintLabelsAdapter.PrintLabelViewHolder target,
      View source) {
    this.target = target;

    target.llPickupItemDetail = Utils.findRequiredViewAsType(source, R.id.ll_pickup_item_detail, "field 'llPickupItemDetail'", LinearLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvLoadType = Utils.findRequiredViewAsType(source, R.id.tv_load_type, "field 'tvLoadType'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.headerSpace = Utils.findRequiredViewAsType(source, R.id.header_space, "field 'headerSpace'", Space.class);
    target.cbSelectItem = Utils.findRequiredViewAsType(source, R.id.cb_select_item, "field 'cbSelectItem'", AppCompatCheckBox.class);
    target.tvItemCnNo = Utils.findRequiredViewAsType(source, R.id.tv_item_cn_no, "field 'tvItemCnNo'", TextView.class);
  }

  @Override
  public void unbind() {
    PrintLabelsAdapter.PrintLabelViewHolder target = this.target;
    // A second unbind finds target already null and throws, because this.target is cleared before
    // the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPickupItemDetail = null;
    target.rlHeader = null;
    target.tvLoadType = null;
    target.tvCount = null;
    target.rlSelect = null;
    target.cbSelectAll = null;
    target.tvSelectAll = null;
    target.headerSpace = null;
    target.cbSelectItem = null;
    target.tvItemCnNo = null;
  }
}
