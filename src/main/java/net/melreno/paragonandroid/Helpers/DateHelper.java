package net.melreno.paragonandroid.Helpers;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

/**
 * DateHelper
 * class for date related function
 */
public class DateHelper {

    private static final String TAG = "DateHelper";

    /**
     * Simple date format for days of the week
     * Week is in string
     */
    public final static SimpleDateFormat sdf__EEEE = new SimpleDateFormat("EEEE", Locale.UK);
    /**
     * These formatters are shared statics, and SimpleDateFormat keeps parse and format state
     * inside the instance. Use from several threads at once needs outside synchronisation.
     */
    public final static SimpleDateFormat sdf__E = new SimpleDateFormat("E", Locale.UK);
    public final static SimpleDateFormat sdf__EE = new SimpleDateFormat("EE", Locale.UK);
    public final static SimpleDateFormat sdf__EEE = new SimpleDateFormat("EEE", Locale.UK);

    public static final SimpleDateFormat sdf__EEE_dd_MM = new SimpleDateFormat("EEE dd/MM", Locale.UK);
    public static final SimpleDateFormat sdf__EEE_dd_MM_yy = new SimpleDateFormat("EEE dd/MM/yy", Locale.UK);
    public static final SimpleDateFormat sdf__EEE_dd_MM_yyyy = new SimpleDateFormat("EEE dd/MM/yyyy", Locale.UK);
    public static final SimpleDateFormat sdf__EEE_dd_MM_yyyy_HH_mm = new SimpleDateFormat("EEE dd/MM/yyyy HH:mm", Locale.UK);
    public static final SimpleDateFormat sdf__EEE_dd_MM_yyyy_HH_mm_ss = new SimpleDateFormat("EEE dd/MM/yyyy HH:mm:ss", Locale.UK);


    /**
     * Simple date format for date
     */
    public static final SimpleDateFormat sdf__yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
    public static final SimpleDateFormat sdf__yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

    public static final SimpleDateFormat sdf__yyyy_MM_dd_HH_mm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
    /**
     * The _Now strings are formatted once, when the class is first loaded, and keep that time for
     * the life of the process.
     */
    public static final String str__yyyy_MM_dd_HH_mm_ss_Now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date());

    /**
     * Simple date format for date
     */
    public static final SimpleDateFormat sdf__dd_MM = new SimpleDateFormat("dd/MM", Locale.UK);
    public static final SimpleDateFormat sdf__dd_MM_yyyy = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
    public static final SimpleDateFormat sdf__dd_MM_yyyy_HH_mm_ss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.UK);
    public static final String str__dd_MM_yyyy_HH_mm_Now = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK).format(new Date());


    public static final SimpleDateFormat sdf__yyyy_MM_dd_HH_mm_ss_SSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.UK);
    public static final SimpleDateFormat sdf__dd_MM_yyyy_HH_mm_ss_SSS = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
    public static final String str__dd_MM_yyyy_HH_mm_ss_SSS_Now = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK).format(new Date());

    /**
     * Returns null only when startDate is null. DAY_OF_YEAR addition carries into the year and
     * keeps the time of day, e.g. 30/12/2023 plus 5 gives 04/01/2024.
     */
    public static Date getSpecificDate(Date startDate, int numberOfDays){
        Timber.d(" getSpecificDate ");

        Date specificDate;
        String numberOfDaysString = String.valueOf(numberOfDays);
        if(startDate != null && numberOfDaysString != null && !numberOfDaysString.isEmpty() && numberOfDaysString.length() > 0 && NumberUtils.isNumber(numberOfDaysString))
        {

            Calendar c = Calendar.getInstance();
            c.setTime(startDate);

            Timber.d(" getSpecificDate -> date from calendar: " + c.getTime());

            c.add(Calendar.DAY_OF_YEAR, numberOfDays);
            specificDate = c.getTime();

            Timber.d(" getSpecificDate -> specific date: " + specificDate);

        }else {
            specificDate = null;
        }

        return specificDate;

    }

    /**
     * month is zero-based as in Calendar.MONTH, so getDate(2020, 1, 1) is 1 February 2020 at
     * midnight.
     */
    public static Date getDate(int year, int month, int day){
        Timber.d(" getDate ");
        //create new calendar
        Calendar c = Calendar.getInstance();

        //set the date
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    /**
     * Add year, month and day to any date to change the date
     * @param date date that we are changing
     * @param addYear number of years that we are adding to current
     * @param addMonth number of months that we are adding to current
     * @param addDay number of days that we are adding to current
     * @return date
     */
    public static Date getDateFromSomeAddDate(Date date, int addYear, int addMonth, int addDay){
        Timber.d(" getDateFromSomeAddDate ");
        Date resultDate;
        if(date != null)
        {
            // Years, months and days are added in that order, and each step clamps to the month
            // length. For example, 31/01/2023 plus 1 month and 1 day gives 28/02/2023, then
            // 01/03/2023. The time of day comes from date.
            Calendar calendar = Calendar.getInstance();
            //set time to 0
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            //the date that we are working on
            calendar.setTime(date);
            //add date
            calendar.add(Calendar.YEAR, addYear);
            //add month
            calendar.add(Calendar.MONTH, addMonth);
            //add days
            calendar.add(Calendar.DATE, addDay);
            //return date from calendar
            resultDate = calendar.getTime();
        }else{
            resultDate = null;
        }

        return resultDate;
    }


    /**
     * Get the array list of dates between start date and end date
     * @param startDate first date
     * @param endDate last date
     * @return array list of dates from first day up to, but not including, the last day
     */
    public static ArrayList<Date> getArrayListDatesBetween(Date startDate, Date endDate){
        Timber.d("getArrayListDatesBetween ");

        ArrayList<Date> datesInRange = null;
        try{
            if(startDate != null && endDate != null)
            {
                datesInRange = new ArrayList<>();
                GregorianCalendar calendar = new GregorianCalendar();
                GregorianCalendar endCalendar = new GregorianCalendar();
                calendar.setTime(startDate);
                endCalendar.setTime(endDate);

                // The end date is exclusive and each entry keeps the start's time of day, so 01/03
                // to 04/03 gives 01/03, 02/03 and 03/03. A start not before the end gives an empty
                // list, and a null argument gives null.
                while(calendar.before(endCalendar))
                {
                    Date result = calendar.getTime();
                    datesInRange.add(result);
                    calendar.add(Calendar.DATE, 1);

                }
            }
        }
        catch (Exception ex){
            Timber.e("getArrayListDatesBetween -> Exception: \n" + ex.getLocalizedMessage());

        }
        return datesInRange;

    }

    /**
     * Parse string to date format
     * @param date in string format
     * @param dt date format
     * @return date  in date format
     */
    public static Date strToDate(String date, SimpleDateFormat dt){
        // A null or empty string gives null, but an unparsable one gives the current date and time
        // rather than null.
        Timber.d(" strToDate ");
        Date date_return = null;
        // 2000-01-01 12:12:12
        if(date != null && dt != null && !date.isEmpty())
        {
            try {
                date_return = dt.parse(date);
                Timber.d(" strToDate -> String to Date: %s", date_return);
            } catch (ParseException ePa) {
                date_return = new Date();
            }
            Timber.d(" strToDate -> String to Date return: %s", date_return);


        }

        return date_return;
    }

    public static Date getDateSystemParameterEndWeekDate(){
        Timber.d(" getDateSystemParameterEndWeekDate ");
        Date date_return = null;

        try{
            boolean isParameterExist = SystemParameterHelper.systemParameterNameExist("WEEK ENDING");

            if(isParameterExist){
                //get current delivery end date from system parameter
                String line = SystemParameterHelper.getSystemParameterValue("WEEK ENDING");

                //skip empty strings and check if it is date format
                if(line != null && !line.isEmpty())
                {
                    // The result is null when the parameter is missing or empty; an unparsable
                    // value yields the current date through strToDate.
                    date_return = DateHelper.strToDate(line, sdf__dd_MM_yyyy);
                    Timber.d("getDateSystemParameterEndWeekDate -> \nweek ending date from sys param: " + date_return);
                }
            }
        }catch (Exception ex){
            Timber.e("getDateSystemParameterEndWeekDate -> get week end date from system parameter Exception: \n" + ex.getLocalizedMessage());
        }

        return date_return;
    }

    public static Date getInfiniteDate(){
        Timber.d(" getInfiniteDate ");
        Date dateInfinity = null;
        try{

            String dateInfinite = "9999-12-31";
            // Parses to midnight on 31/12/9999 in the default time zone. The string is non-empty,
            // so strToDate never yields null here.
            dateInfinity = strToDate(dateInfinite, sdf__yyyy_MM_dd);
        }catch (Exception ex){
            Timber.e(" getInfiniteDate -> Exception: \n" + ex.getLocalizedMessage());
        }
        return dateInfinity;
    }

    public static boolean isHandheldDateTimeCorrect(Context context){
        Timber.d(" isHandheldDateTimeCorrect ");
        boolean result = true;

        try{
            //date time format
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
           Date currentDate = new Date();
            Timber.d(" isHandheldDateTimeCorrect -> handheld date and time: " + currentDate);
            //date and time check from shared preferences
            String dateTimeCheck = SystemParameterHelper.getStoredReferenceValue("DateTimeCheck", context);
            Timber.d(" isHandheldDateTimeCorrect -> date and time check from shared preference: " + dateTimeCheck);
            Date dateTimeCheckDate;
            // A stored value of 9 characters or fewer falls back to getDate(2020, 1, 1), which is
            // 1 February 2020.
            if(dateTimeCheck != null && dateTimeCheck.length() > 9){
                Timber.d(" isHandheldDateTimeCorrect -> date and time check from shared preference exist: " + dateTimeCheck);
                // An unparsable stored value becomes the current time, which is never earlier than
                // currentDate, so the check below fails.
                dateTimeCheckDate = DateHelper.strToDate(dateTimeCheck, sdf);
                Timber.d(" isHandheldDateTimeCorrect -> date and time check from shared preference exist, Date: " + dateTimeCheckDate);

            }else {
                dateTimeCheckDate = DateHelper.getDate(2020, 1, 1);
                Timber.d(" isHandheldDateTimeCorrectt -> date and time check from shared preference do not exist, Date: " + dateTimeCheckDate);

            }
            // The clock counts as correct only when it is strictly after the reference; any
            // exception also gives false.
            if(dateTimeCheckDate != null && currentDate.after(dateTimeCheckDate)){
                Timber.d(" isHandheldDateTimeCorrect -> compare: " + currentDate + " after " + dateTimeCheckDate + " is true");
                //correct time and date
                result = true;
            }else
            {
                //incorrect time and date
                result = false;
            }

            Timber.d(" isHandheldDateTimeCorrect -> " + result);


        } catch (Exception ex){
            result = false;
            Timber.e(" isHandheldDateTimeCorrect -> Exception: \n" + ex.getLocalizedMessage());
        }
        Timber.d(" isHandheldDateTimeCorrect -> result: " + result);

        return result;
    }

    public static boolean isSystemParameterDateCurrentDate(Date systemParameterDate){
        Timber.d("isSystemParameterDateCurrentDate");

        Date currentDeliveryDateSystemParameterDate = null;
        try{
            //get current delivery date from system parameter
            String currentDeliveryDateSystemParameter = SystemParameterHelper.getSystemParameterValue("CURRENT DELIVERY DATE");
            //skip empty strings and check if it is date format
            if(currentDeliveryDateSystemParameter != null && !currentDeliveryDateSystemParameter.isEmpty())
            {
                currentDeliveryDateSystemParameterDate = DateHelper.strToDate(currentDeliveryDateSystemParameter, sdf__dd_MM_yyyy);
            }
        }
        catch (Exception ex){
            Timber.e("isSystemParameterDateCurrentDate-> get current delivery date, Exception:\n %s",ex.getLocalizedMessage());

        }

        boolean result = false;
        try{
            if(currentDeliveryDateSystemParameterDate != null && systemParameterDate != null)
            {
                // Neither before nor after means equal to the millisecond. The parameter parses to
                // midnight, so the argument must also be at midnight to match.
                if(!systemParameterDate.before(currentDeliveryDateSystemParameterDate) && !systemParameterDate.after(currentDeliveryDateSystemParameterDate))
                    result = true;
            }
        }
        catch (Exception ex){
            Timber.e("isSystemParameterDateCurrentDate-> check if system parameter current delivery date match, Exception:\n %s",ex.getLocalizedMessage());

        }

        return result;
    }

    /**
     * Get the date of the given day of the week, on or before the given date.
     *
     * @param dayOfWeek day of the week as a Calendar number
     * @param currentDate date to count back from
     * @return date of that day of the week, or null if an argument is missing
     */
    public static Date getDateFromDow(Integer dayOfWeek, Date currentDate) {
        Timber.d("getDateFromDow");

        //check if Day of the week date is null
        if(!NumberHelper.isObjectNull(dayOfWeek) && currentDate != null){
            try
            {

                Calendar calendar = Calendar.getInstance(Locale.UK);//this would default to now
                calendar.setTime(currentDate);
                int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // Counts back to the same or the previous weekday. On a Wednesday (4), Monday (2)
                // adds -2 and Friday (6) adds 6 - 4 - 7 = -5, the Friday before. The same weekday
                // returns currentDate unchanged.
                if(dayOfWeek <= currentDayOfWeek)
                {
                    calendar.add(Calendar.DAY_OF_WEEK, dayOfWeek - currentDayOfWeek);
                    return calendar.getTime();
                }else {
                    calendar.add(Calendar.DAY_OF_WEEK, (dayOfWeek - currentDayOfWeek) - 7);
                    return calendar.getTime();
                }

            }
            catch (Exception ex){
                Timber.e("getDateFromDow-> Exception:\n %s", ex.getLocalizedMessage());

            }
        }

        return null;
    }

    public static long generateNumberFromDates() {
        Date date = strToDate("01/01/2000 12:12:12:122", sdf__dd_MM_yyyy_HH_mm_ss_SSS);
        Date date1 = strToDate(str__dd_MM_yyyy_HH_mm_ss_SSS_Now, sdf__dd_MM_yyyy_HH_mm_ss_SSS);
        // strToDate never returns null for these non-empty strings, so getTime() always has a
        // date. The result is the sum of the two millisecond values.
        return Math.abs(date1.getTime() + date.getTime());
    }
}
