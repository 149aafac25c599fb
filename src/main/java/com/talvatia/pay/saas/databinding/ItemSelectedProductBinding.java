/*
 * Wraps the item_selected_product layout, a LinearLayout with a delete ImageView and a
 * product-name TextView, in typed fields. The inflate overloads inflate the layout and then call
 * bind, which resolves deleteIv before productNameTv and throws on the first one absent. A
 * returned binding therefore never has a null field.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemSelectedProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final TextView productNameTv;

    private ItemSelectedProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteIv,
            @NonNull TextView productNameTv) {
        this.rootView = rootView;
        this.deleteIv = deleteIv;
        this.productNameTv = productNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater uses the parent only for layout params. The row is added
        // below only if attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.item_selected_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectedProductBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.deleteIv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.productNameTv;
            TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
            if (productNameTv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new ItemSelectedProductBinding((LinearLayout) rootView, deleteIv, productNameTv);
        }
        // For example, if deleteIv is missing, the message names R.id.deleteIv and productNameTv
        // is not looked up at all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
