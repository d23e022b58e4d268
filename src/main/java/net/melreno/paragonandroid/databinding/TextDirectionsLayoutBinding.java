/*
 * Inflates or wraps a ConstraintLayout-rooted screen holding a button, an included title
 * sub-layout and a ListView. bind finds the button first. It then finds the included title view
 * and passes it to FragmentBlueTitleBinding.bind to build a nested binding. Last it finds the
 * list, throwing at the first view that is missing. clRootDirectionsText is the root view itself,
 * so it and the private rootView are one object.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class TextDirectionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBackDirectionsText;

  @NonNull
  public final ConstraintLayout clRootDirectionsText;

  @NonNull
  public final FragmentBlueTitleBinding incTitle;

  @NonNull
  public final ListView lvDirectionsText;

  private TextDirectionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBackDirectionsText, @NonNull ConstraintLayout clRootDirectionsText,
      @NonNull FragmentBlueTitleBinding incTitle, @NonNull ListView lvDirectionsText) {
    this.rootView = rootView;
    this.btnBackDirectionsText = btnBackDirectionsText;
    this.clRootDirectionsText = clRootDirectionsText;
    this.incTitle = incTitle;
    this.lvDirectionsText = lvDirectionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDirectionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDirectionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The root is added to parent below only when attachToParent is
    // true, and a null parent then throws.
    View root = inflater.inflate(R.layout.text_directions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDirectionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBackDirectionsText;
      Button btnBackDirectionsText = ViewBindings.findChildViewById(rootView, id);
      if (btnBackDirectionsText == null) {
        // A missing button stops bind here, before the root is cast or the title and list are
        // searched.
        break missingId;
      }

      // The cast sits after the first lookup, so a root of another type fails with a
      // ClassCastException only once the button has been found.
      ConstraintLayout clRootDirectionsText = (ConstraintLayout) rootView;

      id = R.id.incTitle;
      View incTitle = ViewBindings.findChildViewById(rootView, id);
      if (incTitle == null) {
        break missingId;
      }
      // Exceptions from this nested bind propagate out unchanged; only null lookups become the
      // missing-id message.
      FragmentBlueTitleBinding binding_incTitle = FragmentBlueTitleBinding.bind(incTitle);

      id = R.id.lvDirectionsText;
      ListView lvDirectionsText = ViewBindings.findChildViewById(rootView, id);
      if (lvDirectionsText == null) {
        break missingId;
      }

      return new TextDirectionsLayoutBinding((ConstraintLayout) rootView, btnBackDirectionsText,
          clRootDirectionsText, binding_incTitle, lvDirectionsText);
    }
    // id holds whichever lookup returned null, for example R.id.lvDirectionsText when only the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
