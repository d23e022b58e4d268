/*
 * Gives typed access to a layout whose root is a LinearLayout holding a ListView, the one child
 * that bind looks up.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityFindCustomerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView customerList;

    private ActivityFindCustomerBinding(@NonNull LinearLayout rootView,
            @NonNull ListView customerList) {
        this.rootView = rootView;
        this.customerList = customerList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFindCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFindCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns this layout's root. When attachToParent is true,
        // the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_find_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFindCustomerBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only id the exception can ever name is R.id.customer_list.
        missingId: {
            id = R.id.customer_list;
            ListView customerList = ViewBindings.findChildViewById(rootView, id);
            if (customerList == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type fails here
            // with ClassCastException rather than with the missing-view message.
            return new ActivityFindCustomerBinding((LinearLayout) rootView, customerList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
