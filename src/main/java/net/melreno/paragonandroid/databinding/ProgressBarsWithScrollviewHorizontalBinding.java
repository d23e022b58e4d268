/*
 * View binding for the progress_bars_with_scrollview_horizontal layout: a ScrollView root
 * containing a ConstraintLayout and eight included progress-bar layouts, each wrapped in its own
 * ProgressBarWithAllTextBinding. bind finds the ConstraintLayout, then finds each include's root
 * view and binds it at once. A missing inner view therefore throws from the nested bind before any
 * later include is looked up. All lookups share one id variable, so the failure path can name the
 * first absent include. The root is exposed both through getRoot and the svRootPb field.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ProgressBarsWithScrollviewHorizontalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clRootPb;

  /**
   * Each incProgressBarN field is a nested binding, and its views are reached through it, for
   * example incProgressBar3.tvPbTitle.
   */
  @NonNull
  public final ProgressBarWithAllTextBinding incProgressBar1;

  @NonNull
  public final ProgressBarWithAllTextBinding incProgressBar2;

  @NonNull
  public final ProgressBarWithAllTextBinding incProgressBar3;

  @NonNull
  public final ProgressBarWithAllTextBinding incProgressBar4;

  @NonNull
  public final ProgressBarWithAllTextBinding incProgressBar5;

  @NonNull
  public final ProgressBarWithAllTextBinding incProgressBar6;

  @NonNull
  public final ProgressBarWithAllTextBinding incProgressBar7;

  @NonNull
  public final ProgressBarWithAllTextBinding incProgressBar8;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ScrollView svRootPb;

  private ProgressBarsWithScrollviewHorizontalBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clRootPb, @NonNull ProgressBarWithAllTextBinding incProgressBar1,
      @NonNull ProgressBarWithAllTextBinding incProgressBar2,
      @NonNull ProgressBarWithAllTextBinding incProgressBar3,
      @NonNull ProgressBarWithAllTextBinding incProgressBar4,
      @NonNull ProgressBarWithAllTextBinding incProgressBar5,
      @NonNull ProgressBarWithAllTextBinding incProgressBar6,
      @NonNull ProgressBarWithAllTextBinding incProgressBar7,
      @NonNull ProgressBarWithAllTextBinding incProgressBar8, @NonNull ScrollView svRootPb) {
    this.rootView = rootView;
    this.clRootPb = clRootPb;
    this.incProgressBar1 = incProgressBar1;
    this.incProgressBar2 = incProgressBar2;
    this.incProgressBar3 = incProgressBar3;
    this.incProgressBar4 = incProgressBar4;
    this.incProgressBar5 = incProgressBar5;
    this.incProgressBar6 = incProgressBar6;
    this.incProgressBar7 = incProgressBar7;
    this.incProgressBar8 = incProgressBar8;
    this.svRootPb = svRootPb;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarsWithScrollviewHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarsWithScrollviewHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching happens below, and only if
    // requested, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.progress_bars_with_scrollview_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarsWithScrollviewHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clRootPb;
      // findChildViewById searches below the root, not the root itself, so the ConstraintLayout
      // must be a descendant of the ScrollView.
      ConstraintLayout clRootPb = ViewBindings.findChildViewById(rootView, id);
      if (clRootPb == null) {
        break missingId;
      }

      id = R.id.incProgressBar1;
      // An include's id replaces the id of the included layout's root, so this finds that root
      // view, which is then handed to the nested bind.
      View incProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (incProgressBar1 == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, this nested bind throws its own
      // NullPointerException naming that inner id, and includes 2 to 8 are never looked up.
      ProgressBarWithAllTextBinding binding_incProgressBar1 = ProgressBarWithAllTextBinding.bind(incProgressBar1);

      id = R.id.incProgressBar2;
      View incProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (incProgressBar2 == null) {
        break missingId;
      }
      ProgressBarWithAllTextBinding binding_incProgressBar2 = ProgressBarWithAllTextBinding.bind(incProgressBar2);

      id = R.id.incProgressBar3;
      View incProgressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (incProgressBar3 == null) {
        break missingId;
      }
      ProgressBarWithAllTextBinding binding_incProgressBar3 = ProgressBarWithAllTextBinding.bind(incProgressBar3);

      id = R.id.incProgressBar4;
      View incProgressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (incProgressBar4 == null) {
        break missingId;
      }
      ProgressBarWithAllTextBinding binding_incProgressBar4 = ProgressBarWithAllTextBinding.bind(incProgressBar4);

      id = R.id.incProgressBar5;
      View incProgressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (incProgressBar5 == null) {
        break missingId;
      }
      ProgressBarWithAllTextBinding binding_incProgressBar5 = ProgressBarWithAllTextBinding.bind(incProgressBar5);

      id = R.id.incProgressBar6;
      View incProgressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (incProgressBar6 == null) {
        break missingId;
      }
      ProgressBarWithAllTextBinding binding_incProgressBar6 = ProgressBarWithAllTextBinding.bind(incProgressBar6);

      id = R.id.incProgressBar7;
      View incProgressBar7 = ViewBindings.findChildViewById(rootView, id);
      if (incProgressBar7 == null) {
        break missingId;
      }
      ProgressBarWithAllTextBinding binding_incProgressBar7 = ProgressBarWithAllTextBinding.bind(incProgressBar7);

      id = R.id.incProgressBar8;
      View incProgressBar8 = ViewBindings.findChildViewById(rootView, id);
      if (incProgressBar8 == null) {
        break missingId;
      }
      ProgressBarWithAllTextBinding binding_incProgressBar8 = ProgressBarWithAllTextBinding.bind(incProgressBar8);

      // The root is cast only after every lookup has passed, so a wrong root type surfaces as
      // ClassCastException only after the missing-id checks.
      ScrollView svRootPb = (ScrollView) rootView;

      return new ProgressBarsWithScrollviewHorizontalBinding((ScrollView) rootView, clRootPb,
          binding_incProgressBar1, binding_incProgressBar2, binding_incProgressBar3,
          binding_incProgressBar4, binding_incProgressBar5, binding_incProgressBar6,
          binding_incProgressBar7, binding_incProgressBar8, svRootPb);
    }
    // id holds whichever lookup failed. For example, it is R.id.incProgressBar5 if the first four
    // includes were found and the fifth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
