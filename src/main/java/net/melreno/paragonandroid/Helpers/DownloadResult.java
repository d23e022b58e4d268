package net.melreno.paragonandroid.Helpers;

/**
 * Gson root of every legacy server reply read by DownloadService: a status ("error" on failure), the
 * server's error (a text or an object, shown through toString) and the payload.
 */
public class DownloadResult {
	private String status;
	private Object error;
	private Payload payload;

	public String getStatus() {
		return status;
	}

	public Object getError() {
		return error;
	}

	public Payload getPayload() {
		return payload;
	}

	@Override
	public String toString() {
		return "DownloadResult{status=" + status + ", error=" + error + ", payload=" + payload + "}";
	}
}
