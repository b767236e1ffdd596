package utils;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * HttpClient for the app's blocking GET requests (the local-notification list and jsonThread). It
 * runs on the parameters the caller built, and callers may still change them through getParams()
 * before executing. The context would be where a keystore is read from the app's resources; the
 * app ships none, so there is nothing to load and HTTPS connections trust the platform's
 * certificates.
 */
public class MyHttpClient extends DefaultHttpClient {

	public MyHttpClient(HttpParams params, Context context) {
		// The context is not used; only params reach DefaultHttpClient.
		super(params);
	}
}
