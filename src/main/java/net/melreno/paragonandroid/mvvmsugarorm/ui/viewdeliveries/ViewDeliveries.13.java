package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import androidx.lifecycle.Observer;
import java.util.ArrayList;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.databinding.ActivityViewDeliveriesBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.viewmodel.ViewModelStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;

import timber.log.Timber;

/**
 * Delivery list screen. Rows are ScreenLine objects kept in screenArray and shown through the list
 * adapter, and per-row changes go through the view model.
 */
public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2, OnAlertDialogFragmentListener,
                                                                    RvOnItemClickListener {

    private ViewDeliveriesViewModel viewModel;
    private ArrayList<ScreenLine> screenArray;

    ActivityViewDeliveriesBinding binding;
    private ViewDeliveriesRvListAdapter viewDeliveriesRvListAdapter;

    /**
     * Row last tapped. The click observer reads it to decide which buttons to show.
     */
    ScreenLine clickedViewObject = null;
    /**
     * Filled in from location updates. It stays null until a position has been received.
     */
    private String latitude = null;
    private String longitude = null;

    /**
     * Writes the check box state for a customer row as 1 for checked and 0 for unchecked, keyed by
     * the row's URN. Rows of other types, or rows with no URN, are skipped. Errors are logged and
     * not rethrown.
     */
    private void updateVisualDeliveryIndicatorCheckBoxState(int _position, ArrayList<ScreenLine> _screenArray,
                                                            boolean _state) {
        Timber.d("updateVisualDeliveryIndicatorCheckBoxState");
        if (_screenArray != null && _screenArray.isEmpty() == false){
            try {
                if ( isItScreenArrayTypeOfAnyCustomer(_position,_screenArray) == true ) {
                    ScreenLine line = _screenArray.get(_position);
                    if ( line != null && line.getURN() != null && line.getURN().isEmpty() == false ){
                        String urn = line.getURN();
                        if (_state == true)
                            viewModel.updateVisualDeliveryIndicatorCheckBoxStateVD(urn,1);
                        else
                            viewModel.updateVisualDeliveryIndicatorCheckBoxStateVD(urn,0);
                        Timber.d("updateVisualDeliveryIndicatorCheckBoxState-> position: %s",_position);
                    }
                    Timber.d("updateVisualDeliveryIndicatorCheckBoxState-> position: %s",_position);
                }
            } catch (Exception ex){
                Timber.e("updateVisualDeliveryIndicatorCheckBoxState-> Exception: %s",ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Stores the current location against the URN of the customer row at this position.
     * Non-customer rows and rows without a URN are skipped, and nothing is sent to the view model
     * for them.
     */
    private void updateVisualDeliveryIndicatorLocation(int _position, ArrayList<ScreenLine> _screenArray) {
        Timber.d("updateVisualDeliveryIndicatorLocation");
        if (_screenArray != null && _screenArray.isEmpty() == false){
            try {
                if ( isItScreenArrayTypeOfAnyCustomer(_position,_screenArray) == true ) {
                    String urn = getUrnFromScreenLineList(_position,_screenArray);
                    if ( urn != null && urn.isEmpty() == false){
                        // The coordinates come from the latitude and longitude fields, which are
                        // read right after the update request. They can still hold the last known
                        // values rather than a fix from this request.
                        requestLocationUpdates();
                        getLatestPositionByOneTimeObserver();
                        String latitudeNumericFormat = null;
                        String longitudeNumericFormat = null;
                        try {
                            // Both coordinates must be present and numeric before either one is
                            // formatted. Otherwise both formatted values stay null.
                            if (latitude != null && latitude.isEmpty() == false &&
                                    longitude != null && longitude.isEmpty() == false &&
                                    NumberHelper.isStringNumeric(latitude) == true &&
                                    NumberHelper.isStringNumeric(longitude) == true){
                                latitudeNumericFormat = NumberHelper.formatNumberStringResult(false,6,latitude);
                                longitudeNumericFormat = NumberHelper.formatNumberStringResult(false,6,longitude);
                            }
                        } catch (Exception ex){
                            Timber.e("\nupdateVisualDeliveryIndicatorLocation-> get location, \nException: %s",
                                    ex.getLocalizedMessage());
                        }
                        // The view model method takes longitude before latitude. When either
                        // coordinate is missing or not numeric, both are passed as null, so a
                        // half-filled location is never stored.
                        viewModel.updateVisualDeliveryIndicatorLocationVD(urn, longitudeNumericFormat,
                                latitudeNumericFormat);
                        Timber.d("updateVisualDeliveryIndicatorLocation-> position: %s",_position);
                    }
                    Timber.d("updateVisualDeliveryIndicatorLocation-> position: %s",_position);
                }
            } catch (Exception ex){
                Timber.e("updateVisualDeliveryIndicatorLocation-> Exception: %s",ex.getLocalizedMessage());
            }
        }
    }

    /**
     * True only for line types 2, 5, 15 and 16. A null line or an index outside the list is caught
     * here and gives false, so callers can pass any position.
     */
    private boolean isItScreenArrayTypeOfAnyCustomer(int _position, ArrayList<ScreenLine> _screenArray) {
        Timber.d("isItScreenArrayTypeOfAnyCustomer");
        if (_screenArray != null && _screenArray.isEmpty() == false ){
            try {
                ScreenLine line = _screenArray.get(_position);
                // line types that represent a customer row
                switch(line.getType()) {
                    case 2:
                    case 5:
                    case 15:
                    case 16:
                        return true;
                }
            } catch (Exception ex){
                Timber.e("isItScreenArrayTypeOfAnyCustomer-> Exception: %s",ex.getLocalizedMessage());
            }
        }
        return false;
    }

    /**
     * Returns null for an empty list, an invalid index, a null line or an empty URN. A non-null
     * result is never empty.
     */
    private String getUrnFromScreenLineList(int _position, ArrayList<ScreenLine> _screenArray) {
        Timber.d("getUrnFromScreenLineList");
        if (_screenArray != null && _screenArray.isEmpty() == false ){
            try {
                ScreenLine line = _screenArray.get(_position);
                if ( line != null && line.getURN() != null && line.getURN().isEmpty() == false ){
                    return line.getURN();
                }
            } catch (Exception ex){
                Timber.e("getUrnFromScreenLineList-> Exception: %s",ex.getLocalizedMessage());
            }
        }
        return null;
    }

    private void setEnabledStateForPlusMinusButton(boolean _state) {

        // The pair is only toggled while the option buttons are labelled "-" and "+". When they
        // show other options, their enabled state is left as it is.
        if (binding.clRootViewDeliveriesMainLayout.rbOption1.getText().toString().equalsIgnoreCase("-") &&
                binding.clRootViewDeliveriesMainLayout.rbOption2.getText().toString().equalsIgnoreCase("+") ) {

            binding.clRootViewDeliveriesMainLayout.rbOption1.setEnabled(_state);
            binding.clRootViewDeliveriesMainLayout.rbOption2.setEnabled(_state);
            Timber.d("-> \nsetEnabledStateForPlusMinusButton: %s", _state);
        }

    }

    /**
     * Returns true only when the row was removed and the adapter was notified. An empty
     * screenArray or an empty adapter list leaves both untouched.
     */
    private boolean removeObjectFromView(int _position) {
        Timber.d("->");
        try {
            if (screenArray != null && screenArray.isEmpty() == false &&
                    viewDeliveriesRvListAdapter != null && viewDeliveriesRvListAdapter.getCurrentList().isEmpty() == false) {

                // -1 means no selected row. Any other index outside the list throws inside the
                // try, and the method returns false without changing anything.
                if ( _position != -1){

                    Timber.d("\nremoveObjectFromView-> , inputs \nbefore remove object: " +
                            "\n_position: " + _position + "\nscreen array list size: " +
                            screenArray.size() + "\nviewDeliveriesRvListAdapter list size: " +
                            viewDeliveriesRvListAdapter.getCurrentList().size());

                    // The backing list is changed before notifyItemRemoved, so the adapter sees
                    // the new size when it handles the removal.
                    screenArray.remove(_position);
                    viewDeliveriesRvListAdapter.notifyItemRemoved(_position);

                    Timber.d("\nremoveObjectFromView-> , inputs \nafter remove object: " +
                            "\n_position: " + _position + "\nscreen array list size: " +
                            screenArray.size() + "\nviewDeliveriesRvListAdapter list size: " +
                            viewDeliveriesRvListAdapter.getCurrentList().size());

                    return true;
                }

            }

        }catch ( Exception ex){

            Timber.e("removeObjectFromView, Exception:\n %s", ex.getLocalizedMessage());
        }
        return false;

    }

    /**
     * Removes the line only from screenArray and does not notify the adapter. The caller has to
     * send the matching adapter notification, or the list and the view drift apart.
     */
    private boolean removeObjectFromScreenLineArrayList(int _position) {
        Timber.d("->");
        try {
            if (screenArray != null && screenArray.isEmpty() == false) {

                if ( _position != -1){

                    Timber.d("\nremoveObjectFromScreenLineArrayList-> , inputs \nbefore remove object: " +
                            "\n_position: " + _position + "\nscreen array list size: " +
                            screenArray.size());

                    screenArray.remove(_position);

                    Timber.d("\nremoveObjectFromScreenLineArrayList-> , inputs \nafter remove object: " +
                            "\n_position: " + _position + "\nscreen array list size: " +
                            screenArray.size());

                    return true;
                }

            }

        }catch ( Exception ex){

            Timber.e("removeObjectFromScreenLineArrayList, Exception:\n %s", ex.getLocalizedMessage());
        }
        return false;

    }

    /**
     * Returns false when there is no adapter, its list is empty, or the position is -1. Otherwise
     * it asks for a rebind of that single row.
     */
    private boolean notifyAdapterItemChangedInTheView(int _position) {

        Timber.d("\nnotifyAdapterItemChangedInTheView");
        try {

            if (viewDeliveriesRvListAdapter != null &&
                    viewDeliveriesRvListAdapter.getCurrentList().isEmpty() == false &&
                    _position != -1) {

                viewDeliveriesRvListAdapter.notifyItemChanged(_position);
                return true;
            }

        }catch ( Exception ex){
            Timber.e("\nnotifyAdapterItemChangedInTheView\nException:\n %s", ex.getLocalizedMessage());
        }
        return false;

    }

    /**
     * An adapter whose current list is empty is not notified, so an insert into an empty list is
     * not reported through this method.
     */
    private boolean notifyAdapterItemWasInsertedToTheView(int _position) {

        Timber.d("\nnotifyAdapterItemWasInsertedToTheView");
        try {

            if (viewDeliveriesRvListAdapter != null &&
                    viewDeliveriesRvListAdapter.getCurrentList().isEmpty() == false &&
                    _position != -1) {

                viewDeliveriesRvListAdapter.notifyItemInserted(_position);
                return true;
            }

        }catch ( Exception ex){
            Timber.e("\nnotifyAdapterItemWasInsertedToTheView\nException:\n %s", ex.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Gives 0 both when the adapter is missing and when reading its list fails, so 0 does not tell
     * an empty list apart from a missing adapter.
     */
    private int getAdapterDataSize() {

        if (viewDeliveriesRvListAdapter == null) {
            Timber.d("\ngetAdapterDataSize\nadapter is null return 0");
            return 0;
        }
        try {

            Timber.d("\ngetAdapterDataSize");
            return viewDeliveriesRvListAdapter.getCurrentList().size();

        } catch (Exception ex) {
            Timber.e("\ngetAdapterDataSize\nException: " + ex.getLocalizedMessage());
        }
        return 0;
    }

    /**
     * Rebinds every row, but only when the adapter exists and its current list is non-empty.
     * Returns false otherwise.
     */
    private boolean notifyAdapterThatAllChangedInTheView() {
        Timber.d("notifyAdapterThatAllChangedInTheView");
        try {

            if (viewDeliveriesRvListAdapter != null &&
                    viewDeliveriesRvListAdapter.getCurrentList().isEmpty() == false ) {
                viewDeliveriesRvListAdapter.notifyDataSetChanged();
                return true;
            }

        } catch (Exception ex) {
            Timber.e("notifyAdapterThatAllChangedInTheView, Exception:\n %s", ex.getLocalizedMessage());
        }
        return false;

    }

    /**
     * -1 is treated as no position and does nothing. Nothing is scrolled until the adapter exists
     * and has at least one item.
     */
    private void scrollToPosition(int _position) {
        Timber.d("scrollToSomePosition");
        if (NumberHelper.isObjectNull(_position) == false &&
                NumberHelper.isInputObjectInstanceOfExpected(_position,2) == true &&
                _position != -1) {
            if (viewDeliveriesRvListAdapter != null &&
                    binding != null) {
                int adapterItemsSize = viewDeliveriesRvListAdapter.getItemCount();
                if ( adapterItemsSize > 0 &&
                        (adapterItemsSize >= _position - 1) ) {
                    binding.clRootViewDeliveriesMainLayout.rv.scrollToPosition(_position);
                }
            }
        }
    }

    /**
     * The row to show comes from the launching intent under "SELECTED_LINE_POSITION_1". Without
     * that extra, the list keeps its current scroll position.
     */
    private void scrollToPositionUsingBundle() {
        Timber.d("scrollToPositionUsingBundle");
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            if (bd.containsKey("SELECTED_LINE_POSITION_1")){
                int _position = bd.getInt("SELECTED_LINE_POSITION_1");
                scrollToPosition(_position);
            }
        }
    }

    private void highlightSpecificPosition(int _position, ScreenLine _line) {

        Timber.d("scrollToSomePosition");
        if (NumberHelper.isObjectNull(_position) == false &&
                _line != null &&
                NumberHelper.isInputObjectInstanceOfExpected(_position,2) == true &&
                _position != -1) {

            if (viewDeliveriesRvListAdapter != null &&
                    binding != null) {

                int adapterItemsSize = viewDeliveriesRvListAdapter.getItemCount();

                if ( adapterItemsSize > 0 &&
                        (adapterItemsSize >= _position - 1) ) {

                    _line.getType();
                }
            }
        }

    }

    /**
     * Uses clickedViewObject as it is when the view model emits. That field must already hold the
     * tapped line before true is posted, and false is ignored.
     */
    private void activateButtonsByObserver() {

        viewModel.getClickOnAnyTypeOfCustomerOrWeeklyOrder().observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        Timber.d("-> \nonChanged, value: %s", value);
                        if (value) {
                            switchPlusMinusOrOptionCashButton(clickedViewObject);
                        }
                    }
                });

    }

    /**
     * true enables the "-" and "+" buttons and false disables them. The change only takes effect
     * while those buttons carry those labels.
     */
    private void updatingProductQtyStateByObserver(){

        viewModel.getUpdatingProductQtyState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean _state) {

                if (_state == true){

                    Timber.d("-> \nupdatingProductQtyStateByObserver, onChanged, \nvalue true: %s", _state);
                    setEnabledStateForPlusMinusButton(true);

                } else {

                    Timber.d("-> \nupdatingProductQtyStateByObserver, onChanged, \nvalue false: %s", _state);
                    setEnabledStateForPlusMinusButton(false);
                }

            }
        });
    }

    /**
     * Status names are matched as strings from the enum's name(), so renaming a constant sends its
     * events to the default branch without a compile error. SUCCESS carries a numeric code read
     * through intValue(), while FAIL carries a string code, so the FAIL cases compare against "0",
     * "1", "2" and "3".
     */
    private void manageProductQuantityStateObserver() {
        viewModel.getManageProductQuantityState().observe(this,
                new Observer<ViewModelStatus>() {
                    @Override
                    public void onChanged(ViewModelStatus _viewModelStatus) {

                        if (_viewModelStatus instanceof ViewModelStatus.STARTED) {
                            ViewModelStatus.STARTED tmp = ((ViewModelStatus.STARTED) _viewModelStatus);
                            switch(tmp.getType().name()) {
                                case "VM_INSERT":
                                    break;
                                case "VM_UPDATE":
                                    if (tmp.getStared()) {
                                        Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSTARTED, VM_UPDATE, true ");
                                    } else {
                                        Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSTARTED,VM_UPDATE, false ");
                                    }
                                    break;
                                default:
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSTARTED, ??? ");
                                    break;
                            }
                        } else if ( _viewModelStatus instanceof ViewModelStatus.SUCCESS) {
                            ViewModelStatus.SUCCESS tmp = ((ViewModelStatus.SUCCESS) _viewModelStatus);
                            switch(tmp.getType().name()) {
                                case "VM_INSERT":
                                    if (tmp.getSuccess().intValue() == 3) {
                                        Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, VM_INSERT, 3 ");
                                    }
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, VM_INSERT, ??? ");
                                    break;
                                case "VM_UPDATE":
                                    switch(tmp.getSuccess().intValue()) {
                                        case 1:
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, VM_UPDATE, 1 ");
                                        case 2:
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, VM_UPDATE, 2 ");
                                            break;
                                    }
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, VM_UPDATE, ??? ");
                                    break;
                                default:
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, ??? ");
                                    break;
                            }
                        } else if ( _viewModelStatus instanceof ViewModelStatus.FAIL) {
                            ViewModelStatus.FAIL tmp = ((ViewModelStatus.FAIL) _viewModelStatus);
                            switch(tmp.getType().name()) {
                                case "VM_INSERT":
                                    switch(tmp.getFail()) {
                                        case "3":
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_INSERT, 3 ");
                                            break;
                                    }
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_INSERT, ??? ");
                                    break;
                                case "VM_UPDATE":
                                    switch(tmp.getFail()) {
                                        case "0":
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_UPDATE, 0 ");
                                        case "1":
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_UPDATE, 1 ");
                                        case "2":
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_UPDATE, 1 ");
                                            break;
                                    }
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_UPDATE, ??? ");
                                    break;
                                default:
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, ??? ");
                                    break;
                            }

                        } else if (_viewModelStatus instanceof ViewModelStatus.EXCEPTION) {
                            ViewModelStatus.EXCEPTION tmp = ((ViewModelStatus.EXCEPTION) _viewModelStatus);
                            tmp.getType().name();
                            tmp.getException();
                        } else {
                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\n??? ");
                        }

                    }
                });
    }



}
