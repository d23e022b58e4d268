/*
 * Binds a layout whose root is a RelativeLayout, exposing a ViewFlipper and an included main
 * layout as a nested binding. inflate creates the view and hands it to bind. bind looks up each
 * child by id and either builds the binding or throws, naming the first id it could not find.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityEsopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EsopActivityMainLayoutBinding clRootEsopActivityMainLayout;

    @NonNull
    public final ViewFlipper viewFlipper;

    private ActivityEsopBinding(@NonNull RelativeLayout rootView,
            @NonNull EsopActivityMainLayoutBinding clRootEsopActivityMainLayout,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.clRootEsopActivityMainLayout = clRootEsopActivityMainLayout;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEsopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEsopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root, which is what bind
        // needs. The parent is still used for layout params, and the view is added to it only when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_esop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEsopBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.clRootEsopActivityMainLayout;
            View clRootEsopActivityMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (clRootEsopActivityMainLayout == null) {
                break missingId;
            }
            // The included layout's view is wrapped by its own binding class, so its children are
            // reached through clRootEsopActivityMainLayout rather than directly here.
            EsopActivityMainLayoutBinding _clRootEsopActivityMainLayout = EsopActivityMainLayoutBinding.bind(clRootEsopActivityMainLayout);

            id = R.id.view_flipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout.
            return new ActivityEsopBinding((RelativeLayout) rootView, _clRootEsopActivityMainLayout,
                    viewFlipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
