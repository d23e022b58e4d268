/*
 * Sugar ORM record for the SYSTEM_PARAMETER table, storing one named setting as a pair of strings,
 * Name and Value, with getters, setters and a readable toString.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

@Table(name = "SYSTEM_PARAMETER")
public class SystemParameter extends SugarRecord{
    private String Name;
    private String Value;

    public SystemParameter(String name, String value) {
        this.Name = name;
        this.Value = value;
    }

    /**
     * Sugar needs a no-argument constructor to build records read from the table.
     */
    public SystemParameter() {
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getValue() {
        return this.Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    @Override
    public String toString() {
        return "SystemParameter{Name='" + this.Name + '\'' + ", Value='" + this.Value + '\'' + '}';
    }
}
