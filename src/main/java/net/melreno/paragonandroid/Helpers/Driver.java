/*
 * Holds a driver's name, PIN and numeric id through plain getters and setters; toString prints all
 * three values, including the PIN.
 */
package net.melreno.paragonandroid.Helpers;

public class Driver {

    private String Name;
    private String Pin;
    private Integer Id;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String Pin) {
        this.Pin = Pin;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer Id) {
        this.Id = Id;
    }

    @Override
    public String toString() {
        return "ClassPojo [Name = " + Name + ", Pin = " + Pin + ", Id = " + Id + "]";
    }
}
