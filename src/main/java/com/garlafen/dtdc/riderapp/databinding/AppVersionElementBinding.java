/*
 * Binds app_version_element, whose RelativeLayout root contains three LinearLayouts and four
 * TextViews. The inflate overloads produce the view tree. bind looks up the seven children by
 * their snake_case ids, which it assigns to camelCase fields, and fails with an exception naming
 * the first absent id. rlAppVersionParent is not a child but the root itself, so it and getRoot
 * return the same object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class AppVersionElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAppVersionContent;

  @NonNull
  public final LinearLayout llAppVersionItemHolder;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final RelativeLayout rlAppVersionParent;

  @NonNull
  public final TextView tvVersionDate;

  @NonNull
  public final TextView tvVersionLink;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionNumber;

  private AppVersionElementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAppVersionContent, @NonNull LinearLayout llAppVersionItemHolder,
      @NonNull LinearLayout llTaskType, @NonNull RelativeLayout rlAppVersionParent,
      @NonNull TextView tvVersionDate, @NonNull TextView tvVersionLink,
      @NonNull TextView tvVersionName, @NonNull TextView tvVersionNumber) {
    this.rootView = rootView;
    this.llAppVersionContent = llAppVersionContent;
    this.llAppVersionItemHolder = llAppVersionItemHolder;
    this.llTaskType = llTaskType;
    this.rlAppVersionParent = rlAppVersionParent;
    this.tvVersionDate = tvVersionDate;
    this.tvVersionLink = tvVersionLink;
    this.tvVersionName = tvVersionName;
    this.tvVersionNumber = tvVersionNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppVersionElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached; a non-null parent only supplies its layout
    // params. The root is added to parent only when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.app_version_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppVersionElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id before searching, so a break leaves id on the first child not
    // found. If ll_task_type and tv_version_link were both absent, only ll_task_type would be
    // reported, because it is checked first.
    missingId: {
      id = R.id.ll_app_version_content;
      LinearLayout llAppVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersionContent == null) {
        break missingId;
      }

      id = R.id.ll_app_version_item_holder;
      LinearLayout llAppVersionItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersionItemHolder == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = ViewBindings.findChildViewById(rootView, id);
      if (llTaskType == null) {
        break missingId;
      }

      // Assigned from the root by a cast, so id keeps the previous value and this step cannot
      // break out. A root of another type throws ClassCastException here.
      RelativeLayout rlAppVersionParent = (RelativeLayout) rootView;

      id = R.id.tv_version_date;
      TextView tvVersionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDate == null) {
        break missingId;
      }

      id = R.id.tv_version_link;
      TextView tvVersionLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLink == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_version_number;
      TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      return new AppVersionElementBinding((RelativeLayout) rootView, llAppVersionContent,
          llAppVersionItemHolder, llTaskType, rlAppVersionParent, tvVersionDate, tvVersionLink,
          tvVersionName, tvVersionNumber);
    }
    // getResourceName maps the numeric id to its full resource name. If llTaskType were absent,
    // for example, the message would end with the name of R.id.ll_task_type rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
