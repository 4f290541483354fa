/*
 * Binds the list_content layout: a LinearLayout root holding the RecyclerView llCnList and the
 * TextView tvVersionName, both found by id and kept as final fields. inflate loads the layout and
 * calls bind, which throws when either child cannot be found and otherwise builds the instance.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ListContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView llCnList;

  @NonNull
  public final TextView tvVersionName;

  private ListContentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView llCnList,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.llCnList = llCnList;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens afterwards through addView, so
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are two lookups, and each sets id first. If ll_cn_list is missing, the second lookup
    // never runs and the error names ll_cn_list.
    missingId: {
      id = R.id.ll_cn_list;
      RecyclerView llCnList = ViewBindings.findChildViewById(rootView, id);
      if (llCnList == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      return new ListContentBinding((LinearLayout) rootView, llCnList, tvVersionName);
    }
    // Only a break reaches this line, and at that point id holds the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
