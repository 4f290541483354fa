/*
 * Connects this module's two data-binding layouts to their binding classes. A layout resource id
 * is first translated to a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * is then checked before the matching binding implementation is built. Two lookup tables cover the
 * reverse directions: tag string to layout id, and BR id to property name. collectDependencies
 * lists the mappers of three libraries whose layouts this app also inflates. Unknown layouts yield
 * null or 0 rather than an error.
 */
package com.garlafen.dtdc.riderapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlafen.dtdc.riderapp.databinding.FragmentConsolidatedBulkTaskBindingImpl;
import com.garlafen.dtdc.riderapp.databinding.ItemBulkConsolidatedTaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCONSOLIDATEDBULKTASK = 1;

  private static final int LAYOUT_ITEMBULKCONSOLIDATEDTASK = 2;

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key. That 0 then
   * means "not this module's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consolidated_bulk_task, LAYOUT_FRAGMENTCONSOLIDATEDBULKTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bulk_consolidated_task, LAYOUT_ITEMBULKCONSOLIDATEDTASK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not registered above fall through and return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCONSOLIDATEDBULKTASK: {
          // The tag must equal the layout key with its "_0" suffix, the same string used in
          // InnerLayoutIdLookup. A tagged view with any other value is rejected rather than bound.
          if ("layout/fragment_consolidated_bulk_task_0".equals(tag)) {
            return new FragmentConsolidatedBulkTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consolidated_bulk_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBULKCONSOLIDATEDTASK: {
          if ("layout/item_bulk_consolidated_task_0".equals(tag)) {
            return new ItemBulkConsolidatedTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bulk_consolidated_task is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null view array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For multi-root inflation, only the tag's presence is checked; neither layout is built from
    // several views, so the result is always null.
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
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same "not found" value INTERNAL_LAYOUT_ID_LOOKUP uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 6 have no entry and return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garlafen.payment.DataBinderMapperImpl());
    result.add(new io.garlafen.mobile_library_baseutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Must stay in step with the constants in BR. For example, BR.viewModel is 6, so key 6 maps to
   * "viewModel".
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
   * Keys are the root-view tags checked in getDataBinder, and values are the layout resource ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_consolidated_bulk_task_0", com.garlafen.dtdc.riderapp.R.layout.fragment_consolidated_bulk_task);
      sKeys.put("layout/item_bulk_consolidated_task_0", com.garlafen.dtdc.riderapp.R.layout.item_bulk_consolidated_task);
    }
  }
}
