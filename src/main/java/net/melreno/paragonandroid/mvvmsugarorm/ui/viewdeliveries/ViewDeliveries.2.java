package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;
import android.content.ComponentCallbacks2;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.List;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.databinding.ActivityViewDeliveriesBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.SwipeHelper;

import timber.log.Timber;

/**
 * This deliveries screen builds on CalendarActivity, whose fields dailyProcessing, curDate and
 * ddWeek drive which buttons are shown. It adds flag and unflag swipe buttons to the list of
 * screen lines.
 */
public class ViewDeliveries extends CalendarActivity implements
        ComponentCallbacks2, OnAlertDialogFragmentListener,
        RvOnItemClickListener {

    // RV data
    private ArrayList<ScreenLine> screenArray;
    private ViewDeliveriesRvListAdapter viewDeliveriesRvListAdapter;

    ActivityViewDeliveriesBinding binding;

    // viewModel
    private ViewDeliveriesViewModel viewModel;

    // selecting the last clicked view on the rv
    int clickedViewPosition = -1;
    /**
     * This is cleared together with clickedViewPosition; -1 and null mean nothing is selected.
     */
    ScreenLine clickedViewObject = null;

    // close the search engine, scroll to the any customer item and reset the clicked view selection
    private void resetSearchAndPerformClickAndScrollOnAnyCustomer(int itemViewType, String anyCustomerValue, ArrayList<ScreenLine> screenLines) {
        try {
            // This only acts for view types 2, 15, 16 and 5, the same set that receives swipe
            // buttons. Every caller in this class passes 2, so the check always passes for them.
            // For any other type, nothing is closed and the selection is kept.
            if (!NumberHelper.isObjectNull(itemViewType) && screenLines != null
                    && NumberHelper.isInputObjectInstanceOfExpected(itemViewType, 2)
                    && (itemViewType == 2 || itemViewType == 15 || itemViewType == 16 || itemViewType == 5)) {
                closeSearchView();
                // A non-blank any-customer value takes priority over the last clicked position.
                // Null or whitespace-only values fall back to that position.
                if (anyCustomerValue != null && !anyCustomerValue.trim().isEmpty()) {
                    scrollToPosition(findAnyCustomerTypeScreenLinePosition(screenLines, anyCustomerValue));
                    Timber.d("\nresetSearchAndPerformClickAndScrollOnAnyCustomer\nclose the Search Engine\nscroll to the Any customer real position");
                } else {
                    // otherwise scroll back to the last clicked view, if any
                    int lastClickedViewPosition = this.clickedViewPosition;
                    if (lastClickedViewPosition > -1) {
                        scrollToPosition(lastClickedViewPosition);
                    }
                }
                // The selection is cleared on both branches, but only when the view type check
                // passed. If scrollToPosition throws, the catch below skips this reset.
                this.clickedViewPosition = -1;
                clickedViewObject = null;
                Timber.d("\nresetSearchAndPerformClickAndScrollOnAnyCustomer\nreset the clicked position to default\nreset the selected clicked object to default value");
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so callers carry on even if the search stays
            // open.
            Timber.e("\nresetSearchAndPerformClickAndScrollOnAnyCustomer\nException:\n" + e.getLocalizedMessage());
        }
    }

    // initialize the swipe feature
    private void initSwipeHelper() {
        Timber.d("initSwipeHelper");


        // SwipeHelper calls instantiateUnderlayButton for each view holder it needs buttons for.
        // The system parameters and the delivered counts are read anew on every call.
        SwipeHelper swipeHelper = new SwipeHelper(this) {

            /*
            it is allowed to add different buttons to the list depending on the view type (viewHolder)
             */
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {

                // it is only allowed to have the unflag button at the top of the Ca item in the current RV
                boolean isItOnlyOneRadioButtonStateTrue = ViewDeliveries.this.isItOnlyOneRadioButtonStateTrue();

                // the flag buttons are active only when the system parameter is set to "No"
                boolean isSystemParameterHHAnyCustomerFlag = SystemParameterHelper.systemParameterExist(
                        getString(R.string.system_parameter_hh_delivery_indicator_individual_flag),
                        "Yes",
                        "No"
                );

                /*
                it is not allowed to flag if the system parameter is enabled
                 */
                switch (viewHolder.getItemViewType()) {
                    // Cases 16, 15, 5 and 2 have identical bodies. Any other view type gets no
                    // swipe buttons, so a new any-customer view type needs its own case here. No
                    // button is added in these cases when the system parameter check returns true.
                    case 16:
                        if (!isSystemParameterHHAnyCustomerFlag) {
                            // it is allowed for the Ca item to have the unflag button if the Cal item has been already flagged
                            boolean doesTheCalItemAlreadyHaveTheDeliveredFlag = screenArray != null && !screenArray.isEmpty() ? screenArray.get(0).isItemIsDeliveredRadioButton() : false;
                            // if one screenLine item from the current RV has the current state of the radiobutton on TRUE then add the unflag button
                            if (isItOnlyOneRadioButtonStateTrue && viewHolder.getBindingAdapterPosition() == 0 && doesTheCalItemAlreadyHaveTheDeliveredFlag) {
                                // The Unflag button is offered only on adapter position 0, only
                                // when no more than one any-customer line is delivered, and only
                                // when the first entry of screenArray is delivered. The position
                                // test uses the adapter while the delivered test reads
                                // screenArray, so both must list lines in the same order. Unflag
                                // is added before Flag, so it comes first in the button list.
                                addSwipeUnflagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                            }
                            addSwipeFlagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                        }
                        break;
                    case 15:
                        if (!isSystemParameterHHAnyCustomerFlag) {
                            // it is allowed for the Ca item to have the unflag button if the Cal item has been already flagged
                            boolean doesTheCalItemAlreadyHaveTheDeliveredFlag = screenArray != null && !screenArray.isEmpty() ? screenArray.get(0).isItemIsDeliveredRadioButton() : false;
                            // if one screenLine item from the current RV has the current state of the radiobutton on TRUE then add the unflag button
                            if (isItOnlyOneRadioButtonStateTrue && viewHolder.getBindingAdapterPosition() == 0 && doesTheCalItemAlreadyHaveTheDeliveredFlag) {
                                addSwipeUnflagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                            }
                            addSwipeFlagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                        }
                        break;
                    case 5:
                        if (!isSystemParameterHHAnyCustomerFlag) {
                            // it is allowed for the Ca item to have the unflag button if the Cal item has been already flagged
                            boolean doesTheCalItemAlreadyHaveTheDeliveredFlag = screenArray != null && !screenArray.isEmpty() ? screenArray.get(0).isItemIsDeliveredRadioButton() : false;
                            // if one screenLine item from the current RV has the current state of the radiobutton on TRUE then add the unflag button
                            if (isItOnlyOneRadioButtonStateTrue && viewHolder.getBindingAdapterPosition() == 0 && doesTheCalItemAlreadyHaveTheDeliveredFlag) {
                                addSwipeUnflagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                            }
                            addSwipeFlagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                        }
                        break;
                    case 2:
                        if (!isSystemParameterHHAnyCustomerFlag) {
                            // it is allowed for the Ca item to have the unflag button if the Cal item has been already flagged
                            boolean doesTheCalItemAlreadyHaveTheDeliveredFlag = screenArray != null && !screenArray.isEmpty() ? screenArray.get(0).isItemIsDeliveredRadioButton() : false;
                            // if one screenLine item from the current RV has the current state of the radiobutton on TRUE then add the unflag button
                            if (isItOnlyOneRadioButtonStateTrue && viewHolder.getBindingAdapterPosition() == 0 && doesTheCalItemAlreadyHaveTheDeliveredFlag) {
                                addSwipeUnflagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                            }
                            addSwipeFlagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                        }
                        break;
                }

            }

        };

        // Swipe handling takes effect only after this attachment to the deliveries list.
        swipeHelper.attachToRecyclerView(binding.clRootViewDeliveriesMainLayout.rv);

    }

    // add the flag button on swipe
    private void addSwipeFlagButtonWithClickForAnyCustomers(RecyclerView.ViewHolder viewHolder, List<SwipeHelper.UnderlayButton> underlayButtons) {

        // do not allow the search engine and swipe simultaneously
        final boolean isSearchEngineInUse = ViewDeliveries.this.isSearchEngineInUse(screenArray);
        // This check runs while the buttons are being built. If a search is active, the search is
        // closed and no Flag button is added for this holder. The swipe then shows nothing until
        // the buttons are built again.
        if (isSearchEngineInUse) {
            // close the search engine when a change happens
            resetSearchAndPerformClickAndScrollOnAnyCustomer(2, null, screenArray);
            Timber.d("\naddSwipeFlagButtonWithClickForAnyCustomers\nSearch Engine is IN use\nClose Search View");
        } else {
            // implement the listener
            SwipeHelper.UnderlayButtonClickListener viewDeliveriesUnderlayButtonClickListener = new SwipeHelper.UnderlayButtonClickListener() {

                @Override
                public void onClick(int pos) {
                    Timber.d("\naddSwipeFlagButtonWithClickForAnyCustomers\nonClick");

                    // time the change values process
                    final long neverSleepUntil = System.currentTimeMillis();

                    // do not allow the search engine and swipe simultaneously
                    final boolean isSearchEngineInUse = ViewDeliveries.this.isSearchEngineInUse(screenArray);
                    // The check is repeated at click time because a search can be opened between
                    // building the button and clicking it. A click during a search only closes the
                    // search and changes no data.
                    if (isSearchEngineInUse) {
                        // close the search engine when a change happens
                        resetSearchAndPerformClickAndScrollOnAnyCustomer(2, null, screenArray);
                        Timber.d("\naddSwipeFlagButtonWithClickForAnyCustomers\nonClick\nSearch Engine is IN use\nClose Search View");
                    } else {
                        // The parameter is read on every click, so a change applies from the next
                        // click without rebuilding the buttons.
                        boolean isVisualDeliveryIndicatorTransactionEnable = SystemParameterHelper.systemParameterExist(
                                getString(R.string.system_parameter_hh_delivery_indicator_transactions),
                                "Yes",
                                "No"
                        );

                        // change the state of the screen line items above or same and under the swiped position
                        updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame(pos, screenArray);
                        // The steps run in a fixed order: the flag states for lines above or at
                        // pos and then under it, then the timestamp and location for pos, then the
                        // optional transaction, then the row layout. The web API call comes last,
                        // once, after all local changes.
                        updateVisualDeliveryIndicatorRadioButtonStatesUnder(pos, screenArray);
                        // change the time when the state of state line was changed
                        updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(pos, screenArray);
                        // change the location when the state of screen line was changed
                        updateVisualDeliveryIndicatorLocation(pos, screenArray);

                        // insert the visual delivery indicator based on the current swipe (flag)
                        if (isVisualDeliveryIndicatorTransactionEnable) {
                            // A transaction row is written only when the transactions parameter
                            // check returns true. The local state updates happen either way.
                            insertVisualDeliveryIndicatorTransaction(pos, screenArray, getString(R.string.capital_flag));
                        }

                        // change the layout if the change of state happens
                        updateScreenLineRadioButtonStatesAboveOrSame(pos, screenArray);
                        updateScreenLineRadioButtonStatesUnder(pos, screenArray);

                        // This runs once per click, after all local state and layout updates for
                        // the swiped position.
                        viewModel.manageDslWebApiDeliveryIndicatorVD();
                    }

                    // time measurement has finished
                    final long timeInMilliSeconds = System.currentTimeMillis() - neverSleepUntil;
                    // time - time measurement
                    Timber.d("\naddSwipeFlagButtonWithClickForAnyCustomers\nonClick\nchange values takes: " + timeInMilliSeconds * 0.001 + " seconds");

                }
            };

            // create the button
            SwipeHelper.UnderlayButton swipeFlagButton = new SwipeHelper.UnderlayButton(
                    "Flag",
                    0,
                    // the color of the button
                    getResources().getColor(R.color.orange_tenne_tawny),
                    // the listener of the swipe button
                    viewDeliveriesUnderlayButtonClickListener);

            // add the button
            underlayButtons.add(swipeFlagButton);

            Timber.d("\naddSwipeFlagButtonWithClickForAnyCustomers\nSearch Engine is NOT in use");
        }
    }

    // add the unflag button on swipe
    private void addSwipeUnflagButtonWithClickForAnyCustomers(RecyclerView.ViewHolder viewHolder, List<SwipeHelper.UnderlayButton> underlayButtons) {

        // do not allow the search engine and unflag swipe simultaneously
        final boolean isSearchEngineInUse = ViewDeliveries.this.isSearchEngineInUse(screenArray);
        // This is the same rule as for Flag: an active search is closed and no Unflag button is
        // added.
        if (isSearchEngineInUse) {
            // close the search engine when a change happens
            resetSearchAndPerformClickAndScrollOnAnyCustomer(2, null, screenArray);
            Timber.d("\naddSwipeUnflagButtonWithClickForAnyCustomers\nSearch Engine is IN use\nClose Search View");
        } else {
            // implement the listener
            SwipeHelper.UnderlayButtonClickListener viewDeliveriesUnderlayButtonClickListener = new SwipeHelper.UnderlayButtonClickListener() {

                @Override
                public void onClick(int pos) {
                    Timber.d("\naddSwipeUnflagButtonWithClickForAnyCustomers\nonClick");

                    // time the change values process
                    final long neverSleepUntil = System.currentTimeMillis();

                    // do not allow the search engine and swipe simultaneously
                    final boolean isSearchEngineInUse = ViewDeliveries.this.isSearchEngineInUse(screenArray);
                    // The search is checked again at click time, as in the Flag listener.
                    if (isSearchEngineInUse) {
                        // close the search engine when a change happens
                        resetSearchAndPerformClickAndScrollOnAnyCustomer(2, null, screenArray);
                        Timber.d("\naddSwipeUnflagButtonWithClickForAnyCustomers\nonClick\nSearch Engine is IN use\nClose Search View");
                    } else {
                        boolean isVisualDeliveryIndicatorTransactionEnable = SystemParameterHelper.systemParameterExist(
                                getString(R.string.system_parameter_hh_delivery_indicator_transactions),
                                "Yes",
                                "No"
                        );

                        // change the state to false
                        updateVisualDeliveryIndicatorRadioButtonStatesToZero(pos, screenArray);
                        // change the time when the state of screen line was changed
                        updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(pos, screenArray);
                        // change the location when the state of screen line was changed
                        updateVisualDeliveryIndicatorLocation(pos, screenArray);

                        // insert the visual delivery indicator based on the current swipe (unflag)
                        if (isVisualDeliveryIndicatorTransactionEnable) {
                            // The transaction is tagged with the unflag string, while the Flag
                            // path uses the flag string.
                            insertVisualDeliveryIndicatorTransaction(pos, screenArray, getString(R.string.capital_unflag));
                        }

                        // change the layout if the change of state happens
                        updateScreenLineRadioButtonStateToZero(pos, screenArray);

                        viewModel.manageDslWebApiDeliveryIndicatorVD();
                    }

                    // time measurement has finished
                    final long timeInMilliSeconds = System.currentTimeMillis() - neverSleepUntil;
                    // time - time measurement
                    Timber.d("\naddSwipeUnflagButtonWithClickForAnyCustomers\nonClick\nchange values takes: " + timeInMilliSeconds * 0.001 + " seconds");
                }
            };

            // create the button
            SwipeHelper.UnderlayButton swipeFlagButton = new SwipeHelper.UnderlayButton(
                    "Unflag",
                    0,
                    // the color of the button
                    getResources().getColor(R.color.blue_san_juan),
                    // the listener of the swipe button
                    viewDeliveriesUnderlayButtonClickListener);

            // add the button
            underlayButtons.add(swipeFlagButton);

            Timber.d("\naddSwipeUnflagButtonWithClickForAnyCustomers\nSearch Engine is NOT in use");
        }
    }

    /**
     * The click only shows a toast and a snackbar whose UNDO shows the same toast. No list data is
     * changed here.
     */
    private void addSwipeDeleteButtonWithClick(List<SwipeHelper.UnderlayButton> underlayButtons) {
        Timber.d("addSwipeDeleteButton");

        SwipeHelper.UnderlayButton deleteButton = new SwipeHelper.UnderlayButton(
                "Delete",
                0,
                Color.parseColor("#FF3C30"),
                new SwipeHelper.UnderlayButtonClickListener() {
                    @Override
                    public void onClick(int pos) {
                        Toast.makeText(ViewDeliveries.this.getApplicationContext(),
                                "You clicked like on item position " + pos,
                                Toast.LENGTH_LONG).show();
                        Snackbar snackbar = Snackbar
                                .make(binding.clRootViewDeliveriesMainLayout.rv, "Item was removed from the list.", Snackbar.LENGTH_LONG);
                        snackbar.setAction("UNDO", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Toast.makeText(ViewDeliveries.this.getApplicationContext(),
                                        "You clicked like on item position " + pos,
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                        snackbar.setActionTextColor(Color.YELLOW);
                        snackbar.show();
                    }
                }
        );
        underlayButtons.add(deleteButton);
    }

    /**
     * The Like click only shows a toast with the clicked position.
     */
    private void addSwipeLikesButtonWithClick(List<SwipeHelper.UnderlayButton> underlayButtons) {
        Timber.d("addSwipeLikesButton");

        SwipeHelper.UnderlayButton deleteButton = new SwipeHelper.UnderlayButton(
                "Like",
                0,
                Color.parseColor("#FF9502"),
                new SwipeHelper.UnderlayButtonClickListener() {
                    @Override
                    public void onClick(int pos) {
                        Toast.makeText(ViewDeliveries.this.getApplicationContext(),
                                "You clicked like on item position " + pos,
                                Toast.LENGTH_LONG).show();
                    }
                }
        );
        underlayButtons.add(deleteButton);
    }

    /**
     * The Share click only shows a toast with the clicked position.
     */
    private void addSwipeShareButtonWithClick(List<SwipeHelper.UnderlayButton> underlayButtons) {
        Timber.d("addSwipeShareButtonWithClick");

        SwipeHelper.UnderlayButton shareButton = new SwipeHelper.UnderlayButton(
                "Share",
                0,
                Color.parseColor("#C7C7CB"),
                new SwipeHelper.UnderlayButtonClickListener() {
                    @Override
                    public void onClick(int pos) {
                        Toast.makeText(ViewDeliveries.this.getApplicationContext(),
                                "You clicked share on item position " + pos,
                                Toast.LENGTH_LONG).show();
                    }
                }
        );
        underlayButtons.add(shareButton);

    }

    // this method checks whether there are more than 1 radiobuttons set to true (current RV)
    private boolean isItOnlyOneRadioButtonStateTrue() {
        Timber.d("isItOnlyOneRadioButtonStateTrue");

        // This returns true when the adapter is null or its list is empty, so zero delivered lines
        // counts as "only one". Counting runs on a copy of the adapter's current list, and only
        // any-customer lines are counted. Example: delivered states true, false, true on three
        // any-customer lines return false at the third line.
        if (viewDeliveriesRvListAdapter != null) {
            // a copy of the current hold list
            ArrayList<ScreenLine> copyOfTheCurrentHoldList = new ArrayList<>(viewDeliveriesRvListAdapter.getCurrentList());
            if (!copyOfTheCurrentHoldList.isEmpty()) {
                int countTheNumberOfTimesRadioButtonHasTheStateTrue = 0;
                for (int i = 0; i < copyOfTheCurrentHoldList.size(); i++) {
                    if (isItScreenArrayTypeOfAnyCustomer(i, copyOfTheCurrentHoldList)) {
                        // isScreenLineItemRadioButtonWithStateTrue
                        boolean isScreenLineItemRadioButtonWithStateTrue = copyOfTheCurrentHoldList.get(i).isItemIsDeliveredRadioButton();
                        // increment if it is
                        if (isScreenLineItemRadioButtonWithStateTrue) {
                            countTheNumberOfTimesRadioButtonHasTheStateTrue++;
                        }
                        // if more than 1 radiobutton has the state true, then return false immediately
                        if (countTheNumberOfTimesRadioButtonHasTheStateTrue >= 2) {
                            // The loop stops at the second delivered line; later lines are not
                            // inspected.
                            return false;
                        }
                        Timber.d("isItOnlyOneRadioButtonStateTrue-> current screen line");
                    }

                }
            }
        }
        return true;
    }

    // displayButtons
    private void displayButtons() {
        Timber.d(" displayButtons ");

        // In daily processing, a date before today hides both option buttons and insertProduct;
        // today and later dates show them.
        if (dailyProcessing && curDate.before(ddWeek.getToday())) {
            binding.clRootViewDeliveriesMainLayout.rbOption1.setVisibility(View.INVISIBLE);
            binding.clRootViewDeliveriesMainLayout.rbOption2.setVisibility(View.INVISIBLE);
            binding.clRootViewDeliveriesMainLayout.insertProduct.setVisibility(View.INVISIBLE);
        } else {
            binding.clRootViewDeliveriesMainLayout.rbOption1.setVisibility(View.VISIBLE);
            binding.clRootViewDeliveriesMainLayout.rbOption2.setVisibility(View.VISIBLE);
            binding.clRootViewDeliveriesMainLayout.insertProduct.setVisibility(View.VISIBLE);
        }

        Timber.d(" displayButtons -> cash button hh payments ");
        // show cash button if hh pays is not NO
        cashButtonHHPayments();
    }

    // display cash button according to hh payment system parameter
    private void cashButtonHHPayments() {

        Timber.d(" cashButtonHHPayments ");

        // check whether the first button is on cash
        if (binding.clRootViewDeliveriesMainLayout.rbOption1.getText().equals("Cash")) {
            // print the name of the button
            Timber.d(" cashButtonHHPayments -> button is cash button: " + binding.clRootViewDeliveriesMainLayout.rbOption1.getText());
            // if capital hh payments is No, hide the button
            if (SystemParameterHelper.systemParameterExist(
                    getString(R.string.system_parameter_capital_hh_payments),
                    "No",
                    "Yes")) {
                Timber.d(" cashButtonHHPayments -> hh payments is NO, hide button");
                // The button is disabled as well as hidden. displayButtons later resets only its
                // visibility, not its enabled state.
                binding.clRootViewDeliveriesMainLayout.rbOption1.setEnabled(false);
                binding.clRootViewDeliveriesMainLayout.rbOption1.setVisibility(View.INVISIBLE);
            }  else {
                // hh payments is not NO, do nothing
                Timber.d(" cashButtonHHPayments -> hh payments is not NO");
            }
        } else {
            // print the name of the button and do nothing
            Timber.d(" cashButtonHHPayments -> button is not cash button: %s", binding.clRootViewDeliveriesMainLayout.rbOption1.getText());
        }

    }

}
