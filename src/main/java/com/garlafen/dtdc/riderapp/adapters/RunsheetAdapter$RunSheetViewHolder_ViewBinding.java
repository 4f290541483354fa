/*
 * Connects the six views of one runsheet row to the matching fields of
 * RunsheetAdapter.RunSheetViewHolder, looking each one up in the row view by its id. Each field is
 * filled once in the constructor and released by unbind. Every lookup is required, so a layout
 * that lacks one of these ids, or has the wrong view type, fails at construction.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class RunsheetAdapter$RunSheetViewHolder_ViewBinding implements Unbinder {
  private RunsheetAdapter.RunSheetViewHolder target;

  public RunsheetAdapter$RunSheetViewHolder_ViewBinding(
      RunsheetAdapter.RunSheetViewHolder target, View source) {
    this.target = target;

    target.tvRunsheetTitle = Utils.findRequiredViewAsType(source, R.id.tv_runsheet_title, "field 'tvRunsheetTitle'", TextView.class);
    target.etRunsheetNumber = Utils.findRequiredViewAsType(source, R.id.et_runsheet_number, "field 'etRunsheetNumber'", AppCompatEditText.class);
    target.llRunsheetContent = Utils.findRequiredViewAsType(source, R.id.ll_runsheet_content, "field 'llRunsheetContent'", LinearLayout.class);
    target.vRunsheetDivider = Utils.findRequiredView(source, R.id.v_runsheet_divider, "field 'vRunsheetDivider'");
    target.btScan = Utils.findRequiredViewAsType(source, R.id.bt_runsheet_scan, "field 'btScan'", ImageView.class);
    target.btDuplicate = Utils.findRequiredViewAsType(source, R.id.bt_runsheet_duplicate, "field 'btDuplicate'", ImageView.class);
  }

  @Override
  public void unbind() {
    RunsheetAdapter.RunSheetViewHolder target = this.target;
    // Unbind works only once: the first call clears the target, so a second call throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRunsheetTitle = null;
    target.etRunsheetNumber = null;
    target.llRunsheetContent = null;
    target.vRunsheetDivider = null;
    target.btScan = null;
    target.btDuplicate = null;
  }
}
