package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.databinding.ActivityViewDeliveriesBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcustomerorders.ViewCustomerOrders;

import timber.log.Timber;

public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2, OnAlertDialogFragmentListener, RvOnItemClickListener {

    ActivityViewDeliveriesBinding binding;

    /**
     * getSimpleName gives "ViewDeliveries"; it is sent as the caller name to
     * isUserClickInfoExistVD and as FROM_SCREEN_1, so renaming the class changes both values.
     */
    private static final String TAG = ViewDeliveries.class.getSimpleName();

    //  Global Variables
    private ArrayList<ScreenLine> screenArray;
    private ViewDeliveriesViewModel viewModel;
    private ViewDeliveriesRvListAdapter viewDeliveriesRvListAdapter;
    /**
     * -1 and null mean no line has been ticked yet.
     */
    int clickedViewPosition = -1;
    ScreenLine clickedViewObject = null;

    private LocationViewModel locationViewModel;

    @Override
    public void rvOnCheckBoxListener(ScreenLine clickedViewObject, int clickedViewPosition, boolean isChecked) {
        Timber.d("rvOnCheckBoxListener");

        // While a search filter is active, a tick does not change any indicator; it clears the
        // search and re-clicks the same customer by type and URN instead.
        if (isSearchEngineInUse(screenArray))
            resetSearchAndPerformClickAndScrollOnAnyCustomer(clickedViewObject.getType(), clickedViewObject.getURN(), screenArray);
        else {
            // this. is required because the parameters shadow these fields; the stored line and
            // position are kept for later handlers.
            this.clickedViewPosition = clickedViewPosition;
            this.clickedViewObject = clickedViewObject;

            String s_flag_value = getString(R.string.capital_flag);
            if (!isChecked)
                s_flag_value = getString(R.string.capital_unflag);

            // With a null or empty screen array nothing is updated and the web API call below is
            // skipped too.
            if (screenArray != null && !screenArray.isEmpty()) {

                long startTime = System.currentTimeMillis();

                boolean doesSystemParameterExist = SystemParameterHelper.systemParameterExist(
                        getString(R.string.system_parameter_hh_delivery_indicator_transactions),
                        "Yes", "No");

                // Order matters: checkbox state, then location, then the optional transaction,
                // then the screen line itself, all at the same position.
                updateVisualDeliveryIndicatorCheckBoxState(clickedViewPosition, screenArray, isChecked);
                updateVisualDeliveryIndicatorLocation(clickedViewPosition, screenArray);
                // The transaction is written only when systemParameterExist returns true for the
                // delivery indicator transactions parameter; the other updates run either way.
                if (doesSystemParameterExist)
                    insertVisualDeliveryIndicatorTransaction(clickedViewPosition, screenArray, s_flag_value);
                updateScreenLineCheckBoxState(clickedViewPosition, screenArray, isChecked);

                // Runs after every local update, whether or not a transaction was inserted.
                viewModel.manageDslWebApiDeliveryIndicatorVD();

                long updatePeriod = (System.currentTimeMillis() - startTime);
                // Milliseconds to seconds, e.g. 1250 ms * 0.001 = 1.25 s.
                double updateTimeInSeconds = updatePeriod * 0.001;
                Timber.d("rvOnCheckBoxListener-> change values takes: " + updateTimeInSeconds + " seconds");
            }
        }
    }

    private void firstClickOnDMSGEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstClickOnDMSGEXC");

        // Flow for a first click: a null or empty URN does nothing; an active search is reset; in
        // drop list mode the confirmation dialog is shown; a pay-as-you-go customer only gets a
        // toast; otherwise the click info check runs.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                // The LiveData value can be null before it is first set; null counts as not
                // selected and also avoids unboxing a null Boolean.
                Boolean dropListButtonSelected = viewModel.isDropListButtonSelected().getValue();
                if (dropListButtonSelected != null && dropListButtonSelected) {
                    viewModel.setDropListUrnAndCustomerNameVD(urn, 2);
                    viewModel.showDeliveryDropListsConfirmationDialogVD();
                } else {
                    //  Control the "pay-as-you-go" situation
                    if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true))) {
                        toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                    } else {
                        viewModel.isUserClickInfoExistVD(urn, TAG);
                    }
                }
            }
        }
    }

    private void firstClickOnDMSG(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstClickOnDMSG");

        // Same flow as firstClickOnDMSGEXC.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                Boolean dropListButtonSelected = viewModel.isDropListButtonSelected().getValue();
                if (dropListButtonSelected != null && dropListButtonSelected) {
                    viewModel.setDropListUrnAndCustomerNameVD(urn, 2);
                    viewModel.showDeliveryDropListsConfirmationDialogVD();
                } else {
                    //  Control the "pay-as-you-go" situation
                    if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true))) {
                        toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                    } else {
                        viewModel.isUserClickInfoExistVD(urn, TAG);
                    }
                }
            }
        }
    }

    private void firstClickOnDEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstClickOnDEXC");

        // Same flow as firstClickOnDMSGEXC.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                Boolean dropListButtonSelected = viewModel.isDropListButtonSelected().getValue();
                if (dropListButtonSelected != null && dropListButtonSelected) {
                    viewModel.setDropListUrnAndCustomerNameVD(urn, 2);
                    viewModel.showDeliveryDropListsConfirmationDialogVD();
                } else {
                    //  Control the "pay-as-you-go" situation
                    if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true))) {
                        toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                    } else {
                        viewModel.isUserClickInfoExistVD(urn, TAG);
                    }
                }
            }
        }
    }

    private void firstClickOnCUST(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstClickOnCUST");

        // Unlike the other first clicks, a customer line acts only in drop list mode; there is no
        // pay-as-you-go check and no click info check.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                Boolean isVDDropListButtonSelected = viewModel.isDropListButtonSelected().getValue();
                if (isVDDropListButtonSelected != null && isVDDropListButtonSelected) {
                    viewModel.setDropListUrnAndCustomerNameVD(urn, 2);
                    viewModel.showDeliveryDropListsConfirmationDialogVD();
                }
            }
        }

        // Logged on every call, including when the URN is empty.
        Timber.d("\nfirstClickOnCUST\nTEST");
    }

    //    Second Click functions
    private void secondClickOnDMSGEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("secondClickOnDMSGEXC");

        // Second click on a line opens ViewCustomerOrders, which also finishes this screen;
        // pay-as-you-go customers only get a toast.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {
            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true)))
                    toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                else
                    openNewViewCustomerOrdersByIntent(urn, _clickedViewPosition);
            }
        }
    }

    private void secondClickOnDMSG(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("secondClickOnDMSG");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {
            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true)))
                    toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                else
                    openNewViewCustomerOrdersByIntent(urn, _clickedViewPosition);
            }
        }
    }

    private void secondClickOnDEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("secondClickOnDEXC");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {
            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true)))
                    toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                else
                    openNewViewCustomerOrdersByIntent(urn, _clickedViewPosition);
            }
        }
    }

    private void secondClickOnCUST(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("secondClickOnCUST");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {
            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                //  Control the "pay-as-you-go" situation
                if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true)))
                    toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                else
                    openNewViewCustomerOrdersByIntent(urn, _clickedViewPosition);
            }
        }
    }

    //    Click for product
    private void secondClickOnWKLYORD(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("secondClickOnWKLYORD");

        // Unlike the other click handlers, this one does not check or reset an active search.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            //  Control the "pay-as-you-go" situation
            if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true))) {
                toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
            } else {
                // Any exception here, for example from the line's cust or product lookup, is only
                // logged and no dialog is shown.
                try {
                    int productDecimalPlaces = getProductDecimalPlaces(String.valueOf(_clickedViewObject.getIdent()));
                    String accountName = _clickedViewObject.cust.getAccountName();

                    String productName = _clickedViewObject.getQuantity(dname) + " x " + _clickedViewObject.getText();
                    // The same quantity appears both inside the display name and as the numeric
                    // value passed to the dialog.
                    double productQuantity = _clickedViewObject.getQuantity(dname);

                    changeProductQuantityDialog(_clickedViewObject, dname, curDate, productDecimalPlaces, accountName, productName, productQuantity, _clickedViewPosition);

                } catch (Exception e) {
                    Timber.e("firstClickOnWKLYORD, Exception:\n %s", e.getLocalizedMessage());
                }
            }
        }
    }


    //    First Long Click functions
    private void firstLongClickOnDMSGEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstLongClickOnDMSGEXC");

        // A long click opens the semi-retail items screen for a result, unless a search has to be
        // reset first.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);

            else
                openViewSemiRetailItemsByIntentForResult(urn, _clickedViewPosition);
        }
    }

    private void firstLongClickOnDMSG(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstLongClickOnDMSG");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);

            else
                openViewSemiRetailItemsByIntentForResult(urn, _clickedViewPosition);
        }
    }

    private void firstLongClickOnDEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstLongClickOnDEXC");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);

            else
                openViewSemiRetailItemsByIntentForResult(urn, _clickedViewPosition);
        }
    }

    private void firstLongClickOnCUST(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstLongClickOnCUST");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);

            else
                openViewSemiRetailItemsByIntentForResult(urn, _clickedViewPosition);

        }
    }

    private void disableOrEnableButtons(boolean _isEnable) {
        Timber.d("disableOrEnableButtons");

        // Both option buttons and insertProduct are always switched together.
        binding.clRootViewDeliveriesMainLayout.rbOption1.setEnabled(_isEnable);
        binding.clRootViewDeliveriesMainLayout.rbOption2.setEnabled(_isEnable);
        binding.clRootViewDeliveriesMainLayout.insertProduct.setEnabled(_isEnable);
    }

    private void switchPlusMinusOrOptionCashButton(ScreenLine _clickedViewObject) {
        Timber.d("->");

        // A null line leaves the buttons unchanged.
        if (_clickedViewObject != null) {
            //  Weekly order (product) line
            if (_clickedViewObject.getType() == 8) {
                // Type 8 lines turn the two option buttons into minus and plus.
                binding.clRootViewDeliveriesMainLayout.rbOption1.setEnabled(true);
                binding.clRootViewDeliveriesMainLayout.rbOption1.setVisibility(View.VISIBLE);
                binding.clRootViewDeliveriesMainLayout.rbOption1.setText("-");

                binding.clRootViewDeliveriesMainLayout.rbOption2.setEnabled(true);
                binding.clRootViewDeliveriesMainLayout.rbOption2.setVisibility(View.VISIBLE);
                binding.clRootViewDeliveriesMainLayout.rbOption2.setText("+");
            } else {

                binding.clRootViewDeliveriesMainLayout.rbOption1.setEnabled(true);
                binding.clRootViewDeliveriesMainLayout.rbOption1.setVisibility(View.VISIBLE);
                binding.clRootViewDeliveriesMainLayout.rbOption1.setText(R.string.cash);

                // Runs after rbOption1 is enabled and labelled as cash, so nothing it sets on that
                // button is overwritten later in this method.
                cashButtonHHPayments();

                binding.clRootViewDeliveriesMainLayout.rbOption2.setEnabled(true);
                binding.clRootViewDeliveriesMainLayout.rbOption2.setVisibility(View.VISIBLE);
                binding.clRootViewDeliveriesMainLayout.rbOption2.setText(R.string.options);
            }
        }
    }

    //   When click on customer get the row (object) position in the adapter/recyclerView
    private int getCustomerObjectPositionInAdapter(String _urn, int _type) {
        Timber.d("getCustomerObjectPositionInAdapter");

        // Returns the index of the first line whose URN matches case-insensitively and whose type
        // equals _type; -1 for an empty URN, a missing adapter, an empty list or no match.
        if (_urn != null && !_urn.isEmpty()) {
            if (viewDeliveriesRvListAdapter != null) {
                // The copy is shallow: the index is valid for the adapter's current list and the
                // ScreenLine objects are the adapter's own.
                ArrayList<ScreenLine> screenArray = new ArrayList<>(viewDeliveriesRvListAdapter.getCurrentList());
                if (!screenArray.isEmpty()) {
                    for (int i = 0; i < screenArray.size(); i++) {
                        ScreenLine s = screenArray.get(i);
                        Timber.d("getCustomerObjectPositionInAdapter-> current screen line");

                        if (s.getURN() != null && !s.getURN().isEmpty()) {
                            Timber.d("getCustomerObjectPositionInAdapter-> the object has urn");

                            if (s.getURN().equalsIgnoreCase(_urn)) {
                                Timber.d("getCustomerObjectPositionInAdapter-> urn that match");

                                if (s.getType() == _type) {
                                    Timber.d("getCustomerObjectPositionInAdapter-> delivery details found");
                                    return i;
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    //   Get the position of the customer's product row in the ArrayList
    private int getCustomerProductObjectPositionInScreenLineArrayList(ArrayList<ScreenLine> screenArray, String _urn, int _type, int productCode) {
        Timber.d("->");

        // Searches the given list, not the adapter; a line must match URN (case-insensitive), type
        // and product id, and the first such line wins. -1 if none.
        if (_urn != null && !_urn.isEmpty()) {
            if (screenArray != null && !screenArray.isEmpty()) {
                for (int i = 0; i < screenArray.size(); i++) {
                    ScreenLine s = screenArray.get(i);
                    Timber.d("-> current screen line");

                    if (s.getURN() != null && !s.getURN().isEmpty()) {
                        Timber.d("-> the object has urn");

                        if (s.getURN().equalsIgnoreCase(_urn)) {
                            Timber.d("-> urn that match");

                            if (s.getType() == _type) {
                                // Every line that matches URN and type must carry a weekly order
                                // product, since its id is read without a null check; the id is
                                // compared as an int.
                                if (s.getProd_wo().getProductId().intValue() == productCode) {
                                    Timber.d("-> product found, return their index in the array list");
                                    return i;
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    private boolean setCustomerObjectTextInAdapter(String _urn, int _type, String _text) {
        Timber.d("setCustomerObjectTextInAdapter");

        // Changes the text of the first line matching URN and type and returns true; false if no
        // line matches.
        if (_urn != null && !_urn.isEmpty()) {
            if (viewDeliveriesRvListAdapter != null) {
                ArrayList<ScreenLine> screenArray = new ArrayList<>(viewDeliveriesRvListAdapter.getCurrentList());
                if (!screenArray.isEmpty()) {
                    for (int i = 0; i < screenArray.size(); i++) {
                        ScreenLine s = screenArray.get(i);
                        Timber.d("setCustomerObjectTextInAdapter-> current screen line");

                        if (s.getURN() != null && !s.getURN().isEmpty()) {
                            Timber.d("setCustomerObjectTextInAdapter-> the object has urn");

                            if (s.getURN().equalsIgnoreCase(_urn)) {
                                Timber.d("getCustomerObjectPositionInAdapter-> urn that match");

                                if (s.getType() == _type) {
                                    Timber.d("setCustomerObjectTextInAdapter-> delivery details found");
                                    // Because the list copy is shallow, this changes the
                                    // ScreenLine the adapter holds; no notify call is made here,
                                    // so the row shows the new text only when it is bound again.
                                    s.setText(_text);
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    //  Requests location updates
    private void requestLocationUpdates() {
        Timber.d("requestLocationUpdates");

        // locationViewModel must be set before this is called.
        locationViewModel.startLocationUpdates();
    }

    //  Find the position of the object in main list (adapter/recyclerView); 1 = first, 2 = last
    private int getObjectUrnFirstOrLastPositionInAdapter(String _urn, int _fistOrLast) {
        Timber.d("->");

        // _fistOrLast 1 returns at the first URN match; 2 scans the whole list and keeps the last;
        // any other value ends with -1. E.g. URN lines at 3, 4 and 7 give 3 for 1 and 7 for 2.
        if (_urn != null && !_urn.isEmpty()) {
            if (viewDeliveriesRvListAdapter != null) {
                ArrayList<ScreenLine> screenArray = new ArrayList<>(viewDeliveriesRvListAdapter.getCurrentList());
                if (!screenArray.isEmpty()) {
                    int resultPosition = -1;
                    for (int i = 0; i < screenArray.size(); i++) {
                        ScreenLine s = screenArray.get(i);
                        Timber.d("getCustomerObjectLastPositionInAdapter-> current screen line");

                        if (s.getURN() != null && !s.getURN().isEmpty()) {
                            Timber.d("getCustomerObjectLastPositionInAdapter-> the object has urn");

                            if (s.getURN().equalsIgnoreCase(_urn)) {

                                //  Search For The First Position
                                if (_fistOrLast == 1) {
                                    return i;
                                }

                                //  Search For The Last Position
                                if (_fistOrLast == 2) {

                                    resultPosition = i;
                                }
                            }
                        }
                    }
                    return resultPosition;
                }
            }
        }
        return -1;
    }

    private void openNewViewCustomerOrdersByIntent(String _urn, int _clickedViewPosition) {
        Timber.d("openNewViewCustomerOrdersByIntent");

        // Nothing is opened for a null or empty URN.
        if (_urn != null && !_urn.isEmpty()) {

            // The incoming extras are copied first, so the putExtra calls below replace any
            // forwarded value under the same key.
            Bundle extras = getIntent().getExtras();
            final Intent intent = new Intent(this, ViewCustomerOrders.class);
            if (extras != null)
                intent.putExtras(extras);

            intent.putExtra("URN", _urn);
            intent.putExtra("WKEND_DATE", weekEndDate);
            intent.putExtra("CURDATE", ddWeek.getToday());
            intent.putExtra("DLY_PRCSSNG", dailyProcessing);
            intent.putExtra("SELECTED_LINE_POSITION_1", _clickedViewPosition);
            intent.putExtra("FROM_SCREEN_1", TAG);

            // finish() only schedules this activity's destruction, so startActivity still runs;
            // this screen is not left on the back stack, which is why the line position and
            // FROM_SCREEN_1 are passed on.
            ViewDeliveries.this.finish();
            startActivity(intent);
        }
    }


}
