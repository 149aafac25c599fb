/*
 * Binds the dialog_select_check_product views, rooted in a RelativeLayout, into typed final
 * fields: three radio buttons, their group, two buttons and a title. The inflate overloads inflate
 * the layout and pass its root to bind, which looks up all seven required children in a fixed
 * order. It either builds the instance through the private constructor or throws at the first id
 * it cannot find, naming that id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogSelectCheckProductBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RadioButton allProductRb;

    /**
     * A RadioGroup; bind finds it by id on its own and does not check which radio buttons sit
     * inside it.
     */
    @NonNull
    public final RadioGroup blanceRg;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final RadioButton productsRb;

    @NonNull
    public final RadioButton rawMaterialRb;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances only come from bind after all seven children were found.
     */
    private DialogSelectCheckProductBinding(@NonNull RelativeLayout rootView,
            @NonNull RadioButton allProductRb, @NonNull RadioGroup blanceRg,
            @NonNull Button cancelBtn, @NonNull RadioButton productsRb,
            @NonNull RadioButton rawMaterialRb, @NonNull Button submitBtn,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.allProductRb = allProductRb;
        this.blanceRg = blanceRg;
        this.cancelBtn = cancelBtn;
        this.productsRb = productsRb;
        this.rawMaterialRb = rawMaterialRb;
        this.submitBtn = submitBtn;
        this.title = title;
    }

    /**
     * Gives the root its concrete RelativeLayout type in place of the View declared by
     * ViewBinding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCheckProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the root gets no parent LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCheckProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root that bind searches; a
        // non-null parent still provides LayoutParams. Setting attachToParent while parent is null
        // fails at addView.
        View root = inflater.inflate(R.layout.dialog_select_check_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCheckProductBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error message.
        int id;
        missingId: {
            // Each radio button is looked up from the root by its own id, so moving one out of
            // blanceRg in the layout would not make bind fail.
            id = R.id.allProductRb;
            RadioButton allProductRb = ViewBindings.findChildViewById(rootView, id);
            if (allProductRb == null) {
                break missingId;
            }

            id = R.id.blanceRg;
            RadioGroup blanceRg = ViewBindings.findChildViewById(rootView, id);
            if (blanceRg == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.productsRb;
            RadioButton productsRb = ViewBindings.findChildViewById(rootView, id);
            if (productsRb == null) {
                break missingId;
            }

            id = R.id.rawMaterialRb;
            RadioButton rawMaterialRb = ViewBindings.findChildViewById(rootView, id);
            if (rawMaterialRb == null) {
                break missingId;
            }

            id = R.id.submitBtn;
            Button submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; any other type throws ClassCastException at this
            // cast.
            return new DialogSelectCheckProductBinding((RelativeLayout) rootView, allProductRb,
                    blanceRg, cancelBtn, productsRb, rawMaterialRb, submitBtn, title);
        }
        // For example, with productsRb and title both absent, productsRb is checked first, so the
        // message ends with package:id/productsRb.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
