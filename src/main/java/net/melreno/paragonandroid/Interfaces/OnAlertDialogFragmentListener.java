package net.melreno.paragonandroid.Interfaces;

import java.util.ArrayList;
import java.util.Date;

import net.melreno.paragonandroid.Helpers.ScreenLine;

/**
 * Implemented by the host to receive one edit from an alert dialog, with its before and after
 * values and open and close times.
 */
public interface OnAlertDialogFragmentListener {

    /**
     *
     * @param item        - the element of ScreenLine
     * @param startValue  - the initial value of the ScreenLine.item
     * @param newValue    - the new value of the ScreenLine.item
     * @param startDate   - the date that the alert dialog was launched
     * @param endDate     - the date that the alert dialog was dismissed
     * @param solution    - array of ScreenLines
     */
    void sendInput(String item, String startValue, String newValue, Date startDate, Date endDate, ArrayList<ScreenLine> solution);

}
