/*
 * Shows a non-cancelable popup with the You_Logged text and two buttons. Exit finishes the given
 * activity. Restart disconnects the shared connection, finishes the activity and relaunches the
 * app from its launch intent. The dialog lives in a static field, so a new instance first
 * dismisses a popup still showing from an earlier one. Every size, margin and text size comes from
 * appConfig's width and height scaling, and the third button is hidden.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.R;

public class NewConnection {

	/**
	 * Shared by all instances. It still holds the last built dialog after that dialog is
	 * dismissed.
	 */
	public static Dialog dialog4;

	C appConfig=C.getInstance();
	public NewConnection(final Activity context) {
		try {
			if(dialog4!=null&&dialog4.isShowing())
			{
				dialog4.dismiss();
			}
		}catch (Exception e1) {}

		try{

			dialog4 = new Dialog(context,R.style.Theme_TransparentBuddies);
			dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog4.setContentView(R.layout.message_popup);
			dialog4.setCancelable(false);
			final Button okButton1  = (Button)dialog4.findViewById(R.id.btn_alert1);
			final Button okButton2  = (Button)dialog4.findViewById(R.id.btn_alert2);
			final Button okButton3  = (Button)dialog4.findViewById(R.id.btn_alert3);
			final TextView text = (TextView)dialog4.findViewById(R.id.text_alert);
			final TextView title = (TextView)dialog4.findViewById(R.id.title_alert);
			// Both handlers clear the button and popup backgrounds before dismissing, so the views
			// no longer hold their images.
			okButton1.setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {
					try {
						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						dialog4.findViewById(R.id.popup).setBackgroundResource(0);
						dialog4.dismiss();
						System.gc();
						context.finish();
					} catch (Exception e) {
					}
				}
			});

			okButton2.setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {

					try {
						// The restart flag is set before disconnect is called, and the disconnect
						// happens before any view is cleared.
						appConfig.isRestartFromBack=true;
						appConfig.conn.disconnect();
						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						dialog4.findViewById(R.id.popup).setBackgroundResource(0);
						dialog4.dismiss();
						System.gc();
					} catch (Exception e) {
						// If disconnecting or dismissing throws, the handler stops here, so the
						// activity is neither finished nor relaunched.
						return;
					}
					try {
						context.finish();
					} catch (Exception e) {
					}
					try{
						// The relaunch goes through PreferenceManager's stored context rather than
						// the finishing activity. If the package has no launch intent, the
						// resulting exception is only printed.
						Intent mStartActivity = PreferenceManager.getContext().getPackageManager().getLaunchIntentForPackage(PreferenceManager.getContext().getPackageName());
						mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						PreferenceManager.getContext().startActivity(mStartActivity);
					}catch(Exception e)
					{
						try {
							e.printStackTrace();
						} catch (Exception ee) {
						}
					}
				}
			});
			// The popup is 600 by 400 in scaled units: the width comes from the width scale and
			// the height from the height scale.
			FrameLayout.LayoutParams fl=(FrameLayout.LayoutParams)dialog4.findViewById(R.id.popup).getLayoutParams();
			fl.width=appConfig.getWidth(600);
			fl.height=appConfig.getHeight(400);

			title.setTextColor(context.getResources().getColor(R.color.text_yellow_color_light));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getHeight(25));
			text.setTextColor(context.getResources().getColor(R.color.text_yellow_color));
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getHeight(23));
			okButton1.setTextColor(Color.WHITE);
			okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getHeight(25));
			okButton2.setTextColor(Color.WHITE);
			okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getHeight(25));
			okButton3.setTextColor(Color.WHITE);
			okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getHeight(25));
			title.setText(""+context.getResources().getString(R.string.Message));
			text.setText(""+context.getResources().getString(R.string.You_Logged));
			okButton1.setText(""+context.getResources().getString(R.string.Exit));
			okButton2.setText(""+context.getResources().getString(R.string.Restart));
			// Only two buttons are used. The third is hidden but is still styled and sized below.
			okButton3.setVisibility(View.GONE);
			
			title.setTypeface(appConfig.tf);
			text.setTypeface(appConfig.tf);
			okButton1.setTypeface(appConfig.tf);
			okButton2.setTypeface(appConfig.tf);
			okButton3.setTypeface(appConfig.tf);
			
			// The title sits 22 scaled units from the top, the message 150 from the top with 20 on
			// each side, and the button row 30 from the bottom.
			FrameLayout.LayoutParams fl1= (FrameLayout.LayoutParams)title.getLayoutParams();
			fl1.topMargin=appConfig.getHeight(22);
			FrameLayout.LayoutParams fl2= (FrameLayout.LayoutParams)dialog4.findViewById(R.id.btn_layout).getLayoutParams();
			fl2.bottomMargin=appConfig.getHeight(30);
			FrameLayout.LayoutParams fl3= (FrameLayout.LayoutParams)text.getLayoutParams();
			fl3.topMargin=appConfig.getHeight(150);
			fl3.leftMargin=(int)appConfig.getWidth(20);
			fl3.rightMargin=(int)appConfig.getWidth(20);
			LinearLayout.LayoutParams ll= (LinearLayout.LayoutParams)okButton1.getLayoutParams();
			ll.width=appConfig.getWidth(180);
			// The height keeps a 180:55 ratio to the scaled width. If getWidth(180) returned 360,
			// the height would be 360*55/180 = 110, with integer division truncating.
			ll.height=appConfig.getWidth(180)*55/180;
			LinearLayout.LayoutParams ll1= (LinearLayout.LayoutParams)okButton2.getLayoutParams();
			ll1.width=appConfig.getWidth(180);
			ll1.height=appConfig.getWidth(180)*55/180;
			ll1.leftMargin=(int)appConfig.getHeight(10);
			ll1.rightMargin=(int)appConfig.getHeight(10);
			LinearLayout.LayoutParams ll2= (LinearLayout.LayoutParams)okButton3.getLayoutParams();
			ll2.width=appConfig.getWidth(180);
			ll2.height=appConfig.getWidth(180)*55/180;
			
			okButton1.setPadding((int)appConfig.getWidth(5), 0, (int)appConfig.getWidth(5), 0);
			okButton1.setEllipsize(TruncateAt.MARQUEE);
			okButton1.setHorizontallyScrolling(true);
			// Marquee text only scrolls while the view is selected, so setSelected(true) starts
			// scrolling for labels too long to fit.
			okButton1.setSelected(true);
			okButton2.setPadding((int)appConfig.getWidth(5), 0, (int)appConfig.getWidth(5), 0);
			okButton2.setEllipsize(TruncateAt.MARQUEE);
			okButton2.setHorizontallyScrolling(true);
			okButton2.setSelected(true);
			okButton3.setPadding((int)appConfig.getWidth(5), 0, (int)appConfig.getWidth(5), 0);
			okButton3.setEllipsize(TruncateAt.MARQUEE);
			okButton3.setHorizontallyScrolling(true);
			okButton3.setSelected(true);
		}catch(Exception e)
		{
			// If any setup step fails, the constructor returns before showing anything, and
			// dialog4 keeps the partly built dialog.
			e.printStackTrace();
			return;
		}
		try {
			// Showing a dialog over a finishing activity throws a bad-token error, so the popup is
			// skipped in that case.
			if(!context.isFinishing()){
				dialog4.show();
			}
		} catch (Exception e) {}
	}

}
