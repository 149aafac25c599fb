/*
 * Wraps the item_selected_data layout, a RelativeLayout with a delete ImageView and three
 * TextViews for empty text, hint and title, in typed fields. The inflate overloads inflate the
 * layout and pass its root to bind, which resolves the four children in field order and throws
 * naming the first one missing. The ids empty_tv and hint_tv use underscores while their fields
 * are emptyTv and hintTv, so lookups must use the underscore form.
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

public final class ItemSelectedDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final TextView titleNameTv;

    private ItemSelectedDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteIv,
            @NonNull TextView emptyTv, @NonNull TextView hintTv, @NonNull TextView titleNameTv) {
        this.rootView = rootView;
        this.deleteIv = deleteIv;
        this.emptyTv = emptyTv;
        this.hintTv = hintTv;
        this.titleNameTv = titleNameTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflate call, so the parent only provides layout params.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_selected_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectedDataBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.deleteIv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.hint_tv;
            TextView hintTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.titleNameTv;
            TextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
            if (titleNameTv == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout, and any other type throws
            // ClassCastException here.
            return new ItemSelectedDataBinding((RelativeLayout) rootView, deleteIv, emptyTv, hintTv,
                    titleNameTv);
        }
        // Only the first missing view is reported. If empty_tv and hint_tv are both absent, id is
        // R.id.empty_tv and hint_tv is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
