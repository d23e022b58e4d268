/*
 * Binds the views of the view_esop_customer_main_layout resource to final fields, including four
 * included layouts that are each wrapped in their own binding type. Both inflate overloads inflate
 * the layout and end in bind. bind walks the required ids in a fixed order and binds each included
 * layout as soon as its root view is found. The first id that cannot be found stops the walk and
 * is reported in a NullPointerException, so a returned object has every field filled. The root
 * FrameLayout is exposed both through getRoot and as customerContainer.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

public final class ViewEsopCustomerMainLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included address layout; the views inside it are reached through this field,
   * not as direct fields here.
   */
  @NonNull
  public final FragmentCustomerAddressBinding address;

  @NonNull
  public final ConstraintLayout clInsideScroll;

  @NonNull
  public final ConstraintLayout clViewEsopCustomer;

  @NonNull
  public final CircularProgressIndicator cpiViewEsopCustomer;

  @NonNull
  public final FragmentCustomerDetailBinding customer;

  /**
   * Same FrameLayout as rootView, filled in bind by casting the root rather than by a search.
   */
  @NonNull
  public final FrameLayout customerContainer;

  /**
   * Binding for the include whose root has the esop_fragment id, built from that include's root
   * view.
   */
  @NonNull
  public final BottomSheetEsopCustomerBinding esopFragment;

  @NonNull
  public final FragmentBlueTitleBinding incTitle;

  @NonNull
  public final Button listDeliveries;

  @NonNull
  public final Button makeDelivery;

  @NonNull
  public final Button makePayment;

  @NonNull
  public final ScrollView svButtons;

  @NonNull
  public final Button takeOrders;

  @NonNull
  public final TextView tvDeliveryInstruction;

  @NonNull
  public final TextView tvDeliveryInstructionText;

  @NonNull
  public final Button viewCustomerOrder;

  private ViewEsopCustomerMainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentCustomerAddressBinding address,
      @NonNull ConstraintLayout clInsideScroll, @NonNull ConstraintLayout clViewEsopCustomer,
      @NonNull CircularProgressIndicator cpiViewEsopCustomer,
      @NonNull FragmentCustomerDetailBinding customer, @NonNull FrameLayout customerContainer,
      @NonNull BottomSheetEsopCustomerBinding esopFragment,
      @NonNull FragmentBlueTitleBinding incTitle, @NonNull Button listDeliveries,
      @NonNull Button makeDelivery, @NonNull Button makePayment, @NonNull ScrollView svButtons,
      @NonNull Button takeOrders, @NonNull TextView tvDeliveryInstruction,
      @NonNull TextView tvDeliveryInstructionText, @NonNull Button viewCustomerOrder) {
    this.rootView = rootView;
    this.address = address;
    this.clInsideScroll = clInsideScroll;
    this.clViewEsopCustomer = clViewEsopCustomer;
    this.cpiViewEsopCustomer = cpiViewEsopCustomer;
    this.customer = customer;
    this.customerContainer = customerContainer;
    this.esopFragment = esopFragment;
    this.incTitle = incTitle;
    this.listDeliveries = listDeliveries;
    this.makeDelivery = makeDelivery;
    this.makePayment = makePayment;
    this.svButtons = svButtons;
    this.takeOrders = takeOrders;
    this.tvDeliveryInstruction = tvDeliveryInstruction;
    this.tvDeliveryInstructionText = tvDeliveryInstructionText;
    this.viewCustomerOrder = viewCustomerOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEsopCustomerMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the new root is left detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEsopCustomerMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, while a non-null
    // parent still supplies layout params; adding it by hand afterwards still hands bind the right
    // view. A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_esop_customer_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEsopCustomerMainLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.address;
      // Each included layout is fetched as a plain View and passed to its own binding's bind,
      // which can throw for a view missing inside the include before the later ids here are
      // checked.
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      FragmentCustomerAddressBinding binding_address = FragmentCustomerAddressBinding.bind(address);

      id = R.id.cl_insideScroll;
      ConstraintLayout clInsideScroll = ViewBindings.findChildViewById(rootView, id);
      if (clInsideScroll == null) {
        break missingId;
      }

      id = R.id.cl_view_esop_customer;
      ConstraintLayout clViewEsopCustomer = ViewBindings.findChildViewById(rootView, id);
      if (clViewEsopCustomer == null) {
        break missingId;
      }

      id = R.id.cpiViewEsopCustomer;
      CircularProgressIndicator cpiViewEsopCustomer = ViewBindings.findChildViewById(rootView, id);
      if (cpiViewEsopCustomer == null) {
        break missingId;
      }

      id = R.id.customer;
      View customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }
      FragmentCustomerDetailBinding binding_customer = FragmentCustomerDetailBinding.bind(customer);

      // The root gets no lookup because findChildViewById only searches children. This cast runs
      // only after the first five lookups succeed, so a root that is not a FrameLayout throws
      // ClassCastException at this point.
      FrameLayout customerContainer = (FrameLayout) rootView;

      id = R.id.esop_fragment;
      View esopFragment = ViewBindings.findChildViewById(rootView, id);
      if (esopFragment == null) {
        break missingId;
      }
      BottomSheetEsopCustomerBinding binding_esopFragment = BottomSheetEsopCustomerBinding.bind(esopFragment);

      id = R.id.inc_title;
      View incTitle = ViewBindings.findChildViewById(rootView, id);
      if (incTitle == null) {
        break missingId;
      }
      // The title include is bound after the bottom sheet include, so a view missing inside it is
      // reported before any of the buttons below are looked up.
      FragmentBlueTitleBinding binding_incTitle = FragmentBlueTitleBinding.bind(incTitle);

      id = R.id.list_deliveries;
      Button listDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (listDeliveries == null) {
        break missingId;
      }

      id = R.id.make_delivery;
      Button makeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (makeDelivery == null) {
        break missingId;
      }

      id = R.id.make_payment;
      Button makePayment = ViewBindings.findChildViewById(rootView, id);
      if (makePayment == null) {
        break missingId;
      }

      id = R.id.svButtons;
      ScrollView svButtons = ViewBindings.findChildViewById(rootView, id);
      if (svButtons == null) {
        break missingId;
      }

      id = R.id.take_orders;
      Button takeOrders = ViewBindings.findChildViewById(rootView, id);
      if (takeOrders == null) {
        break missingId;
      }

      id = R.id.tvDeliveryInstruction;
      TextView tvDeliveryInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryInstruction == null) {
        break missingId;
      }

      id = R.id.tvDeliveryInstructionText;
      TextView tvDeliveryInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryInstructionText == null) {
        break missingId;
      }

      id = R.id.view_customer_order;
      Button viewCustomerOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerOrder == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the same root view arrives as the private
      // rootView and again as customerContainer.
      return new ViewEsopCustomerMainLayoutBinding((FrameLayout) rootView, binding_address,
          clInsideScroll, clViewEsopCustomer, cpiViewEsopCustomer, binding_customer,
          customerContainer, binding_esopFragment, binding_incTitle, listDeliveries, makeDelivery,
          makePayment, svButtons, takeOrders, tvDeliveryInstruction, tvDeliveryInstructionText,
          viewCustomerOrder);
    }
    // Resolves the last id tried, which is the missing one, into a name such as
    // "net.melreno.paragonandroid:id/make_payment".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if take_orders is found but tvDeliveryInstruction is not, id holds
    // R.id.tvDeliveryInstruction at the break, the last two lookups are skipped, and the message
    // names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
