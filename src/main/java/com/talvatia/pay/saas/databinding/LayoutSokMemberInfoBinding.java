/*
 * Holds typed references to every view of the member-info layout, so callers skip repeated id
 * lookups. inflate builds the view tree from R.layout.layout_sok_member_info and passes it to
 * bind. bind resolves thirteen child views by id in a fixed order and fails fast with the missing
 * view's resource name. The constructor is private and called only from bind, so each public field
 * is set once and is non-null in any binding that exists. getRoot returns the outer LinearLayout,
 * which is the view a caller adds to a window or container.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.EditItemView;

public final class LayoutSokMemberInfoBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the inflated layout; it is private, so callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditItemView balanceEI;

  @NonNull
  public final ScrollView bottomSv;

  @NonNull
  public final EditItemView brightEI;

  @NonNull
  public final EditItemView cardNoEI;

  @NonNull
  public final LinearLayout markLL;

  @NonNull
  public final RecyclerView markRw;

  @NonNull
  public final EditItemView phoneEi;

  @NonNull
  public final EditItemView pointEI;

  @NonNull
  public final EditItemView registDateEi;

  @NonNull
  public final EditItemView registSiteEI;

  @NonNull
  public final EditItemView sourceShopNameEi;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout topRl;

  /**
   * Private so that a binding exists only after bind has found every view; it just stores the
   * references it is given.
   */
  private LayoutSokMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditItemView balanceEI, @NonNull ScrollView bottomSv,
      @NonNull EditItemView brightEI, @NonNull EditItemView cardNoEI, @NonNull LinearLayout markLL,
      @NonNull RecyclerView markRw, @NonNull EditItemView phoneEi, @NonNull EditItemView pointEI,
      @NonNull EditItemView registDateEi, @NonNull EditItemView registSiteEI,
      @NonNull EditItemView sourceShopNameEi, @NonNull TextView titleTv,
      @NonNull FrameLayout topRl) {
    this.rootView = rootView;
    this.balanceEI = balanceEI;
    this.bottomSv = bottomSv;
    this.brightEI = brightEI;
    this.cardNoEI = cardNoEI;
    this.markLL = markLL;
    this.markRw = markRw;
    this.phoneEi = phoneEi;
    this.pointEI = pointEI;
    this.registDateEi = registDateEi;
    this.registSiteEI = registSiteEI;
    this.sourceShopNameEi = sourceShopNameEi;
    this.titleTv = titleTv;
    this.topRl = topRl;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from the View type the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot itself.
   */
  @NonNull
  public static LayoutSokMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSokMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while leaving attaching to the next step, so bind always sees the same detached root.
    View root = inflater.inflate(R.layout.layout_sok_member_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSokMemberInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each lookup breaks out of this labeled block on null; reaching the end of the block means
    // all thirteen views exist and the binding is returned.
    missingId: {
      id = R.id.balanceEI;
      EditItemView balanceEI = ViewBindings.findChildViewById(rootView, id);
      if (balanceEI == null) {
        break missingId;
      }

      id = R.id.bottomSv;
      ScrollView bottomSv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSv == null) {
        break missingId;
      }

      id = R.id.brightEI;
      EditItemView brightEI = ViewBindings.findChildViewById(rootView, id);
      if (brightEI == null) {
        break missingId;
      }

      id = R.id.cardNoEI;
      EditItemView cardNoEI = ViewBindings.findChildViewById(rootView, id);
      if (cardNoEI == null) {
        break missingId;
      }

      id = R.id.markLL;
      LinearLayout markLL = ViewBindings.findChildViewById(rootView, id);
      if (markLL == null) {
        break missingId;
      }

      id = R.id.markRw;
      RecyclerView markRw = ViewBindings.findChildViewById(rootView, id);
      if (markRw == null) {
        break missingId;
      }

      id = R.id.phoneEi;
      EditItemView phoneEi = ViewBindings.findChildViewById(rootView, id);
      if (phoneEi == null) {
        break missingId;
      }

      id = R.id.pointEI;
      EditItemView pointEI = ViewBindings.findChildViewById(rootView, id);
      if (pointEI == null) {
        break missingId;
      }

      id = R.id.registDateEi;
      EditItemView registDateEi = ViewBindings.findChildViewById(rootView, id);
      if (registDateEi == null) {
        break missingId;
      }

      id = R.id.registSiteEI;
      EditItemView registSiteEI = ViewBindings.findChildViewById(rootView, id);
      if (registSiteEI == null) {
        break missingId;
      }

      id = R.id.sourceShopNameEi;
      EditItemView sourceShopNameEi = ViewBindings.findChildViewById(rootView, id);
      if (sourceShopNameEi == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topRl;
      FrameLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here; a root of another type raises ClassCastException
      // rather than the missing-view error.
      return new LayoutSokMemberInfoBinding((LinearLayout) rootView, balanceEI, bottomSv, brightEI,
          cardNoEI, markLL, markRw, phoneEi, pointEI, registDateEi, registSiteEI, sourceShopNameEi,
          titleTv, topRl);
    }
    // getResourceName turns the numeric id into the form "package:type/name", so if titleTv were
    // absent the message would end with ":id/titleTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
