/*
 * Builds a one-page payment receipt PDF for a customer and saves a PdfDocument to a timestamped
 * temporary file under the app cache directory. setupPdfESOPPayment reads the customer and
 * cashCurrent, set through a constructor or the setters, and returns null when no customer is set.
 * writePdfToFile creates the sub-directory and file, stores that File in filePath, writes the
 * document and then closes it. getFilePath is only meaningful after a successful writePdfToFile,
 * and deleteTmpPdf can then remove that file.
 */
package net.melreno.paragonandroid.Helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class FilePdfHelper {
	private final static String TAG = FilePdfHelper.class.getSimpleName();
	private final Context context;
	/**
	 * Assigned only when setupPdfDirectoryAndFileName succeeds, so it stays null before the first
	 * successful save and keeps the previous file if a later file creation fails.
	 */
	private File filePath = null;
	private final String TMP_FILE_DIR = "/files/";
	private final String TMP_PDF_SUB_DIR = "tmp_pdf/";
	private Customer customer;
	/**
	 * Chooses which balance-carried-forward line the receipt prints: the stored amount due as is,
	 * or the amount due plus this week's bill.
	 */
	private Boolean cashCurrent;
	private static final String lineSeparator = System.getProperty("line.separator");


	public FilePdfHelper() {
		// The context comes from the ResourceHelper singleton and is used both for the cache
		// directory and for the receipt's string resources.
		this.context = ResourceHelper.getInstance().getContext();
		this.customer = null;
		this.cashCurrent = false;
	}

	public FilePdfHelper(Customer customer, boolean cashCurrent) {
		this.context = ResourceHelper.getInstance().getContext();
		this.customer = customer;
		this.cashCurrent = cashCurrent;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setCashCurrent(Boolean cashCurrent) {
		this.cashCurrent = cashCurrent;
	}

	/**
	 * Path is a sub-directory resolved against the cache directory and FileExtension is the
	 * temp-file suffix; the result is true only when the file was created and the document written
	 * without an IOException.
	 */
	public boolean writePdfToFile(String Path,String FileExtension, PdfDocument document){
		Timber.d(" writePdfToFile ");
		boolean wasTmpPdfSaved = false;
		//check pdf document
		if(document!= null){
			Timber.d(" writePdfToFile - pdf document exist ");
				if(setupPdfDirectoryAndFileName(getCacheDir(context),Path, FileExtension)){
					Timber.d(" writePdfToFile - pdf file was save to temporary folder ");
					// getFilePath returns the File that setupPdfDirectoryAndFileName has just
					// assigned, so these two calls must stay in this order.
					if(writePdfDocumentToFile(getFilePath(),document)){
						wasTmpPdfSaved = true;
					}
				}
		}
		return  wasTmpPdfSaved;
    }

	/**
	 * Each line is drawn at x 15 with its baseline 10 pt below the previous one, on a single 300
	 * by 600 pt page at 8 pt text size.
	 */
	public PdfDocument setupPdfESOPPayment() {
		Timber.d(" setupPdfESOPPayment ");
		// Creating an instance of PdfDocument object
		PdfDocument pdfDocument = null;
		if(customer!=null){
			Timber.d(" setupPdfESOPPayment - customer is not empty: "+ customer);

			pdfDocument = new PdfDocument();
			String organisation = customer.getOrganisation();
			String property = customer.getProperty();
			String street= customer.getStreet();
			String locality = customer.getLocality();
			String town = customer.getTown();
			String postcode = customer.getPostcode();
			// The received date is the time the PDF is built, not a value stored on the customer.
			String dateReceived = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK).format(new Date());
			String lastPaymentDate = customer.getLastPaymentDate();
			double amountDue = customer.getLastPaymentAmount();
			// String.valueOf keeps the double's own digits, so 12.5 prints as "12.5" on the
			// payment line, unlike the two-decimal balance line.
			String strAmountDue = String.valueOf(amountDue);
			String symbolPound = "\u00a3";
			String paymentReceived = context.getString(R.string.payment_received)+" "+symbolPound;
			String balanceFwd = context.getString(R.string.balance_carried_fwd)+" "+symbolPound;
			String dateReceivedString = context.getString(R.string.date_received,(" "+dateReceived));
			String thankYou = context.getString(R.string.payment_thanks);

			// Creating an instance of PageInfo
			int pageWidthPt = 300;
			int pageHeightPt = 600;

			int pageNumber = 1; // Page number of the new page
			PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidthPt, pageHeightPt, pageNumber).create();

			// Starting a new page
			PdfDocument.Page page = pdfDocument.startPage(pageInfo);
			Canvas canvas = page.getCanvas();

			// Accessing the Paint object
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			paint.setTextSize(8f);

			// Align the text to the left
			paint.setTextAlign(Paint.Align.LEFT); // Align to the left

			// Now finally we write the text
			canvas.drawText(organisation, 15, 15, paint);
			canvas.drawText(property, 15, 25, paint);
			canvas.drawText(street, 15, 35, paint);
			canvas.drawText(locality, 15, 45, paint);
			canvas.drawText(town, 15, 55, paint);
			canvas.drawText(postcode, 15, 65, paint);
			canvas.drawText(dateReceivedString, 15, 75, paint);
			//paid goes here
			if(lastPaymentDate!=null&&!lastPaymentDate.isEmpty()){
				Timber.d(" setupPdfESOPPayment - print payment received - last payment date exist");
				DateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
				Date dateStamp=null;
				try {
					dateStamp = formatDate.parse(lastPaymentDate);
					if(!strAmountDue.equalsIgnoreCase("null")&&!strAmountDue.isEmpty()&&!(amountDue <0)){
						Timber.d(" setupPdfESOPPayment - print payment received - last payment date exist - last payment amount exist");
						String today = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date());
						String documentDay = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(dateStamp);
						// Both dates are reduced to yyyy-MM-dd strings, so the comparison ignores
						// time of day; a payment dated yesterday prints 0.00.
						if(today.equalsIgnoreCase(documentDay)){
							Timber.d(" setupPdfESOPPayment - print payment received - last payment date exist and it is same as today day - last payment amount exist");
							canvas.drawText(paymentReceived+strAmountDue, 15, 85, paint);
						}else{
							Timber.d(" setupPdfESOPPayment - print payment received - last payment date exist and it is same as today day - last payment amount do not exist");
							canvas.drawText(paymentReceived+"0.00", 15, 85, paint);
						}
					}else{
						Timber.d(" setupPdfESOPPayment - print payment received - last payment date exist - last payment amount do not exist");
					}
				} catch (ParseException e) {
					Timber.d(" setupPdfESOPPayment GsonObjectError: \n" + e);
				}
			}else{
				Timber.d(" setupPdfESOPPayment payment date is empty");
				canvas.drawText(paymentReceived+"0.00", 15, 85, paint);
			}

			// When cashCurrent is true the amount due is concatenated unformatted. Otherwise this
			// week's bill is added and the sum is formatted to two decimals, so 10.5 + 4.25 gives
			// "14.75" and 10 + 0 gives "10.00".
			if(cashCurrent){
				canvas.drawText(balanceFwd+customer.getAmountDue(), 15, 95, paint);
			}else{
				//get thisWeeks Delivery
				double thisWeeksBill = customer.getThisWeeksBill();
				//add this week bill to the amount due
				double amountDueThisWeek = customer.getAmountDue() + thisWeeksBill;
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				String amountDueThisWeek2dp =  decimalFormat.format(amountDueThisWeek);
				canvas.drawText(balanceFwd+amountDueThisWeek2dp, 15, 95, paint);
			}

			// Align the text to the center
			paint.setTextSize(10f);
			paint.setTextAlign(Paint.Align.CENTER);
			// x 150 is half the 300 pt page width, so CENTER alignment centres the thank-you line
			// on the page.
			canvas.drawText(thankYou, 150, 105, paint);

			// Finally, finishing the page
			pdfDocument.finishPage(page);
		}
		return pdfDocument;
	}

	/**
	 * createTempFile inserts random digits between the "dd_MM_yyyy_HH_mm_ss__" prefix and the
	 * suffix, so two files made in the same second still get distinct names.
	 */
	private boolean setupPdfDirectoryAndFileName(File tmpDir, String Path, String fileExtension){
		boolean status = false;
		try {
			String fileName;
			File outputDir = new File(tmpDir.toString(), Path);
			if (!outputDir.exists()) {
				Timber.d(" setupPdfDirectoryAndFileName - outputDir do not exist - create one "+ outputDir.toString());
				outputDir.mkdirs();
			}
			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat simpleDateFotmat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss",Locale.UK);
			// get the current date
			Date date = new Date();
			// get date and time as String
			fileName = simpleDateFotmat.format(date)+"__";
			File outputFile = File.createTempFile(fileName,fileExtension, outputDir);

			Timber.d(" setupPdfDirectoryAndFileName - outputFile "+ outputFile.toString());

			// assign file to the instance variable
			this.filePath = outputFile;
			// set status to true
			status = true;
		} catch (IOException e) {
			e.printStackTrace();
			Timber.d(" setupPdfDirectoryAndFileName GsonObjectError "+ e);
		}
		return status;
	}

	/**
	 * The try-with-resources closes the stream before status is set. The document is closed
	 * whether or not the write succeeded, so a document passed here cannot be written again.
	 */
	private boolean writePdfDocumentToFile(File outputFile, PdfDocument document){
		boolean status = false;
		if (document != null) {
			Timber.d(" writePdfDocumentToFile - pdf document exist ");
				try {
					Timber.d(" writePdfDocumentToFile - pdf document exist - try to write to ");
					if(outputFile!=null){
						try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
							document.writeTo(outputStream);
						}
						status = true;
					}
				} catch (IOException e) {
					Timber.d(" writePdfDocumentToFile - pdf document exist - try to GsonObjectError " + e);
				}
			// close the document
			document.close();
		}
		return  status;
	}

	// ############ get cache directory ######################
	public File getCacheDir(Context context){
		return context.getCacheDir();
	}

	// ############ Delete temporary pdf file ######################
	public boolean deleteTmpPdf(File fileToDelete){
		boolean status = false;

		if (fileToDelete!=null) {
			// A file that is already gone counts as deleted, so this returns true unless the
			// delete fails and the file still exists; a null argument returns false.
			status = fileToDelete.delete() || !fileToDelete.exists();
		}
		return status;
	}

	public File getFilePath() {
		return filePath;
	}
}
