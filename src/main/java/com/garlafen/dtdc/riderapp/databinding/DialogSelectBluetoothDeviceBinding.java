/*
 * Gives typed, non-null access to every view in the dialog_select_bluetooth_device layout: a
 * ScrollView root, a cancel button, a ConstraintLayout, four radio buttons, two radio groups, a
 * RecyclerView, three TextViews and three plain Views. Callers either inflate the layout through
 * one of the two inflate methods or pass an already-inflated root to bind. Both paths end in bind,
 * which looks up fifteen children by id and builds an instance only when all are found. A missing
 * child stops the lookups at that point and raises a NullPointerException naming its resource id,
 * and a root of another type fails with a ClassCastException.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogSelectBluetoothDeviceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that was passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is final and set once in the constructor, and bind calls that constructor
   * only after each lookup returned non-null, so no field of a built instance is null.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ConstraintLayout clLtlPrinterPaper;

  @NonNull
  public final RadioButton rbBigPrinter;

  @NonNull
  public final RadioButton rbBlankPaper;

  @NonNull
  public final RadioButton rbColouredPaper;

  @NonNull
  public final RadioButton rbSmallPrinter;

  @NonNull
  public final RadioGroup rgSelectPaperType;

  @NonNull
  public final RadioGroup rgSelectPrinter;

  @NonNull
  public final RecyclerView rvBluetoothList;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvSelectPaperSize;

  @NonNull
  public final TextView tvSelectPaperType;

  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private DialogSelectBluetoothDeviceBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull ConstraintLayout clLtlPrinterPaper, @NonNull RadioButton rbBigPrinter,
      @NonNull RadioButton rbBlankPaper, @NonNull RadioButton rbColouredPaper,
      @NonNull RadioButton rbSmallPrinter, @NonNull RadioGroup rgSelectPaperType,
      @NonNull RadioGroup rgSelectPrinter, @NonNull RecyclerView rvBluetoothList,
      @NonNull TextView textView7, @NonNull TextView tvSelectPaperSize,
      @NonNull TextView tvSelectPaperType, @NonNull View view1, @NonNull View view10,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.clLtlPrinterPaper = clLtlPrinterPaper;
    this.rbBigPrinter = rbBigPrinter;
    this.rbBlankPaper = rbBlankPaper;
    this.rbColouredPaper = rbColouredPaper;
    this.rbSmallPrinter = rbSmallPrinter;
    this.rgSelectPaperType = rgSelectPaperType;
    this.rgSelectPrinter = rgSelectPrinter;
    this.rvBluetoothList = rvBluetoothList;
    this.textView7 = textView7;
    this.tvSelectPaperSize = tvSelectPaperSize;
    this.tvSelectPaperType = tvSelectPaperType;
    this.view1 = view1;
    this.view10 = view10;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static DialogSelectBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because a true value would make the
    // inflater return the parent instead of the layout's root, and bind would then search and cast
    // the wrong view; a non-null parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_select_bluetooth_device, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, such as a root inflated elsewhere, but the final
   * cast requires that root to be a ScrollView.
   */
  @NonNull
  public static DialogSelectBluetoothDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The labeled block works as an early exit: a break leaves id at the first id whose lookup
    // came back null, and later lookups never run. For example, if btn_cancel is found but
    // cl_ltl_printer_paper is not, id stays R.id.cl_ltl_printer_paper and the thirteen lookups
    // after it are skipped.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cl_ltl_printer_paper;
      ConstraintLayout clLtlPrinterPaper = ViewBindings.findChildViewById(rootView, id);
      if (clLtlPrinterPaper == null) {
        break missingId;
      }

      id = R.id.rb_big_printer;
      RadioButton rbBigPrinter = ViewBindings.findChildViewById(rootView, id);
      if (rbBigPrinter == null) {
        break missingId;
      }

      id = R.id.rb_blank_paper;
      RadioButton rbBlankPaper = ViewBindings.findChildViewById(rootView, id);
      if (rbBlankPaper == null) {
        break missingId;
      }

      id = R.id.rb_coloured_paper;
      RadioButton rbColouredPaper = ViewBindings.findChildViewById(rootView, id);
      if (rbColouredPaper == null) {
        break missingId;
      }

      id = R.id.rb_small_printer;
      RadioButton rbSmallPrinter = ViewBindings.findChildViewById(rootView, id);
      if (rbSmallPrinter == null) {
        break missingId;
      }

      id = R.id.rg_select_paper_type;
      RadioGroup rgSelectPaperType = ViewBindings.findChildViewById(rootView, id);
      if (rgSelectPaperType == null) {
        break missingId;
      }

      id = R.id.rg_select_printer;
      RadioGroup rgSelectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (rgSelectPrinter == null) {
        break missingId;
      }

      id = R.id.rv_bluetooth_list;
      RecyclerView rvBluetoothList = ViewBindings.findChildViewById(rootView, id);
      if (rvBluetoothList == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_select_paper_size;
      TextView tvSelectPaperSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPaperSize == null) {
        break missingId;
      }

      id = R.id.tv_select_paper_type;
      TextView tvSelectPaperType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPaperType == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws a ClassCastException if
      // the root is not a ScrollView.
      return new DialogSelectBluetoothDeviceBinding((ScrollView) rootView, btnCancel,
          clLtlPrinterPaper, rbBigPrinter, rbBlankPaper, rbColouredPaper, rbSmallPrinter,
          rgSelectPaperType, rgSelectPrinter, rvBluetoothList, textView7, tvSelectPaperSize,
          tvSelectPaperType, view1, view10, view2);
    }
    // Reached only through a break, so id is the failing one; getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
