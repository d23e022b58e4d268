/*
 * Binds one row of the fragment_order_row layout: a TableRow holding a delete button, a title
 * TextView and seven day inputs, each an EditText with a matching TextInputLayout. inflate creates
 * the row, optionally adds it to a parent, and hands it to bind. bind resolves every required ID
 * and returns an immutable set of references, or throws for the first ID it cannot find. Each
 * inflate call creates a new row view, so each binding refers only to its own row's widgets.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;

public final class FragmentOrderRowBinding implements ViewBinding {
  /**
   * The same TableRow as orderRow; getRoot returns it.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final TableRow orderRow;

  /**
   * textDay1 to textDay7 are seven separate fields rather than an array, so code that loops over
   * the days must list them by name.
   */
  @NonNull
  public final EditText textDay1;

  @NonNull
  public final EditText textDay2;

  @NonNull
  public final EditText textDay3;

  @NonNull
  public final EditText textDay4;

  @NonNull
  public final EditText textDay5;

  @NonNull
  public final EditText textDay6;

  @NonNull
  public final EditText textDay7;

  @NonNull
  public final TextView textTitle;

  /**
   * The TextInputLayout wrappers are held apart from their EditTexts, so state set on a wrapper
   * and the text in its input are reached through different fields.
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

  /**
   * Private, so a binding exists only after bind has found all sixteen child views and cast the
   * root to TableRow.
   */
  private FragmentOrderRowBinding(@NonNull TableRow rootView, @NonNull Button buttonDelete,
      @NonNull TableRow orderRow, @NonNull EditText textDay1, @NonNull EditText textDay2,
      @NonNull EditText textDay3, @NonNull EditText textDay4, @NonNull EditText textDay5,
      @NonNull EditText textDay6, @NonNull EditText textDay7, @NonNull TextView textTitle,
      @NonNull TextInputLayout tilTextDay1, @NonNull TextInputLayout tilTextDay2,
      @NonNull TextInputLayout tilTextDay3, @NonNull TextInputLayout tilTextDay4,
      @NonNull TextInputLayout tilTextDay5, @NonNull TextInputLayout tilTextDay6,
      @NonNull TextInputLayout tilTextDay7) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.orderRow = orderRow;
    this.textDay1 = textDay1;
    this.textDay2 = textDay2;
    this.textDay3 = textDay3;
    this.textDay4 = textDay4;
    this.textDay5 = textDay5;
    this.textDay6 = textDay6;
    this.textDay7 = textDay7;
    this.textTitle = textTitle;
    this.tilTextDay1 = tilTextDay1;
    this.tilTextDay2 = tilTextDay2;
    this.tilTextDay3 = tilTextDay3;
    this.tilTextDay4 = tilTextDay4;
    this.tilTextDay5 = tilTextDay5;
    this.tilTextDay6 = tilTextDay6;
    this.tilTextDay7 = tilTextDay7;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the row's layout_ attributes become
    // LayoutParams for that parent; addView then attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: button_delete, textDay1 to textDay7, textTitle, then
    // til_textDay1 to til_textDay7. Only the first failure is reported: if both textDay3 and
    // til_textDay2 are absent, id holds textDay3 when the block is left, because the EditText
    // lookups come first.
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      // The root is cast after the delete button lookup, so a root that is not a TableRow and also
      // lacks button_delete reports the missing ID instead of a ClassCastException.
      TableRow orderRow = (TableRow) rootView;

      id = R.id.textDay1;
      // findChildViewById searches the descendants of rootView, so the EditText need not be a
      // direct child of the TableRow and can sit inside its TextInputLayout.
      EditText textDay1 = ViewBindings.findChildViewById(rootView, id);
      if (textDay1 == null) {
        break missingId;
      }

      id = R.id.textDay2;
      EditText textDay2 = ViewBindings.findChildViewById(rootView, id);
      if (textDay2 == null) {
        break missingId;
      }

      id = R.id.textDay3;
      EditText textDay3 = ViewBindings.findChildViewById(rootView, id);
      if (textDay3 == null) {
        break missingId;
      }

      id = R.id.textDay4;
      EditText textDay4 = ViewBindings.findChildViewById(rootView, id);
      if (textDay4 == null) {
        break missingId;
      }

      id = R.id.textDay5;
      EditText textDay5 = ViewBindings.findChildViewById(rootView, id);
      if (textDay5 == null) {
        break missingId;
      }

      id = R.id.textDay6;
      EditText textDay6 = ViewBindings.findChildViewById(rootView, id);
      if (textDay6 == null) {
        break missingId;
      }

      id = R.id.textDay7;
      EditText textDay7 = ViewBindings.findChildViewById(rootView, id);
      if (textDay7 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      // Argument order must follow the constructor's parameter list; the seven EditTexts share one
      // type, so swapping two would still compile but bind the wrong day.
      return new FragmentOrderRowBinding((TableRow) rootView, buttonDelete, orderRow, textDay1,
          textDay2, textDay3, textDay4, textDay5, textDay6, textDay7, textTitle, tilTextDay1,
          tilTextDay2, tilTextDay3, tilTextDay4, tilTextDay5, tilTextDay6, tilTextDay7);
    }
    // A missing seventh wrapper, for example, produces "Missing required view with ID:
    // net.melreno.paragonandroid:id/til_textDay7".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
