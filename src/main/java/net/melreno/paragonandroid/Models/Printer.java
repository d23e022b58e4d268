/*
 * Sugar ORM record for a printer table that is kept to one row with id 1, holding the printer
 * name, MAC address, a CPCL flag and the time of the last edit. addPrinterDataFromStoredReference
 * seeds that row from stored reference values only while the table is empty, using
 * getLastRecordIdLong to test for emptiness. It then calls addEditRecordInPrinterTable three
 * times, once per field. Each call creates row 1 if needed, loads it, sets one field plus the
 * timestamp and saves it. It then sends the same change to the Room table through PrinterBridgeKt,
 * so both stores are written together.
 */
package net.melreno.paragonandroid.Models;

import android.content.Context;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.Date;
import java.util.List;

import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrinterBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrinterBridgeKt;

import timber.log.Timber;

/**
 * Sugar maps this class to the PRINTER table, and every helper below reads or writes only the row
 * with id 1.
 */
@Table(name = "PRINTER")
public class Printer extends SugarRecord {
    //===================================================================
    // class variables
    //===================================================================
    private Long Id = 1L;
    private String Name;
    private String Mac;
    /**
     * 1 when the printer uses CPCL and 0 otherwise, matching the "1"/"0" values built in
     * addPrinterDataFromStoredReference.
     */
    private Integer PrinterIsCpcl = 1;
    /**
     * Stays empty until a field edit stamps it with the current time formatted by
     * DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.
     */
    private String DateTimeInserted = "";

    //===================================================================
    // class initialisation
    //===================================================================
    public Printer(){

    }

    /**
     * Used to create the first row with only its id set, leaving the other fields at their
     * defaults.
     */
    public Printer(Long id){
        Id = id;
    }

    public Printer(Long id, String name, String mac, Integer printerIsCpcl, String dateTimeInserted) {
        Id = id;
        Name = name;
        Mac = mac;
        PrinterIsCpcl = printerIsCpcl;
        DateTimeInserted = dateTimeInserted;
    }

    //===================================================================
    // class methods
    //===================================================================
    public static Long getLastRecordIdLong(){
        Timber.d("getLastRecordIdLong");
        // -1 is the sentinel for "no row", returned both when the table is empty and when the
        // query throws.
        Long printerRecordId = -1L;

        //get last printer id table
        try{
            // No where clause, ordered by ID descending and limited to "1", so the list holds at
            // most the row with the highest id.
            List<Printer> printerList = Printer.find(Printer.class,null,null,
                    null,"ID DESC", "1");

            if((printerList != null) && (!printerList.isEmpty())){
                int printerListSize = printerList.size();
                if(printerListSize > 0){
                    printerRecordId = printerList.get(0).getId();
                }
            }
        }catch (Exception e){
            Timber.e("getLastRecordIdLong-> Exception:\n %s", e.getLocalizedMessage());
        }

        return printerRecordId;
    }

    public static void addPrinterDataFromStoredReference(Context context){
        Timber.d("addPrinterDataFromStoredReference");

        // With a null context nothing is read or written.
        if(context != null){
            // only when the printer table has no record, copy the stored reference data into it
            //record not found
            if(getLastRecordIdLong() == -1){
                // Any exception while reading the stored values or writing the rows is only
                // logged, so a partial seed can be left behind.
                try{
                    //get stored sharedPreferences printer information if available
                    String printerMacAddress = SystemParameterHelper.getStoredReferenceValue("PrinterMacAddress", context);
                    String printerName = SystemParameterHelper.getStoredReferenceValue("PrinterName", context);

                    //if stored values are not empty
                    if(((printerMacAddress != null) && (!printerMacAddress.isEmpty())) &&
                            ((printerName != null) && (!printerName.isEmpty()))){

                        //check if printer name is contained in the list and is using cpcl or zpl protocol
                        String printerIsCpctAsStringValue;
                        // The CPCL flag is taken from the printer name alone and converted to the
                        // string form that addEditRecordInPrinterTable expects for ident 3.
                        if(BluetoothPrinterHelper.isPrinterUsingCPCL(printerName)){
                            printerIsCpctAsStringValue = "1";
                        }else{
                            printerIsCpctAsStringValue = "0";
                        }

                        // The table is checked again just before writing, so a row added since the
                        // first check is not overwritten.
                        if(getLastRecordIdLong() == -1){
                            //table is empty, add printer information
                            addEditRecordInPrinterTable(printerName, 1);
                            // The name call above has already created row 1, so this call and the
                            // next only update it; each one stamps a new time and sends its own
                            // Room update.
                            addEditRecordInPrinterTable(printerMacAddress, 2);
                            addEditRecordInPrinterTable(printerIsCpctAsStringValue, 3);

                            Timber.d("addPrinterDataFromStoredReference-> printer table is empty, " +
                                    "stored reference values are not empty, data added to Printer table, " +
                                    "\nPrinter Name: "+printerName+
                                    " \nPrinter MAC: "+printerMacAddress+
                                    " \nIs printer using CPCL: "+printerIsCpctAsStringValue);
                        }
                    }else{
                        Timber.d("addPrinterDataFromStoredReference-> shared preference printer information are empty");
                    }
                }catch (Exception e){
                    // The message mentions only name and MAC, but it also covers failures in the
                    // CPCL lookup and the three writes.
                    Timber.e("addPrinterDataFromStoredReference-> Get/set Bluetooth name " +
                            "and MAC, Exception:\n %s", e.getLocalizedMessage());
                }
            }else{
                Timber.d("addPrinterDataFromStoredReference-> printer table is not empty, not " +
                        "need to add data from shared preference");
            }
        }
    }

    /**
     * Writes one field of row 1, chosen by valueToInsertIdent (1 name, 2 MAC, 3 CPCL state). A
     * null or empty value or a null ident makes the call do nothing. An ident outside 1..3 saves
     * nothing, but row 1 may still be created first.
     */
    public static void addEditRecordInPrinterTable(String valueToInsert, Integer valueToInsertIdent){
        Timber.d("addEditRecordInPrinterTable");

        if((valueToInsert != null) && (!valueToInsert.isEmpty()) && (!NumberHelper.isObjectNull(valueToInsertIdent))){
            try{
                //check if there is a record
                if (getLastRecordIdLong() == -1L){
                    // The new row has CPCL 1 and an empty timestamp until the switch below fills a
                    // field; the matching Room row is inserted with the same id 1.
                    Printer printer = new Printer(1L);
                    printer.save();
                    Timber.d("addEditRecordInPrinterTable-> initial record, add record id 1:\n %s", printer.toString());

                    //insert data item in room
                    new PrinterBridge();
                    PrinterBridgeKt.insertNewPrinterTableDataWithRecordRowIdInput(1L, 1);
                }

                // Always loads id 1, not the highest id, so every edit goes to the same single
                // row.
                Printer printer = Printer.findById(Printer.class, 1);
                // One timestamp is taken here and used for both the Sugar save and the Room
                // update, so the two stores record the same time.
                String dateTimeFormatted = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());

                // 1 = name, 2 = mac address, 3 = cpcl state
                switch (valueToInsertIdent){
                    case 1:
                        printer.setName(valueToInsert);
                        printer.setDateTimeInserted(dateTimeFormatted);
                        printer.save();
                        Timber.d("addEditRecordInPrinterTable-> add/edit printer name:\n %s", printer.toString());

                        //update room table
                        new PrinterBridge();
                        PrinterBridgeKt.updatePrinterTableDataMatchingRecordRowIdConstantWithPrinterNameCurrentDateTimeFormatted(1L, valueToInsert, dateTimeFormatted, 1);
                        break;
                    case 2:
                        printer.setMac(valueToInsert);
                        printer.setDateTimeInserted(dateTimeFormatted);
                        printer.save();
                        Timber.d("addEditRecordInPrinterTable-> add/edit printer mac address:\n %s", printer.toString());

                        //update room table
                        new PrinterBridge();
                        PrinterBridgeKt.updatePrinterTableDataMatchingRecordRowIdConstantWithPrinterMacAddressCurrentDateTimeFormatted(1L, valueToInsert, dateTimeFormatted, 1);
                        break;
                    case 3:
                        // The CPCL value must parse as an integer equal to 0 or 1; for example "2"
                        // or "yes" is ignored and nothing is saved or sent to Room.
                        if(NumberHelper.inputStringIsInteger(valueToInsert)){
                            int printerState = NumberHelper.strToInteger(valueToInsert);
                            if ((printerState == 0) || (printerState == 1)) {
                                printer.setPrinterIsCpcl(printerState);
                                printer.setDateTimeInserted(dateTimeFormatted);
                                printer.save();
                                Timber.d("addEditRecordInPrinterTable-> add/edit printer cpcl state:\n %s", printer.toString());

                                //update room table
                                new PrinterBridge();
                                PrinterBridgeKt.updatePrinterTableDataMatchingRecordRowIdConstantWithPrinterIsCpctCurrentDateTimeFormatted(1L, printerState, dateTimeFormatted, 1);
                            }
                        }
                        break;
                }
            }catch(Exception e){
                // Failures are logged only, so the caller is not told whether the Sugar save or
                // the Room update happened.
                Timber.e("addEditRecordInPrinterTable-> Exception:\n %s", e.getLocalizedMessage());
            }
        }

    }

    //===================================================================
    // getter and setter methods
    //===================================================================
    @Override
    public Long getId() {
        return Id;
    }

    /**
     * Sets both the id held by SugarRecord and this class's own Id, keeping the two in step
     * because getId returns the local field.
     */
    @Override
    public void setId(Long id) {
        super.setId(id);
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public Integer getPrinterIsCpcl() {
        return PrinterIsCpcl;
    }

    public void setPrinterIsCpcl(Integer printerIsCpcl) {
        PrinterIsCpcl = printerIsCpcl;
    }

    public String getDateTimeInserted() {
        return DateTimeInserted;
    }

    public void setDateTimeInserted(String dateTimeInserted) {
        DateTimeInserted = dateTimeInserted;
    }

    //===================================================================
    // toString
    //===================================================================
    @Override
    public String toString() {
        // This string is what the debug logs above print after each save.
        return "Printer{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", Mac='" + Mac + '\'' +
                ", PrinterIsCpcl=" + PrinterIsCpcl +
                ", DateTimeInserted='" + DateTimeInserted + '\'' +
                '}';
    }
}
