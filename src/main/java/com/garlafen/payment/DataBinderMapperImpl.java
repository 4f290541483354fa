/*
 * Routes the payment module's data-binding requests. A layout resource id is first turned into a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP. That constant picks which binding class
 * to build, once the root view's tag matches the expected "layout/<name>_0" string. getLayoutId
 * goes the other way, from a tag string to a layout resource id, and convertBrIdToString turns a
 * binding variable id back into its name. collectDependencies lists the mappers of the base
 * adapters library and the baseutils module.
 */
package com.garlafen.payment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlafen.payment.databinding.FragmentItemListDialogListDialogBindingImpl;
import com.garlafen.payment.databinding.FragmentPaymentListBindingImpl;
import com.garlafen.payment.databinding.FragmentSmsLinkPaymentBindingImpl;
import com.garlafen.payment.databinding.InputItemBindingImpl;
import com.garlafen.payment.databinding.PaymentItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the payment module's data-binding layouts to their binding classes and returns null for
 * layouts it does not own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTITEMLISTDIALOGLISTDIALOG = 1;

  private static final int LAYOUT_FRAGMENTPAYMENTLIST = 2;

  private static final int LAYOUT_FRAGMENTSMSLINKPAYMENT = 3;

  private static final int LAYOUT_INPUTITEM = 4;

  private static final int LAYOUT_PAYMENTITEM = 5;

  /**
   * Keys are R.layout ids and values are the local constants 1 to 5. SparseIntArray.get returns 0
   * for a missing key, so 0 can never be a constant here: it means the layout is not owned by this
   * mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garlafen.payment.R.layout.fragment_item_list_dialog_list_dialog, LAYOUT_FRAGMENTITEMLISTDIALOGLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garlafen.payment.R.layout.fragment_payment_list, LAYOUT_FRAGMENTPAYMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garlafen.payment.R.layout.fragment_sms_link_payment, LAYOUT_FRAGMENTSMSLINKPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garlafen.payment.R.layout.input_item, LAYOUT_INPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garlafen.payment.R.layout.payment_item, LAYOUT_PAYMENTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id gives 0, skips the block and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on an owned layout's root is an error, not a sign of an unowned layout.
        throw new RuntimeException("view must have a tag");
      }
      // Only the _0 variant of each layout is recognised; a tag naming anything else throws
      // IllegalArgumentException. Example: fragment_payment_list looks up to 2, and tag
      // "layout/fragment_payment_list_0" builds FragmentPaymentListBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTITEMLISTDIALOGLISTDIALOG: {
          if ("layout/fragment_item_list_dialog_list_dialog_0".equals(tag)) {
            return new FragmentItemListDialogListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_list_dialog_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTLIST: {
          if ("layout/fragment_payment_list_0".equals(tag)) {
            return new FragmentPaymentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSLINKPAYMENT: {
          if ("layout/fragment_sms_link_payment_0".equals(tag)) {
            return new FragmentSmsLinkPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_link_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTITEM: {
          if ("layout/input_item_0".equals(tag)) {
            return new InputItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for input_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTITEM: {
          if ("layout/payment_item_0".equals(tag)) {
            return new PaymentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an owned layout the first view must carry a tag, else RuntimeException; either way this
    // overload returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/input_item_0" gives R.layout.input_item; an unlisted tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 6 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // One dependency from the data-binding library and one from the baseutils module, whose mapper
    // supplies its own BR names.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.garlafen.mobile_library_baseutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the same id-to-name pairs as the payment BR class, so a variable added there needs a
   * matching entry here.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "item");
      sKeys.put(3, "taskData");
      sKeys.put(4, "transactionData");
      sKeys.put(5, "transactionInfo");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Each key is exactly the tag string that getDataBinder compares against, and each value is that
   * layout's resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_item_list_dialog_list_dialog_0", com.garlafen.payment.R.layout.fragment_item_list_dialog_list_dialog);
      sKeys.put("layout/fragment_payment_list_0", com.garlafen.payment.R.layout.fragment_payment_list);
      sKeys.put("layout/fragment_sms_link_payment_0", com.garlafen.payment.R.layout.fragment_sms_link_payment);
      sKeys.put("layout/input_item_0", com.garlafen.payment.R.layout.input_item);
      sKeys.put("layout/payment_item_0", com.garlafen.payment.R.layout.payment_item);
    }
  }
}
