/*
 * Wraps one language-switch row and keeps direct references to its three text views, so callers do
 * not repeat view lookups. A caller either uses inflate, which builds the row and passes it to
 * bind, or calls bind on a row it already holds. bind looks up each child once and stores it in a
 * final field. The fields then refer to views inside that one tree for the life of the binding.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemLanguageSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLanguageFlag;

  @NonNull
  public final TextView tvLanguageName;

  @NonNull
  public final TextView tvLanguageSubName;

  private ItemLanguageSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLanguageFlag, @NonNull TextView tvLanguageName,
      @NonNull TextView tvLanguageSubName) {
    this.rootView = rootView;
    this.tvLanguageFlag = tvLanguageFlag;
    this.tvLanguageName = tvLanguageName;
    this.tvLanguageSubName = tvLanguageSubName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false, so it only supplies layout parameters for the
    // new root. Attaching is done by the next step, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_language_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageSwitchBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so an early exit from the labeled block can name the
    // first child that was not found.
    int id;
    missingId: {
      id = R.id.tvLanguageFlag;
      TextView tvLanguageFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageFlag == null) {
        break missingId;
      }

      // The field tvLanguageName is found under the ID tv_language_name, while the other two IDs
      // match their field names.
      id = R.id.tv_language_name;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      id = R.id.tvLanguageSubName;
      TextView tvLanguageSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSubName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemLanguageSwitchBinding((ConstraintLayout) rootView, tvLanguageFlag,
          tvLanguageName, tvLanguageSubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
