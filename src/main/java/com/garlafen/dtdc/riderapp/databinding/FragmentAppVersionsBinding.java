/*
 * Wraps the app versions layout, a RelativeLayout root holding a RecyclerView, two TextViews, a
 * divider view, two nested layouts and an included toolbar, in typed final fields. inflate builds
 * R.layout.fragment_app_versions and feeds the root to bind. bind resolves each child, wraps the
 * toolbar through ToolbarBinding.bind, and constructs the binding only after every lookup
 * succeeds. The root is stored twice, as rootView and as rlAppVersionsFullLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentAppVersionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCurrentVersionInfo;

  /**
   * Not a child: bind sets it to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlAppVersionsFullLayout;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final RecyclerView rvAppVersions;

  /**
   * A nested binding built from the view with id toolbar1, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvCurrentVersionNumber;

  @NonNull
  public final TextView tvNodata;

  /**
   * Typed as a plain View, so bind accepts any view class found under view_header_divider.
   */
  @NonNull
  public final View viewHeaderDivider;

  private FragmentAppVersionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCurrentVersionInfo,
      @NonNull RelativeLayout rlAppVersionsFullLayout, @NonNull RelativeLayout rlEmptyView,
      @NonNull RecyclerView rvAppVersions, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvCurrentVersionNumber, @NonNull TextView tvNodata,
      @NonNull View viewHeaderDivider) {
    this.rootView = rootView;
    this.llCurrentVersionInfo = llCurrentVersionInfo;
    this.rlAppVersionsFullLayout = rlAppVersionsFullLayout;
    this.rlEmptyView = rlEmptyView;
    this.rvAppVersions = rvAppVersions;
    this.toolbar1 = toolbar1;
    this.tvCurrentVersionNumber = tvCurrentVersionNumber;
    this.tvNodata = tvNodata;
    this.viewHeaderDivider = viewHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppVersionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The view is
    // added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_versions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppVersionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view.
    missingId: {
      id = R.id.ll_current_version_info;
      LinearLayout llCurrentVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentVersionInfo == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so it can never trigger the missing-view path; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlAppVersionsFullLayout = (RelativeLayout) rootView;

      id = R.id.rl_emptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_app_versions;
      RecyclerView rvAppVersions = ViewBindings.findChildViewById(rootView, id);
      if (rvAppVersions == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so ToolbarBinding.bind never sees null.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_current_version_number;
      TextView tvCurrentVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionNumber == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.view_header_divider;
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      return new FragmentAppVersionsBinding((RelativeLayout) rootView, llCurrentVersionInfo,
          rlAppVersionsFullLayout, rlEmptyView, rvAppVersions, binding_toolbar1,
          tvCurrentVersionNumber, tvNodata, viewHeaderDivider);
    }
    // For example, if rv_app_versions is absent, id is left at R.id.rv_app_versions and
    // getResourceName puts that full resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
