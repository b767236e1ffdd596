/*
 * Shows one modal error dialog with the given message and a reconnect button. Before that, it
 * dismisses any dialog left up by an earlier construction and posts a SessionEnd message to the
 * dashboard's handler. The dialog lives in a static field shared by every instance. The popup flag
 * on C decides whether a new dialog is built: the flag is set only after show() and cleared in the
 * OK handler. When the OK button is clicked and the connection is down, the handler finishes the
 * calling activity and starts Login before it dismisses the dialog.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Dashboard;
import com.brivovia.teenpattithreecardspoker.Login;
import com.brivovia.teenpattithreecardspoker.R;

public class ServerError {
	/**
	 * The field is static so each new construction can find and dismiss the dialog made by the
	 * previous one. It is set to null after every dismissal, both here and in the OK handler.
	 */
	public static Dialog dialog = null;
	/**
	 * appContext supplies the connection, the isErrorPopup flag, the typeface and the
	 * getHeight/getWidth scaling used for every size below.
	 */
	C appContext = C.getInstance();

	/**
	 * All of the work happens in the constructor. The message is shown as given, and a null
	 * message appears as the text null because it goes through string concatenation.
	 */
	public ServerError(final Activity context, String Message) {

		try 
		{
			if(dialog !=null && dialog.isShowing())
			{
				dialog.dismiss();
			}
			dialog = null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		try 
		{
			// Any exception while posting SessionEnd, such as one from a null Dashboard.handler,
			// is swallowed so the dialog below is still built.
			Message msg = new Message();
			msg.what = appContext.responseCode.SessionEnd;
			Dashboard.handler.sendMessage(msg);
		}
		catch(Exception e)
		{
			
		}
		
				
		try {
			// isErrorPopup makes repeated errors while a popup is up show nothing new. Only the OK
			// handler below resets it.
			if (!appContext.isErrorPopup) {

				appContext.conn.sendMsgForDismiss(); // Close All Popup

				dialog = new Dialog(context,
						R.style.Theme_TransparentBuddies);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.alert_popup);
				Button okButton = (Button) dialog
						.findViewById(R.id.btn_ok_alert);
				TextView text = (TextView) dialog.findViewById(R.id.text_alert);
				TextView title = (TextView) dialog
						.findViewById(R.id.title_alert);
				okButton.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						try 
						{
							// When disconnected, this path ends the current screen and returns to
							// Login. Either way the click closes the dialog and clears the flag.
							if(!appContext.conn.isConnected())
							{
								appContext.isErrorPopup = false;								
								try
								{
									context.finish();
									
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
								Intent in = new Intent(context,Login.class);
								context.startActivity(in);
							}
						
							appContext.isErrorPopup = false;
							dialog.dismiss();
							dialog = null;
						} 
						catch (Exception e) 
						{
							
						}
					}

				});
				FrameLayout top_bar = (FrameLayout) dialog
						.findViewById(R.id.top_bar_alert);
				LayoutParams fl = (LayoutParams) top_bar.getLayoutParams();
				// Text sizes are set with unit 0, which is TypedValue.COMPLEX_UNIT_PX, so the
				// getHeight/getWidth results are applied as raw pixels scaled to the screen.
				fl.height = appContext.getHeight(76);
				title.setTextColor(context.getResources().getColor(
						R.color.text_yellow_color));
				title.setTextSize(0, appContext.getHeight(28));
				text.setTextColor(context.getResources().getColor(
						R.color.text_yellow_color));
				text.setTextSize(0, appContext.getHeight(30));
				okButton.setTextColor(Color.WHITE);
				okButton.setTextSize(0, appContext.getHeight(26));
				title.setText(""
						+ context.getResources().getString(R.string.Oops));
				text.setText("" + Message);
				okButton.setText(""
						+ context.getResources().getString(R.string.Reconnect));
				title.setTypeface(appContext.tf);
				text.setTypeface(appContext.tf);
				okButton.setTypeface(appContext.tf);
				FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) text
						.getLayoutParams();

				// Equal left and right margins of getWidth(220) keep the message text centred and
				// wrapped inside the popup.
				fl1.leftMargin = appContext.getWidth(220);
				fl1.rightMargin = appContext.getWidth(220);
				FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) okButton
						.getLayoutParams();
				fl2.width = appContext.getWidth(200);
				fl2.height = appContext.getWidth(200) * 60 / 200; // keep a 200x60 aspect ratio
				fl2.bottomMargin = appContext.getHeight(100);

				// The dialog can't be cancelled, so back presses and outside taps leave it up. The
				// OK button is the only control on it that closes it.
				dialog.setCancelable(false);
				// Showing a dialog on a finishing activity would fail, so the show is skipped. In
				// that case isErrorPopup stays false, and a later error can still build its
				// dialog.
				if (!context.isFinishing()) {
					dialog.show();
					appContext.isErrorPopup = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
