package net.melreno.paragonandroid.Helpers;

import com.orm.SugarRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.Models.Customer;

import timber.log.Timber;

/**
 * Holds a Calendar positioned on the current delivery day, plus the layout of the delivery week
 * chosen by a week type.
 */
public class DairyWeek extends Date {

    private static final String TAG = "DairyWeek";
    /**
     * Indexed by Calendar day constants, SUNDAY = 1 to SATURDAY = 7; setWeekType never touches
     * index 0, which starts false.
     */
    public boolean[] isDeliveryDay = {false, true, true, true, true, true, true, true};
    private Calendar lCal;
    private Date today;
    private int weekType = 2;
    private int firstDayOfWeek;
    private int lastDayOfWeek;
    private int daysInWeek;


    public DairyWeek(int weekType) {
        /** Class Constructor - initialise the current day and week type */
        if (lCal == null)
            lCal = Calendar.getInstance();
        // today is fixed at construction; moving lCal later leaves it unchanged, and only setToday
        // updates it.
        today = lCal.getTime();
        setWeekType(weekType);
    }

    public int getWeekType() {
        return weekType;
    }

    public void setWeekType(int weekType) {
        /*** Switch between various week types. Based on Calendar woith fixed values:-
         Calendar.MONDAY    = 2
         etc etc*/

        this.weekType = weekType;
        // Reset every day to true first, so switching away from a six-day type does not keep the
        // previously excluded day false.
        for (int i = 1; i < 8; i++)
            isDeliveryDay[i] = true;
        // A week type outside 1 to 11 leaves all days as delivery days and keeps the previous
        // first day, last day and day count, which are 0 on the first call.
        switch (this.weekType) {
            // In every case daysInWeek equals the number of true flags in 1..7, because each
            // six-day type clears exactly one day.
            case 1:
                lCal.setFirstDayOfWeek(Calendar.SUNDAY);
                firstDayOfWeek = Calendar.SUNDAY;
                lastDayOfWeek = Calendar.SATURDAY;
                daysInWeek = 7;
                break;
            case 2:
                lCal.setFirstDayOfWeek(Calendar.MONDAY);
                firstDayOfWeek = Calendar.MONDAY;
                lastDayOfWeek = Calendar.SATURDAY;
                daysInWeek = 6;
                isDeliveryDay[Calendar.SUNDAY] = false;
                break;
            case 3:
                lCal.setFirstDayOfWeek(Calendar.FRIDAY);
                firstDayOfWeek = Calendar.FRIDAY;
                lastDayOfWeek = Calendar.THURSDAY;
                daysInWeek = 7;
                break;
            case 4:
                lCal.setFirstDayOfWeek(Calendar.SATURDAY);
                firstDayOfWeek = Calendar.SATURDAY;
                lastDayOfWeek = Calendar.FRIDAY;
                daysInWeek = 7;
                break;
            case 5:
                lCal.setFirstDayOfWeek(Calendar.THURSDAY);
                firstDayOfWeek = Calendar.THURSDAY;
                lastDayOfWeek = Calendar.WEDNESDAY;
                daysInWeek = 6;
                isDeliveryDay[Calendar.SUNDAY] = false;
                break;
            case 6:
                lCal.setFirstDayOfWeek(Calendar.FRIDAY);
                firstDayOfWeek = Calendar.FRIDAY;
                lastDayOfWeek = Calendar.THURSDAY;
                daysInWeek = 6;
                isDeliveryDay[Calendar.SUNDAY] = false;
                break;
            case 7:
                lCal.setFirstDayOfWeek(Calendar.SATURDAY);
                firstDayOfWeek = Calendar.SATURDAY;
                lastDayOfWeek = Calendar.FRIDAY;
                daysInWeek = 6;
                isDeliveryDay[Calendar.SUNDAY] = false;
                break;
            case 8:
                //this week type also moves the calendar to the first day of the week
                lCal.setFirstDayOfWeek(Calendar.THURSDAY);
                // With Thursday as the first day, setting DAY_OF_WEEK keeps the calendar in its
                // current week, so this lands on the Thursday on or before the current day. For
                // example, a Monday moves back four days.
                lCal.set(Calendar.DAY_OF_WEEK, lCal.getFirstDayOfWeek());
                firstDayOfWeek = Calendar.THURSDAY;
                lastDayOfWeek = Calendar.WEDNESDAY;
                daysInWeek = 7;
                break;
            case 9:
                lCal.setFirstDayOfWeek(Calendar.SUNDAY);
                firstDayOfWeek = Calendar.SUNDAY;
                lastDayOfWeek = Calendar.FRIDAY;
                daysInWeek = 6;
                isDeliveryDay[Calendar.SATURDAY] = false;
                break;
            case 10:
                lCal.setFirstDayOfWeek(Calendar.MONDAY);
                firstDayOfWeek = Calendar.MONDAY;
                lastDayOfWeek = Calendar.SUNDAY;
                daysInWeek = 7;
                break;
            case 11:
                lCal.setFirstDayOfWeek(Calendar.WEDNESDAY);
                firstDayOfWeek = Calendar.WEDNESDAY;
                lastDayOfWeek = Calendar.TUESDAY;
                daysInWeek = 7;
                break;
        }
    }

    public Date getToday() {
        return today;
    }

    public Date setToday(Date date) {
        // Moves the working calendar as well, so the current delivery day and today become the
        // same instant.
        lCal.setTime(date);
        today = lCal.getTime();
        return today;
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public int getLastDayOfWeek() {
        return lastDayOfWeek;
    }

    /**
     * Adding to DAY_OF_WEEK moves the actual date and carries into month and year, e.g. Saturday
     * 31/12 becomes Sunday 01/01. The returned value is 1 (Sunday) to 7 (Saturday).
     */
    public int incrementDayOfWeek() {
        /** Move on one day within the loaded calendar instance;
         return the updated day of week */
        lCal.add(Calendar.DAY_OF_WEEK, 1);
        return lCal.get(Calendar.DAY_OF_WEEK);
    }

    public int decrementDayOfWeek() {
        /** Move back one day within the loaded calendar instance;
         return the updated day of week */
        lCal.add(Calendar.DAY_OF_WEEK, -1);
        return lCal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * A null value fails unboxing with a NullPointerException, and a negative value moves back.
     */
    public int addDayOfWeek(Integer value) {
        lCal.add(Calendar.DAY_OF_WEEK, value);

        return lCal.get(Calendar.DAY_OF_WEEK);
    }

    public int getCurrentDayOfWeek() {
        return lCal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Moves to that weekday within the current week as bounded by the week type's first day, not
     * necessarily forward. With type 2 on a Wednesday, SUNDAY lands on the following Sunday.
     */
    public void setCurrentDayOfWeek(int value) {
        lCal.set(Calendar.DAY_OF_WEEK, value);
    }

    //* Based on Current day of week return Date
    public Date getCurrentDeliveryDay() {
        return lCal.getTime();
    }

    public void setCurrentDeliveryDay(Date date) {
        lCal.setTime(date);
    }

    /**
     * Gives a short name such as "Mon", which matches the "EEE" pattern in Locale.UK used by
     * getDateName; the comparison relies on this.
     */
    public String getCurrentDayName() {
        return lCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.UK);
    }

    public int getDaysInWeek() {
        return daysInWeek;
    }

    /**
     * Check if current delivery date is in customer delivery dates
     *
     * @param urn                  customer urn number
     * @param currentDeliveryDate  current delivery date
     * @param lDairyWeek
     * @return true if contain false if do not
     */
    public boolean isCurrentDeliveryDateInCustomerDeliveryDates(String currentDeliveryDate, String urn, DairyWeek lDairyWeek) {
        // Each character of the customer's delivery days string is one Calendar day number.
        // Matching is by weekday name only, so any date falling on a listed weekday counts.
        boolean result = false;

        Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate ");
        Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate -> set the boolean to false ");

        //current delivery date and urn can not be null
        if(currentDeliveryDate != null && urn != null && lDairyWeek != null)
        {
            //set the simple delivery date format, dd/MM/yyyy
            Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate -> current delivery date and urn is not null ");
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
            SimpleDateFormat sdf_day_name = new SimpleDateFormat("EEE", Locale.UK);

            //get customer delivery days
            String deliveryDays = getCustomerDeliveryDays(urn);
            Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate -> customer delivery days string: " + deliveryDays);

            //add all delivery days into array
            ArrayList<String> customerDeliveryDaysList = new ArrayList<>();
            // A missing customer or a null delivery days string gives an empty list, so the result
            // is false.
            for(int i = 0; deliveryDays != null && i < deliveryDays.length(); i++){
                customerDeliveryDaysList.add(deliveryDays.substring(i, i + 1));
                Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate -> customer delivery days add to array: " + deliveryDays.substring(i, i + 1));
            }

            //if array is empty, then customer do not have any delivery days
            if(customerDeliveryDaysList.size() > 0)
            {
                Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate -> customer delivery days array: " + customerDeliveryDaysList);

                //if delivery dates in array contain the current day name return true, no matter day type
                //getting current delivery date name
                String deliveryDateName = getDateName(currentDeliveryDate, sdf, sdf_day_name);
                Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate -> current delivery date name: " + deliveryDateName);
                //iterate thought the array of customer delivery days
                for(int i = 0; i < customerDeliveryDaysList.size(); i++)
                {
                    Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate -> iterate thought the customer delivery days: " + customerDeliveryDaysList.get(i));
                    if(customerDeliveryDaysList.get(i) != null && !customerDeliveryDaysList.get(i).isEmpty() && customerDeliveryDaysList.get(i).length() > 0){
                        // This moves lDairyWeek's calendar to each weekday tried, and it stays on
                        // the match or on the last one. Integer.valueOf throws
                        // NumberFormatException for a non-digit character, and that exception
                        // leaves this method.
                        lDairyWeek.setCurrentDayOfWeek(Integer.valueOf(customerDeliveryDaysList.get(i)));//add customer delivery day of week (day names are stored as numbers)
                        Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate -> iterate, dd week - set current day of the week ");
                        if(lDairyWeek.getCurrentDayName() != null)
                        {
                            String customerDeliveryDayName = lDairyWeek.getCurrentDayName();

                            Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate -> iterate, dd week - customer delivery day name: " + customerDeliveryDayName);
                            //if customer delivery date day name is the same as current delivery date day name then return true
                            if(customerDeliveryDayName != null && customerDeliveryDayName.equalsIgnoreCase(deliveryDateName)){
                                Timber.d(" isCurrentDeliveryDateInCustomerDeliveryDate -> iterate, customer delivery day is the same as current delivery date name ");
                                return true;
                            }
                        }
                    }
                }
            }
        }
        //return false
        return result;
    }

    /**
     * Get customer delivery days
     * @param urn customer urn number
     * @return all delivery days there are
     */
    private static String getCustomerDeliveryDays(String urn){
        Timber.d(" getCustomerDeliveryDays ");
        String delivery_days = null;
        if(urn != null){
            Timber.d(" getCustomerDeliveryDays -> urn: " + urn);
            List<Customer> deliveryDaysDb;
            // Only the first customer with this urn is read.
            deliveryDaysDb = SugarRecord.find(Customer.class, "urn=? LIMIT 1", urn);
            if(deliveryDaysDb != null && !deliveryDaysDb.isEmpty()) {
                delivery_days = deliveryDaysDb.get(0).getDeliveryDays();
                Timber.d(" getCustomerDeliveryDays -> customer delivery days: " + delivery_days);
                return delivery_days;
            }
        }

        return delivery_days;
    }

    /**
     * Get shorten version of the delivery day name
     * @param deliveryDateString Delivery date in string
     * @param sdf Simple date format, "dd/MM/yyyy"
     * @param sdf_day_name Simple date format, "EEE"
     * @return Delivery day name, or null if the date can not be parsed
     */
    private static String getDateName(String deliveryDateString, SimpleDateFormat sdf, SimpleDateFormat sdf_day_name)
    {
        Timber.d(" getDateName ");

        String result = null;
        if(deliveryDateString != null && sdf != null && sdf_day_name != null)
        {
            Date deliveryDate = null;
            try {
                // The parser is lenient, so an out-of-range day rolls over instead of failing:
                // "31/02/2023" parses as 03/03/2023.
                deliveryDate = sdf.parse(deliveryDateString);
                Timber.d(" getDateName -> The string to Date delivery date: " + deliveryDate);
                result = sdf_day_name.format(deliveryDate);
            } catch (ParseException parseEx) {
                parseEx.getLocalizedMessage();
                Timber.d(" getDateName -> Parse Exception: \n" + deliveryDateString);
            }
        }
        return result;
    }

}
