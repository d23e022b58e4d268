/*
 * Static number helpers that parse and test strings as int, long, double or general numbers, count
 * digits and decimal places, shorten a double to fewer places, and multiply, add or subtract
 * BigDecimal values with HALF_EVEN rounding. The digit and place counters all go through
 * plainDoubleText, which writes Double.toString output without an exponent.
 * formattedDoubleDecimalPlaces builds on getNumberOfDecimalPlacesFromDouble and stringToDouble.
 * Most parse failures are caught, logged through Timber and turned into a default such as 0, -1,
 * false or null. The string-to-double counters and stringToDouble instead let
 * NumberFormatException from NumberUtils.createDouble propagate. Every method is static and no
 * state is shared between calls.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;

import java.math.BigDecimal;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

public class NumberHelper {

    private static final String TAG = "NumberHelper";

    // Double.toString text, with exponent notation written out as plain decimal text
    private static String plainDoubleText(Double _input)
    {
        // Double.toString switches to exponent form such as "1.0E7" for magnitudes of 10^7 and
        // above or below 10^-3, which would spoil the callers' split on the dot.
        String text = _input.toString();
        if (text.indexOf('E') < 0)
        {
            return text;
        }
        // Going through BigDecimal writes the digits out in full: "1.0E7" becomes "10000000", and
        // "1.5E-4" becomes "0.00015".
        String plain = new BigDecimal(text).stripTrailingZeros().toPlainString();
        // A whole value gets ".0" appended so that the callers' split on the dot finds a
        // fractional part, for example "10000000" becomes "10000000.0".
        return plain.indexOf('.') < 0 ? plain + ".0" : plain;
    }

    // check if var is integer
    public static boolean inputStringIsInteger(Object inputObj)
    {
        // init output flag
        boolean flg = false;
        // inputObj must not be null, because in the else branch toString is called outside the
        // try. Other objects are judged by their text: a Long 5 gives true, while "1.0" and
        // "2147483648" give false because parseInt rejects a dot and values outside the int range.
        Timber.d(" inputStringIsInteger ");

        // check if input object is instance of integer (int)
        if (inputObj instanceof Integer)
        {
            flg = true;
        }
        else {
            // convert input to string
            String strInput = inputObj.toString();

            // check if input string is integer
            try
            {
                // parse data input into integer
                int intInput = Integer.parseInt(strInput);
                flg = true;
            }
            catch (Exception excInputCatch)
            {
                Timber.e(" inputStringIsInteger -> Exception: \n" + excInputCatch.getLocalizedMessage());
            }
        }
        return flg;
    }

    // convert string to integer, zero if not parsable
    public static int strToInteger(String inputStr)
    {
        // 0 is both the fallback and a valid result, so "0", "abc" and null all return 0.
        int result = 0;
        Timber.d(" strToInteger ");
        // check if not null
        if(inputStr != null)
        {
            try {
                // parseInt accepts an optional leading sign but no spaces or decimal point, so "
                // 5" and "5.0" fall back to 0.
                result = Integer.parseInt(inputStr);
            }
            catch (NumberFormatException exceptionLocal) {
                Timber.d(" strToInteger -> NumberFormatException: \n" + exceptionLocal.getLocalizedMessage());
            }
        }
        return result;
    }

    // convert string to long, -1 if not parsable
    public static long strToLong(String inputStr)
    {
        Timber.d(" strToLong ");
        // -1 is returned for null or unparsable text, and also for the text "-1" itself.
        long result = -1;
        // check if not null
        if(inputStr != null)
        {
            try {
                result = Long.parseLong(inputStr);
            }
            catch (Exception exceptionLocal) {
                Timber.e(" strToLong -> Exception: \n" + exceptionLocal.getLocalizedMessage());
            }
        }
        return result;
    }

    public static boolean isStringStartWithZero(String str_start, String _number)
    {
        Timber.d(" isStringStartWithZero ");
        // Returns true when either argument is null or empty; otherwise it is true only if
        // str_start begins with the text of _number, so ("0123", "0") gives true and ("123", "0")
        // gives false.
        return str_start == null || str_start.length() <= 0 || _number == null || _number.length() <= 0 ||
                str_start.startsWith(_number);
    }

    public static String replaceFirstNumber(String str_start, String _number)
    {
        Timber.d(" replaceFirstNumber ");
        // The result stays null when either argument is null or empty.
        String result = null;
        if(str_start != null && _number != null && str_start.length() > 0 && _number.length() > 0)
        {
            // replaceFirst treats "0" as a regular expression and replaces the first zero anywhere
            // in the text, not only a leading one, so ("1020", "7") gives "1720". Text with no
            // zero comes back unchanged, and '$' or '\' in _number have special meaning in the
            // replacement.
            result = str_start.replaceFirst("0", _number);
            Timber.d(" replaceFirstNumber - no: " + str_start + " start with zero  replaced to: " + result);
        }
        return result;
    }

    public static int getNumberOfDecimalPlacesFromString(String _input)
    {
        int decimalPlaces = 0;

        if (_input != null)
        {
            Double dblInput = null;
            // createDouble throws NumberFormatException for unparsable text, and nothing here
            // catches it. Places are counted on the plain decimal text of the double, so "1.50"
            // gives 1 ("1.5") and "2" gives 1 ("2.0").
            dblInput = NumberUtils.createDouble(_input);

            // create double
            double __input = Math.round(dblInput);

            String [] numberInput = plainDoubleText(dblInput).split("\\.");

            int integerPlaces = numberInput[0].length();

            decimalPlaces = numberInput[1].length();
        }
        return decimalPlaces;
    }

    public static int getNumberOfDigitsFromString(String _input)
    {
        int digitsPlaces = 0;

        if (_input != null)
        {
            Double dblInput = null;
            // createDouble throws NumberFormatException for text it cannot parse, and nothing in
            // this method catches it.
            dblInput = NumberUtils.createDouble(_input);

            // Counts the characters before the dot in the plain decimal text of the double, so the
            // minus sign counts: "-12.5" gives 3, and "007" gives 1.
            String [] numberInput = plainDoubleText(dblInput).split("\\.");

            digitsPlaces = numberInput[0].length();
        }
        return digitsPlaces;
    }

    public static boolean stringIsNumber(String _input)
    {
        if (_input != null)
        {
            // NumberUtils.isNumber also accepts Java literal forms such as "0x1F" or "1e5", so a
            // true result here does not promise that Integer.parseInt will accept the text.
            return NumberUtils.isNumber(_input);
        }
        else {
            return false;
        }
    }

    // check is string numeric
    public static boolean isStringNumeric(String inStr)
    {
        Timber.d("isStringNumeric");
        // check if null
        if(inStr == null)
        {
            return false;
        }
        // check if empty
        if(inStr.isEmpty())
        {
            return false;
        }
        // check if parsable to double
        try
        {
            // parseDouble trims surrounding whitespace and accepts "NaN", "Infinity" and suffixed
            // forms such as "1.5f" or "2d", so each of these counts as numeric.
            double d = Double.parseDouble(inStr);
            return true;
        }
        catch (Exception excDoubleCatch)
        {
            Timber.e("isStringNumeric-> Exception:\n %s", excDoubleCatch.getLocalizedMessage());
        }
        return false;
    }

    public static double stringToDouble(String _input)
    {
        Timber.d("stringToDouble");
        Double rezDouble = 0.0;
        if (_input != null)
        {
            // Null input returns 0.0, but any other text goes to createDouble, which throws
            // NumberFormatException on unparsable text instead of returning 0.0.
            rezDouble = NumberUtils.createDouble(_input);
        }
        else {
            return rezDouble;
        }
        return rezDouble;
    }

    public static boolean isDoubleFromStringNull(String _dblAsString)
    {
        // init method flag
        boolean flgNull = false;
        // Returns true for null or for the text "null" in any letter case, such as "NULL"; any
        // other text, including an empty string, gives false.
        Timber.d(" isDoubleFromStringNull ");
        // check double input
        if(_dblAsString != null)
        {
            // check if double is null
            if(_dblAsString.equalsIgnoreCase("null"))
            {
                Timber.d(" isDoubleFromStringNull is null ");
                flgNull = true;
            }
            else {
                Timber.d(" isDoubleFromStringNull is not null ");
            }
        }
        else {
            flgNull = true;
        }
        return flgNull;
    }

    public static boolean isDoubleNull(double _input)
    {
        // init method flag
        boolean flgNull = false;
        Timber.d(" isDoubleNull ");
        // create string from double
        String strInput = String.valueOf(_input);
        if(strInput.equalsIgnoreCase("null"))
        {
            Timber.d(" isDoubleNull is null ");
            flgNull = true;
        }
        else {
            Timber.d(" isDoubleNull is not null ");
        }
        return flgNull;
    }

    public static boolean isObjectNull(Object inputObject)
    {
        Timber.d(" isObjectNull ");
        // init method flag
        boolean objectIsNull = false;
        try {
            // check if object is null
            if ( inputObject==null ) {
                Timber.d("isObjectNull-> is null");
                objectIsNull = true;
            }
        } catch (Exception e) {
            Timber.e(" isObjectNull -> Exception:\n %s", e.getLocalizedMessage());
        }
        return objectIsNull;
    }

    // type: 1 String, 2 Integer, 3 Double, 4 Context
    public static boolean isInputObjectInstanceOfExpected(Object inputObject, int type)
    {
        // init method flag
        boolean isObjectType = false;
        Timber.d("isInputObjectInstanceOfExpected");
        // Codes 1 to 4 test for String, Integer, Double and Context, while -1 and any other code
        // give false. A null inputObject gives false for every code because instanceof is false
        // for null, and a Long fails code 2.
        switch (type) {
            case -1:
                // do nothing
                // result is false
                break;
            case 1:
                // check if is string type
                try {
                    // check if object is String Type
                    isObjectType = inputObject instanceof String;
                } catch (Exception e) {
                    Timber.e("isInputObjectInstanceOfExpected-> is object String, Exception:\n %s", e.getLocalizedMessage());
                }
                break;
            case 2:
                // check if is Integer type
                try {
                    // check if object is Integer Type
                    isObjectType = inputObject instanceof Integer;
                } catch (Exception e) {
                    Timber.e("isInputObjectInstanceOfExpected-> is object Integer, Exception:\n %s", e.getLocalizedMessage());
                }
                break;
            case 3:
                // check if is Double type
                try {
                    // check if object is Double Type
                    isObjectType = inputObject instanceof Double;
                } catch (Exception e) {
                    Timber.e("isInputObjectInstanceOfExpected-> is object Double, Exception:\n %s", e.getLocalizedMessage());
                }
                break;
            case 4:
                // check if is Context type
                try {
                    // check if object is Context Type
                    isObjectType = inputObject instanceof Context;
                } catch (Exception e) {
                    Timber.e("isInputObjectInstanceOfExpected-> is object Context, Exception:\n %s", e.getLocalizedMessage());
                }
                break;
            default:

                break;
        }
        return isObjectType;
    }

    public static boolean isDoubleInputNegative(double _input)
    {
        // if is negative result is true
        boolean flgIsNegative = false;
        // init output
        int result = -55;
        Timber.d(" isDoubleInputNegative ");
        // create zero double
        double dblMaxValue = 0.0D;
        // compare input double with zero double
        result = Double.compare(_input, dblMaxValue);
        Timber.d(_input + " compared with " + dblMaxValue + " is " + result);
        // check result
        if(result == -1)
        {
            flgIsNegative = true;
        }
        return flgIsNegative;
    }

    public static int getNumberOfDecimalPlacesFromDouble(Double _floInput)
    {
        Timber.d("getNumberOfDecimalPlacesFromDouble");
        int decimalPlaces = 0;

        if (_floInput != null)
        {
            // Counts the characters after the dot in the plain decimal text of the double, so a
            // whole value such as 5.0 gives 1. Null gives 0.
            String [] numberInput = plainDoubleText(_floInput).split("\\.");

            decimalPlaces = numberInput[1].length();
        }
        return decimalPlaces;
    }

    public static double formattedDoubleDecimalPlaces(Double _dblInput, int _decimalPlacesRequired)
    {
        Timber.d("formattedDoubleDecimalPlaces");
        // inputDecimalPlaces initialisation
        int inputDecimalPlaces = 0;
        // _dblInput initialisation
        double dblLocal = 0d;

        if (_dblInput != null)
        {
            dblLocal = _dblInput;
            try {
                // The place count is the number of characters after the dot of plainDoubleText, so
                // a whole value such as 5.0 reports 1. If an exception occurs the count stays 0,
                // and the input is returned unchanged.
                inputDecimalPlaces = NumberHelper.getNumberOfDecimalPlacesFromDouble(_dblInput);
            }
            catch (Exception e)
            {
                Timber.e("formattedDoubleDecimalPlaces-> decimal places, Exception \n" + e.getLocalizedMessage());
            }

            Timber.d("formattedDoubleDecimalPlaces-> values, " + "\n_dblInput: " + _dblInput + " \ninputDecimalPlaces: " + inputDecimalPlaces + " \n_decimalPlacesRequired: " + _decimalPlacesRequired);

            // Only a surplus of places changes the value: for 3.14159 with 2 places required, 5
            // minus 2 gives 3 characters to drop, and the shortened text is parsed back with
            // stringToDouble. Requiring as many places as the input has, or more, returns the
            // input unchanged.
            if(_decimalPlacesRequired < inputDecimalPlaces)
            {
                String strInput = plainDoubleText(_dblInput);
                // remove chars
                String strOutput = StringHelper.removeLastCharacters(strInput, (inputDecimalPlaces - _decimalPlacesRequired));
                Timber.d("formattedDoubleDecimalPlaces-> dp Required < input dp, formatted string output: " + strOutput);
                // return output
                return NumberHelper.stringToDouble(strOutput);
            }
            return dblLocal;
        }
        // Null input returns 0.0.
        return dblLocal;
    }

    public static int getNumberOfDigitsFromDouble(Double _floInput)
    {
        Timber.d("getNumberOfDigitsFromDouble");
        int digitsPlaces = 0;

        if (_floInput != null)
        {
            // As with the string version, the minus sign counts, and large values are counted in
            // full because of plainDoubleText, so 1.0E7 gives 8.
            String [] numberInput = plainDoubleText(_floInput).split("\\.");

            digitsPlaces = numberInput[0].length();
        }
        return digitsPlaces;
    }
    ////////////////////// Big Decimal ////////////////////////////////
    // operation: 1 multiplication, 2 sum, 3 subtraction
    public static BigDecimal manageTwoBigDecimalNumbers(int operation, int newScale, String dbl_from_mngr, String dbl_from_grid)
    {
        Timber.d("manageTwoBigDecimalNumbers");

        // Both operands must be non-null and non-empty; otherwise null is returned without looking
        // at the operation code.
        if (dbl_from_mngr != null && !dbl_from_mngr.isEmpty() && dbl_from_grid != null && !dbl_from_grid.isEmpty())
        {
            BigDecimal bigDbl_from_mngr = null;
            BigDecimal bigDbl_from_grid = null;
            BigDecimal bigOutput = null;

            // Code 1 multiplies, 2 adds and 3 subtracts the second operand from the first. Any
            // other code, or text that BigDecimal cannot parse, leaves the result null, and the
            // parse error is logged.
            switch (operation)
            {
                case 1:
                    // multiplication *
                    try {
                        bigDbl_from_mngr = new BigDecimal(dbl_from_mngr);
                        bigDbl_from_grid = new BigDecimal(dbl_from_grid);
                        bigOutput = bigDbl_from_mngr.multiply( bigDbl_from_grid );
                        // HALF_EVEN rounds a tie to the even neighbour, so at newScale 2, 2.345
                        // becomes 2.34 and 2.355 becomes 2.36. A scale larger than the result's
                        // pads it with zeros.
                        bigOutput = bigOutput.setScale(newScale, BigDecimal.ROUND_HALF_EVEN);
                    }
                    catch (Exception e) {
                        Timber.e("manageTwoBigDecimalNumbers-> multiplication, Exception: " + e.getLocalizedMessage());
                    }
                    break;
                case 2:
                    // sum +
                    try {
                        bigDbl_from_mngr = new BigDecimal(dbl_from_mngr);
                        bigDbl_from_grid = new BigDecimal(dbl_from_grid);
                        bigOutput = bigDbl_from_mngr.add( bigDbl_from_grid );
                        bigOutput = bigOutput.setScale(newScale, BigDecimal.ROUND_HALF_EVEN);
                    }
                    catch (Exception e) {
                        Timber.e("manageTwoBigDecimalNumbers-> sum + , Exception: " + e.getLocalizedMessage());
                    }
                    break;
                case 3:
                    // subtraction -
                    try {
                        bigDbl_from_mngr = new BigDecimal(dbl_from_mngr);
                        bigDbl_from_grid = new BigDecimal(dbl_from_grid);
                        bigOutput = bigDbl_from_mngr.subtract( bigDbl_from_grid );
                        bigOutput = bigOutput.setScale(newScale, BigDecimal.ROUND_HALF_EVEN);
                    }
                    catch (Exception e) {
                        Timber.e("manageTwoBigDecimalNumbers-> subtract - , Exception: " + e.getLocalizedMessage());
                    }
                    break;
                default:

                    break;
            }

            return bigOutput;
        }
        else {
            return null;
        }
    }

    public static BigDecimal formatNumberBigDecimalResult(int newScale, String value)
    {
        Timber.d("formatNumberBigDecimalResult");
        BigDecimal bigOut = null;

        // check if value is null
        if(value != null)
        {
            // check if value is empty
            if(!value.isEmpty())
            {
                try {
                    bigOut = new BigDecimal(value);
                    // This uses the same rounding as the two-operand methods, so "0.125" at scale
                    // 2 gives 0.12 and "0.135" gives 0.14. Null, empty or unparsable text returns
                    // null.
                    bigOut = bigOut.setScale(newScale, BigDecimal.ROUND_HALF_EVEN);
                }
                catch (Exception e) {
                    Timber.e("formatNumberBigDecimalResult-> formatting number, Exception: " + e.getLocalizedMessage());
                }
            }
        }
        return bigOut;
    }

    public static String manageStringTwoBigDecimalNumbers(int operation, boolean removeEndZeros, int newScale, String dbl_from_mngr, String dbl_from_grid)
    {
        Timber.d("manageStringTwoBigDecimalNumbers");

        // The input rule, operation codes and HALF_EVEN rounding match manageTwoBigDecimalNumbers,
        // but the result is returned as plain text instead of a BigDecimal.
        if (dbl_from_mngr != null && !dbl_from_mngr.isEmpty() && dbl_from_grid != null && !dbl_from_grid.isEmpty())
        {
            BigDecimal bigDbl_from_mngr = null;
            BigDecimal bigDbl_from_grid = null;
            BigDecimal bigOutput = null;
            String strOutput = null;

            switch (operation)
            {
                case 1:
                    // multiplication *
                    try {
                        bigDbl_from_mngr = new BigDecimal(dbl_from_mngr);
                        bigDbl_from_grid = new BigDecimal(dbl_from_grid);
                        bigOutput = bigDbl_from_mngr.multiply( bigDbl_from_grid );
                        bigOutput = bigOutput.setScale(newScale, BigDecimal.ROUND_HALF_EVEN);
                        strOutput = bigOutput.toPlainString();
                        // Zeros are stripped only after rounding to newScale: 1.5 + 2.5 at scale 2
                        // gives "4.00", or "4" with removeEndZeros set. toPlainString keeps whole
                        // numbers written out, so a stripped 100 prints "100" rather than "1E+2".
                        if (removeEndZeros)
                        {
                            bigOutput = bigOutput.stripTrailingZeros();
                            strOutput = bigOutput.toPlainString();
                        }
                    }
                    catch (Exception e) {
                        Timber.e("manageStringTwoBigDecimalNumbers-> multiplication, Exception: " + e.getLocalizedMessage());
                    }
                    break;
                case 2:
                    // sum +
                    try {
                        bigDbl_from_mngr = new BigDecimal(dbl_from_mngr);
                        bigDbl_from_grid = new BigDecimal(dbl_from_grid);
                        bigOutput = bigDbl_from_mngr.add( bigDbl_from_grid );
                        bigOutput = bigOutput.setScale(newScale, BigDecimal.ROUND_HALF_EVEN);
                        strOutput = bigOutput.toPlainString();
                        if (removeEndZeros)
                        {
                            bigOutput = bigOutput.stripTrailingZeros();
                            strOutput = bigOutput.toPlainString();
                        }
                    }
                    catch (Exception e) {
                        Timber.e("manageStringTwoBigDecimalNumbers-> sum +, Exception: " + e.getLocalizedMessage());
                    }
                    break;
                case 3:
                    // subtraction -
                    try {
                        bigDbl_from_mngr = new BigDecimal(dbl_from_mngr);
                        bigDbl_from_grid = new BigDecimal(dbl_from_grid);
                        bigOutput = bigDbl_from_mngr.subtract( bigDbl_from_grid );
                        bigOutput = bigOutput.setScale(newScale, BigDecimal.ROUND_HALF_EVEN);
                        strOutput = bigOutput.toPlainString();
                        if (removeEndZeros)
                        {
                            bigOutput = bigOutput.stripTrailingZeros();
                            strOutput = bigOutput.toPlainString();
                        }
                    }
                    catch (Exception e) {
                        Timber.e("manageStringTwoBigDecimalNumbers-> subtract -, Exception: " + e.getLocalizedMessage());
                    }
                    break;
                default:

                    break;
            }

            return strOutput;
        }
        else {
            return null;
        }
    }

    public static String formatNumberStringResult(boolean removeEndZeros, int newScale, String value)
    {
        Timber.d("formatNumbers");

        BigDecimal bigOut = null;
        String strOutput = null;

        // check if value is null
        if(value != null)
        {
            // check if value is empty
            if(!value.isEmpty())
            {
                try {
                    bigOut = new BigDecimal(value);
                    bigOut = bigOut.setScale(newScale, BigDecimal.ROUND_HALF_EVEN);
                    strOutput = bigOut.toPlainString();

                    // For example, "12.300" at scale 2 gives "12.30", or "12.3" when
                    // removeEndZeros is set; null, empty or unparsable text returns null.
                    if (removeEndZeros)
                    {
                        bigOut = bigOut.stripTrailingZeros();
                        strOutput = bigOut.toPlainString();
                    }
                }
                catch (Exception e) {
                    Timber.e("formatNumbers-> formatting, Exception: " + e.getLocalizedMessage());
                }
            }
        }
        return strOutput;
    }

    public static int getNumberOfDigitsFromInteger(int i) {
        // A binary search over powers of ten: 12345 is below 100000 but not below 10000, so it
        // gives 5, and 1000000000 passes every test and gives 10, the most an int can have. Any
        // negative value is below 10 and gives 1.
        return (i < 100000) ?
                (i < 100) ?
                        (i < 10) ? 1 : 2 :
                        (i < 1000) ? 3 : (i < 10000) ? 4 : 5 :
                (i < 10000000) ?
                        (i < 1000000) ? 6 : 7 :
                        (i < 100000000) ? 8 :  (i < 1000000000) ? 9 : 10;
    }
}
