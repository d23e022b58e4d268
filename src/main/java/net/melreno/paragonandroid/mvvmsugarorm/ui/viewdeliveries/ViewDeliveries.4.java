package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;
import java.util.ArrayList;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.databinding.ActivityViewDeliveriesBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;

import timber.log.Timber;

/**
 * Delivery-list screen built on CalendarActivity. It also acts as the RecyclerView item-click
 * listener and the alert-dialog listener, and keeps track of the row the user last selected.
 */
public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2, OnAlertDialogFragmentListener,
    RvOnItemClickListener {
  ActivityViewDeliveriesBinding binding;
  private ViewDeliveriesViewModel viewModel;
  private ArrayList<ScreenLine> screenArray;

  /**
   * Row index of the current selection. It stays -1 until a row is picked, and it is used to
   * refresh only that row after a change.
   */
  int clickedViewPosition = -1;
  /**
   * The selected row. Null means nothing is selected, and rb_option2 refuses to act in that case.
   */
  ScreenLine clickedViewObject = null;
  /**
   * One timestamp shared by every popup menu item. Tapping any item within 500 ms of an accepted
   * tap on another item is ignored too. Starting at 0 lets the first tap through.
   */
  private long mLastClickTime = 0;


  // options button: opens the options popup menu, or increments the item quantity when it shows "+"
  public void rb_option2(View v) {
    Timber.d("rb_option2, Options and + sign");
    // With no selection, or a row of type 3, 14 or 12, the user gets a toast and neither the
    // increment nor the popup runs.
    if (clickedViewObject == null ||
        clickedViewObject.getType() == 3 ||
        clickedViewObject.getType() == 14 ||
        clickedViewObject.getType() == 12
    ) {
      toastYellow("Select customer or item first, please");

    } else {
      // The switch compares the button's displayed text, so a change to the "+" label in the
      // layout or code will send clicks to the popup branch instead.
      switch (binding.clRootViewDeliveriesMainLayout.rbOption2.getText().toString()) {
        case "+":
          // Only rows of type 8 can be incremented. Every other type stops here with a prompt to
          // pick an item.
          if (clickedViewObject.getType() != 8) {
            toastYellow("Select item first, please");
            return;
          }

          Timber.d("rb_option2, + sign-> increment quantity sign + ");
          // Pay-as-you-go customers are never incremented from this button; they only get an
          // informational toast.
          if (isPayAsYouGo(clickedViewObject.getURN(),
              getResources().getString(R.string.pay_as_you_go_number_true))) {
            String message = (String) (getString(R.string.pay_as_you_go) +
                " " + getString(R.string.payment) +
                " " + getString(R.string.customer) + " \n");
            toastYellow(message);
          } else {
            // The quantity-update state is cleared before the increment and set again only after
            // the adapter has been notified, so the change is bracketed on both sides. Keep this
            // order if steps are added in between.
            viewModel.setUpdatingProductQtyStateVD(false);
            // The increment is recorded against dname and the current calendar date, formatted
            // with the yyyy_MM_dd pattern.
            clickedViewObject.increment(dname, DateHelper.sdf__yyyy_MM_dd.format(curDate));
            // Only the clicked position is redrawn, not the whole list. clickedViewPosition must
            // still match clickedViewObject here.
            notifyAdapterItemChangedInTheView(clickedViewPosition);
            viewModel.setUpdatingProductQtyStateVD(true);
          }

          break;
        default:
          Timber.d("\nrb_option2\nswitch case - default");
          // The context is wrapped in the PopupMenu style so the popup takes that style instead of
          // the activity theme.
          final Context context = new ContextThemeWrapper(this, R.style.PopupMenu);
          PopupMenu popup = new PopupMenu(context, v);
          MenuInflater inflater = popup.getMenuInflater();
          inflater = popup.getMenuInflater();
          inflater.inflate(R.menu.locate_menu, popup.getMenu());
          Menu menu = popup.getMenu();
          Timber.d("rb_option2, Options-> popup menu -> menu: %s", menu);
          Timber.d("rb_option2, Options-> Menu, before hide some menu items");
          // Items are hidden before the titles below are set, so the title logic runs on the menu
          // as it will be shown.
          hideMenuItem(menu);

          MenuItem viewCustomerOnHoliday = (MenuItem) menu.findItem(R.id.delivery_suspensions);
          // Each of these three preference flags records whether its filter is currently on. The
          // matching menu title below offers the opposite action.
          boolean showCustomerOnHolidayLayout = (boolean) SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomerOnHolidayNtfn",
              this.getApplicationContext());

          MenuItem viewCustomersWithOrders = (MenuItem) menu.findItem(R.id.customers_with_orders);
          boolean showCustomersWithOrdersLayout = (boolean) SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithOrders",
              this.getApplicationContext());

          MenuItem viewCustomersWithCurrentDeliveryDay = (MenuItem) menu.findItem(R.id.customers_with_current_delivery_day);
          boolean showCustomersWithCurrentDeliveryDayLayout = (boolean) SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithCurrentDeliveryDay",
              this.getApplicationContext());

          Timber.d("" +
              "\nrb_option2" +
              "\nswitch case - default" +
              "\nmenu item value from shared preference" +
              "\nshowHolidayLayout: " + showCustomerOnHolidayLayout +
              "\nshowCustomersWithOrdersLayout: " + showCustomersWithOrdersLayout +
              "\nshowCustomersWithCurrentDeliveryDayLayout: " + showCustomersWithCurrentDeliveryDayLayout);

          // change menu item title
          if (showCustomerOnHolidayLayout) {
            viewCustomerOnHoliday.setTitle(getString(R.string.hide_delivery_suspensions));
          } else {
            viewCustomerOnHoliday.setTitle(getString(R.string.show_delivery_suspensions));
          }
          if (showCustomersWithOrdersLayout) {
            // While the orders filter is on, the item offers to go back to the default view rather
            // than to filter again.
            viewCustomersWithOrders.setTitle(getString(R.string.show) +
                " " + getString(R.string.text_default));
          } else {
            viewCustomersWithOrders.setTitle(getString(R.string.show_customers_with_orders));
          }
          if (showCustomersWithCurrentDeliveryDayLayout) {
            // Same pattern as the orders item: when the delivery-day filter is on, the title
            // offers the default view.
            viewCustomersWithCurrentDeliveryDay.setTitle(getString(R.string.show) +
                " " + getString(R.string.text_default));
          } else {
            viewCustomersWithCurrentDeliveryDay.setTitle(getString(R.string.show_customers_with_delivery_day));
          }


          popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
              switch (item.getItemId()) {
                case R.id.test1:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  // The timestamp is updated only after the check passes, so rejected taps do not
                  // push the window forward.
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> Test 1 ");
                  // Without a selected customer URN the item does nothing but still returns true,
                  // so the click counts as handled and no message is shown.
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  onMenuItemClickListenerTest1();

                  return true;

                case R.id.test2:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> Test 2 ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  onMenuItemClickListenerTest2();

                  return true;
                case R.id.delivery_note:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> get delivery note ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  get_deliveryNote(clickedViewObject.getURN(), clickedViewObject.getType());

                  return true;
                case R.id.ntfn:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show ntfn ");
                  // true opens the notification view and false (in the holidays item) opens the
                  // holiday view of the same screen, for the selected URN and row.
                  openHolidayNTFNScreen(true, (clickedViewObject.getURN()), clickedViewPosition);

                  return true;
                case R.id.holidays:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show ntfn ");
                  openHolidayNTFNScreen(false, (clickedViewObject.getURN()), clickedViewPosition);

                  return true;
                case R.id.itemDirectionsText:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("\nrb_option2\nOptions\nDirections (Text)");
                  showDirectionsText((String) clickedViewObject.getURN());
                  return true;
                case R.id.show_map:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show google map ");
                  showGoogleMap((String) clickedViewObject.getURN());

                  return true;
                case R.id.show_waze_map:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show waze map ");
                  showWazeMap((String) clickedViewObject.getURN());

                  return true;
                case R.id.get_directions:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options> get google direction ");
                  showGoogleDirections((String) clickedViewObject.getURN());

                  return true;
                case R.id.show_waze_directions:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options> get waze direction ");
                  showWazeDirections(clickedViewObject.getURN());
                  return true;

                case R.id.contact_details:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show contact details ");
                  contactDetailsDialog((String) clickedViewObject.getURN());

                  return true;

                case R.id.dropList:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("\nrb_option2\nOptions\ndeliver drop list clicked");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  dropListMenuItemClicked((String) clickedViewObject.getURN());
                  return true;

                case R.id.jumpToFirstCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to First Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  // The jump helpers search the whole screenArray. The selection only has to
                  // exist; it is not the starting point of the search.
                  jumpToFirstCustomerIndex(screenArray);

                  return true;

                case R.id.jumpToLastCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to Last Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  jumpToLastCustomerIndex(screenArray);

                  return true;

                case R.id.jumpToLastFlaggedCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to Last Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  jumpToLastCustomerFlaggedIndex(screenArray);

                  return true;

                case R.id.jumpToLastPaidCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to Last Paid Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  jumpToLastPaidCustomerIndex(screenArray);

                  return true;

                case R.id.jumpToLastOrderChangedCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to Last Order Changed Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  jumpToLastOrderChangedCustomerIndex(screenArray);
                  return true;

                case R.id.jumpToSelectedCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to Last Selected Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }

                  return true;

                case R.id.delivery_geo_location:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> delivery geo location ");
                  showDeliveryGeoLocation((String) clickedViewObject.getURN());

                  return true;

                case R.id.delivery_suspensions:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show or hide Delivery Suspensions");

                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  // The list is toggled first and the snackbar is shown afterwards. The next time
                  // the popup opens, its title reads from the ShowViewCustomerOnHolidayNtfn flag.
                  showOrHideDeliverySuspensions(screenArray);
                  showSnackBarCustomersWithDeliverySuspensions();

                  return true;

                case R.id.customers_with_orders:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("\nrb_option2\nOptions\nshow or hide Customers with Orders");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  // Toggles the orders filter on screenArray, then shows a snackbar with the
                  // customers-with-orders count.
                  showOrHideCustomersWithOrders(screenArray);
                  showSnackBarCustomersWithOrdersCount();

                  return true;

                case R.id.customers_with_current_delivery_day:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("\nrb_option2\nOptions\nshow or hide Customers with Orders");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  // Toggles the current-delivery-day filter, then shows its snackbar. It follows
                  // the same order as the two filters above.
                  showOrHideCustomersWithCurrentDeliveryDay(screenArray);
                  showSnackBarCustomersWithCurrentDeliveryDay();

                  return true;

                case R.id.driver_messages:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> manipulate delivery insturction");
                  // Passes the whole selected row and the screen's current date, not just the URN.
                  manipulateWithDeliveryInstructionDialog(clickedViewObject, curDate);

                  return true;
                // Unrecognised item ids are left unhandled so the framework can process them.
                default:
                  return false;
              }
            }
          });
          // The popup is shown only after its titles and click listener are in place.
          popup.show();

      }


    }

  }
}
