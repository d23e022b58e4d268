package net.melreno.paragonandroid.Screens;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.ScreenLineAdapter;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.Models.StockControlModel;

import timber.log.Timber;

/**
 * Shows screenArray lines in a list and prints a header of title, date and round name, followed by
 * either a delivery note or a loading schedule, on a Bluetooth printer.
 */
public class ViewLoadingSchedule extends CalendarActivity implements AsyncTaskReturnInterface, BluetoothPrintFragment.OnFragmentInteractionListener
{
	private ListView listview;
	private ArrayAdapter slAdapter;
	protected ArrayList<ScreenLine> screenArray;

	/**
	 * Hides and disables the print-output menu item when the stock control button is off, the
	 * stock control model is empty, or curDate is not the current system parameter date, and then
	 * stores "0" as loadingSchedulePrintType. With a null menu or null curDate nothing changes.
	 */
	private void hideMenuItem(Menu menu)
	{
		Timber.d("hideMenuItem");
		
		if(menu != null && curDate != null)
		{
			try
			{
				if(!net.melreno.paragonandroid.Models.StockControlModel.isStockControlButtonActivated() || net.melreno.paragonandroid.Models.StockControlModel.isStockControlModelEmpty() || !DateHelper.isSystemParameterDateCurrentDate(curDate))
				{
					MenuItem menuIte1 = menu.findItem(R.id.menuGroupItemSetPrintOutput2_ls);		
					menuIte1.setEnabled(false);
					menuIte1.setVisible(false);
					SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0", this.getApplicationContext());
				}
			}
			catch (Exception e)
			{
				// Errors are only logged; the menu item and the stored print type are left as they
				// were at the point of failure.
				Timber.e(" hideMenuItem -> hide items if needed, Exception: \n"+ e.getLocalizedMessage() );
			}	

		}		
		
		Timber.d("hideMenuItem -> end" );	

	} 
	
	
	/**
	 * The first call creates the adapter over screenArray and attaches it to listview, so listview
	 * must be set by then; later calls clear the adapter, add screenArray again and notify the
	 * list.
	 */
	protected void refresh()
	{
		Timber.d("refresh");

		// The activity name is only logged; failing to read it does not stop the refresh.
		String nameActivity = null;


		try
		{
			nameActivity = this.getCurrentActivityClassName();
			Timber.d("refresh"+"-> the current activity name is: "+nameActivity);

		}
		catch (Exception e)
		{
			Timber.e(" onCreate -> get the current activity name is, Exception:\n %s", e.getLocalizedMessage() );
		}

		if(nameActivity != null && !nameActivity.isEmpty())
			Timber.d("refresh"+"-> current activity name: %s" , nameActivity );


		if(slAdapter == null)
		{
			Timber.d(" refresh -> slAdapter is null" );
			slAdapter = new ScreenLineAdapter(this, R.layout.screenline1, screenArray);		
			Timber.d(" refresh -> slAdapter is null, create a new ScreenLineAdapter" );
			listview.setAdapter(slAdapter);	
			Timber.d(" refresh -> slAdapter is null, setAdapter" );
		}
		else
		{
			Timber.d(" refresh -> slAdapter is not null" );
			slAdapter.clear();
			Timber.d(" refresh -> slAdapter is not null, clear adapter" );
			
			slAdapter.addAll(screenArray);
			Timber.d(" refresh -> slAdapter is not null, add screenArray to slAdapter" );
			
			slAdapter.notifyDataSetChanged();
			Timber.d(" refresh -> slAdapter is not null, slAdapter.notifyDataSetChanged" );
		}

	}


	@Override
	public void onFragmentInteraction(BluetoothPrintFragment printFragment, String mTitle) 
	{

		Timber.d("onFragmentInteraction -> loading schedule, delivery note,  %s", printFragment.toString());

		final long startTime = System.currentTimeMillis();
		// The screen title decides the print type and is also printed as the first header line.
		String title = (String) ((TextView)findViewById(R.id.title)).getText();
		String printType;

		// Any title other than "Loading Schedule" (ignoring case) is printed as a Delivery Note,
		// so printType always ends up holding one of these two values.
		if(title.equalsIgnoreCase("Delivery Note") || !title.equalsIgnoreCase("Loading Schedule"))
			printType = "Delivery Note";
		else
			printType = "Loading Schedule";

		// The printer name from the fragment decides below whether output uses CPCL.
		print_device_name_bluetooth_activity = printFragment.printer_device_name_from_fragment;

		Timber.d("onFragmentInteraction -> Printer name: %s",  print_device_name_bluetooth_activity);


		try
		{		
			BluetoothPrintActivity.setIsPrinterUsingCPCL(false);

			// Unitech and Honeywell printer names switch the output to CPCL; every other name
			// keeps the plain-text value set just above.
			if((BluetoothPrinterHelper.isUnitech(print_device_name_bluetooth_activity) ||   BluetoothPrinterHelper.isHoneywell( print_device_name_bluetooth_activity) ) )
				BluetoothPrintActivity.setIsPrinterUsingCPCL(true);	

			Timber.d(" onFragmentInteraction -> set value using , " + 
					"\nisPrinterUsingCPCL: " +  BluetoothPrintActivity.isIsPrinterUsingCPCL() );	
		}
		catch (Exception e1)
		{
			Timber.d(" onFragmentInteraction -> set true value using Unitech , isPrinterUsingCPCL \nException: \n" + e1.getLocalizedMessage());
		}

		// The chosen printType is passed on instead of mTitle; the CPCL flag is already set at
		// this point and stays set until the reset after printing.
		super.onFragmentInteraction(printFragment, printType); 

		Timber.d( "onFragmentInteraction -> After call super " );	

		if(printFragment.mPrintService == null) 
		{ 
			Timber.d(  "onFragmentInteraction -> mPrintService is null " ); 		 
			// Returning here skips the reset of the CPCL flag further down, so the value chosen
			// for this printer stays in place.
			return; 
		} 

		Timber.d(  "onFragmentInteraction -> printFragment.mPrintService is not null " );	

		// state 3 is connected
		if(printFragment.mPrintService.getState() != 3) 
		{
			Timber.d(  "onFragmentInteraction -> mPrintService state is not 3 connected " ); 
			Timber.d(  "onFragmentInteraction -> print state is: %s",printFragment.mPrintService.getState() ); 
			Timber.d( "onFragmentInteraction -> should be:%s", 3 );
			// Nothing is printed unless the service reports state 3; the CPCL flag is also left as
			// set on this return.
			return;
		}





		Timber.d(  "onFragmentInteraction -> printFragment.mPrintService.getState() is STATE_CONNECTED " ); 

		String round_name = "";
		try
		{
			round_name=SystemParameterHelper.getSystemParameterRoundName(); 
		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction"+"-> get round name, Exception:\n %s", e.getLocalizedMessage() );
			round_name = "N/A";
		}


		// A failed lookup ends up as "Round Name: N/A"; a null or empty name gets no prefix and is
		// printed as it is.
		if(round_name != null && !round_name.isEmpty())
			round_name = "Round Name: " + round_name;


		String cur_date = ""; 

		if (curDate != null)
		{		
			cur_date = DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate);	
		}
		else
			cur_date = "N/A";


		// Defaults for this print; byteOffset is replaced by a record's split value when one is
		// read.
		Integer byteOffset = 50;
		Integer lineWrapStep = 3;
		Integer fontWidthModifier = 0;
		Integer fontHeightModifier = 0;




		List<PrintTypeSize> printTypeSizeTitleRecordList = null; 

		// Each lookup has its own try, so a failure leaves that list null and its section falls
		// back on the settings already in place.
		try
		{
			printTypeSizeTitleRecordList = new ArrayList<PrintTypeSize>( PrintTypeSize.getPrintTypeSizeListByStringInputs(printType, "Title") ); 

			Timber.d(  "onFragmentInteraction"+ "-> get Print Type Size Record - Title, record");

		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction"+"-> get Print Type Size Record - Title, Exception:\n %s", e.getLocalizedMessage());
		}	

		List<PrintTypeSize> printTypeSizeDateRecordList = null; 

		try
		{
			printTypeSizeDateRecordList = new ArrayList<PrintTypeSize>( PrintTypeSize.getPrintTypeSizeListByStringInputs(printType, "Date") ); 

			Timber.d(  "onFragmentInteraction"+ "-> get Print Type Size Record - Date, record");

		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction"+"-> get Print Type Size Record - Date, Exception:\n %s", e.getLocalizedMessage());
		}

		List<PrintTypeSize> printTypeSizeRoundNameRecordList = null; 

		try
		{
			printTypeSizeRoundNameRecordList = new ArrayList<PrintTypeSize>( PrintTypeSize.getPrintTypeSizeListByStringInputs(printType, "Round Name") ); 

			Timber.d(  "onFragmentInteraction"+ "-> get Print Type Size Record - Round Name, record");

		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction"+"-> get Print Type Size Record - Round Name, Exception:\n %s", e.getLocalizedMessage());
		}


		// default print settings, kept from one printed line to the next unless a record overrides them
		String font = "0";
		String font_size = "2";
		String text_align = "1"; 
		String input_x_position = "10"; 
		String input_y_position = "10"; 
		String font_magnify = "2"; 
		String max_label_size = "1"; 
		String label_offset = "0"; 
		String max_label_height = "45";
		String font_bold_size = "3";
		// Never changed in this method, so every CPCL line is sent "0" for this value.
		String font_charset_space_print = "0";

		// Blank line before the title: CPCL moves down by "30", plain text sends a newline.
		try
		{ 
			if(isPrinterUsingCPCL)
				printFragment.moveToNewLineUsingCPCL("30"); 
			else
				printFragment.printText("\n");
		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction"+"-> print line space after client information, Exception:\n %s", e.getLocalizedMessage());
		}


		try
		{
			if(printTypeSizeTitleRecordList != null  )
			{
				if(!printTypeSizeTitleRecordList.isEmpty())
				{

					// Each record overwrites every setting, so when the list holds several records
					// only the last one takes effect.
					for(int i=0; i < printTypeSizeTitleRecordList.size(); i++) 
					{
						font = printTypeSizeTitleRecordList.get(i).getFont();
						font_size = printTypeSizeTitleRecordList.get(i).getFontSize(); 
						text_align = printTypeSizeTitleRecordList.get(i).getTextAlign(); 
						input_x_position = printTypeSizeTitleRecordList.get(i).getInputXPosition(); 
						input_y_position = printTypeSizeTitleRecordList.get(i).getInputYPosition();
						font_magnify = printTypeSizeTitleRecordList.get(i).getFontMagnify();
						max_label_size = printTypeSizeTitleRecordList.get(i).getMaxLabelSize();
						label_offset = printTypeSizeTitleRecordList.get(i).getLabelOffset();
						max_label_height = printTypeSizeTitleRecordList.get(i).getMaxLabelHeight();
						font_bold_size = printTypeSizeTitleRecordList.get(i).getFontBoldSize();
						byteOffset = printTypeSizeTitleRecordList.get(i).getSplitAfterCh();		
						Integer font_charset = printTypeSizeTitleRecordList.get(i).getFontCharset();
						Integer font_charset_space_print_int  = printTypeSizeTitleRecordList.get(i).getFontCharsetSpace(); 
						Integer lane_space = printTypeSizeTitleRecordList.get(i).getLaneSpace();
					}
				}
				else 
				{ 
					// An empty Title list restores the defaults; a null list, left by a failed
					// lookup, keeps the defaults declared above.
					font = "0";
					font_size = "2";
					text_align = "1";
					input_x_position = "10";
					input_y_position = "10";
					font_magnify = "2";
					max_label_size = "1";
					label_offset = "0"; 
					max_label_height = "45";
					font_bold_size = "3";
					byteOffset = 50;
					lineWrapStep = 3;
					fontWidthModifier = 0;
					fontHeightModifier = 0;
				}	
			}

			Timber.d( "onFragmentInteraction" + "-> get Print Type Size Record - Title, values are set, record");


			//print title 
			if(isPrinterUsingCPCL)
			{
				printFragment.printTextUsingCPCL(title, font, font_size, text_align, input_x_position, input_y_position, font_magnify, max_label_size, label_offset, max_label_height, font_bold_size, font_charset_space_print);
			}
			else
			{	
				// The plain-text path ignores the PrintTypeSize records and always uses these
				// fixed settings.
				int fontStyle = 1;
				int  fontSize = 2;
				int  fontObliqueness = 0;
				int  fontObliquenessExtra = 0;

				int  fontRaisePixelsInitial = 0;

				int  spaceAfterFontSetting = 0;			

				setPrinterTextSettings(printFragment,  fontStyle,   fontSize,  fontObliqueness,  fontObliquenessExtra,   false,  fontRaisePixelsInitial,  spaceAfterFontSetting);
				
				printFragment.printText(title);
			}
			
			Timber.d("onFragmentInteraction -> Delivery Note, Loading Schedule and Money Collected, print title - finished");

		} 
		catch (Exception e) 
		{ 
			Timber.e("onFragmentInteraction -> Delivery Note or Loading Schedule, print title,  Exception:\n %s", e.getLocalizedMessage()); 
		}


		try
		{


			if(printTypeSizeDateRecordList != null  )
			{
				// Unlike the title section, an empty or null Date list has no reset, so the date
				// is printed with whatever settings the title section left.
				if(!printTypeSizeDateRecordList.isEmpty())
				{	

					for(int i=0; i < printTypeSizeDateRecordList.size(); i++) 
					{
						font = printTypeSizeDateRecordList.get(i).getFont();
						font_size = printTypeSizeDateRecordList.get(i).getFontSize(); 
						text_align = printTypeSizeDateRecordList.get(i).getTextAlign(); 
						input_x_position = printTypeSizeDateRecordList.get(i).getInputXPosition(); 
						input_y_position = printTypeSizeDateRecordList.get(i).getInputYPosition();
						font_magnify = printTypeSizeDateRecordList.get(i).getFontMagnify();
						max_label_size = printTypeSizeDateRecordList.get(i).getMaxLabelSize();
						label_offset = printTypeSizeDateRecordList.get(i).getLabelOffset();
						max_label_height = printTypeSizeDateRecordList.get(i).getMaxLabelHeight();
						font_bold_size = printTypeSizeDateRecordList.get(i).getFontBoldSize();
						byteOffset = printTypeSizeDateRecordList.get(i).getSplitAfterCh();						
						Integer font_charset = printTypeSizeDateRecordList.get(i).getFontCharset();
						Integer font_charset_space_print_int  = printTypeSizeDateRecordList.get(i).getFontCharsetSpace(); 
						Integer lane_space = printTypeSizeDateRecordList.get(i).getLaneSpace();
					}
				}
			}

			Timber.d( "onFragmentInteraction"+ "-> get Print Type Size Record - Date, values are set, record");


			//print delivery date
			if(isPrinterUsingCPCL)
			{
				printFragment.printTextUsingCPCL(cur_date, font, font_size, text_align, input_x_position, input_y_position, font_magnify, max_label_size, label_offset, max_label_height, font_bold_size, font_charset_space_print);
			}
			else
			{					

				int fontStyle = 1;
				int  fontSize = 2;
				int  fontObliqueness = 0;
				int  fontObliquenessExtra = 0;

				int  fontRaisePixelsInitial = 0;

				int  spaceAfterFontSetting = 0;			

				setPrinterTextSettings(printFragment,  fontStyle,   fontSize,  fontObliqueness,  fontObliquenessExtra,   false,  fontRaisePixelsInitial,  spaceAfterFontSetting);
				
				printFragment.printText(cur_date);
			}

			Timber.d("onFragmentInteraction -> Delivery Note or Loading Schedule , formatted current delivery date - finished");

		}	
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction -> Delivery Note or Loading Schedule , print formatted current delivery date,  Exception:\n %s", e.getLocalizedMessage() );
		}



		try
		{
			if(printTypeSizeRoundNameRecordList != null )
			{
				// As with the date, an empty or null list reuses the settings left by the date
				// section.
				if(!printTypeSizeRoundNameRecordList.isEmpty())
				{

					for(int i=0; i < printTypeSizeRoundNameRecordList.size(); i++) 
					{
						font = printTypeSizeRoundNameRecordList.get(i).getFont();
						font_size = printTypeSizeRoundNameRecordList.get(i).getFontSize(); 
						text_align = printTypeSizeRoundNameRecordList.get(i).getTextAlign(); 
						input_x_position = printTypeSizeRoundNameRecordList.get(i).getInputXPosition(); 
						input_y_position = printTypeSizeRoundNameRecordList.get(i).getInputYPosition();
						font_magnify = printTypeSizeRoundNameRecordList.get(i).getFontMagnify();
						max_label_size = printTypeSizeRoundNameRecordList.get(i).getMaxLabelSize();
						label_offset = printTypeSizeRoundNameRecordList.get(i).getLabelOffset();
						max_label_height = printTypeSizeRoundNameRecordList.get(i).getMaxLabelHeight();
						font_bold_size = printTypeSizeRoundNameRecordList.get(i).getFontBoldSize();
						byteOffset = printTypeSizeRoundNameRecordList.get(i).getSplitAfterCh();						
						Integer font_charset = printTypeSizeRoundNameRecordList.get(i).getFontCharset();
						Integer font_charset_space_print_int  = printTypeSizeRoundNameRecordList.get(i).getFontCharsetSpace(); 
						Integer lane_space = printTypeSizeRoundNameRecordList.get(i).getLaneSpace();
					}

				}	
			}

			Timber.d( "onFragmentInteraction"+ "-> get Print Type Size Record - Round Name, values are set, record");


			//print round name
			if(isPrinterUsingCPCL)
			{
				printFragment.printTextUsingCPCL(round_name, font, font_size, text_align, input_x_position, input_y_position, font_magnify, max_label_size, label_offset, max_label_height, font_bold_size, font_charset_space_print);
			}
			else
			{					

				int fontStyle = 1;
				int  fontSize = 2;
				int  fontObliqueness = 0;
				int  fontObliquenessExtra = 0;

				int  fontRaisePixelsInitial = 0;

				int  spaceAfterFontSetting = 0;			

				setPrinterTextSettings(printFragment,  fontStyle,   fontSize,  fontObliqueness,  fontObliquenessExtra,   false,  fontRaisePixelsInitial,  spaceAfterFontSetting);
			
				printFragment.printText(round_name);
			}

			Timber.d( "onFragmentInteraction -> Delivery Note or Loading Schedule , round name - finished");

		}
		catch (Exception e) 
		{ 
			Timber.e("onFragmentInteraction -> Delivery Note or Loading Schedule , print round name,  Exception:\n %s", e.getLocalizedMessage()); 
		}

		// Same spacing after the round name, before the body of the document.
		try
		{ 
			if(isPrinterUsingCPCL)
				printFragment.moveToNewLineUsingCPCL("30"); 
			else
			{						
				printFragment.printText("\n"); 	
			}

		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction-> print line space after round name, Exception:\n %s",e.getLocalizedMessage());
		}



		// Since printType holds only one of these two values, exactly one branch runs.
		if(printType.contains("Delivery Note"))
		{
			printDeliverNote(printFragment);

			Timber.d(" onFragmentInteraction -> printDeliverNote");
		}	
		else if(printType.contains("Loading Schedule"))
		{

			printLoadingSchedule(printFragment);

			Timber.d(" onFragmentInteraction -> printLoadingSchedule");
		}


		try
		{
			// Puts the CPCL flag back to false so the next print starts from the plain-text
			// default.
			BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
			Timber.d(" onFragmentInteraction -> set default value after print Delivery Note or Loading Schedule, \nisPrinterUsingCPCL: "
					+  BluetoothPrintActivity.isIsPrinterUsingCPCL()); 			

		}
		catch (Exception e1) 
		{ 
			Timber.e(" onFragmentInteraction -> set default value after print print Delivery Note or Loading Schedule, isPrinterUsingCPCL \nException: \n" + e1.getLocalizedMessage()); 
		}

		try
		{
			Timber.d(" onFragmentInteraction -> get log, after print, Delivery Note or Loading Schedule, \nisPrinterUsingCPCL: "
					+  BluetoothPrintActivity.isIsPrinterUsingCPCL()); 			

		}
		catch (Exception e1) 
		{ 
			Timber.e(" onFragmentInteraction -> get log, after print, Delivery Note or Loading Schedule, isPrinterUsingCPCL \nException: \n" + e1.getLocalizedMessage()); 
		}

		final long finishTime = System.currentTimeMillis();  

		// Milliseconds times 0.001 gives seconds, e.g. 2500 ms is logged as 2.5 seconds.
		Timber.d("onFragmentInteraction"+"-> build onFragmentInteraction for Loading Schedule, Delivery Note,  takes: "+  ( finishTime  -  startTime)*0.001 + " seconds" );


	} 



}
