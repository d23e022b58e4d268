/*
 * Sugar ORM row recording one user click, with each field mapped by @Column to a named column of
 * USER_CLICK_INFO; the class only holds values, and callers fill and save it.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

@Table(name = "USER_CLICK_INFO")
public class UserClickInfo  extends SugarRecord {

    @Column(name = "URN")
    private String Urn;

    @Column(name = "CLICK_TIMESTAMP")
    private String ClickTimestamp;

    @Column(name = "CLICK_TYPE")
    private int ClickType;

    @Column(name = "CLICK_SCREEN")
    private String ClickScreen;

    /**
     * A fresh instance holds empty strings and a click type of -1, so fields read as empty or -1
     * rather than null until set.
     */
    public UserClickInfo()  {
        Urn = "";
        ClickTimestamp = "";
        ClickType = -1;
        ClickScreen = "";
    }

    public String getUrn() {
        return Urn;
    }

    public void setUrn(String urn) {
        Urn = urn;
    }

    public String getClickTimestamp() {
        return ClickTimestamp;
    }

    public void setClickTimestamp(String clickTimestamp) {
        ClickTimestamp = clickTimestamp;
    }

    public int getClickType() {
        return ClickType;
    }

    public void setClickType(int clickType) {
        ClickType = clickType;
    }

    public String getClickScreen() {
        return ClickScreen;
    }

    public void setClickScreen(String clickScreen) {
        ClickScreen = clickScreen;
    }
}
