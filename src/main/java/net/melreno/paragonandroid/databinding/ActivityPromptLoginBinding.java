/*
 * Binds the activity_prompt_login layout: a ConstraintLayout root holding an EditText, a CheckBox,
 * an ImageView, a TextView, two ExpandableListViews, and two included layouts that get their own
 * nested bindings. Callers obtain an instance through inflate or bind, and inflate always ends in
 * bind. bind resolves the children one by one in field order and stops at the first absent id,
 * throwing NullPointerException with that id's resource name, so a returned binding has every
 * field set.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityPromptLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrownSaveCancelButtonWithImagesBinding btnPromptLoginCancelSaveBtn;

  @NonNull
  public final CheckBox chbPromptLoginShowPassword;

  /**
   * Same object as the root returned by getRoot; bind assigns it from rootView instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clViewDownloadSession;

  @NonNull
  public final ExpandableListView elvPromptLoginDrivers;

  @NonNull
  public final ExpandableListView elvPromptLoginRounds;

  @NonNull
  public final EditText etPromptLoginPin;

  @NonNull
  public final ImageView ivPromptLoginShowPassword;

  @NonNull
  public final TextView tvPromptLoginEtHint;

  @NonNull
  public final FragmentBlueTitleBinding viewPromptLoginTitle;

  private ActivityPromptLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrownSaveCancelButtonWithImagesBinding btnPromptLoginCancelSaveBtn,
      @NonNull CheckBox chbPromptLoginShowPassword,
      @NonNull ConstraintLayout clViewDownloadSession,
      @NonNull ExpandableListView elvPromptLoginDrivers,
      @NonNull ExpandableListView elvPromptLoginRounds, @NonNull EditText etPromptLoginPin,
      @NonNull ImageView ivPromptLoginShowPassword, @NonNull TextView tvPromptLoginEtHint,
      @NonNull FragmentBlueTitleBinding viewPromptLoginTitle) {
    this.rootView = rootView;
    this.btnPromptLoginCancelSaveBtn = btnPromptLoginCancelSaveBtn;
    this.chbPromptLoginShowPassword = chbPromptLoginShowPassword;
    this.clViewDownloadSession = clViewDownloadSession;
    this.elvPromptLoginDrivers = elvPromptLoginDrivers;
    this.elvPromptLoginRounds = elvPromptLoginRounds;
    this.etPromptLoginPin = etPromptLoginPin;
    this.ivPromptLoginShowPassword = ivPromptLoginShowPassword;
    this.tvPromptLoginEtHint = tvPromptLoginEtHint;
    this.viewPromptLoginTitle = viewPromptLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromptLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromptLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than by the inflater, so the root is added to parent
    // once; a true flag with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_prompt_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromptLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_prompt_login_cancel_save_btn;
      View btnPromptLoginCancelSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnPromptLoginCancelSaveBtn == null) {
        break missingId;
      }
      // The save/cancel include is wrapped in its own binding once its root view is found; the
      // lookups below keep searching under the outer rootView.
      BrownSaveCancelButtonWithImagesBinding binding_btnPromptLoginCancelSaveBtn = BrownSaveCancelButtonWithImagesBinding.bind(btnPromptLoginCancelSaveBtn);

      id = R.id.chb_prompt_login_show_password;
      CheckBox chbPromptLoginShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (chbPromptLoginShowPassword == null) {
        break missingId;
      }

      // Not looked up: the layout root itself fills this field, and the cast throws
      // ClassCastException if bind is given a view that is not a ConstraintLayout.
      ConstraintLayout clViewDownloadSession = (ConstraintLayout) rootView;

      id = R.id.elv_prompt_login_drivers;
      // The two ExpandableListViews are resolved by separate ids; if both are missing only the
      // drivers id is reported, since the first failure breaks out of the block.
      ExpandableListView elvPromptLoginDrivers = ViewBindings.findChildViewById(rootView, id);
      if (elvPromptLoginDrivers == null) {
        break missingId;
      }

      id = R.id.elv_prompt_login_rounds;
      ExpandableListView elvPromptLoginRounds = ViewBindings.findChildViewById(rootView, id);
      if (elvPromptLoginRounds == null) {
        break missingId;
      }

      id = R.id.et_prompt_login_pin;
      // Each typed lookup casts the found view to the declared widget type, so a view with the
      // right id but another class throws ClassCastException instead of the missing-view error.
      EditText etPromptLoginPin = ViewBindings.findChildViewById(rootView, id);
      if (etPromptLoginPin == null) {
        break missingId;
      }

      id = R.id.iv_prompt_login_show_password;
      ImageView ivPromptLoginShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPromptLoginShowPassword == null) {
        break missingId;
      }

      id = R.id.tv_prompt_login_et_hint;
      TextView tvPromptLoginEtHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptLoginEtHint == null) {
        break missingId;
      }

      id = R.id.view_prompt_login_title;
      View viewPromptLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPromptLoginTitle == null) {
        break missingId;
      }
      // The title include is bound last, after all plain widgets have been found.
      FragmentBlueTitleBinding binding_viewPromptLoginTitle = FragmentBlueTitleBinding.bind(viewPromptLoginTitle);

      return new ActivityPromptLoginBinding((ConstraintLayout) rootView,
          binding_btnPromptLoginCancelSaveBtn, chbPromptLoginShowPassword, clViewDownloadSession,
          elvPromptLoginDrivers, elvPromptLoginRounds, etPromptLoginPin, ivPromptLoginShowPassword,
          tvPromptLoginEtHint, binding_viewPromptLoginTitle);
    }
    // id still holds the failed lookup when control arrives here; getResourceName turns it into
    // package:type/entry form for the message, e.g. a missing EditText reports the
    // et_prompt_login_pin entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
