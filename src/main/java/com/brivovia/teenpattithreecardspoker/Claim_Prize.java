/*
 * Shows a prize-claim form and sizes its views from fixed base values passed through c. On submit
 * it checks the fields in a fixed order, then sends them as one JSON event through EmitManager.
 * Each time the screen resumes, onResume points c.conn at this activity and its handler, so
 * messages delivered there reach initHandler's callback. That callback hides the loader and, for
 * code 2009, also closes the screen. The loader is created in onCreate, shown on a valid submit
 * and torn down in onDestroy.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

public class Claim_Prize extends Activity implements View.OnClickListener {
	EditText name,phn_num,address,email,comment;
	Button Claim_now;
	GlobalLoader_new loader;
	Handler handler;
	ImageView close;
	C c = C.getInstance();
	/**
	 * The views must be found before Draw_Screen resizes them, and the handler must exist before
	 * onResume hands it to c.conn.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		setContentView(R.layout.claim_prize);
		loader=new GlobalLoader_new(this);

		findviewByIds();
		Draw_Screen();
		initHandler();

		c.isRefreshList=true;
	}

	@Override protected void onStop() {
		super.onStop();
		// Calls this activity's own onTrimMemory with the UI-hidden level, guarded by API 14 where
		// that callback first exists; any exception is only printed.
		try {	
			if(Build.VERSION.SDK_INT >= 14)
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		} catch(Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
	protected void onDestroy() {
		super.onDestroy(); 

		// One try wraps all seven views, so if one throws, the rest keep their backgrounds, but
		// the loader cleanup below still runs.
		try {
			name.setBackgroundResource(0);
			phn_num.setBackgroundResource(0);
			address.setBackgroundResource(0);
			email.setBackgroundResource(0);
			comment.setBackgroundResource(0);
			Claim_now.setBackgroundResource(0);
			close.setBackgroundResource(0);
		} catch (Exception e) {}
		try {
			loader.Destroy();
			// With loader null, the later FinishMe or ShowMe calls throw and land in their own
			// catch blocks.
			loader=null;
		} catch (Exception e) {
		}
		System.gc();
		try {	
			if(Build.VERSION.SDK_INT >= 14)
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void initHandler() {

		// Code 2009 hides the loader and finishes the activity, 10012 only hides the loader, and
		// other codes are ignored. Returning false lets the Handler's own handleMessage run, which
		// for this plain Handler does nothing.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				if (msg.what == 2009) {
					try {	loader.FinishMe();  } catch (Exception e){	}
					finish();
				} else if (msg.what == 10012) {
					try {
						loader.FinishMe();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} 

				return false;
			}
		});

	}
	private void findviewByIds() {
		name =(EditText)findViewById(R.id.enter_name);
		phn_num=(EditText)findViewById(R.id.enter_phone);
		address=(EditText)findViewById(R.id.enter_add);
		email=(EditText)findViewById(R.id.enter_email);
		comment=(EditText)findViewById(R.id.enter_comment);
		close=(ImageView)findViewById(R.id.close_btn);
		Claim_now=(Button)findViewById(R.id.Claim_now_btn);
		Claim_now.setOnClickListener(this);
		close.setOnClickListener(this);
	}
	/**
	 * Each size comes from base numbers passed to c.getWidth or c.getHeight and is written into
	 * the existing LayoutParams in place. Because this runs from onCreate before the first layout
	 * pass, no setLayoutParams call is needed.
	 */
	private void Draw_Screen()
	{
		FrameLayout.LayoutParams frm=(FrameLayout.LayoutParams)findViewById(R.id.top_bar).getLayoutParams();
		int th=c.getHeight(76);
		frm.height=th;

		TextView feedback_title=(TextView)findViewById(R.id.title);
		feedback_title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,c.getHeight(28));
		feedback_title.setTypeface(c.tf);

		FrameLayout.LayoutParams frm1=(FrameLayout.LayoutParams)findViewById(R.id.close_btn).getLayoutParams();
		// The width-based value is used for both sides, so the close button stays square.
		th=c.getWidth(76);
		int tw=th;
		frm1.width=tw;
		frm1.height=th;

		FrameLayout.LayoutParams frm2=(FrameLayout.LayoutParams)findViewById(R.id.layout_parent).getLayoutParams();
		frm2.topMargin=c.getHeight(140);

		FrameLayout.LayoutParams frm3=(FrameLayout.LayoutParams)findViewById(R.id.enter_name).getLayoutParams();
		tw=c.getWidth(480);
		// Keeps a 480:65 ratio with integer division: if c.getWidth(480) gives 960, th is
		// 960*65/480 = 130, and 481 gives 31265/480 = 65 after truncation. The phone field below
		// reuses this tw and th.
		th=tw*65/480;
		frm3.width=tw;
		frm3.height=th;
		name.setPadding(c.getWidth(20), 0, c.getWidth(20), 0);
		name.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
		name.setTypeface(c.tf);

		FrameLayout.LayoutParams frm4=(FrameLayout.LayoutParams)findViewById(R.id.enter_phone).getLayoutParams();
		frm4.width=tw;
		frm4.height=th;
		phn_num.setPadding(c.getWidth(20), 0, c.getWidth(20), 0);
		phn_num.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
		phn_num.setTypeface(c.tf);

		FrameLayout.LayoutParams frm5=(FrameLayout.LayoutParams)findViewById(R.id.enter_add).getLayoutParams();
		tw=c.getWidth(480);
		// Uses a 480:195 ratio, three times a single-line field's height, with padding on all four
		// sides instead of only left and right.
		th=tw*195/480;
		frm5.width=tw;
		frm5.height=th;
		address.setPadding(c.getWidth(20), c.getWidth(20), c.getWidth(20), c.getWidth(20));
		address.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
		address.setTypeface(c.tf);

		FrameLayout.LayoutParams frm6=(FrameLayout.LayoutParams)email.getLayoutParams();
		tw=c.getWidth(480);
		th=tw*65/480;
		frm6.width=tw;
		frm6.height=th;
		email.setPadding(c.getWidth(20), 0, c.getWidth(20), 0);
		email.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
		email.setTypeface(c.tf);

		FrameLayout.LayoutParams frm7=(FrameLayout.LayoutParams)findViewById(R.id.enter_comment).getLayoutParams();
		tw=c.getWidth(480);
		th=tw*290/480;
		frm7.width=tw;
		frm7.height=th;
		comment.setPadding(c.getWidth(20), c.getHeight(20), c.getWidth(20), c.getHeight(20));
		comment.setTypeface(c.tf);
		comment.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));



		FrameLayout.LayoutParams frm8=(FrameLayout.LayoutParams)findViewById(R.id.Claim_now_btn).getLayoutParams();
		tw=c.getWidth(160);
		th=tw*62/160;
		frm8.width=tw;
		frm8.height=th;
		frm8.bottomMargin=c.getHeight(50);
		Claim_now.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));
		Claim_now.setTypeface(c.tf);

		FrameLayout.LayoutParams frm9=(FrameLayout.LayoutParams)findViewById(R.id.enter_name_star).getLayoutParams();
		frm9.topMargin=c.getHeight(6);
		frm9.rightMargin=c.getHeight(10);

		FrameLayout.LayoutParams frm10=(FrameLayout.LayoutParams)findViewById(R.id.enter_phone_star).getLayoutParams();
		frm10.topMargin=c.getHeight(6);
		frm10.rightMargin=c.getHeight(10);

		FrameLayout.LayoutParams frm11=(FrameLayout.LayoutParams)findViewById(R.id.enter_add_star).getLayoutParams();
		frm11.topMargin=c.getHeight(6);
		frm11.rightMargin=c.getHeight(10);

		FrameLayout.LayoutParams frm12=(FrameLayout.LayoutParams)findViewById(R.id.enter_email_star).getLayoutParams();
		frm12.topMargin=c.getHeight(6);
		frm12.rightMargin=c.getHeight(10);

		LinearLayout.LayoutParams lin=(LinearLayout.LayoutParams)findViewById(R.id.enter_phone_layout).getLayoutParams();
		lin.topMargin=c.getHeight(30);
		LinearLayout.LayoutParams lin1=(LinearLayout.LayoutParams)findViewById(R.id.enter_add_layout).getLayoutParams();
		lin1.topMargin=c.getHeight(30);
		LinearLayout.LayoutParams lin2=(LinearLayout.LayoutParams)findViewById(R.id.enter_comment_layout).getLayoutParams();
		lin2.topMargin=c.getHeight(30);
		TextView mand=(TextView)findViewById(R.id.mandatory);
		mand.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,c.getHeight(18));
		mand.setTypeface(c.tf);
		mand.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams lin3=(LinearLayout.LayoutParams)findViewById(R.id.right_layout).getLayoutParams();
		lin3.leftMargin=c.getWidth(40);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try{
			c.CancelTimer();
		}catch(Exception e)
		{

		}
		try{
			c.lastOpenPage=getLocalClassName();
			c.lastOpenPageForStore = getLocalClassName();
		}catch(Exception e)
		{
		}
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		// This rebinding runs on every resume, not only on create, so after returning from another
		// screen c.conn targets this activity and its handler again.
		c.conn.activity=Claim_Prize.this;
		c.conn.context=Claim_Prize.this;
		c.conn.setHandler(handler);
		// When offline, Maintenance opens with value 1 on top of this screen; this activity is not
		// finished.
		if(!PreferenceManager.isInternetConnected())
		{
			Maintainance_Mode(1);
		}
	}

	private void Maintainance_Mode(int value)
	{
		Intent i=new Intent(this,Maintenance.class);
		i.putExtra("value",value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	private boolean isValidMail(String email)
	{
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	private boolean isValidMobile(String phone) {
		return Patterns.PHONE.matcher(phone).matches();
	}
	@Override
	public void onClick(View v) {
		if(v==close)
		{
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		else if(v==Claim_now)
		{
			// Checks run in the order name, phone, address, email, then email format, and only the
			// first failure shows a toast. Text of only spaces counts as empty because of the
			// trim. The comment field is never checked.
			if(name.getText().toString().isEmpty() || name.getText().toString().trim().length()<=0)
			{
				Toast.makeText(Claim_Prize.this,"Please enter Your Name", Toast.LENGTH_SHORT).show();
			}
			else if(phn_num.getText().toString().isEmpty() || phn_num.getText().toString().trim().length()<=0)
			{
				Toast.makeText(Claim_Prize.this,"Please enter Your Phone Number", Toast.LENGTH_SHORT).show();
			}
			else if(address.getText().toString().isEmpty() || address.getText().toString().trim().length()<=0)
			{
				Toast.makeText(Claim_Prize.this,"Please enter Your Address", Toast.LENGTH_SHORT).show();
			}
			else if(email.getText().toString().isEmpty() || email.getText().toString().trim().length()<=0)
			{
				Toast.makeText(Claim_Prize.this,"Please enter Your Email", Toast.LENGTH_SHORT).show();
			}
			else if(!isValidMail(email.getText().toString()))
			{
				Toast.makeText(Claim_Prize.this,"Please enter Correct Email", Toast.LENGTH_SHORT).show();
			}
			else
			{
				try {	loader.ShowMe(getResources().getString(R.string.loading)+"");  } catch (Exception e){	}

				try {
					// The payload sends c.Claim_id as "_id", takes key names from c.parameters_obj
					// for name and email, and uses "up", "ua" and "msg" for phone, address and
					// comment. All values go out untrimmed.
					JSONObject jObj=new JSONObject(); 
					jObj.put("_id", c.Claim_id);
					jObj.put(c.parameters_obj.User_Name,name.getText().toString());
					jObj.put(c.parameters_obj.User_Email,email.getText().toString());
					jObj.put("up",phn_num.getText().toString());
					jObj.put("ua",address.getText().toString());
					jObj.put("msg",comment.getText().toString());
					EmitManager.Process(jObj, c.events.CLAIM);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
