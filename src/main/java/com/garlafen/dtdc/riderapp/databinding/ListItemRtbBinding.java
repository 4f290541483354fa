/*
 * Binds the list_item_rtb layout: a FrameLayout root and its single TextView, listItemTvCnNo.
 * inflate loads the layout and passes the root to bind. bind finds the TextView by id, or throws a
 * NullPointerException naming that id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ListItemRtbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listItemTvCnNo;

  private ListItemRtbBinding(@NonNull FrameLayout rootView, @NonNull TextView listItemTvCnNo) {
    this.rootView = rootView;
    this.listItemTvCnNo = listItemTvCnNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRtbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRtbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.list_item_rtb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRtbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is a single lookup, so a break can only leave id as R.id.list_item_tv_cn_no.
    missingId: {
      id = R.id.list_item_tv_cn_no;
      TextView listItemTvCnNo = ViewBindings.findChildViewById(rootView, id);
      if (listItemTvCnNo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ListItemRtbBinding((FrameLayout) rootView, listItemTvCnNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
