/*
 * Sugar ORM row for one user login session, holding the user name, login and logout times, a PIN
 * and a position, each mapped by @Column to a named column of USER_LOGIN_INFO. Times and
 * coordinates are kept as strings, and the class has no logic beyond getters and setters.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

@Table(name = "USER_LOGIN_INFO")
public class UserLoginInfo extends SugarRecord {

    @Column(name = "USERNAME")
    private String Username;

    @Column(name = "LOGIN_TIME")
    private String LoginTime;

    @Column(name = "LOGOUT_TIME")
    private String LogoutTime;

    @Column(name = "PIN")
    private int Pin;

    @Column(name = "LATITUDE")
    private String Latitude;

    @Column(name = "LONGITUDE")
    private String Longitude;

    /**
     * Defaults are empty strings and a PIN of -1, so a record saved before logout holds an empty
     * LOGOUT_TIME rather than null.
     */
    public UserLoginInfo()  {
        Username = "";
        LoginTime = "";
        LogoutTime = "";
        Pin = -1;
        Latitude = "";
        Longitude = "";
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getLoginTime() {
        return LoginTime;
    }

    public void setLoginTime(String loginTime) {
        LoginTime = loginTime;
    }

    public String getLogoutTime() {
        return LogoutTime;
    }

    public void setLogoutTime(String logoutTime) {
        LogoutTime = logoutTime;
    }

    public int getPin() {
        return Pin;
    }

    public void setPin(int pin) {
        Pin = pin;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}
