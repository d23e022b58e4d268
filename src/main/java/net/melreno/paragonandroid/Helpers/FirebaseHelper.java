/*
 * Static helpers that send the device identity, custom analytics events, screen views and
 * performance traces to Firebase. Each method checks its inputs for null or empty values and
 * otherwise does nothing, or returns null in the trace case. Each one also catches exceptions and
 * only logs them through Timber, so Firebase failures never reach the caller. Client number,
 * current delivery date, the ESOP feature flag and the stored virtue version are read from
 * SystemParameterHelper, so those parameters must be available before logging.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class FirebaseHelper {
	private final static String TAG = "FirebaseHelper";

	// method will add user id to the firebase
	public static void setFirebaseUserId(Context context, String decryptedHandHeldNumber){
		// The Crashlytics user id is the digest of the handheld number made with the "SHA-256"
		// algorithm name. The custom key is the client number joined to the raw handheld number by
		// "_", and its value is the stored virtue version.
		Timber.d(" setFirebaseUserId ");

		// Check for null values
		if(context != null
				&& decryptedHandHeldNumber != null && !decryptedHandHeldNumber.isEmpty()){
			try{
				//create weak reference
				WeakReference<Context> contextWeakReference = new WeakReference<>(context);
				// get client id
				String clientID = SystemParameterHelper.getSystemParameterValue("CLIENT NUMBER");
				// set custom key
				String firebaseKey = clientID + "_" + decryptedHandHeldNumber;
				// hash hh id
				String hashedHandHeldNumber = CryptographyHelper.getMessageDigest(decryptedHandHeldNumber,"SHA-256");
				//get virtue version
				String virtueVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion",contextWeakReference.get());
				// add user id
				FirebaseCrashlytics.getInstance().setUserId(hashedHandHeldNumber);
				Timber.d(" setFirebaseUserId -> .setUserId, is decrypted HH id ");
				// add custom key
				FirebaseCrashlytics.getInstance().setCustomKey(firebaseKey,virtueVersion);
				Timber.d(" setFirebaseUserId -> .setCustomKey, is client id and HH id ");
				Timber.d(" setFirebaseUserId -> done");
			}catch (Exception firebaseError){
				Timber.e(" setFirebaseUserId -> Exception:\n %s", firebaseError.getLocalizedMessage());
			}
		}

	}

  /** logs an analytics event with event_date, cl_no, hh_id, current_dd, full_report and second_report parameters */
  public static void firebaseLog(String firebaseEventName,
                          FirebaseAnalytics mFirebaseAnalytics,
																 Context context,
																 String hashedHandHeldId,
																 String restoredDateTime,
																 int reportName,
																 String accountNumber,
																 String deliveryNoteId){
    // Sends one analytics event whose Bundle holds event date, client number, hashed handheld id,
    // versions, current delivery date, restored time, the ESOP flag and three combined report
    // strings; the event name, analytics instance, context and hashed id must all be non-null.
    Timber.d("\nfirebaseLog");

 if( firebaseEventName!=null
     && mFirebaseAnalytics !=null
     && context!=null
     && hashedHandHeldId != null){
   try {
     //create weak reference
     WeakReference<Context> contextWeakReference = new WeakReference<>(context);
     // set event time
     String eventDate =
         new SimpleDateFormat("dd/MM/yyyy_HH:mm:ss", Locale.UK).format(new Date());
     String virtueVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion",contextWeakReference.get());
     // first check if current delivery day has no value then put \"N/A\"
     String currentDD = SystemParameterHelper.getSystemParameterValue("CURRENT DELIVERY DATE");
     // A delivery date shorter than five characters counts as missing, so "" or "abc" becomes
     // "N/A".
     if(currentDD == null || currentDD.length() < 5 ){
       currentDD = "N/A";
     }

     Timber.d("\nfirebaseLog\ncurrent delivery day: %s", currentDD );
     String clNo = SystemParameterHelper.getSystemParameterValue("CLIENT NUMBER");

     if(clNo == null){
       clNo = "N/A";
     }
     Timber.d("\nfirebaseLog\nclientId: %s", clNo );
     String appVersion ="2.80.46.00";

      Boolean is_esop = SystemParameterHelper.systemParameterExist(
              "FEATURE HH ESOP",
							"Yes",
							"No" );

      // String.valueOf turns a null Boolean into the text "null", which the following check
      // replaces with "N/A"; true and false pass through as "true" and "false".
      String boolToString = String.valueOf(is_esop);

      // sanitize is_esop
      if(boolToString == null || boolToString.isEmpty() || boolToString.contains("null")){
        boolToString = "N/A";
      }

      Timber.d("\nfirebaseLog\nisESOP: %s", boolToString);

      // sanitize restoredDateTime
      if(restoredDateTime == null || restoredDateTime.isEmpty() || restoredDateTime.contains("null")){
        restoredDateTime = "N/A";
      }

// create event name for analytics

      String eventParameterName1 = hashedHandHeldId+"__"+
              eventDate+"__"+
              boolToString+"__"+
              clNo;

     // prepare full_report parameter depending on the type of the report
     String eventParameter;

     // reportName picks the full_report layout. Case 2 adds account number and delivery note id,
     // which appear as "null" text when not given, and case 3 starts with the client number. Case
     // 1 and any other value carry the same fields with different "__" placement. Several segments
     // have no separator, so the event date runs straight into "current_dd" or "cur_dd".
     switch (reportName){
       case 1:
         eventParameter = "hh_id"+hashedHandHeldId+"__"+
                 "event"+eventDate +
                 "current_dd"+currentDD+
                 "__restored"+restoredDateTime;
         break;
       case 2:
         eventParameter="hh_id"+hashedHandHeldId+"__"+
                 "event"+eventDate +
                 "cur_dd"+currentDD+
                 "__cus_key"+accountNumber+
                 "__del_note_id"+deliveryNoteId;
         break;
       case 3:
         eventParameter = "cl_no"+clNo+
                 "__hh_id"+hashedHandHeldId+
                 "__event"+eventDate +
                 "cur_dd" + currentDD ;
         break;
       default:
         eventParameter = "hh_id"+hashedHandHeldId+
                 "__event"+eventDate +
                 "current_dd"+currentDD+
                 "__restored"+restoredDateTime;
         break;
     }

    // prepare second_report parameter
     String eventParameter2 ="hh_id"+hashedHandHeldId+
             "__event"+eventDate +
             "app_v"+appVersion +
             "__virtue_v"+virtueVersion;


     Timber.d(" firebaseLog -> "+
             "\nfull report length: "+eventParameter.length()+
             " \nsecond report length: "+eventParameter2.length()+
             " \nevent name: "+firebaseEventName


     );


     // All parameters are strings, and hh_id_event_date joins hashed id, event date, ESOP flag and
     // client number with "__".
     Bundle params = new Bundle();
     // load to the bundle:
     params.putString("event_date", eventDate);
     params.putString("cl_no", clNo);
     params.putString("hh_id", hashedHandHeldId);
     params.putString("app_version", appVersion);
     params.putString("virtue_version", virtueVersion);
     params.putString("current_dd",currentDD);
     params.putString("restored_date_time", restoredDateTime);
     params.putString("is_esop", boolToString);
     params.putString("hh_id_event_date", eventParameterName1);
     params.putString("full_report", eventParameter);
     params.putString("second_report", eventParameter2);
		 // The event is logged under the caller's event name, not a predefined Firebase event.
		 mFirebaseAnalytics.logEvent(firebaseEventName, params);
     //debug
     Timber.d("\nfirebaseLog\nparams after bundle\n" +
             "event_date: "+eventDate+"\n"+
             "hh_id: "+hashedHandHeldId+"\n"+
             "app_version: "+appVersion+"\n"+
             "virtue_version: "+virtueVersion+"\n"+
						 "hh_id_event_date: "+eventParameterName1+"\n"+
             "current_dd"+currentDD+"\n"+
             "is ESOP: "+boolToString+"\n"+
             "client number: "+clNo+ "\n"+
             "restored_date_time"+
             restoredDateTime+"\n"+
             "first bundle event_name: "+firebaseEventName+"\n" +
             "full_report: "+eventParameter+"\n" +
             "second_report: "+eventParameter2);
     Timber.d("\nfirebaseLog\nlength after bundle \n"+
             "full report length: "+String.valueOf(eventParameter.length())+
             " \nsecond report length: "+String.valueOf(eventParameter2.length())+
             " \nevent name: "+firebaseEventName
     );

     Timber.d("\nfirebaseLog\nend ");
   }catch (Exception generalEventException){
     Timber.e("\nfirebaseLog\nException 2: \n %s",generalEventException.getLocalizedMessage());

   }
 }
	}

	/**
	 * Logs a SCREEN_VIEW event with screen name and class plus a custom parameter holding the
	 * elapsed time; if any of the four strings is null or empty, nothing is logged.
	 */
	public static void firebaseLogSetScreenAndClassName(FirebaseAnalytics mFirebaseAnalytics,String screenName, String screenClass, String timeScanningElapsedTimeFormated, String eventParameterScreenName){
		Timber.d("firebaseLogSetScreenAndClassName");
		if( mFirebaseAnalytics !=null
				&& screenName!=null
				&& !screenName.isEmpty()
				&& screenClass!=null
				&& !screenClass.isEmpty()
				&& timeScanningElapsedTimeFormated!=null
				&& !timeScanningElapsedTimeFormated.isEmpty()
				&&eventParameterScreenName!=null
				&&!eventParameterScreenName.isEmpty()	){
			try {
        // The custom parameter key is built from the caller's suffix, so "route" produces the key
        // "build_takes_route".
        final String build_takes = "build_takes_"+eventParameterScreenName;
				Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME,screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        params.putString(build_takes, timeScanningElapsedTimeFormated);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
				Timber.d("firebaseLogSetScreenAndClassName-> FirebaseAnalytics.Event.SCREEN_VIEW");
			}catch (Exception fbAnalyticsException){
				Timber.e("firebaseLogSetScreenAndClassName-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", fbAnalyticsException.getLocalizedMessage());
			}
		}
	}

  /**
   * Same SCREEN_VIEW event as the method above but with only the screen name, so no screen class
   * or timing parameter is sent.
   */
  public static void firebaseLogSetScreenName(FirebaseAnalytics mFirebaseAnalytics, String screenName) {
    Timber.d("firebaseLogSetScreenName");
    if( mFirebaseAnalytics !=null
				&& screenName!=null
				&& !screenName.isEmpty()) {
      try {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
				Timber.d("firebaseLogSetScreenName-> FirebaseAnalytics.Event.SCREEN_VIEW");
			} catch (Exception fbAnalyticsException) {
				Timber.e("firebaseLogSetScreenName-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", fbAnalyticsException.getLocalizedMessage());
      }
    }
  }

	/**
	 * Returns a new named trace for the caller to start and stop, or null when the name is empty
	 * or Firebase Performance throws.
	 */
	public static Trace getFirebasePerformanceInstanceNewTrace(String firebasePerformanceTraceName){
		Timber.d("getFirebasePerformanceInstanceNewTrace");
		Trace myTrace = null;
		if( firebasePerformanceTraceName!=null && !firebasePerformanceTraceName.isEmpty()){
			try{
				myTrace = FirebasePerformance.getInstance().newTrace(firebasePerformanceTraceName);
				Timber.d("getFirebasePerformanceInstanceNewTrace-> Trace name is: %s", firebasePerformanceTraceName);
			}catch(Exception firebasePerformanceException){
				Timber.e("getFirebasePerformanceInstanceNewTrace-> Exception:\n %s",firebasePerformanceException.getLocalizedMessage());
			}
		}
		return myTrace;
	}
}
