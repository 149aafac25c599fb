/*
 * Wraps the item_select_prome layout, a RelativeLayout with a selection ImageView and a text
 * TextView, in typed fields. The inflate overloads inflate the layout and hand its root to bind.
 * bind resolves selectIv first and txtTv second, and throws naming whichever is missing first. A
 * root from another layout with the same ids can also be bound, as long as it is a RelativeLayout.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemSelectPromeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView selectIv;

    @NonNull
    public final TextView txtTv;

    private ItemSelectPromeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectIv,
            @NonNull TextView txtTv) {
        this.rootView = rootView;
        this.selectIv = selectIv;
        this.txtTv = txtTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectPromeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPromeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens in a separate step, so the inflater only uses the parent for layout
        // params. When attachToParent is true, the parent must not be null.
        View root = inflater.inflate(R.layout.item_select_prome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectPromeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.selectIv;
            ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            id = R.id.txtTv;
            TextView txtTv = ViewBindings.findChildViewById(rootView, id);
            if (txtTv == null) {
                break missingId;
            }

            return new ItemSelectPromeBinding((RelativeLayout) rootView, selectIv, txtTv);
        }
        // If both views are missing, only selectIv is named, because the search stops at the first
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
