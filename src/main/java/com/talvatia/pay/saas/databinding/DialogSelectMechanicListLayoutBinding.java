/*
 * Binds the dialog_select_mechanic_list_layout views, rooted in a LinearLayout, into typed final
 * fields. Callers inflate through an overload that passes the new root to bind, or call bind on a
 * view they inflated. bind looks up three required children in order and throws at the first
 * missing one, so no instance has a null field.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogSelectMechanicListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so every instance is built by bind after all three children were found.
     */
    private DialogSelectMechanicListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bottomLayout, @NonNull GridView gridView,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.gridView = gridView;
        this.titleTv = titleTv;
    }

    /**
     * Returns the root as a LinearLayout instead of the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectMechanicListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectMechanicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root that bind needs; a non-null parent
        // still provides LayoutParams. attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_select_mechanic_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectMechanicListLayoutBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.gridView;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a LinearLayout.
            return new DialogSelectMechanicListLayoutBinding((LinearLayout) rootView, bottomLayout,
                    gridView, titleTv);
        }
        // If bottomLayout and gridView are found but titleTv is not, the message ends with
        // package:id/titleTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
