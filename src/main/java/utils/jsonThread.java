/*
 * Fetches a URL on a separate thread with an HTTP/1.1 GET and parses the whole response body as
 * one JSON object, which run stores in receiveObject. run builds the client, sends the request and
 * passes the body stream to parseResponse. On a protocol or I/O failure the stack trace is printed
 * and receiveObject stays null; on a read or parse failure parseResponse returns an object whose
 * "error" key holds the exception message.
 */
package utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class jsonThread extends Thread 
{

    JSONObject receiveObject = null;
    public String URL = null;

    public jsonThread(String Url) 
    {
    	URL = Url;
    	setPriority(MAX_PRIORITY);
    }
    
    public void run() {
		HttpParams httpParameters = new BasicHttpParams();
		HttpClient httpclient = new MyHttpClient(httpParameters, PreferenceManager.getContext());
	    httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
	    HttpGet httpget = new HttpGet(URL);
	    
	    try {
			// Execute the request
            HttpResponse httpResponse = httpclient.execute(httpget);
            receiveObject = parseResponse(httpResponse.getEntity().getContent());
            return;
	    } catch (ClientProtocolException e) {
			// Log exception
	    	e.printStackTrace();
		} catch (IOException e) {
        		//Log exception
			e.printStackTrace();			}
	    } // End run
    
    private JSONObject parseResponse(InputStream inputStream) 
    {
    	String strResp;
    	InputStream inputStreamTemp = inputStream;
    	JSONObject responseObj=new JSONObject();
    	
    	BufferedReader bReader = new BufferedReader(new InputStreamReader(
				inputStreamTemp));
		String line = null;
		StringBuilder sBuilder = new StringBuilder();

		try {
			// readLine strips line breaks, so lines are joined with nothing between them; JSON
			// parsing still works because whitespace between tokens carries no meaning.
			while ((line = bReader.readLine()) != null)
				sBuilder.append(line);
			bReader.close();
			strResp = sBuilder.toString();
			System.out.println("DATA:::::::::::"+strResp);
			responseObj = new JSONObject(strResp);
			inputStreamTemp.close();
			return responseObj;
		} catch (Exception e) {
			try {
				// put can itself throw, hence the nested catch.
				responseObj.put("error", e.getMessage());
			} catch (Exception e1) {
			//Not handled yet
			}
		}

		// Return values
		return responseObj;
	} // End parse result
}
