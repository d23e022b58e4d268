/*
 * Binds the seven-day orders row layout: a ConstraintLayout holding a product name, a delete
 * button, seven EditTexts and seven TextInputLayouts numbered by day, plus the barriers and
 * guideline that position them. Inflation goes through R.layout.cl_seven_days_orders and then
 * bind, which resolves every listed view by id and constructs the holder only once all of them
 * exist. The root is exposed twice, through getRoot and through clRootSevenDaysOrders, and both
 * refer to the same object.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;

public final class ClSevenDaysOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers and the guideline are layout helpers rather than visible widgets, but bind still
   * requires them, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierEndOfBtnDelete;

  @NonNull
  public final Barrier barrierUnderBtnDeleteAndTvProductName;

  @NonNull
  public final Button btnDeleteRow;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clRootSevenDaysOrders;

  /**
   * etTextDay1 to etTextDay7 are separate fields rather than an array, so code handling all seven
   * days must reach each one by name.
   */
  @NonNull
  public final EditText etTextDay1;

  @NonNull
  public final EditText etTextDay2;

  @NonNull
  public final EditText etTextDay3;

  @NonNull
  public final EditText etTextDay4;

  @NonNull
  public final EditText etTextDay5;

  @NonNull
  public final EditText etTextDay6;

  @NonNull
  public final EditText etTextDay7;

  @NonNull
  public final Guideline guidelineVertical20Percent;

  /**
   * tilTextDay1 to tilTextDay7 share the day numbering of the EditText fields, but bind looks each
   * up by its own id, so the pairing by number is a naming match and is not checked here.
   */
  @NonNull
  public final TextInputLayout tilTextDay1;

  @NonNull
  public final TextInputLayout tilTextDay2;

  @NonNull
  public final TextInputLayout tilTextDay3;

  @NonNull
  public final TextInputLayout tilTextDay4;

  @NonNull
  public final TextInputLayout tilTextDay5;

  @NonNull
  public final TextInputLayout tilTextDay6;

  @NonNull
  public final TextInputLayout tilTextDay7;

  @NonNull
  public final TextView tvProductName;

  /**
   * Stores the references without checks, relying on bind to supply every argument non-null.
   */
  private ClSevenDaysOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierEndOfBtnDelete,
      @NonNull Barrier barrierUnderBtnDeleteAndTvProductName, @NonNull Button btnDeleteRow,
      @NonNull ConstraintLayout clRootSevenDaysOrders, @NonNull EditText etTextDay1,
      @NonNull EditText etTextDay2, @NonNull EditText etTextDay3, @NonNull EditText etTextDay4,
      @NonNull EditText etTextDay5, @NonNull EditText etTextDay6, @NonNull EditText etTextDay7,
      @NonNull Guideline guidelineVertical20Percent, @NonNull TextInputLayout tilTextDay1,
      @NonNull TextInputLayout tilTextDay2, @NonNull TextInputLayout tilTextDay3,
      @NonNull TextInputLayout tilTextDay4, @NonNull TextInputLayout tilTextDay5,
      @NonNull TextInputLayout tilTextDay6, @NonNull TextInputLayout tilTextDay7,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.barrierEndOfBtnDelete = barrierEndOfBtnDelete;
    this.barrierUnderBtnDeleteAndTvProductName = barrierUnderBtnDeleteAndTvProductName;
    this.btnDeleteRow = btnDeleteRow;
    this.clRootSevenDaysOrders = clRootSevenDaysOrders;
    this.etTextDay1 = etTextDay1;
    this.etTextDay2 = etTextDay2;
    this.etTextDay3 = etTextDay3;
    this.etTextDay4 = etTextDay4;
    this.etTextDay5 = etTextDay5;
    this.etTextDay6 = etTextDay6;
    this.etTextDay7 = etTextDay7;
    this.guidelineVertical20Percent = guidelineVertical20Percent;
    this.tilTextDay1 = tilTextDay1;
    this.tilTextDay2 = tilTextDay2;
    this.tilTextDay3 = tilTextDay3;
    this.tilTextDay4 = tilTextDay4;
    this.tilTextDay5 = tilTextDay5;
    this.tilTextDay6 = tilTextDay6;
    this.tilTextDay7 = tilTextDay7;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClSevenDaysOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClSevenDaysOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root, not the parent; when attachToParent
    // is true the row is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cl_seven_days_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClSevenDaysOrdersBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Nineteen searches run in declaration order and stop at the first miss: if both barriers and
    // btn_delete_row exist but et_textDay1 does not, id is R.id.et_textDay1 and the fifteen later
    // searches are skipped.
    missingId: {
      id = R.id.barrier_endOfBtnDelete;
      Barrier barrierEndOfBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (barrierEndOfBtnDelete == null) {
        break missingId;
      }

      id = R.id.barrier_underBtnDeleteAndTvProductName;
      Barrier barrierUnderBtnDeleteAndTvProductName = ViewBindings.findChildViewById(rootView, id);
      if (barrierUnderBtnDeleteAndTvProductName == null) {
        break missingId;
      }

      id = R.id.btn_delete_row;
      Button btnDeleteRow = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteRow == null) {
        break missingId;
      }

      // The root itself serves as this field, so no lookup and no id update are needed; a root
      // that is not a ConstraintLayout fails here with ClassCastException before any EditText is
      // searched.
      ConstraintLayout clRootSevenDaysOrders = (ConstraintLayout) rootView;

      id = R.id.et_textDay1;
      EditText etTextDay1 = ViewBindings.findChildViewById(rootView, id);
      if (etTextDay1 == null) {
        break missingId;
      }

      id = R.id.et_textDay2;
      EditText etTextDay2 = ViewBindings.findChildViewById(rootView, id);
      if (etTextDay2 == null) {
        break missingId;
      }

      id = R.id.et_textDay3;
      EditText etTextDay3 = ViewBindings.findChildViewById(rootView, id);
      if (etTextDay3 == null) {
        break missingId;
      }

      id = R.id.et_textDay4;
      EditText etTextDay4 = ViewBindings.findChildViewById(rootView, id);
      if (etTextDay4 == null) {
        break missingId;
      }

      id = R.id.et_textDay5;
      EditText etTextDay5 = ViewBindings.findChildViewById(rootView, id);
      if (etTextDay5 == null) {
        break missingId;
      }

      id = R.id.et_textDay6;
      EditText etTextDay6 = ViewBindings.findChildViewById(rootView, id);
      if (etTextDay6 == null) {
        break missingId;
      }

      id = R.id.et_textDay7;
      EditText etTextDay7 = ViewBindings.findChildViewById(rootView, id);
      if (etTextDay7 == null) {
        break missingId;
      }

      // The guideline is checked after all seven EditTexts, so a layout missing both an EditText
      // and the guideline reports the EditText.
      id = R.id.guideline_vertical20Percent;
      Guideline guidelineVertical20Percent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical20Percent == null) {
        break missingId;
      }

      id = R.id.til_textDay1;
      TextInputLayout tilTextDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tilTextDay1 == null) {
        break missingId;
      }

      id = R.id.til_textDay2;
      TextInputLayout tilTextDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tilTextDay2 == null) {
        break missingId;
      }

      id = R.id.til_textDay3;
      TextInputLayout tilTextDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tilTextDay3 == null) {
        break missingId;
      }

      id = R.id.til_textDay4;
      TextInputLayout tilTextDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tilTextDay4 == null) {
        break missingId;
      }

      id = R.id.til_textDay5;
      TextInputLayout tilTextDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tilTextDay5 == null) {
        break missingId;
      }

      id = R.id.til_textDay6;
      TextInputLayout tilTextDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tilTextDay6 == null) {
        break missingId;
      }

      id = R.id.til_textDay7;
      TextInputLayout tilTextDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tilTextDay7 == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the same root is passed twice, as
      // rootView and as clRootSevenDaysOrders.
      return new ClSevenDaysOrdersBinding((ConstraintLayout) rootView, barrierEndOfBtnDelete,
          barrierUnderBtnDeleteAndTvProductName, btnDeleteRow, clRootSevenDaysOrders, etTextDay1,
          etTextDay2, etTextDay3, etTextDay4, etTextDay5, etTextDay6, etTextDay7,
          guidelineVertical20Percent, tilTextDay1, tilTextDay2, tilTextDay3, tilTextDay4,
          tilTextDay5, tilTextDay6, tilTextDay7, tvProductName);
    }
    // Builds the message from the full package:type/entry name of the last id set, which is the
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
