/*
 * Binds the dialog_select_list_layout views, rooted in a LinearLayout, into typed final fields: a
 * title, a close icon, a divider, a list with its container, an empty-state text and a bottom
 * button area. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * all seven required children in a fixed order and either builds the instance through the private
 * constructor or throws at the first missing id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogSelectListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bottomBtnLayout;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final ImageView ivDialogClose;

    /**
     * Declared as a plain View, so any view class under this id binds without a cast.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final FrameLayout listContentLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private DialogSelectListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bottomBtnLayout, @NonNull TextView emptyTv,
            @NonNull ImageView ivDialogClose, @NonNull View lineView,
            @NonNull FrameLayout listContentLayout, @NonNull ListView listView,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.bottomBtnLayout = bottomBtnLayout;
        this.emptyTv = emptyTv;
        this.ivDialogClose = ivDialogClose;
        this.lineView = lineView;
        this.listContentLayout = listContentLayout;
        this.listView = listView;
        this.titleTv = titleTv;
    }

    /**
     * Narrows the root to LinearLayout, the type bind casts it to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no LayoutParams from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root rather than the parent;
        // addView then attaches it when asked. attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.dialog_select_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectListLayoutBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.bottomBtnLayout;
            FrameLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomBtnLayout == null) {
                break missingId;
            }

            id = R.id.emptyTv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.ivDialogClose;
            ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogClose == null) {
                break missingId;
            }

            id = R.id.lineView;
            // Looked up as View, so this check only requires that the id exists under rootView,
            // not any particular widget class.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.listContentLayout;
            FrameLayout listContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (listContentLayout == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound view is not a LinearLayout.
            return new DialogSelectListLayoutBinding((LinearLayout) rootView, bottomBtnLayout,
                    emptyTv, ivDialogClose, lineView, listContentLayout, listView, titleTv);
        }
        // For example, when emptyTv and listView are both missing, emptyTv is checked earlier, so
        // the message ends with package:id/emptyTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
