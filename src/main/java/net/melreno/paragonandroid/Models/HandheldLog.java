/*
 * Defines a Sugar ORM record for the HANDHELD_LOG table that holds one log entry as seven strings:
 * when it was written, the class and method it came from, a description, and three round fields.
 * Fields are filled either by the full constructor, or by the setters after the no-argument
 * constructor sets every field to "N/A". InputDateTime has no setter, so only a constructor can
 * set it.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

@Table(name = "HANDHELD_LOG")
public class HandheldLog extends SugarRecord {

    @Ignore
    private static final String TAG = HandheldLog.class.getSimpleName();

    // region Constructors
    public HandheldLog() {
        super();
        // Every field starts as "N/A" rather than null, so a record saved before any setter runs
        // still stores text in each column and prints without nulls.
        this.InputDateTime = "N/A";
        this.ClassName = "N/A";
        this.ClassMethodName = "N/A";
        this.Description = "N/A";
        this.RoundCode = "N/A";
        this.RoundId = "N/A";
        this.RoundName = "N/A";
    }

    /**
     * Stores each argument as given, nulls included, with no "N/A" fallback.
     */
    public HandheldLog(String inputDateTime, String className, String classMethodName, String description,
                       String roundCode, String roundId, String roundName)
    {
        super();
        this.ClassName = className;
        this.ClassMethodName = classMethodName;
        this.Description = description;
        this.InputDateTime = inputDateTime;
        this.RoundCode = roundCode;
        this.RoundId = roundId;
        this.RoundName = roundName;
    }
    // endregion

    // region Setters
    public void setClassName(String className) {
        this.ClassName = className;
    }

    public void setClassMethodName(String classMethod) {
        this.ClassMethodName = classMethod;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public void setRoundCode(String roundCode) {
        this.RoundCode= roundCode;
    }

    public void setRoundId(String roundId) {
        this.RoundId= roundId;
    }

    public void setRoundName(String roundName) {
        this.RoundName = roundName;
    }
    // endregion

    // region Getters
    public String getInputDateTime() { return this.InputDateTime; }

    public String getClassName() {
        return ClassName;
    }

    public String getClassMethodName() {
        return ClassMethodName;
    }

    public String getDescription() {
        return Description;
    }

    public String getRoundCode() {
        return RoundCode;
    }

    public String getRoundId() {
        return RoundId;
    }

    public String getRoundName() {
        return RoundName;
    }
    // endregion

    // region Properties
    private String InputDateTime;
    private String ClassName;
    private String ClassMethodName;
    private String Description;
    private String RoundCode;
    private String RoundId;
    private String RoundName;
    // endregion

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an empty string shows as '' and a null as 'null'.
        return "HandheldLog { " +
                "InputDateTime ='" + InputDateTime + '\'' +
                ", ClassName ='" + ClassName + '\'' +
                ", ClassMethodName ='" + ClassMethodName + '\'' +
                ", Description ='" + Description + '\'' +
                ", RoundCode ='" + RoundCode + '\'' +
                ", RoundId ='" + RoundId + '\'' +
                ", RoundName ='" + RoundName + '\'' +
                " }";
    }
}
