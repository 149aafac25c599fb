/*
 * Wraps the item_sell_out_product layout, a LinearLayout with four TextViews for cancel, count,
 * product name and unintTv, in typed fields. The inflate overloads inflate the layout and hand its
 * root to bind. bind searches the four ids in the order cancelTv, countTv, productNameTv, unintTv
 * and throws naming the first one missing. The public fields reach the four text views directly,
 * and getRoot returns the LinearLayout that holds them.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemSellOutProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final TextView productNameTv;

    @NonNull
    public final TextView unintTv;

    private ItemSellOutProductBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
            @NonNull TextView countTv, @NonNull TextView productNameTv,
            @NonNull TextView unintTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.countTv = countTv;
        this.productNameTv = productNameTv;
        this.unintTv = unintTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSellOutProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params from the XML are dropped, so the
        // three-argument overload suits rows placed in a known container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSellOutProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, since addView is called on it after
        // inflating with false.
        View root = inflater.inflate(R.layout.item_sell_out_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSellOutProductBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.cancelTv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.countTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.productNameTv;
            TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
            if (productNameTv == null) {
                break missingId;
            }

            id = R.id.unintTv;
            TextView unintTv = ViewBindings.findChildViewById(rootView, id);
            if (unintTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new ItemSellOutProductBinding((LinearLayout) rootView, cancelTv, countTv,
                    productNameTv, unintTv);
        }
        // With cancelTv and countTv found but productNameTv absent, id is R.id.productNameTv and
        // unintTv is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
