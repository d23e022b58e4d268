/*
 * Binds the activity_backup_upload layout without data binding. It exposes a RelativeLayout root,
 * the included main layout through its own data binding class, and a ViewFlipper. Both inflate
 * variants inflate the layout and then call bind. bind looks up each required child by id and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class ActivityBackupUploadBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ActivityBackupUploadMainLayoutBinding clRootBackupUploadActivityMainLayout;

    @NonNull
    public final ViewFlipper viewFlipper;

    private ActivityBackupUploadBinding(@NonNull RelativeLayout rootView,
                                        @NonNull ActivityBackupUploadMainLayoutBinding clRootBackupUploadActivityMainLayout,
                                        @NonNull ViewFlipper viewFlipper)
    {
        this.rootView = rootView;
        this.clRootBackupUploadActivityMainLayout = clRootBackupUploadActivityMainLayout;
        this.viewFlipper = viewFlipper;
    }

    @NonNull @Override
    public RelativeLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityBackupUploadBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent and no attachment, so the layout's root layout parameters have
        // no parent to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackupUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The layout is always inflated detached and added by hand afterwards. If attachToParent
        // is true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_backup_upload, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackupUploadBinding bind(@NonNull View rootView)
    {
        int id;
        // When a lookup returns null, control falls out of this labelled block with id still
        // holding that view's id, so the exception below names the missing view.
        missingId:
        {
            id = R.id.clRootBackupUploadActivityMainLayout;
            View clRootBackupUploadActivityMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (clRootBackupUploadActivityMainLayout != null)
            {
                // The included layout is bound before the ViewFlipper lookup, so if the
                // ViewFlipper is missing that binding is simply discarded.
                ActivityBackupUploadMainLayoutBinding binding_clRootBackupUploadActivityMainLayout = ActivityBackupUploadMainLayoutBinding.bind(clRootBackupUploadActivityMainLayout);

                id = R.id.view_flipper;
                ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
                if (viewFlipper != null)
                {
                    // The cast requires the root to be a RelativeLayout; any other view type
                    // throws ClassCastException.
                    return new ActivityBackupUploadBinding((RelativeLayout) rootView,
                            binding_clRootBackupUploadActivityMainLayout, viewFlipper);
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
