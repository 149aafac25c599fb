/*
 * Wraps the item_select_people layout, a RelativeLayout holding a people TextView and a selection
 * ImageView, in typed fields. The inflate overloads inflate the layout and then delegate to bind,
 * which resolves peopleTv and then selectIv by id and throws if either is absent. A returned
 * binding therefore always has both fields set.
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

public final class ItemSelectPeopleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView peopleTv;

    @NonNull
    public final ImageView selectIv;

    private ItemSelectPeopleBinding(@NonNull RelativeLayout rootView, @NonNull TextView peopleTv,
            @NonNull ImageView selectIv) {
        this.rootView = rootView;
        this.peopleTv = peopleTv;
        this.selectIv = selectIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the parent only shapes layout params here. A
        // true attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_select_people, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectPeopleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup writes id before searching, so a break leaves id pointing at the missing
        // view for the message below.
        missingId: {
            id = R.id.peopleTv;
            TextView peopleTv = ViewBindings.findChildViewById(rootView, id);
            if (peopleTv == null) {
                break missingId;
            }

            id = R.id.selectIv;
            ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            // The root is cast, not searched. A root of another view type fails here with
            // ClassCastException.
            return new ItemSelectPeopleBinding((RelativeLayout) rootView, peopleTv, selectIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
