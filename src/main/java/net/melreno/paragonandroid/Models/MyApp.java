/*
 * Stores app version numbers in the MY_APP table through Sugar ORM, one row holding a previous and
 * a current version, and offers static helpers that read the newest row. getLastRecordIdLong and
 * getAppVersionFromTable both query with ID DESC and a limit of 1, so only the row with the
 * highest Id is seen. Both return -1 when no row exists or the query throws.
 * getAppVersionFromSystem turns a fixed dotted string into an integer.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.List;

import net.melreno.paragonandroid.Helpers.NumberHelper;

import timber.log.Timber;

@Table(name = "MY_APP")
public class MyApp extends SugarRecord {

    public MyApp() {
        super();
    }

    public MyApp(Integer previousAppVersion, Integer currentAppVersion)
    {
        super();

        this.PreviousAppVersion = previousAppVersion;
        this.CurrentAppVersion = currentAppVersion;
    }

    // region Getters
    @Override
    public Long getId() {
        // getId and setId use the Id field declared in this class.
        return this.Id;
    }

    public Integer getPreviousAppVersion() {
        return this.PreviousAppVersion;
    }

    public Integer getCurrentAppVersion() {
        return this.CurrentAppVersion;
    }
    // endregion

    // region Setters
    @Override
    public void setId(Long value) {
        this.Id = value;
    }

    public void setPreviousAppVersion(Integer value) {
        this.PreviousAppVersion = value;
    }

    public void setCurrentAppVersion(Integer value) {
        this.CurrentAppVersion = value;
    }
    // endregion

    // region Class Methods
    public static Long getLastRecordIdLong() {
        Timber.d("getLastRecordIdLong");

        Long appId = (long)-1;
        List<MyApp> myApp;

        try {
            myApp = MyApp.find(MyApp.class, null, null, null, "ID DESC", "1");

            // An empty result, as from a new table, returns -1 instead of reading element 0.
            if (myApp == null || myApp.isEmpty() || myApp.size() <= 0) {
                return appId;
            }

            return myApp.get(0).getId();
        } catch (Exception exc) {
            Timber.e("getLastRecordIdLong-> Exception:\n %s", exc.getLocalizedMessage() );
        }

        return appId;
    }

    public static Integer getAppVersionFromTable(int IsCurrentAppVersion) {
        Timber.d("getLastCurrentAppVersionFromTable");

        Integer appVersion = -1;
        List<MyApp> myApp;

        if (NumberHelper.isObjectNull(IsCurrentAppVersion)) {
            return appVersion;
        }

        try {
            myApp = MyApp.find(MyApp.class, null, null, null, "ID DESC", "1");

            if (myApp == null || myApp.isEmpty()) {
                return appVersion;
            }

            // The break means only the first element is read. A selector of 0 picks
            // PreviousAppVersion, 1 picks CurrentAppVersion, and any other value leaves -1.
            for (int i = 0; i < myApp.size(); i++) {
                if (IsCurrentAppVersion == 0) {
                    appVersion = myApp.get(i).getPreviousAppVersion();
                } else if (IsCurrentAppVersion == 1) {
                    appVersion = myApp.get(i).getCurrentAppVersion();
                }

                break;
            }
        } catch (Exception exc) {
            Timber.e("getLastCurrentAppVersionFromTable-> Exception:\n %s", exc.getLocalizedMessage() );
        }

        return appVersion;
    }

    public static Integer getAppVersionFromSystem() {
        Timber.d("getAppVersionFromSystem");
        Integer appVersion = -1;

        try {
            String version = String.format("%s", "2.80.46.00");
            if (version == null || version.isEmpty()) {
                return appVersion;
            }

            version = version.replaceAll("([.])", "");
            // A non-numeric remainder returns -1 before any conversion is tried.
            if (version == null || version.isEmpty() || !NumberHelper.isStringNumeric(version)) {
                return appVersion;
            }

            // Convert string to integer
            appVersion = NumberHelper.strToInteger(version);
            Timber.d("displayNewAppReleaseInformation-> app version is numeric and integer: %s", appVersion);
        } catch (Exception exc) {
            Timber.e("getAppVersionFromSystem-> Exception:\n %s", exc.getLocalizedMessage() );
        }

        return appVersion;
    }
    // endregion

    // region Properties
    private Long Id;
    /**
     * Both versions default to 0, so a record made with the no-argument constructor stores 0
     * rather than null.
     */
    private Integer PreviousAppVersion = 0;
    private Integer CurrentAppVersion = 0;
    // endregion

    @Override
    public String toString() {
        return "MyApp{" +
                "Id=" + Id +
                ", PreviousAppVersion=" + PreviousAppVersion +
                ", CurrentAppVersion=" + CurrentAppVersion +
                '}';
    }
}
