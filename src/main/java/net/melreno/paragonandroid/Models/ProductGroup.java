/*
 * Sugar ORM record for the PRODUCT_GROUP table, holding category, description, an integer ident
 * and a sequence, with plain getters and setters.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

@Table(name = "PRODUCT_GROUP")
public class ProductGroup extends SugarRecord {

    private String Category;

    private String Description;

    private Integer Ident;

    /**
     * Held as text here, while Product keeps its ProductGroupSequence as an Integer.
     */
    private String Sequence;

    /**
     * Sugar needs this empty constructor to build records read from the table.
     */
    public ProductGroup(){

    }

    public ProductGroup(String category, String description, Integer ident, String sequence) {
        Category = category;
        Description = description;
        Ident = ident;
        Sequence = sequence;
    }

    public String getCategory ()
    {
        return Category;
    }

    public void setCategory (String Category)
    {
        this.Category = Category;
    }

    public String getDescription ()
    {
        return Description;
    }

    public void setDescription (String Description)
    {
        this.Description = Description;
    }

    public Integer getIdent ()
    {
        return Ident;
    }

    public void setIdent (Integer Ident)
    {
        this.Ident = Ident;
    }

    public String getSequence ()
    {
        return Sequence;
    }

    public void setSequence (String Sequence)
    {
        this.Sequence = Sequence;
    }

    @Override
    public String toString()
    {
        // The string begins with "ClassPojo", not the class name, which matters to anyone
        // searching logs.
        return "ClassPojo [Category = "+Category+", Description = "+Description+", Ident = "+Ident+", Sequence = "+Sequence+"]";
    }
}
