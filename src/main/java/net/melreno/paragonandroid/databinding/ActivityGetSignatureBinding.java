/*
 * Binds the signature-capture layout, whose root FrameLayout contains a Button and a
 * TouchDisplayView. inflate produces the root view and passes it to bind. bind finds the two
 * children by id, in that order, and builds the binding; if either is absent, it throws with the
 * resource name of the first one missing.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.Helpers.TouchDisplayView;
import net.melreno.paragonandroid.R;

public final class ActivityGetSignatureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button rbOption2;

    @NonNull
    public final TouchDisplayView signature;

    /**
     * Holds the same view as rootView, because bind reuses the root rather than looking up a
     * child.
     */
    @NonNull
    public final FrameLayout signatureFrame;

    private ActivityGetSignatureBinding(@NonNull FrameLayout rootView, @NonNull Button rbOption2,
            @NonNull TouchDisplayView signature, @NonNull FrameLayout signatureFrame) {
        this.rootView = rootView;
        this.rbOption2 = rbOption2;
        this.signature = signature;
        this.signatureFrame = signatureFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout's own root for bind. Attaching afterwards
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_get_signature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetSignatureBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.rb_option2;
            Button rbOption2 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption2 == null) {
                break missingId;
            }

            // Checked only after rb_option2 is found, so when both views are missing the exception
            // names rb_option2.
            id = R.id.signature;
            TouchDisplayView signature = ViewBindings.findChildViewById(rootView, id);
            if (signature == null) {
                break missingId;
            }

            // No lookup is needed because the frame is the root. The cast throws
            // ClassCastException if the root is not a FrameLayout.
            FrameLayout signatureFrame = (FrameLayout) rootView;

            return new ActivityGetSignatureBinding((FrameLayout) rootView, rbOption2, signature,
                    signatureFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
