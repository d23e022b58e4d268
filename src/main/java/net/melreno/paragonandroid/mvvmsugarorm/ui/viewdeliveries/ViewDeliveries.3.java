package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;
import android.content.ComponentCallbacks2;
import android.view.View;
import java.util.ArrayList;

import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.databinding.ActivityViewDeliveriesBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;

import timber.log.Timber;

/**
 * Delivery list screen built on CalendarActivity. It reacts to row clicks, alert dialog results
 * and system memory callbacks.
 */
public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2, OnAlertDialogFragmentListener, RvOnItemClickListener {

    private ViewDeliveriesViewModel viewModel;
    private ViewDeliveriesRvListAdapter viewDeliveriesRvListAdapter;
    ActivityViewDeliveriesBinding binding;
    private ArrayList<ScreenLine> screenArray;
    /**
     * A position of -1 together with a null clickedViewObject means no row is selected. Both are
     * reset together after each decrement that ends a selection.
     */
    int clickedViewPosition = -1;
    ScreenLine clickedViewObject = null;
    private final CustomToast customToast = new CustomToast();

    //----------------------------------------------------------------------------------------------
    // Click action for the cash option button: opens the payment screen, shows a pay-as-you-go or
    // special-client message, opens the online payment dialog, or decrements the item quantity.
    public void rb_option1(View v) {
        Timber.d("rb_option1, Cash and - sign");
        // - sign will handle only if clickedViewObject is not null
        if (clickedViewObject == null
                || clickedViewObject.getType() == 3
                || clickedViewObject.getType() == 14
                || clickedViewObject.getType() == 12) {
            toastYellow("Select customer or item first, please");
        } else {
            Timber.d(binding.clRootViewDeliveriesMainLayout.rbOption1.getText().toString());
            // The button's visible label picks the action. Only the exact text "-" means
            // decrement, and any other label runs the cash path.
            switch (binding.clRootViewDeliveriesMainLayout.rbOption1.getText().toString()) {
                case "-":
                    // Only type 8 lines reach the decrement. Types 3, 14 and 12 were already
                    // turned away above.
                    if (clickedViewObject.getType() != 8) {
                        toastYellow("Select item first, please");
                    } else {
                        Timber.d("rb_option1, - sign-> Decrement quantity sign - ");
                        // Pay-as-you-go customers only get a message here, and their quantity is
                        // left as it is.
                        if (isPayAsYouGo(clickedViewObject.getURN(), getResources().getString(R.string.pay_as_you_go_number_true))) { //pay as you go customer, doesn't need to calculate the quantity
                            toastYellow(getString(R.string.pay_as_you_go)+ " " + getString(R.string.payment) + " "
                                    + getString(R.string.customer) + " \n");
                            Timber.d("rb_option1, - sign-> Decrement quantity sign -, pay as you go customer ");
                        } else {
                            // ScreenLine/clicked object inputs
                            String  urn = clickedViewObject == null?"null": clickedViewObject.getURN();

                            // display inputs
                            Timber.d("\nrb_option1, - sign-> Decrement quantity sign -, inputs: " +
                                    "\ninputs" +
                                    "\nurn: " + urn +
                                    "\nclickedViewPosition: " + clickedViewPosition +
                                    "\nscreen array list size: " + screenArray.size() +
                                    "\nviewDeliveriesRvListAdapter list size: " + viewDeliveriesRvListAdapter.getCurrentList().size());
                            // A zero or negative quantity is never decremented. The press cancels
                            // the transaction and clears the selection.
                            if (clickedViewObject.getQuantity(dname) <= 0) {
                                // Every branch sets the updating flag to false before touching the
                                // quantity and back to true afterwards. This holds even when
                                // decrement throws, because the reset sits outside the try.
                                viewModel.setUpdatingProductQtyStateVD(false);
                                toastYellow(getString(R.string.message_transaction_canceled));
                                clickedViewObject = null;
                                clickedViewPosition = -1;
                                viewModel.setUpdatingProductQtyStateVD(true);
                            } else {
                                int customerPosition;
                                // Only a quantity of exactly 1 reaches this branch. For example, 1
                                // becomes 0, the selection is dropped and the rounds book screen
                                // is reopened.
                                if (clickedViewObject.getQuantity(dname) == 1.0) {
                                    viewModel.setUpdatingProductQtyStateVD(false);
                                    try {
                                        clickedViewObject.decrement(dname, DateHelper.sdf__yyyy_MM_dd.format(curDate));
                                        toastBlue("Value changed");
                                        Timber.d("\nrb_option1, - sign-> Decrement quantity sign -, inputs " +
                                                "\nafter changed value to 0: " +
                                                "\nurn: " + urn +
                                                "\nclickedViewPosition: " + clickedViewPosition +
                                                "\nscreen array list size: " + screenArray.size() +
                                                "\nviewDeliveriesRvListAdapter list size: " + viewDeliveriesRvListAdapter.getCurrentList().size());
                                        // The row is refreshed only if decrement succeeded. On an
                                        // exception the row is left unrefreshed, but the selection
                                        // is still cleared below.
                                        notifyAdapterItemChangedInTheView(clickedViewPosition);
                                    } catch (Exception e) {
                                        Timber.e("\nrb_option1, - sign-> Decrement quantity sign -, inputs " +
                                                "\nchanged value to 0  " +
                                                "\nurn: " + urn +
                                                "\nException: " + e.getLocalizedMessage());
                                    }
                                    clickedViewObject = null;
                                    clickedViewPosition = -1;
                                    viewModel.setUpdatingProductQtyStateVD(true);
                                    // Open the new rounds book screen again
                                    // start the round book screen again
                                    customerPosition = findAnyCustomerTypeScreenLinePosition(screenArray, urn);
                                    Timber.d("\nrb_option1, - sign" +
                                            "\ncustomer position: " + customerPosition);
                                    openNewRoundsBookScreenAgainByIntent(customerPosition);
                                } else {
                                    // Here the selection is kept, so repeated presses keep
                                    // decrementing. For example, 3 becomes 2 and then 1, and the
                                    // next press takes the branch above.
                                    viewModel.setUpdatingProductQtyStateVD(false);
                                    try {
                                        clickedViewObject.decrement(dname, DateHelper.sdf__yyyy_MM_dd.format(curDate));
                                        toastBlue("Value changed");
                                        Timber.d("\nrb_option1, - sign-> Decrement quantity sign -, inputs " +
                                                "\nafter changed value: " +
                                                "\nurn: " + urn +
                                                "\nclickedViewPosition: " + clickedViewPosition +
                                                "\nscreen array list size: " + screenArray.size() +
                                                "\nviewDeliveriesRvListAdapter list size: " + viewDeliveriesRvListAdapter.getCurrentList().size());
                                        notifyAdapterItemChangedInTheView(clickedViewPosition);
                                    } catch (Exception e) {
                                        Timber.e("\nrb_option1, - sign-> Decrement quantity sign -, inputs " +
                                                "\nchanged value  " +
                                                "\nurn: " + urn +
                                                "\nException: " + e.getLocalizedMessage());
                                    }
                                    viewModel.setUpdatingProductQtyStateVD(true);
                                }
                            }
                        }
                    }
                    break;

                // The payment screen opens only when the customer uses none of payment methods 6,
                // 7 or 8, matches neither online check and is not pay-as-you-go.
                default: // DD Cash Button is handled by default
                    Timber.d("rb_option1, Cash-> Cash Button - default  ");
                    if (!isCustomerPaymentMethod(6, clickedViewObject.getURN()) &&
                            !isCustomerPaymentMethod(7, clickedViewObject.getURN()) &&
                            !isCustomerPaymentMethod(8, clickedViewObject.getURN()) &&
                            !Customer.isMortonsOnline(clickedViewObject.getURN()) &&
                            !Customer.isCreamlineCustomerOnline(clickedViewObject.getURN()) &&
                            !isPayAsYouGo(clickedViewObject.getURN(), getResources().getString(R.string.pay_as_you_go_number_true))
                    ) {
                        // The caller name and clicked position are passed along with the week and
                        // cash values.
                        openNewPaymentScreenByIntent(clickedViewObject.getURN(), weekEndDate, ddWeek.getToday(),
                                dailyProcessing, cashCurrent, "ViewDeliveries", clickedViewPosition);
                    } else {

                        Timber.d("rb_option1, Cash-> Cash Button - Customer urn: %s", clickedViewObject.getURN());
                        //-------------------- pay as you go -----------------
                        if (isPayAsYouGo(clickedViewObject.getURN(), getResources().getString(R.string.pay_as_you_go_number_true))) { //pay as you go customer, doesn't need to calculate the quantity
                            Timber.d(" rb_option1  - Cash Button - this is pay as you go customer ");
                            toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " "
                                    + getString(R.string.customer) + " \n");

                            //-------------------- specific client not want to go driver to payment screen -----------------
                        } else if (SystemParameterHelper.isClientExist(getResources().getString(R.string.client_number_258), //specific client not want to go to payment screen
                                getResources().getString(R.string.system_parameter_capital_client_number)) &&
                                isCustomerPaymentMethod(7, clickedViewObject.getURN())) {
                            Timber.d(" rb_option1  - Cash Button - this is specific client 258 that do not want to driver go to payment screen ");
                            customToast.toastYellow("Not available for client \nNorthfield Dairy ", this, this);
                            //-------------------- usually online customers -----------------
                        } else { //usually online customers
                            Timber.d(" rb_option1  - Cash Button - usually online customers ");
                            customerPayByDdOrOnlineAlertDialog(this, clickedViewObject);
                        }
                    }
                    break;
            }
        }
    }
}
