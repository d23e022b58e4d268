/*
 * Holds a product group with an integer identifier, a description, a category and a sequence, read
 * by Gson; nothing here sorts by sequence, so ordering is up to callers.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ProductGroupItem {

    @SerializedName("Ident")
    private int ident;

    @SerializedName("Description")
    private String description;

    @SerializedName("Category")
    private int category;

    @SerializedName("Sequence")
    private int sequence;

    public int getIdent(){
        return ident;
    }

    public String getDescription(){
        return description;
    }

    public int getCategory(){
        return category;
    }

    public int getSequence(){
        return sequence;
    }
}
