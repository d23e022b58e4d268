/*
 * Classifies a Bluetooth printer from its free-text description and stores default print-layout
 * settings. Three static detectors each lowercase the description and look for one fixed
 * substring, and each returns false for null or empty input. isPrinterUsingCPCL combines the "sp"
 * and "rp4" detectors with OR. setPrintingDataDefaultValues writes forty-eight defaults through
 * SystemParameterHelper: six layout attributes for each of eight receipt sections. No state is
 * kept between calls.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Holds only static methods, so callers never need an instance.
 */
public class BluetoothPrinterHelper {

    private static final String TAG = "BluetoothPrinterHelper";

    //description - Bluetooth Printer
    public static boolean isWoosim(String printerDescription) {
        Timber.d("isWoosim");
        // Starts as true and is cleared on both failure paths, so only a non-empty description
        // that contains the substring returns true.
        boolean isWoosim = true;
        if (printerDescription != null && !printerDescription.isEmpty()) {
            // Both sides are lowercased, so the match ignores case and can sit anywhere in the
            // description, not only as a separate word.
            if (!(printerDescription.toLowerCase()
                    .contains("WOOSIM".toLowerCase())))
                isWoosim = false;
        } else {
            isWoosim = false;
        }
        return isWoosim;
    }

    /**
     * Returns true when the lowercased description contains "sp" anywhere, and false for null or
     * empty input. Example: "Printer SP-200" becomes "printer sp-200", which matches; "Printer
     * RP4" does not.
     */
    public static boolean isUnitech(String printerDescription) {
        Timber.d("isUnitech");
        boolean isUnitech = true;
        if (printerDescription != null && !printerDescription.isEmpty()) {
            if (!(printerDescription.toLowerCase()
                    .contains("SP".toLowerCase())))
                isUnitech = false;
        } else {
            isUnitech = false;
        }
        return isUnitech;
    }

    /**
     * Uses the same pattern as the detectors above with the substring "rp4". "Model RP4" matches,
     * but "Model RP-4" does not, because the hyphen breaks the substring.
     */
    public static boolean isHoneywell(String printerDescription) {
        Timber.d("isHoneywell");
        boolean isHoneywell = true;
        if (printerDescription != null && !printerDescription.isEmpty()) {
            if (!(printerDescription.toLowerCase()
                    .contains("RP4".toLowerCase())))
                isHoneywell = false;
        } else {
            isHoneywell = false;
        }

        return isHoneywell;
    }

    /**
     * Returns true only for a non-empty description that passes the "sp" check or the "rp4" check.
     * A description that passes only the first detector in this class gives false.
     */
    public static boolean isPrinterUsingCPCL(String printerDescription) {
        Timber.d("isPrinterUsingCPCL");
        boolean isPrinterUsingCPCL = true;
        // This null/empty guard repeats the guard inside each detector, so the result for null or
        // empty input is false either way.
        if (printerDescription != null && !printerDescription.isEmpty()) {
            // Example: "RP4 mobile" fails the "sp" check but passes the "rp4" check, so the method
            // returns true.
            if (!(isUnitech(printerDescription) || isHoneywell(printerDescription)))
                isPrinterUsingCPCL = false;
        } else {
            isPrinterUsingCPCL = false;
        }

        return isPrinterUsingCPCL;
    }


    /*
     stores the default text layout settings (align, font size, bold, spacing) used for printing
    */
    public static void setPrintingDataDefaultValues(Context context) {
        Timber.d("setPrintingDefaultValues");
        // With a null context nothing is written and nothing is thrown to the caller.
        if (context != null) {
            WeakReference<Context> m_context = null;
            try {
                // The context is wrapped in a WeakReference and read again with get() for each
                // write. The null check on get() below skips every write if the referent is gone.
                m_context = new WeakReference<>(context);
            } catch (Exception e) {
                Timber.e("setPrintingDefaultValues-> assign context, Exception:\n " + e.getLocalizedMessage());
            }
            // All forty-eight writes share one try block. An exception from any write skips the
            // writes after it, and the error is only logged.
            try {
                if (m_context != null && m_context.get() != null) {
                    // Alignment group: each section gets a string code. Client details, title,
                    // date, round name, total and thank-you get "1"; customer details and printed
                    // records get "0".
                    SystemParameterHelper.addInformationToSharedPreferences("printerTextAlignClientDetails", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextAlignTitle", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextAlignDate", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextAlignRoundName", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextAlignCustomerDetails", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextAlignPrintedRecords", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextAlignTotal", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextAlignThankYou", "1", m_context.get());


                    // Font size codes are stored as strings: "3" for client details, "2" for
                    // title, date, round name and thank-you, and "1" for customer details, printed
                    // records and total.
                    SystemParameterHelper.addInformationToSharedPreferences("printerTextFontSizeClientDetails", "3", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextFontSizeTitle", "2", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextFontSizeDate", "2", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextFontSizeRoundName", "2", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextFontSizeCustomerDetails", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextFontSizePrintedRecords", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextFontSizeTotal", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextFontSizeThankYou", "2", m_context.get());


                    // Bold flags go through the boolean variant of the helper. Only client details
                    // is set to true.
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("printerTextBoldClientDetails", true, m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("printerTextBoldTitle", false, m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("printerTextBoldDate", false, m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("printerTextBoldRoundName", false, m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("printerTextBoldCustomerDetails", false, m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("printerTextBoldPrintedRecords", false, m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("printerTextBoldTotal", false, m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("printerTextBoldThankYou", false, m_context.get());


                    // Line spacing is "0" for all eight sections.
                    SystemParameterHelper.addInformationToSharedPreferences("printerTextLineSpaceClientDetails", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextLineSpaceTitle", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextLineSpaceDate", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextLineSpaceRoundName", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextLineSpaceCustomerDetails", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextLineSpacePrintedRecords", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextLineSpaceTotal", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextLineSpaceThankYou", "0", m_context.get());


                    // Space-before is "2" for client details and "0" for every other section.
                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceBeforeClientDetails", "2", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceBeforeTitle", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceBeforeDate", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceBeforeRoundName", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceBeforeCustomerDetails", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceBeforePrintedRecords", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceBeforeTotal", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceBeforeThankYou", "0", m_context.get());


                    // Space-after runs from "0" to "3": "2" for client details; "1" for customer
                    // details, printed records and total; "3" for thank-you; "0" for title, date
                    // and round name.
                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceAfterClientDetails", "2", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceAfterTitle", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceAfterDate", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceAfterRoundName", "0", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceAfterCustomerDetails", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceAfterPrintedRecords", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceAfterTotal", "1", m_context.get());

                    SystemParameterHelper.addInformationToSharedPreferences("printerTextSpaceAfterThankYou", "3", m_context.get());

                }
            } catch (Exception e) {
                Timber.e("setPrintingDefaultValues-> set default values, Exception:\n " + e.getLocalizedMessage());
            }
        }
    }
}
