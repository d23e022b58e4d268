/*
 * Gives typed access to three buttons of the buttons_up_down_to layout and to its ConstraintLayout
 * root. Both inflate methods end in bind, which finds btn_down, btn_to and btn_up in that order.
 * Once all three are found, it casts the root and builds the instance. The root is reachable as
 * both getRoot and clUpDownToButtons.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ButtonsUpDownToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDown;

  @NonNull
  public final Button btnTo;

  @NonNull
  public final Button btnUp;

  /**
   * The root itself under another name, assigned from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout clUpDownToButtons;

  /**
   * btnDown, btnTo and btnUp are all Buttons, so their order must match the call in bind; a swap
   * would compile and mix up the controls.
   */
  private ButtonsUpDownToBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDown,
      @NonNull Button btnTo, @NonNull Button btnUp,
      @NonNull ConstraintLayout clUpDownToButtons) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.btnTo = btnTo;
    this.btnUp = btnUp;
    this.clUpDownToButtons = clUpDownToButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsUpDownToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsUpDownToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used only for layout parameters; the later addView requires
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.buttons_up_down_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsUpDownToBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_down;
      Button btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_to;
      Button btnTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTo == null) {
        break missingId;
      }

      id = R.id.btn_up;
      Button btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      // Cast only after all three lookups succeed, so a missing button is reported before a wrong
      // root type.
      ConstraintLayout clUpDownToButtons = (ConstraintLayout) rootView;

      return new ButtonsUpDownToBinding((ConstraintLayout) rootView, btnDown, btnTo, btnUp,
          clUpDownToButtons);
    }
    // If btn_to is missing, btn_up is never searched and the message names btn_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
