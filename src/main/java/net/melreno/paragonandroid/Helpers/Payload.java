/*
 * Holds the fields of a server reply behind plain getters and setters: a login object, a round, a
 * download round, a raw JSONObject response, and session, status, version, time and transaction
 * strings. Fields marked with Gson's SerializedName map to the JSON keys "transactions",
 * "startdelivery" and "want_version", while the other fields go by their own names. Although the
 * class extends JSONObject, every getter reads only its own private fields.
 */
package net.melreno.paragonandroid.Helpers;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class Payload extends JSONObject {

	public HHLogin getHHLogin() {
		return HHLogin;
	}

	public void setHHLogin(HHLogin hHLogin) {
		this.HHLogin = hHLogin;
	}

	private HHLogin HHLogin;

	public Round getRound() {
		return Round;
	}

	public JSONObject getResponse() {
		return Response;
	}

	/**
	 * Despite its name, this method stores the given object as Response, which getResponse then
	 * returns.
	 */
	public void setDateTimeCheck(JSONObject response) {
		Response = response;
	}

	public void setDownloadRound(DownloadRound downloadRound) {
		DownloadRound = downloadRound;
	}

	public DownloadRound getDownloadRound() {
		return DownloadRound;
	}

	private DownloadRound DownloadRound;

	private Round Round;

	private JSONObject Response;

	/**
	 * SessionId (an int) and session_id (a String) are separate fields, and only SessionId has a
	 * setter.
	 */
	private int SessionId;
	private String status;
	private String VirtueVersion;
	private String datetime;
	private String session_id;
	@SerializedName("transactions")
	private String transactionsStatus;

	@SerializedName("startdelivery")
	private GsonObjectStartDelivery startDelivery;
	@SerializedName("want_version")
	private String wantVersion ="";

	public int getSessionId() {
		return SessionId;
	}

	public void setSessionId(int sessionId) {
		this.SessionId = sessionId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVirtueVersion() {
		return VirtueVersion;
	}

	public String getDatetime() {
		return datetime;
	}

	public String getSession_id() {
		return session_id;
	}

	public GsonObjectStartDelivery getStartDelivery() {
		return startDelivery;
	}

	public String getTransactionsStatus() {
		return transactionsStatus;
	}

	public String getWantVersion() {
		return wantVersion;
	}

	public void setWantVersion(String wantVersion) {
		this.wantVersion = wantVersion;
	}
}
