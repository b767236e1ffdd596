/*
 * Feedback screen that collects a comment and an email address and sends the comment, keyed by the
 * stored user id, as a JSON event through EmitManager. onCreate binds the views, sizes them with
 * values from appSession, and then pre-fills and locks the email field for non-guest logins.
 * onClick checks the comment first and the email second, then emits the event and closes. onResume
 * cancels the appSession timer, records this page's name, and opens the maintenance screen when
 * PreferenceManager reports no connection.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Parameters;
import utils.PreferenceManager;
import utils.Utils;

public class Activity_Feddback extends Activity implements View.OnClickListener
{

	C appSession = C.getInstance();
	Button send;
	ImageView close;
	EditText Name,Email,Comment;

	@Override
    protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.feedback);
		// The view fields must be bound before Draw_Screen runs, because Draw_Screen calls methods
		// on Name, Email, Comment and send.
		findViewById();
		Draw_Screen();
		
		// Guests type their own email. For other logins, if reading the stored email throws, the
		// field is left empty and editable.
		String s = PreferenceManager.get_UserLoginType();
		if(!s.equals(appSession.parameters_obj.Guest)){
			try{
				Email.setText(""+PreferenceManager.getUserEmail()); 
				Email.setEnabled(false);
			}catch (Exception e) {
				Email.setText(""); 
				Email.setEnabled(true);
			} 
		}
	}
	
	@Override
	protected void onStop(){

		super.onStop();

		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// The TRIM_MEMORY constants exist only from API 14, so the direct call is guarded
				// by that version check.
				this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);   
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		System.gc(); 
	}
	
	@Override
	protected void onDestroy() { 
		super.onDestroy();
		try{
			// Clearing backgrounds drops the drawable references. Any exception is caught, so the
			// memory trim below still runs.
			Name.setBackgroundResource(0);
			Email.setBackgroundResource(0);
			Comment.setBackgroundResource(0);
			send.setBackgroundResource(0);
			close.setBackgroundResource(0);
		}catch(Exception e){
			e.printStackTrace();
		}
		System.gc();
		
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				this.onTrimMemory(TRIM_MEMORY_COMPLETE);   
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
	}
	
	/**
	 * This private no-argument overload does not replace Activity.findViewById(int), so calls that
	 * pass an id still reach the framework lookup.
	 */
	private void findViewById() {
		Name = (EditText)findViewById(R.id.enter_name);
		Email = (EditText)findViewById(R.id.enter_email);
		Comment = (EditText)findViewById(R.id.enter_comment);
		send = (Button)findViewById(R.id.send_now_btn);
		close = (ImageView)findViewById(R.id.close_btn);

		send.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	private void Draw_Screen() {
		FrameLayout.LayoutParams frm;
		LinearLayout.LayoutParams lin;
		
		frm = (FrameLayout.LayoutParams)findViewById(R.id.top_bar).getLayoutParams();
		frm.height = appSession.getHeight(76);

		TextView feedback_title = (TextView) findViewById(R.id.feedback_title);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so text sizes here are raw pixels.
		feedback_title.setTextSize(0, appSession.getHeight(28));
		feedback_title.setTypeface(appSession.tf);  
		
		frm = (FrameLayout.LayoutParams)findViewById(R.id.close_btn).getLayoutParams();
		// Both sides use the width value, so the close button stays square.
		frm.width = frm.height = appSession.getWidth(76);
		
		frm = (FrameLayout.LayoutParams)findViewById(R.id.layout_feedback_parrent).getLayoutParams();
		frm.topMargin = appSession.getHeight(20);

		lin = (LinearLayout.LayoutParams)findViewById(R.id.enter_name).getLayoutParams();
		lin.width = appSession.getWidth(485);
		// Height follows the width to keep the 485:80 ratio. For example, if getWidth(485) returns
		// 970, the height is 970*80/485 = 160, with integer division truncating.
		lin.height = lin.width * 80 / 485;
		Name.setPadding(appSession.getWidth(20), 0, 0, 0);
		Name.setTextSize(0, appSession.getHeight(28));
		Name.setTypeface(appSession.tf); 
		
		lin = (LinearLayout.LayoutParams)findViewById(R.id.enter_email).getLayoutParams();
		lin.width = appSession.getWidth(485);
		lin.height = lin.width * 80 / 485;
		lin.leftMargin = appSession.getWidth(40);
		Email.setPadding(appSession.getWidth(20), 0, 0, 0);
		Email.setTextSize(0, appSession.getHeight(28));
		Email.setTypeface(appSession.tf);
		
		lin = (LinearLayout.LayoutParams)findViewById(R.id.enter_comment).getLayoutParams();
		lin.width = appSession.getWidth(1010); 
		lin.height = lin.width * 300 / 1010;
		lin.topMargin = appSession.getHeight(40);
		Comment.setPadding(appSession.getWidth(20), appSession.getHeight(20), appSession.getWidth(20), appSession.getHeight(20));
		Comment.setTypeface(appSession.tf);
		Comment.setTextSize(0, appSession.getHeight(28));
		
		lin = (LinearLayout.LayoutParams)findViewById(R.id.send_now_btn).getLayoutParams();
		lin.width = appSession.getWidth(160);
		lin.height = lin.width * 70 / 160;
		lin.topMargin = appSession.getHeight(40);
		send.setTextSize(0, appSession.getHeight(26));
		send.setTypeface(appSession.tf);
		
	}
	
	@Override
	public void onClick(View v) {

		if(v == send){
			
			String Feedback = Comment.getText().toString();
			
			// Whitespace-only input such as "   " fails the trim check. The email is validated
			// only after the comment passes, so the feedback toast takes precedence.
			if(!Feedback.isEmpty() && Feedback.trim().length() > 0){
				if(isValidEmail(Email.getText().toString())){
					
			        String id = PreferenceManager.get_id();
			        

					JSONObject jobject = new JSONObject();
					try {
						// If a put throws, the error is only logged and the object is still
						// emitted with whichever keys were added.
						jobject.put(appSession.parameters_obj.User_Id, id);
						jobject.put("FeedBackText", Feedback); 
					} catch (JSONException e) {
							e.printStackTrace();
					}

					EmitManager.Process(jobject, appSession.events.FeedBack);
					finish();
					// Called right after finish: no enter animation, and the closing screen slides
					// out to the right.
					overridePendingTransition(0, android.R.anim.slide_out_right);
				}else{
					Toast.makeText(this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
				} 
			}else{
				Toast.makeText(this, "Please enter feedback", Toast.LENGTH_SHORT).show();
			}
			
		}else if(v == close){
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
	}
	
    @Override
	protected void onResume()
	{
		super.onResume();
			try{
				// Failures are ignored so that the rest of resume still runs.
				appSession.CancelTimer();
			} catch(Exception e){
			}
					 
		try {
			// getLocalClassName returns the class name relative to the app package, here
			// "Activity_Feddback".
			appSession.lastOpenPage = getLocalClassName();
			appSession.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {
		}
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		if(!PreferenceManager.isInternetConnected()){
			// Passes 1 as the "value" extra to Maintenance.
			Maintainance_Mode(1);
		}
	}
    
    public final static boolean isValidEmail(CharSequence target) {
	   if (target == null)
	      return false;
	   else 
	       return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	   	
	}
    
	private void Maintainance_Mode(int value) {
		Intent i =new Intent(Activity_Feddback.this, Maintenance.class);
		i.putExtra("value", value);
		// This activity is not finished here, so it stays beneath the maintenance screen.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
}
