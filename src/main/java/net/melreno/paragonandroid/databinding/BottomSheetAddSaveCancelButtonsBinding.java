/*
 * Binds R.layout.bottom_sheet_add_save_cancel_buttons, whose LinearLayout root contains three
 * required buttons. inflate produces the tree and passes it to bind. bind looks up btn_add_item,
 * btn_cancel and btn_save in that order and throws a NullPointerException naming the first one
 * absent.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

/**
 * Only the three buttons are public; the root is reached through getRoot.
 */
public final class BottomSheetAddSaveCancelButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  private BottomSheetAddSaveCancelButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddItem, @NonNull Button btnCancel, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddSaveCancelButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddSaveCancelButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's LayoutParams here; attaching happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_add_save_cancel_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddSaveCancelButtonsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A failed lookup breaks here with id naming that button, so if both btn_cancel and btn_save
    // are missing, only btn_cancel is reported.
    missingId: {
      id = R.id.btn_add_item;
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails with ClassCastException
      // even after all three buttons were found.
      return new BottomSheetAddSaveCancelButtonsBinding((LinearLayout) rootView, btnAddItem,
          btnCancel, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
