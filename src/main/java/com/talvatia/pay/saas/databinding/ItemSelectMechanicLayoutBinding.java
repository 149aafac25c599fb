/*
 * Wraps the item_select_mechanic_layout layout, a ConstraintLayout with a logo ImageView and a
 * name TextView, in typed fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by id, logoIv first and then nameTv, and throws on the first one
 * missing. bind can also be called on a root that was inflated elsewhere.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemSelectMechanicLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView logoIv;

    @NonNull
    public final TextView nameTv;

    private ItemSelectMechanicLayoutBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView logoIv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.logoIv = logoIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectMechanicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectMechanicLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply layout params. Attaching
        // is done below only on request, and then parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_select_mechanic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectMechanicLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.logoIv;
            ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
            if (logoIv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            return new ItemSelectMechanicLayoutBinding((ConstraintLayout) rootView, logoIv, nameTv
            );
        }
        // id still holds the lookup that failed. If logoIv is found but nameTv is not, the message
        // names R.id.nameTv by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
