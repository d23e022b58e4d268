/*
 * Binds the activity_view_money_collected layout to typed fields, so callers reach its views
 * without repeated lookups. The inflate methods create the view tree and pass it to bind. bind
 * looks up each required child by resource id, wraps the three included sub-layouts in their own
 * binding objects, and passes everything to the private constructor. A binding exists only after
 * every lookup succeeds, and the first missing id ends binding with an exception naming that id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityViewMoneyCollectedBinding implements ViewBinding {
  /**
   * bind sets this to the same object as llhMainVmc, so both refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOptionsVmc;

  @NonNull
  public final Button btnPrintVmc;

  @NonNull
  public final ExpandableListView elvVmc;

  @NonNull
  public final LinearLayout llhBottomVmc;

  @NonNull
  public final LinearLayout llhMainVmc;

  @NonNull
  public final LinearLayout llhTopVmc;

  /**
   * Holds a binding for the included navbar layout rather than the view itself; that binding's own
   * fields reach the sub-layout's views.
   */
  @NonNull
  public final FragmentCalendarNavbarBinding navbarVmc;

  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  @NonNull
  public final RoundNameYellowBinding roundNameVmc;

  @NonNull
  public final SearchView searchVmc;

  @NonNull
  public final TextView titleVmc;

  @NonNull
  public final ToggleButton viewCustomerOrder;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup; the
   * constructor only stores references and checks nothing.
   */
  private ActivityViewMoneyCollectedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOptionsVmc, @NonNull Button btnPrintVmc,
      @NonNull ExpandableListView elvVmc, @NonNull LinearLayout llhBottomVmc,
      @NonNull LinearLayout llhMainVmc, @NonNull LinearLayout llhTopVmc,
      @NonNull FragmentCalendarNavbarBinding navbarVmc,
      @NonNull BottomSheetLoadingScheduleBinding printFragment,
      @NonNull RoundNameYellowBinding roundNameVmc, @NonNull SearchView searchVmc,
      @NonNull TextView titleVmc, @NonNull ToggleButton viewCustomerOrder) {
    this.rootView = rootView;
    this.btnOptionsVmc = btnOptionsVmc;
    this.btnPrintVmc = btnPrintVmc;
    this.elvVmc = elvVmc;
    this.llhBottomVmc = llhBottomVmc;
    this.llhMainVmc = llhMainVmc;
    this.llhTopVmc = llhTopVmc;
    this.navbarVmc = navbarVmc;
    this.printFragment = printFragment;
    this.roundNameVmc = roundNameVmc;
    this.searchVmc = searchVmc;
    this.titleVmc = titleVmc;
    this.viewCustomerOrder = viewCustomerOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMoneyCollectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMoneyCollectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // view is the layout's own root and not the parent; parent is still passed so LayoutInflater
    // can build layout params from it.
    View root = inflater.inflate(R.layout.activity_view_money_collected, parent, false);
    // Attaching by hand leaves bind a single path to follow; callers passing true must also pass a
    // non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMoneyCollectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btn_options_vmc;
      Button btnOptionsVmc = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsVmc == null) {
        break missingId;
      }

      id = R.id.btn_print_vmc;
      Button btnPrintVmc = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintVmc == null) {
        break missingId;
      }

      id = R.id.elv_vmc;
      ExpandableListView elvVmc = ViewBindings.findChildViewById(rootView, id);
      if (elvVmc == null) {
        break missingId;
      }

      id = R.id.llh_bottom_vmc;
      LinearLayout llhBottomVmc = ViewBindings.findChildViewById(rootView, id);
      if (llhBottomVmc == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than searched for; a layout whose root
      // is not a LinearLayout fails here with a ClassCastException.
      LinearLayout llhMainVmc = (LinearLayout) rootView;

      id = R.id.llh_top_vmc;
      LinearLayout llhTopVmc = ViewBindings.findChildViewById(rootView, id);
      if (llhTopVmc == null) {
        break missingId;
      }

      id = R.id.navbar_vmc;
      View navbarVmc = ViewBindings.findChildViewById(rootView, id);
      if (navbarVmc == null) {
        break missingId;
      }
      // Hands the found view to the included layout's bind, so that layout's children are looked
      // up under it.
      FragmentCalendarNavbarBinding bindingNavbarVmc = FragmentCalendarNavbarBinding.bind(navbarVmc);

      id = R.id.print_fragment;
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      BottomSheetLoadingScheduleBinding bindingPrintFragment = BottomSheetLoadingScheduleBinding.bind(printFragment);

      id = R.id.round_name_vmc;
      View roundNameVmc = ViewBindings.findChildViewById(rootView, id);
      if (roundNameVmc == null) {
        break missingId;
      }
      RoundNameYellowBinding bindingRoundNameVmc = RoundNameYellowBinding.bind(roundNameVmc);

      id = R.id.search_vmc;
      SearchView searchVmc = ViewBindings.findChildViewById(rootView, id);
      if (searchVmc == null) {
        break missingId;
      }

      id = R.id.title_vmc;
      TextView titleVmc = ViewBindings.findChildViewById(rootView, id);
      if (titleVmc == null) {
        break missingId;
      }

      id = R.id.view_customer_order;
      ToggleButton viewCustomerOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerOrder == null) {
        break missingId;
      }

      return new ActivityViewMoneyCollectedBinding((LinearLayout) rootView, btnOptionsVmc,
          btnPrintVmc, elvVmc, llhBottomVmc, llhMainVmc, llhTopVmc, bindingNavbarVmc,
          bindingPrintFragment, bindingRoundNameVmc, searchVmc, titleVmc, viewCustomerOrder);
    }
    // Reached only through a break, with id still holding the last id tried; for example, if
    // btn_print_vmc is absent, btn_options_vmc was found and id names btn_print_vmc, which
    // getResourceName turns into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
