/*
 * Gives typed access to the root LinearLayout of layout fragment_expiration_notice and to a
 * TitleBarView, a RecyclerView and two TextViews under it. inflate produces the view tree and
 * always ends in bind. bind finds the four views in order and passes them, with the cast root, to
 * the private constructor.
 */
package com.talvatia.pay.saas.databinding;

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

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_expiration_notice: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentExpirationNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with the layout id include_title_bar_layout, whose spelling differs from the field
   * name.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final RecyclerView rw;

  @NonNull
  public final TextView tvNoticeShop;

  @NonNull
  public final TextView tvNoticeTime;

  private FragmentExpirationNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull RecyclerView rw,
      @NonNull TextView tvNoticeShop, @NonNull TextView tvNoticeTime) {
    this.rootView = rootView;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.rw = rw;
    this.tvNoticeShop = tvNoticeShop;
    this.tvNoticeTime = tvNoticeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpirationNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpirationNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_expiration_notice, parent, false);
    // Attaching is kept apart from inflation, so bind always gets the inflated root itself rather
    // than parent. A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpirationNoticeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // A break carries the current id out. With include_title_bar_layout and rw found but
    // tvNoticeShop missing, id is R.id.tvNoticeShop and tvNoticeTime is not searched.
    missingId: {
      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.rw;
      RecyclerView rw = ViewBindings.findChildViewById(rootView, id);
      if (rw == null) {
        break missingId;
      }

      id = R.id.tvNoticeShop;
      TextView tvNoticeShop = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeShop == null) {
        break missingId;
      }

      id = R.id.tvNoticeTime;
      TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      return new FragmentExpirationNoticeBinding((LinearLayout) rootView, includeTitleBarLayout, rw,
          tvNoticeShop, tvNoticeTime);
    }
    // getResourceName gives the full name, such as package:id/tvNoticeShop, which is used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
