/*
 * Turns the activity_menu layout into an object whose final fields point at its root, a circular
 * progress indicator and four included layouts. inflate builds the tree from that layout and hands
 * the root to bind. bind casts the root, finds each required view by id, and builds the nested
 * bindings for the log, buttons, title and round-name includes. It calls the private constructor
 * only when all are present, and otherwise throws naming the first missing id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clMainMenu;

  @NonNull
  public final CircularProgressIndicator cpiMainActivity;

  /**
   * Binding made by LogTextViewBinding.bind from the view under R.id.log; the remaining three
   * binding fields come from their includes the same way.
   */
  @NonNull
  public final LogTextViewBinding log;

  @NonNull
  public final ButtonsMainMenuBinding mainMenuButtons;

  @NonNull
  public final TitleBlueBinding menuTitle;

  @NonNull
  public final RoundNameYellowBinding roundName;

  private ActivityMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainMenu, @NonNull CircularProgressIndicator cpiMainActivity,
      @NonNull LogTextViewBinding log, @NonNull ButtonsMainMenuBinding mainMenuButtons,
      @NonNull TitleBlueBinding menuTitle, @NonNull RoundNameYellowBinding roundName) {
    this.rootView = rootView;
    this.clMainMenu = clMainMenu;
    this.cpiMainActivity = cpiMainActivity;
    this.log = log;
    this.mainMenuButtons = mainMenuButtons;
    this.menuTitle = menuTitle;
    this.roundName = roundName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach return a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root; the optional parent only
    // informs layout params.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id naming the lookup that failed; success leaves only through
    // the return at its end.
    missingId: {
      // The cast comes before every lookup, so a wrong root type throws ClassCastException before
      // any missing child can be reported.
      ConstraintLayout clMainMenu = (ConstraintLayout) rootView;

      id = R.id.cpiMainActivity;
      CircularProgressIndicator cpiMainActivity = ViewBindings.findChildViewById(rootView, id);
      if (cpiMainActivity == null) {
        break missingId;
      }

      id = R.id.log;
      View log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }
      LogTextViewBinding binding_log = LogTextViewBinding.bind(log);

      id = R.id.main_menu_buttons;
      View mainMenuButtons = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuButtons == null) {
        break missingId;
      }
      // Each include is bound as soon as it is found, so earlier nested binds have already run
      // when a later lookup fails.
      ButtonsMainMenuBinding binding_mainMenuButtons = ButtonsMainMenuBinding.bind(mainMenuButtons);

      id = R.id.menu_title;
      View menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }
      TitleBlueBinding binding_menuTitle = TitleBlueBinding.bind(menuTitle);

      id = R.id.round_name;
      View roundName = ViewBindings.findChildViewById(rootView, id);
      if (roundName == null) {
        break missingId;
      }
      RoundNameYellowBinding binding_roundName = RoundNameYellowBinding.bind(roundName);

      return new ActivityMenuBinding((ConstraintLayout) rootView, clMainMenu, cpiMainActivity,
          binding_log, binding_mainMenuButtons, binding_menuTitle, binding_roundName);
    }
    // For example, with cpiMainActivity and log present but main_menu_buttons missing, id is
    // R.id.main_menu_buttons, and round_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
