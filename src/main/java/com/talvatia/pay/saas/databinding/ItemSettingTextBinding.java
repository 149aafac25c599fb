/*
 * Wraps the item_setting_text layout, a RelativeLayout with two TextViews, a LinearLayout and two
 * FrameLayouts, in typed fields. The inflate overloads inflate the layout and delegate to bind.
 * bind searches five ids in the order contentLayout, contentTv, expandView, rightFl, titleTv and
 * throws naming the first one absent. All five fields are final and set once by the private
 * constructor, so a binding's view references never change after bind returns.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemSettingTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final FrameLayout expandView;

    @NonNull
    public final FrameLayout rightFl;

    @NonNull
    public final TextView titleTv;

    private ItemSettingTextBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView contentTv,
            @NonNull FrameLayout expandView, @NonNull FrameLayout rightFl,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.contentTv = contentTv;
        this.expandView = expandView;
        this.rightFl = rightFl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params here but is not attached to. addView below runs only
        // when attachToParent is true, and then it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_setting_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingTextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before every search so that, after a break, it names the view that was
        // not found.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.expandView;
            FrameLayout expandView = ViewBindings.findChildViewById(rootView, id);
            if (expandView == null) {
                break missingId;
            }

            id = R.id.rightFl;
            FrameLayout rightFl = ViewBindings.findChildViewById(rootView, id);
            if (rightFl == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, even when
            // all five ids are present.
            return new ItemSettingTextBinding((RelativeLayout) rootView, contentLayout, contentTv,
                    expandView, rightFl, titleTv);
        }
        // For example, with contentLayout, contentTv and expandView found but rightFl missing, the
        // message names R.id.rightFl and titleTv is not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
