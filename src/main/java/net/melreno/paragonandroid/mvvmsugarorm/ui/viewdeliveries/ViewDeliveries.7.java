package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;
import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.orm.SugarRecord;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberFilterInteger;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

/**
 * This screen lists deliveries and reacts to row clicks and permission results. A row click is
 * tracked in clickedViewPosition and clickedViewObject.
 */
public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2,
        OnAlertDialogFragmentListener,
        RvOnItemClickListener {
    private ArrayList<ScreenLine> screenArray;
    private ViewDeliveriesViewModel viewModel;
    /**
     * -1 means no row is selected.
     */
    int clickedViewPosition = -1;
    /**
     * null means no row is selected. The permission handlers below read the URN from this field.
     */
    ScreenLine clickedViewObject = null;

    //<editor-fold desc=" ON REQUEST PERMISSION RESULT ">
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // The super call comes first so CalendarActivity still sees every permission result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d(" onRequestPermissionsResult " +
                "\nrequest code: " + requestCode +
                " \npermissions: " + permissions +
                " grantResult: " + grantResults);
        switch (requestCode) {
            case 4: // map
                Timber.d(" onRequestPermissionsResult -> request permission for geo map (1)");
                // Only the GET_ACCOUNTS entry is acted on. Other permissions in the result are
                // ignored, and a denial does nothing. permissions and grantResults are read index
                // by index as parallel arrays.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            Timber.d(" onRequestPermissionsResult -> request permission for map (1) accounts granted");
                            // Without a Google account, the same request code is passed to
                            // pickGoogleAccount. This lets the map, navigation or location flow
                            // resume under that code.
                            if (!checkGoogleAccount()) {
                                Timber.d(" onRequestPermissionsResult -> request permission for map (1) accounts granted -> pick google account");
                                pickGoogleAccount(4);
                            } else {
                                Timber.d(" onRequestPermissionsResult -> request permission for map (1) accounts granted -> google account exist - open map intent");
                                // This assumes clickedViewObject was set before the permission
                                // request was made. A null or empty URN only logs and opens
                                // nothing.
                                if (clickedViewObject.getURN() != null && !clickedViewObject.getURN().isEmpty()) {
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account exist open geo location");
                                    openGoogleMapIntent(clickedViewObject
                                            .getURN());
                                } else {
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account exist open geo location -> urn do not exist");
                                }
                            }
                        }
                    }
                }
                break;
            case 5: // navigation
                Timber.d(" onRequestPermissionsResult -> request permission for navigation (2)");
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            Timber.d(" onRequestPermissionsResult -> request permission for navigation (2) accounts granted");
                            if (!checkGoogleAccount()) {
                                Timber.d(" onRequestPermissionsResult -> request permission for navigation (2) accounts granted -> pick google account");
                                pickGoogleAccount(5);
                            } else {
                                Timber.d(" onRequestPermissionsResult -> request permission for navigation (2) accounts granted -> google account exist open navigation ");
                                if (clickedViewObject.getURN() != null && !clickedViewObject.getURN().isEmpty()) {
                                    Timber.d(" onRequestPermissionsResult -> request permission for for navigation(2) accounts granted -> google account exist open geo location");
                                    openGoogleDirectionsIntent(clickedViewObject
                                            .getURN());
                                } else {
                                    Timber.d(" onRequestPermissionsResult -> request permission for for navigation (2) accounts granted -> google account exist open geo location -> urn do not exist");
                                }
                            }
                        }
                    }
                }
                break;
            case 6: // delivery location
                Timber.d(" onRequestPermissionsResult -> request permission for geo location (3)");
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted");
                            if (!checkGoogleAccount()) {
                                Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> pick google account");
                                pickGoogleAccount(6);
                            } else {
                                if (clickedViewObject.getURN() != null && !clickedViewObject.getURN().isEmpty()) {
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> google account exist open geo location");
                                    openDeliveryGeoLocationIntent(clickedViewObject
                                            .getURN());
                                } else {
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> google account exist open geo location -> urn do not exist");
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc=" CHECK CUSTOMER TYPE ">
    private int getCustomerTypeId(String _customerURN) {
        Timber.d(" getCustomerTypeId  -> urn:" + _customerURN);
        int customerTypeId = -1;
        if (_customerURN != null) {
            Timber.d(" getCustomerTypeId  -> has urn:" + _customerURN);
            String[] args = new String[]{_customerURN};
            // The query is limited to one row, so the loop runs at most once. -1 is returned for a
            // null URN or when no customer matches.
            List<Customer> customerFromUrn = SugarRecord.find(Customer.class,
                    "Urn=?", args, null, null, "1");

            for (Customer customer : customerFromUrn) {
                customerTypeId = customer.getCustomerTypeId();
                Timber.d(" getCustomerTypeId  -> customer type id:" + customerTypeId);
            }
        }
        Timber.d(" getCustomerTypeId  -> customer type id final:" + customerTypeId);
        return customerTypeId;
    }

    private boolean isCustomerTypeId(String _customerURN, int _customerTypeId) {
        Timber.d(" isCustomerTypeId -> urn:" + _customerURN);
        boolean isCustomer = false;
        // -1 is treated as "no type", so passing -1 always gives false. This means an unknown
        // customer never counts as matching -1.
        if (_customerURN != null && _customerTypeId != -1) {
            Timber.d(" isCustomerTypeId -> has urn:" + _customerURN);
            int customerTypeId = getCustomerTypeId(_customerURN);
            if (customerTypeId == _customerTypeId) {
                isCustomer = true;
                Timber.d(" isCustomerTypeId -> true");
            }
        }
        Timber.d(" isCustomerTypeId -> :" + isCustomer);
        return isCustomer;
    }
    //</editor-fold>

    //<editor-fold desc=" IS DELIVERY DAY ">
    private static String getCustomerDeliveryDays(String _customerURN) {
        String deliveryDays = "";
        String[] args = new String[]{_customerURN};
        // There is no row limit here, and only the first customer found is used. An empty string
        // is returned when none match.
        List<Customer> customerFromUrn = SugarRecord.find(Customer.class,
                "urn=?", args);
        if (customerFromUrn != null && !customerFromUrn.isEmpty()) {
            deliveryDays = customerFromUrn.get(0).getDeliveryDays();
        }
        return deliveryDays;
    }
    //</editor-fold>

    //<editor-fold desc=" IS CUSTOMER PAYMENT METHO, PAY AS YOU GO">
    private boolean isCustomerPaymentMethod(int _customerPaymentMethod,
                                            String _customerURN) {
        boolean isPaymentMethod = false;
        Timber.d(" isCustomerPaymentMethod ");
        // False is returned for a null or empty URN and for any exception from the lookup. A
        // failure reads the same as "not this payment method".
        if (_customerURN != null && !_customerURN.isEmpty()) {
            try {
                isPaymentMethod = Customer
                        .isCustomerPaymentMethodMatch(_customerURN,
                                _customerPaymentMethod);
            } catch (Exception ex) {
                Timber.e(" isCustomerPaymentMethod-> Exception: \n"
                        + ex.getLocalizedMessage());
            }
            Timber.d(" isCustomerPaymentMethod-> payment method: "
                    + _customerPaymentMethod + " is: " + isPaymentMethod);
        }
        return isPaymentMethod;
    }

    private boolean isPayAsYouGo(String _customerURn, String _customerPayAsYouGo) {
        boolean isPayAsYouGo = false;
        Timber.d(" isPayAsYouGo ");
        // A null or empty URN, or an exception, gives false, the same as "not pay as you go".
        if (_customerURn != null && !_customerURn.isEmpty()) {
            try {
                isPayAsYouGo = Customer.isCustomerPayAsYouGo(_customerURn, _customerPayAsYouGo);
            } catch (Exception ex) {
                Timber.e(" isPayAsYouGo-> Exception: \n"
                        + ex.getLocalizedMessage());
            }
        }
        Timber.d("isPayAsYouGo-> pay as you go: " +
                _customerPayAsYouGo + " is: " + isPayAsYouGo);
        return isPayAsYouGo;
    }
    //</editor-fold>

    //<editor-fold desc=" FIND PRICE FOR QUANTITY">

    public static Double findPrice(String customerURN,
                                   String productIdent, Integer productQuantity) {
        Timber.d("findPrice");
        Customer customer = null;
        // Despite its name, this holds the price. It stays 0.0 when the customer is not found, the
        // ident is null or empty, or either lookup throws.
        Double quantity = 0.0D;
        try {
            customer = Customer.getCustomerFromUrn(customerURN);
            Timber.d("findPrice-> get customer form urn: %s", customer);
        } catch (Exception ex) {
            Timber.e("findPrice-> get customer form urn, Exception: %s",
                    ex.getLocalizedMessage());
        }
        // The customer's own URN, price scheme and type are passed on, not the raw customerURN
        // argument.
        if (customer != null) {
            if (productIdent != null && !productIdent.isEmpty()) {
                try {
                    quantity = Price
                            .getCustomerProductPrice(customer.getURN(),
                                    customer.getPriceSchemeId(),
                                    productQuantity, productIdent,
                                    customer.getCustomerTypeId());
                } catch (Exception ex) {
                    Timber.e("findPrice-> get the customer product price Exception:\n %s",
                            ex.getLocalizedMessage());
                }
            }
        }
        return quantity;
    }
    //</editor-fold>

    //<editor-fold desc=" FIND CUSTOMER SCREEN LINE POSITION ">
    private static int findAnyCustomerTypeScreenLinePosition(ArrayList<ScreenLine> _screenArray,
                                                             String _customerURN) {
        Timber.d("\nfindCustomerScreenLinePosition");
        // Position 0 is returned for a missing URN, for no matching row, and for an exception such
        // as a null list. Callers cannot tell any of these apart from a real match at index 0.
        int position = 0;
        if (_customerURN != null && !_customerURN.isEmpty()) {
            try {
                for (int i = 0; i < _screenArray.size(); i++) {
                    ScreenLine sl = _screenArray.get(i);
                    Timber.d("\nfindCustomerScreenLinePosition\nPosition returned");
                    // screen line types of the customer rows
                    if (sl.getType() == 2 || sl.getType()
                            == 15 || sl.getType() ==
                            16 || sl.getType()
                            == 5) {
                        Timber.d("\nfindCustomerScreenLinePosition\nPosition returned");
                        if (_customerURN.equals(sl.getUrn())) {
                            Timber.d("\nfindCustomerScreenLinePosition\nPosition returned");
                            position = i;
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                Timber.e("\nfindCustomerScreenLinePosition\nException\n"
                        + ex.getLocalizedMessage());
            }
        } else {
            Timber.d("\nfindCustomerScreenLinePosition\nURN missing");
        }
        return position;
    }
    //</editor-fold>

    //<editor-fold desc=" OPEN INPUT DIALOG WITH OPEN ANOTHER EXTRA CONFIRMATION DIALOG">
    private int getProductDecimalPlaces(String _ident) {
        int decimalPlaces = 0;
        String[] products_where = new String[]{_ident};
        // At most one product is read. An unknown ident gives 0 decimal places, so the entry is
        // treated as a whole number.
        List<Product> products = SugarRecord.find(Product.class, "ident=?", products_where, null, null, "1");
        for (Product product : products) {
            decimalPlaces = product.getDecimalPlaces();
        }
        return decimalPlaces;
    }

    private String getDeliveryDaysInStrNumber(String _dayName) {
        String number = "1";
        // The match ignores case, so "MON" and "Mon" both give "2". Any other value, including
        // "sun" and full names like "monday", falls back to "1". A null name throws. The numbering
        // runs Sunday = 1 to Saturday = 7, like Calendar.DAY_OF_WEEK.
        switch (_dayName.toLowerCase()) {
            case "mon":
                number = "2";
                break;
            case "tue":
                number = "3";
                break;
            case "wed":
                number = "4";
                break;
            case "thu":
                number = "5";
                break;
            case "fri":
                number = "6";
                break;
            case "sat":
                number = "7";
                break;
        }
        return number;
    }

    /**
     * This shows a dialog for entering a new quantity for one product on day _dName.
     * _selectedObjectPositionInAdapter is the item refreshed after a successful change.
     */
    private void changeProductQuantityDialog(final ScreenLine _selectedObject,
                                             final String _dName,
                                             final Date _currentDate,
                                             final int _selectedObjectProductDecimalPlaces,
                                             String _customerName,
                                             String _originalValue,
                                             double _originalQuantityValue,
                                             final int _selectedObjectPositionInAdapter) {
        Timber.d("changeProductQuantityDialog");
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this);
        //title
        TextView title = new TextView(this);
        title.setTextSize(16);
        title.setTypeface(null, Typeface.ITALIC);
        // The customer name and original value are shown only when both are non-empty. Otherwise
        // the plain title is used.
        if (_originalValue.length() > 0 && _customerName.length() > 0) {
            title.setText("Change amount " +
                    "\nCustomer: " + _customerName +
                    " \nOriginal value: " + _originalValue + " \n " +
                    "\n");
            dialog_builder.setCustomTitle(title);
        } else {
            title.setText("Change amount");
            dialog_builder.setCustomTitle(title);
        }
        //body
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.edit_text_dialog_one_double_input, null);
        dialog_builder.setView(dialogView);
        final EditText m_editText = dialogView.findViewById(R.id.etd_input);
        String message_input = "" + getString(R.string.please_enter_an_amount);
        // Whole-number products accept a sign and go through NumberFilterInteger. Decimal products
        // get a decimal keyboard with no sign flag and no extra filter, relying on the watcher
        // below.
        if (_selectedObjectProductDecimalPlaces < 1) {// for the whole number
            m_editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            InputFilter[] customFilter = new InputFilter[1];
            customFilter[0] = new NumberFilterInteger();
            m_editText.setFilters(customFilter);
            m_editText.setHint(message_input);
        } else { //for the decimal points numbers only
            m_editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_VARIATION_NORMAL);
        }
        m_editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only decimal products are trimmed to their number of decimal places.
                if (_selectedObjectProductDecimalPlaces >= 1) {
                    String pms = s.toString();
                    if (pms.contains(".")) {
                        int iPlaceOfDecimalPoint = pms.indexOf(".");
                        // This is the index of the last allowed decimal digit. With 2 decimal
                        // places and "12.345", the dot is at 2, so the limit is 4. Since 5 < 6,
                        // the text is cut to "12.34".
                        int iLowerPlaceToGetDecimalMax = iPlaceOfDecimalPoint + _selectedObjectProductDecimalPlaces;
                        if ((iLowerPlaceToGetDecimalMax + 1) < pms.length()) {
                            String updated = pms.substring(0, iLowerPlaceToGetDecimalMax + 1);
                            // Calling setText here fires this watcher again. The second pass finds
                            // the text within limits and changes nothing, which ends the
                            // recursion. The cursor is moved to the end so typing continues after
                            // the kept digits.
                            m_editText.setText(updated);
                            m_editText.setSelection(updated.length());
                        }
                    }
                }
                // The 10-character cap applies to both integer and decimal products. It runs after
                // the decimal trim, so it sees the already shortened text.
                if (m_editText.getText().length() > 10) {
                    String updated = m_editText.getText().toString().substring(0, 10);
                    m_editText.setText(updated);
                    m_editText.setSelection(updated.length());
                }
            }
        });
        m_editText.requestFocus();
        m_editText.setPressed(true);
        dialog_builder.setPositiveButton(R.string.post, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Timber.d("Alert Dialog builder post issue clicked ");
                String input = m_editText.getText().toString();
                String _currentClickedObjUrn = "";
                // Empty input, "-0", a lone "-" and a lone "+" are rejected before any parsing.
                // They can be typed but are not quantities.
                if (input != null &&
                        !input.isEmpty() &&
                        !input.equalsIgnoreCase("") &&
                        !input.equalsIgnoreCase("-0") &&
                        (input.length() != 1 || !input.equalsIgnoreCase("-")) &&
                        (input.length() != 1 || !input.equalsIgnoreCase("+"))) {
                    double dblFormatInput = 0.0;
                    // A negative decimal-place count returns without writing or showing a message.
                    if (_selectedObjectProductDecimalPlaces < 0) {
                        return;
                    } else { //IS DECIMAL PLACES OK
                        Timber.d(" openInputDialog - onClick -  product decimal places are 0 or more: %s",
                                _selectedObjectProductDecimalPlaces);
                        // Text that NumberUtils does not accept as a number closes the dialog with
                        // an error and no change.
                        if (!NumberUtils.isNumber(input)) { // input is not a number
                            Timber.d(" openInputDialog - onClick -  qty from Alert Dialog wrong input: " + input);
                            dialog.dismiss();
                            toastRed("Wrong input.");
                            return;
                        } else { //is input double
                            Timber.d(" openInputDialog - onClick -  qty from Alert Dialog correct input - number: %s",
                                    input);
                            //set Quantity to the base decimal digits settings
                            double dbl_no_Of_Pieces = Double.valueOf(input);
                            Timber.d(" openInputDialog - onClick -  qty from Alert Dialog to double: %s",
                                    dbl_no_Of_Pieces);
                            // The parsed value is formatted to the product's decimal places and
                            // then parsed again. That result is what gets stored and compared
                            // below.
                            String sFormatedInput = NumberHelper.formatNumberStringResult(true,
                                    _selectedObjectProductDecimalPlaces, Double.toString(dbl_no_Of_Pieces));
                            Timber.d("  openInputDialog - onClick -  from Alert Dialog with expecting decimal places: %s",
                                    sFormatedInput);
                            dblFormatInput = Double.valueOf(sFormatedInput);
                            dialog.dismiss();
                            Timber.d(" openInputDialog - onClick -  formatted input: %s",
                                    dblFormatInput);
                            // The change goes ahead only if the stored quantity for this day is
                            // positive or the new value is positive. A negative entry can
                            // therefore only reduce an existing delivery. With a stored 0 and an
                            // input of -3, both are not positive and the transaction is cancelled.
                            if (_selectedObject.getQuantity(_dName) > 0
                                    || dblFormatInput > 0) {
                                // Large changes in either direction, such as 12 or -10, go through
                                // a second confirmation dialog. Smaller ones, such as 9.5 or -9,
                                // are written straight away.
                                if (dblFormatInput >= 10 || dblFormatInput <= -10) {
                                    Timber.d(" openInputDialog - onClick - open another dialog -  formatted input: " + dblFormatInput);
                                    changeProductQuantityConfirmDialog(_selectedObject, _dName, _currentDate, dblFormatInput,
                                            _selectedObjectProductDecimalPlaces, _selectedObjectPositionInAdapter);

                                } else {
                                    Timber.d(" openInputDialog - onClick - do not open another dialog -  formatted input: %s",
                                            dblFormatInput);
                                    if (dblFormatInput == 0) {
                                        // Every write is bracketed by
                                        // setUpdatingProductQtyStateVD(false) and then true. The
                                        // true call is still reached if setQuantity throws,
                                        // because the exception is caught.
                                        viewModel.setUpdatingProductQtyStateVD(false);
                                        try {
                                            // The date is stored as yyyy-MM-dd text together with
                                            // the day name.
                                            _selectedObject.setQuantity(dblFormatInput, _dName,
                                                    DateHelper.sdf__yyyy_MM_dd.format(_currentDate));
                                            toastBlue("Value changed");
                                            Timber.d("-> onClick, set quantity to 0 is successful");
                                            notifyAdapterItemChangedInTheView(
                                                    _selectedObjectPositionInAdapter);
                                        } catch (Exception ex) {
                                            Timber.e("-> onClick, set quantity to 0 is not successful, " +
                                                    "\nException: " +
                                                    "\n%s", dblFormatInput);
                                        }
                                        // The URN is taken from clickedViewObject, not from
                                        // _selectedObject, and must be read before the field is
                                        // cleared below. If nothing is selected, the URN stays
                                        // empty and the search below returns position 0.
                                        if (clickedViewObject != null) {
                                            _currentClickedObjUrn = clickedViewObject.getURN();
                                        }
                                        clickedViewObject = null;
                                        clickedViewPosition = -1;
                                        viewModel.setUpdatingProductQtyStateVD(true);
                                        String _urn = _currentClickedObjUrn;
                                        int custScreenLnPosition = findAnyCustomerTypeScreenLinePosition(screenArray, _urn);
                                        Timber.d("\nchangeProductQuantityDialog\nonClick\ninput quantity is 0" +
                                                "\ncustomer position:" + custScreenLnPosition);
                                        // A zero quantity reopens the whole screen, positioned at
                                        // the customer's row. A non-zero change only refreshes the
                                        // one adapter item.
                                        openNewRoundsBookScreenAgainByIntent(custScreenLnPosition);
                                        return;
                                    } else {
                                        //Update is changing
                                        viewModel.setUpdatingProductQtyStateVD(false);
                                        try {
                                            _selectedObject.setQuantity(dblFormatInput, _dName,
                                                    DateHelper.sdf__yyyy_MM_dd.format(_currentDate));
                                            toastBlue("Value changed");
                                            Timber.d("-> onClick, set quantity to new value is successful");
                                            notifyAdapterItemChangedInTheView(_selectedObjectPositionInAdapter);
                                        } catch (Exception ex) {
                                            Timber.e("-> onClick, set quantity to new value is not successful, " +
                                                    "\nException: " +
                                                    "\n%s", dblFormatInput);
                                        }
                                        viewModel.setUpdatingProductQtyStateVD(true);
                                        return;
                                    }
                                }
                            } else {
                                viewModel.setUpdatingProductQtyStateVD(false);
                                toastYellow(getString(R.string.message_transaction_canceled));
                                // Cancelling clears the selection back to its "nothing selected"
                                // values: null and -1.
                                clickedViewObject = null;
                                clickedViewPosition = -1;
                                viewModel.setUpdatingProductQtyStateVD(true);
                                return;
                            }
                        }
                    }
                } else {
                    dialog.dismiss();
                    toastRed("Wrong input.");
                }
            }
        });
        dialog_builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancelling only dismisses the dialog and shows a message. The stored
                        // quantity is left unchanged.
                        dialog.cancel();
                        Timber.d("Alert Dialog builder: canceled");
                        toastYellow(getString(R.string.message_transaction_canceled));
                    }
                });
        dialog_builder.show();

    }
    //</editor-fold>
}
