/*
 * Holds one name and value pair of system parameters from the download, both strings; a numeric
 * JSON value arrives as its text.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SystemParameterItem {

    @SerializedName("Value")
    private String value;

    @SerializedName("Name")
    private String name;

    public String getValue(){
        return value;
    }

    public String getName(){
        return name;
    }
}
