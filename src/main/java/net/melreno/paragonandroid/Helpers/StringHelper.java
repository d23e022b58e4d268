package net.melreno.paragonandroid.Helpers;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Singleton class
 * This class handles string tasks
 * pattern matching with regular expressions
 * remove trailing whitespace from input string
 * get first and last character from string
 * remove first and last characters from string
 * count letters, digits and other characters from String
 * handling special characters
 * split a string into chunks
 * format dates and decimal numbers to string
 */

public class StringHelper implements Serializable {

    private static final String TAG = "StringHelper";
    /**
     * Right justifies in 16 columns. Longer strings are not cut.
     */
    public static final String formattingSpace16 = "%16s";
    /**
     * The first value is left justified in 20 columns, then a space, then the second is right
     * justified in 10. For example "Milk" and "2" give 31 characters.
     */
    public static final String formattingSpace20MinusAnd5 = "%1$-20s %2$10s";
    /**
     * The first value is right justified in 25 columns and the second left justified in 6, joined
     * by " x ".
     */
    public static final String formattingSpace25X6Minus = "%1$25s x %2$-6s";
    public static final String formattingSpace6X25Minus = "%1$6s x %2$-25s";
    /**
     * A width of 1 is only a minimum and never truncates, so "ab" and "c" give "ab x c".
     */
    public static final String formattingSpaceMinus1X1 = "%1$-1s x %2$1s";
    /* A single instance of this class is allowed */
    private static volatile StringHelper sStringHelperInstance;

    /**
     * This parameterless constructor of central class, prevents direct object creation from outside this class
     */
    private StringHelper() {
        // Blocks a second instance made through reflection once the singleton exists. The first
        // call gets through because the field is still null.
        if (sStringHelperInstance != null) {
            Timber.d("StringHelper -> GsonObjectError message");
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Method to get a StringHelper singleton instance
     *
     * @return - The static method getInstance() returns a reference to the singleton stringHelper object
     */
    public static StringHelper getInstance() {
        // Double-checked locking. The volatile field makes sure other threads see a fully built
        // instance.
        if (sStringHelperInstance == null) {
            synchronized (StringHelper.class) {
                if (sStringHelperInstance == null) {
                    sStringHelperInstance = new StringHelper();
                }
            }
        }
        return sStringHelperInstance;
    }

    /**
     * This method will make sure only a single instance of the StringHelper class is returned
     * when an instance is deserialized
     *
     * @return the singleton instance
     */
    protected StringHelper readResolve() {
        // Swaps a deserialized copy for the singleton so only one instance exists.
        return getInstance();
    }



    /**
     * This method is used to be sure that pattern exists in the string
     * Pattern defined by regular expression
     * @param locatorURL the regular expression
     * @param inputString
     * @return true if the pattern is found in the input string
     */
    public static boolean isPatternMatch(String locatorURL, String inputString) {
        Timber.d("\nisPatternMatch");

        boolean match = false;

        // A null or empty pattern or input returns false without compiling. An invalid regex
        // throws PatternSyntaxException from compile, and it is not caught here.
        if(locatorURL != null && inputString != null
                && !locatorURL.isEmpty() && !inputString.isEmpty()) {

            Timber.d("\nisPatternMatch\npattern: " + locatorURL + "\ninput string: " + inputString);

            // Create a Pattern object java.util.regex.
            Pattern r = Pattern.compile(locatorURL);

            // Now create matcher object.
            Matcher m = r.matcher(inputString);

            // find matches anywhere in the input, not the whole string, so the pattern \d matches
            // "ab1".
            boolean b = m.find();

            if(b){
                Timber.d("\nisPatternMatch\npattern: " + locatorURL + "\ninput string: " + inputString + "\nmatch: " + true);
                match = true;
            }else{
                Timber.d("\nisPatternMatch\npattern: " + locatorURL + "\ninput string: " + inputString + "\nmatch: " + false);
            }
        }
        return match;
    }

    /**
     * Method to remove trailing space characters
     * @param input
     * @return String, empty if nothing remains
     */
    public static String removeTrailingWhitespace(String input){
        Timber.d(" removeTrailingWhitspace ");
        // Only the plain space character is stripped. Tabs and newlines stay, so "ab  " gives
        // "ab", "   " gives "", and null gives "".
        if(input != null && !input.isEmpty()){
            Timber.d(" removeTrailingWhitspace -> string:" + input);
            Timber.d(" removeTrailingWhitspace -> string not null:" + input + " size: " + input.length());
            /* while input has whitespace on last character */
            while (hasWhitespaceLastCharacter(input)) {
                /* remove one character from input */
                input = removeLastCharacter(input);
                Timber.d(" removeTrailingWhitspace -> while loop string string:" + input + " size: " + input.length());
            }
            Timber.d(" removeTrailingWhitspace -> return string:" + input + " size: " + input.length());
        }
        if(input != null && !input.isEmpty()){
            return input;
        }
        return "";
    }

    /**
     * Method to remove last character from the String
     * @param str
     * @return String
     */
    public static String removeLastCharacter(String str) {
        Timber.d(" removeLastStringCharacter ");
        // A null or empty input gives null, not an empty string.
        String output = null;
        if(str != null && !str.isEmpty()){
            Timber.d(" removeLastStringCharacter -> string:" + str);
            Timber.d(" removeLastStringCharacter -> string is not empty:" + str + " size: " + str.length());
            output = str.substring(0, str.length() - 1);
        }else{
            Timber.d(" removeLastStringCharacter -> string is empty:" + str + " size: " + (str != null ? str.length() : 0));
        }
        return output;
    }

    /**
     * Method to remove x characters from the end of the String
     * @param str
     * @return String
     */
    public static String removeLastCharacters(String str, int x) {

        Timber.d(" removeLastCharacters -> string:" + str + " number of characters to remove: " + x);
        String output = null;
        if(str != null && !str.isEmpty()){
            Timber.d(" removeLastStringCharacters -> string is not empty:" + str + " size: " + str.length());
            // x must be between 0 and the length, otherwise substring throws
            // StringIndexOutOfBoundsException and it is not caught. "abcd" with 2 gives "ab".
            output = str.substring(0, str.length() - x);
        }else{
            Timber.d(" removeLastStringCharacters -> string is empty:" + str);
        }
        return output;
    }

    /**
     * Method to return true if last character in String is a space
     * @return boolean
     */
    public static boolean hasWhitespaceLastCharacter(String input){
        Timber.d(" hasWhitespaceLastCharacter ");
        boolean output = false;

        if(input != null && !input.isEmpty()){

            Timber.d(" hasWhitespaceLastCharacter -> string:" + input);
            if(getLastCharacter(input).equals(" ") && getLastCharacter(input) != null){
                Timber.d(" hasWhitespaceLastCharacter -> true, string: " + input + " size: " + input.length());
                output = true;
            }else{
                Timber.d(" hasWhitespaceLastCharacter -> false");
            }
        }
        return output;
    }

    /**
     * Method to get the last character from the String
     * @param input
     * @return String
     */
    public static String getLastCharacter(String input){
        Timber.d(" hasWhitespaceLastCharacter ");
        String output = null;
        if(input != null && !input.isEmpty()){
            Timber.d(" hasWhitespaceLastCharacter -> input is not empty, string:" + input + " size: " + input.length());
            // Returns one char as a String. For a character outside the basic plane this is only
            // its low surrogate.
            output = input.substring(input.length() - 1);
        }else{
            Timber.d(" hasWhitespaceLastCharacter -> input is empty:" + input);
        }
        return output;
    }

    /**
     * Removing the first character from string
     * @param input
     * @return String
     */
    public static String removeFirstCharacter(String input) {
        Timber.d(" removeFirstCharacter ");
        String output = null;
        if(input != null && !input.isEmpty()){
            Timber.d(" removeFirstCharacter -> string:" + input);
            Timber.d(" removeFirstCharacter -> string is not empty:" + input + " size: " + input.length());
            output = input.substring(1);
        }else{
            Timber.d(" removeFirstCharacter -> string is empty:" + input);
        }
        return output;
    }


    /**
     * Method to replace special characters in a String
     * @, £, ! and ? are spelled out, everything else except letters and digits becomes a space
     * @param str
     * @return String
     */
    public static String removingSpecialCharacters(String str) {
        Timber.d(" removingSpecialCharacters  ");
        String output = null;

        // The spelled-out replacements must run before the regex on the last line, or the symbols
        // would already be spaces. For example "a@b?" gives "aat b question mark". Letters outside
        // A to Z, such as é, become spaces. Null or empty input gives null.
        if(str != null && str.length() > 0) {
            output = str.replace("@", "at ");
            Timber.d(" removingSpecialCharacters replaced @ to at: " + output);
            output = output.replace("£", "pound ");
            Timber.d(" removingSpecialCharacters replaced £ to pound: " + output);
            output = output.replace("!", " exclamation mark");
            Timber.d(" removingSpecialCharacters replaced ! to exclamation mark: " + output);
            output = output.replace("?", " question mark");
            Timber.d(" removingSpecialCharacters replaced ! to exclamation mark: " + output);
            output = output.replaceAll("[^a-zA-Z0-9]", " ");
            Timber.d(" removingSpecialCharacters replace everything except letters and numbers: " + output);
        }
        Timber.d(" removingSpecialCharacters output: " + output);
        return output;
    }

    /**
     * Method to return the first character from inputString
     * @param input
     * @return String
     */
    public static String getFirstCharacter(String input){
        Timber.d(" getFirstCharacter ");
        String output = null;
        if(input != null && !input.isEmpty()){
            Timber.d(" getFirstCharacter -> input is not empty, string:" + input + " size: " + input.length());
            output = input.substring(0, 1);
        }else{
            Timber.d(" getFirstCharacter -> input is empty:" + input);
        }
        return output;
    }

    /**
     * Method to split the string to the array list of chunks of N chars. e.g. nChar of 14 = 14 char
     * @param str
     * @param nChar
     * @return ArrayList of String
     */
    public static ArrayList<String> splitStringToArrayByNChar(String str, int nChar) {
        Timber.d(" splitStringToArrayByNChar ");
        // Create an empty ArrayList of Strings of type String <>
        ArrayList<String> al_s_arrOfStr = new ArrayList<>();
        // Null or empty input, or nChar of zero or less, gives an empty list. The last chunk may
        // be shorter: "abcdefg" with 3 gives "abc", "def", "g".
        if(str != null && !str.isEmpty() && nChar > 0){
            try{
                for (int idx = 0; idx < str.length(); idx += nChar) {
                    int endIndex = Math.min(idx + nChar, str.length());
                    // Split the string to chunks of nChars
                    al_s_arrOfStr.add(str.substring(idx, endIndex));
                }
            }catch(Exception ex){
                Timber.e(" splitStringToArrayByNChar -> Exception: \n" + ex.getLocalizedMessage());
            }
        }
        return al_s_arrOfStr;
    }

    /**
     * Method to get Ascii Code From String
     * @param input_string
     * @return byte[]
     */
    public static byte[] getAsciiCodeFromString(String input_string){
        Timber.d("getAsciiCodeFromString -> string: " + input_string);

        // Never returns null, only an empty array for null or empty input.
        byte[] ascii = {};
        if(input_string != null && !input_string.isEmpty()){
            try {
                // US-ASCII is always supported, so the catch never runs. Characters outside ASCII
                // are encoded as the replacement byte '?'.
                ascii = input_string.getBytes("US-ASCII");
            } catch (UnsupportedEncodingException e) {
                Timber.d("getAsciiCodeFromString -> GsonObjectError: \n" + e);
            }
            Timber.d("getAsciiCodeFromString -> ASCII value of last character:  " + input_string + " is following: ");
            Timber.d("getAsciiCodeFromString -> ASCII value: " + Arrays.toString(ascii));
        }
        return ascii;
    }

    /**
     * Method to return a date formatted to string
     * @param simpleDateFormat, format to use
     * @param todayDate, date to format
     * @return String
     */
    public static String formatDateToString(SimpleDateFormat simpleDateFormat, Date todayDate){
        Timber.d("formatDateToString");

        String sql_date_time_format = null;

        if(simpleDateFormat != null && todayDate != null) {
            // SimpleDateFormat is not thread safe, so a formatter shared across threads needs
            // outside synchronization.
            sql_date_time_format = simpleDateFormat.format(todayDate);
            Timber.d("formatDateToString-> result: " + sql_date_time_format);
        }
        return sql_date_time_format;
    }


    /**
     * Method to get the Date Name e.g. Tue from date in the String format
     * @param inputDate the date in String format
     * @param simpleDateFormat simpleDateFormat of input date string to convert String to Date
     * @param simpleDateFormatName the name of your Date in String format
     * @return String
     */
    public static String getDateName(String inputDate, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormatName){
        Timber.d(" getDateName ");
        String outputName = null;

        // Returns null if any argument is null or parsing fails. Parsing reads from the start and
        // may ignore trailing text. With a name pattern of "EEE" the result is a short day name in
        // that formatter's locale.
        if((inputDate != null)
                && (simpleDateFormat != null)
                && (simpleDateFormatName != null)) {

            Date output;
            try {
                // parse the string
                output = simpleDateFormat.parse(inputDate);
                Timber.d(" getDateName -> The string to Date delivery date: " + output);
                if(output != null){
                    outputName = simpleDateFormatName.format(output);
                    Timber.d(" getDateName -> string date name: " + outputName);
                }
            }catch(Exception e){
                Timber.d(" getDateName -> Exception: \n" + e.getLocalizedMessage());
                return null;
            }
        }
        Timber.d(" getDateName -> return string date name: " + outputName);
        return outputName;
    }

    /**
     * Method to format a double with the given DecimalFormat
     * @param double_value
     * @param df
     * @return String
     */
    public static String getFormattedDecimalPlaces(double double_value, DecimalFormat df){
        Timber.d(" getFormattedDecimalPlaces ");
        String output = null;
        try{
            /* If the double_value is not null */
            if(!NumberHelper.isDoubleNull(double_value) && df != null){
                output = df.format(double_value);
                Timber.d(" getFormattedDecimalPlaces -> output: " + output);
                return output;
            }
        }catch(Exception ex){
            Timber.d(" getFormattedDecimalPlaces -> Exception: \n" + ex.getLocalizedMessage());
            return null;
        }
        Timber.d(" getFormattedDecimalPlaces -> return output: " + output);
        return output;
    }

    /**
     * Method to return the number of uppercase letters from inputString
     * @param inputString
     * @return int
     */
    public static int countUpperCaseStringFromString(String inputString) {
        Timber.d("countUpperCaseFromString");
        int count = 0;

        if(inputString != null && !inputString.isEmpty()){
            try{
                for (int i = 0; i < inputString.length(); i++) {
                    // Uses Character's Unicode rules, so "AbÉ" counts 2.
                    if (Character.isLetter(inputString.charAt(i)) && Character.isUpperCase(inputString.charAt(i))) {
                        count++;
                    }
                }
            }catch(Exception ex){
                Timber.d("countUpperCaseFromString-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        return count;
    }

    /**
     * Method to return the number of lowercase letters from inputString
     * @param inputString
     * @return int
     */
    public static int countLowerCaseStringFromString(String inputString){
        Timber.d("countLowerCaseFromString");
        int count = 0;

        if(inputString != null && !inputString.isEmpty()){
            try {

                for (int i = 0; i < inputString.length(); i++) {
                    // Digits are never lower case, so only lowercase letters are counted: "ab1C"
                    // gives 2.
                    if (Character.isLetterOrDigit(inputString.charAt(i)) && Character.isLowerCase(inputString.charAt(i))) {
                        count++;
                    }
                }
            }catch(Exception ex){
                Timber.d("countLowerCaseFromString-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        return count;
    }

    /**
     * Method to count the whitespace from String
     * @param inputString, inputString
     * @return int
     */
    public static int countWhitespaceFromString(String inputString){
        Timber.d("countEmptySpaceFromString");
        int count = 0;

        if(inputString != null && !inputString.isEmpty()){
            try {
                for (int i = 0; i < inputString.length(); i++) {
                    // Counts tabs and newlines as well, unlike removeTrailingWhitespace, which
                    // strips only spaces.
                    if (Character.isWhitespace(inputString.charAt(i))) {
                        count++;
                    }
                }
            }catch(Exception ex){
                Timber.d("countEmptySpaceFromString-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        return count;
    }

    /**
     * Method to count the dots from inputString
     * @param inputString, inputString
     * @return int
     */
    public static int countDotsFromString(String inputString){
        Timber.d("countDotsFromString");
        int count = 0;

        if(inputString != null && !inputString.isEmpty()){
            try {
                for (int i = 0; i < inputString.length(); i++) {
                    if (inputString.charAt(i) == '.') {
                        count++;
                    }
                }
            }catch(Exception ex){
                Timber.d("countDotsFromString-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        return count;
    }

    /**
     * Method to count underscore from inputString
     * @param inputString, inputString
     * @return int
     */
    public static int countUnderscoreFromString(String inputString){
        Timber.d("countDotsFromString");
        int count = 0;

        if(inputString != null && !inputString.isEmpty()){
            try {
                for (int i = 0; i < inputString.length(); i++) {
                    if (inputString.charAt(i) == '_') {
                        count++;
                    }
                }
            }catch(Exception ex){
                Timber.d("countDotsFromString-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        return count;
    }

    /**
     * Method to count minus from inputString
     * @param inputString, inputString
     * @return int
     */
    public static int countMinusFromString(String inputString){
        Timber.d("countMinusFromString");
        int count = 0;

        if(inputString != null && !inputString.isEmpty()){
            try {
                for (int i = 0; i < inputString.length(); i++) {
                    if (inputString.charAt(i) == '-') {
                        count++;
                    }
                }
            }catch(Exception ex){
                Timber.d("countMinusFromString-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        return count;
    }

    /**
     * Method to count the digits from inputString
     * @param inputString, inputString
     * @return int
     */
    public static int countDigitsFromString(String inputString){
        Timber.d("countDigitsFromString");
        int count = 0;

        if(inputString != null && !inputString.isEmpty()){
            try {
                for (int i = 0; i < inputString.length(); i++) {
                    if (Character.isDigit(inputString.charAt(i))) {
                        count++;
                    }
                }
            }catch(Exception ex){
                Timber.d("countDigitsFromString-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        return count;
    }

    /**
     * Only logs the counts and returns nothing. For "Ab_1.c -" the length is 8, with one each of
     * uppercase, whitespace, dot, underscore, digit and minus, and two lowercase.
     */
    public static void countCharacterLogString(String inputString){
        Timber.d("countCharacterLogString");
        if (inputString != null && !inputString.isEmpty()) {
            try {
                int length = inputString.length();
                int uppercaseNo = countUpperCaseStringFromString(inputString);
                int lowercaseNo = countLowerCaseStringFromString(inputString);
                int whitespaceNo = countWhitespaceFromString(inputString);
                int dotsNo = countDotsFromString(inputString);
                int underscoreNo = countUnderscoreFromString(inputString);
                int digitsNo = countDigitsFromString(inputString);
                int dashNo = countMinusFromString(inputString);

                Timber.d("countCharacterLogString-> count: \ninput string: %s", inputString
                        + "\nlength: " + length + " \nupper strings or digits: " + uppercaseNo
                        + " \nlower strings or digits: " + lowercaseNo
                        + " \nminus : " + dashNo
                        + " \ndigits: " + digitsNo
                        + " \nwhitespace: " + whitespaceNo
                        + " \ndots: " + dotsNo
                        + " \nunderscore: " + underscoreNo);
            } catch (Exception ex) {
                Timber.d("countCharacterLogString-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
    }
}
