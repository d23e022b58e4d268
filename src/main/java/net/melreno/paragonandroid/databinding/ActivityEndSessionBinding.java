/*
 * Wraps the inflated end-of-session layout and holds typed references to its root, two included
 * sub-layouts, a RecyclerView and a TextView. A caller gets an instance from inflate, which
 * inflates the layout and hands the root to bind, or from bind on a view that is already inflated.
 * The constructor is private, so bind is where every view lookup happens. All fields are final and
 * set once, so the references stay fixed for the life of the binding.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityEndSessionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the root view for both arguments.
     */
    @NonNull
    public final ConstraintLayout clRootEndSession;

    /**
     * Included layouts are exposed as their own binding objects, each built by that class's bind
     * on the include's view.
     */
    @NonNull
    public final FragmentBlueTitleBinding incTitleEndSession;

    @NonNull
    public final MultipleProgressBarsHorizontalBinding includeProgressBarEndSession;

    @NonNull
    public final RecyclerView rvEndSession;

    @NonNull
    public final TextView tvItemsEndFinishedEndSession;

    private ActivityEndSessionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRootEndSession,
            @NonNull FragmentBlueTitleBinding incTitleEndSession,
            @NonNull MultipleProgressBarsHorizontalBinding includeProgressBarEndSession,
            @NonNull RecyclerView rvEndSession, @NonNull TextView tvItemsEndFinishedEndSession) {
        this.rootView = rootView;
        this.clRootEndSession = clRootEndSession;
        this.incTitleEndSession = incTitleEndSession;
        this.includeProgressBarEndSession = includeProgressBarEndSession;
        this.rvEndSession = rvEndSession;
        this.tvItemsEndFinishedEndSession = tvItemsEndFinishedEndSession;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEndSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEndSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, so bind always
        // gets this layout's own view. Attaching happens separately below, and that needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_end_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEndSessionBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // The root itself is cast, so the layout's top element must be a ConstraintLayout or
            // this throws ClassCastException.
            ConstraintLayout clRootEndSession = (ConstraintLayout) rootView;

            // Lookups run in this order and stop at the first missing view. For example, if
            // rvEndSession is absent, id still holds R.id.rvEndSession when the block is left, and
            // tvItemsEndFinishedEndSession is never checked.
            id = R.id.incTitleEndSession;
            View incTitleEndSession = ViewBindings.findChildViewById(rootView, id);
            if (incTitleEndSession == null) {
                break missingId;
            }
            FragmentBlueTitleBinding _incTitleEndSession = FragmentBlueTitleBinding.bind(incTitleEndSession);

            id = R.id.includeProgressBarEndSession;
            View includeProgressBarEndSession = ViewBindings.findChildViewById(rootView, id);
            if (includeProgressBarEndSession == null) {
                break missingId;
            }
            MultipleProgressBarsHorizontalBinding _includeProgressBarEndSession = MultipleProgressBarsHorizontalBinding.bind(includeProgressBarEndSession);

            id = R.id.rvEndSession;
            RecyclerView rvEndSession = ViewBindings.findChildViewById(rootView, id);
            if (rvEndSession == null) {
                break missingId;
            }

            id = R.id.tvItemsEndFinishedEndSession;
            TextView tvItemsEndFinishedEndSession = ViewBindings.findChildViewById(rootView, id);
            if (tvItemsEndFinishedEndSession == null) {
                break missingId;
            }

            return new ActivityEndSessionBinding((ConstraintLayout) rootView, clRootEndSession,
                    _incTitleEndSession, _includeProgressBarEndSession, rvEndSession,
                    tvItemsEndFinishedEndSession);
        }
        // The message carries the full resource name, e.g.
        // "net.melreno.paragonandroid:id/rvEndSession", not the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
