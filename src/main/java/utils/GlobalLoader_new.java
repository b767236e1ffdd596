/*
 * Shows a non-cancelable loading dialog with a frame animation and a message, and stops waits from
 * running forever. The constructor builds the dialog once. ShowMe clears any earlier run through
 * FinishMe, starts a one-shot timer and shows the dialog. When the timer fires, it hides the
 * dialog and checkForReCall either shows it again and asks EmitManager to resend, or reports the
 * lost connection. After Destroy releases the views, ShowMe still starts timers but shows no
 * dialog.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Dashboard;
import com.brivovia.teenpattithreecardspoker.Login;
import com.brivovia.teenpattithreecardspoker.R;

import java.util.Timer;
import java.util.TimerTask;

public class GlobalLoader_new {
	Dialog dialog;
	public Activity activity;
	TextView textView;
	Timer timer;
	String PreloaderText;
	ImageView image;
	C appConfig=C.getInstance();
	AnimationDrawable frameAnimation;
	View	view;
	/**
	 * Any failure is swallowed, including running out of memory. Fields after the failing step
	 * then stay null, and the other methods absorb this through their null checks or catch blocks.
	 */
	public GlobalLoader_new(Activity c)
	{	
		try {
			activity=c;
			try{
			if(dialog!=null)
			{
				dialog.dismiss();
				dialog=null;

			}}catch(Exception e)
			{
				e.printStackTrace();
			}
			System.gc();
			dialog = new Dialog(c,R.style.Theme_TransparentBuddies);
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.progress_layout, null,false);
			image=(ImageView)view.findViewById(R.id.progressContainer);
			
			
			// The animation list must be the view's background so that getBackground returns the
			// AnimationDrawable that ShowMe starts and FinishMe stops.
			image.setBackgroundResource(R.anim.preloader_animation);
			frameAnimation = (AnimationDrawable) image.getBackground();
			textView = (TextView)view.findViewById(R.id.progress_text);
			textView.setTypeface(appConfig.tf);
			textView.setTextColor(Color.WHITE);
			// The size is set in raw pixels from appConfig's height scaling, so it follows the
			// screen size rather than the user's font-scale setting.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getHeight(28));
			dialog.setContentView(view); 
			dialog.setCancelable(false);

		} catch(OutOfMemoryError ee)
		{
			
		}
		catch (Exception e) {
		}
		
	}
	public void ShowMe(String text)
	{
		try {
			PreloaderText=text;
			// Cancels a running timer and hides a dialog left from an earlier call, so repeated
			// calls keep one timer and one visible dialog.
			FinishMe();
			// A missing socket counts as disconnected, so it gets the longer 60-second wait.
			if(appConfig.conn.socket2!=null)
			{
				if(appConfig.conn.isConnected())
				{
					StartTimer(true);
				}else
				{
					StartTimer(false);
				}
			}else
			{
				StartTimer(false);
			}
			if(dialog!=null)
			{
				textView.setText(PreloaderText);
				textView.invalidate();
				frameAnimation.start();
				dialog.show();
			}
		} catch (Exception e) {
		}
	}
	// Waits 30 seconds while connected, otherwise 60 seconds, before retrying
	void StartTimer(final boolean is30)
	{
		try {
			timer =new Timer();
			// The task cancels itself on its first run. Despite the fixed-rate schedule it fires
			// only once: after 30000 ms when is30 is true, otherwise after 60000 ms.
			timer.scheduleAtFixedRate( new TimerTask() { 
				public void run() { 
					cancel();
					// Timer threads must not touch views, so the dialog work is posted to the UI
					// thread.
					activity.runOnUiThread(new Runnable() 
					{
						@Override
						public void run() { 
							FinishMe();
							checkForReCall();
						}
					});
				} 
			},(is30==true)?30000:60000,(is30==false)?60000:30000); 
		} catch (Exception e) {
		}
	}
	void checkForReCall()
	{
		try {
			if(appConfig.conn.socket2!=null)
			{
				// Still connected: ShowMe runs again with the same text, which starts a fresh
				// timer, and EmitManager.recall is asked to resend.
				if(appConfig.conn.isConnected()) {
					ShowMe(PreloaderText);
					EmitManager.recall();
				} else if(activity instanceof Dashboard || activity instanceof Login)
				{
					appConfig.isErrorPopup=false;
					String Message=activity.getResources().getString(R.string.Looks_like_you);
					new ServerError(activity, Message);
				}else
				{
					// On any other screen, CLEAR_TOP returns the user to Dashboard with ShowError
					// set, and the current activity is finished.
					activity.runOnUiThread(new Runnable () {
						@Override
						public void run() {
							Intent dashboardIntent = new Intent(activity.getApplicationContext(),Dashboard.class);
							dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							dashboardIntent.putExtra("ShowError", true);
							activity.startActivity(dashboardIntent);
							activity.finish();
						}
					});
				}
			} else if(activity instanceof Dashboard || activity instanceof Login)
			{
				appConfig.isErrorPopup=false;
				String Message=activity.getResources().getString(R.string.Looks_like_you);
				new ServerError(activity, Message);
			}else
			{
				activity.runOnUiThread(new Runnable () {
					@Override
					public void run() {
						Intent dashboardIntent = new Intent(activity.getApplicationContext(),	Dashboard.class);
						dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						dashboardIntent.putExtra("ShowError", true);
						activity.startActivity(dashboardIntent);
						activity.finish();
					}
				});
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Works with nothing showing, because each step checks for null or a hidden dialog. The Timer
	 * is cancelled but kept, so the next ShowMe must create a new one.
	 */
	public void FinishMe()
	{
		try {
			if(timer!=null)
			{
				timer.cancel();
			}
		} catch (Exception e) {
		}
		try {
			if(dialog!=null)
			{
				if(dialog.isShowing())
				{
					try {
						if(frameAnimation!=null)
						{
							if(frameAnimation.isRunning())
							{
								frameAnimation.stop();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog.dismiss();
				}			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
	public void updateText(String text)
	{
		try {
			// Only a visible dialog is updated. While the dialog is hidden, the next ShowMe sets
			// its own text.
			if(dialog!=null&&dialog.isShowing()&& textView!=null)
			{
				textView.setText(text);
				textView.invalidate();
			}
		} catch (Exception e) {
		}
	}
	public void Destroy()
	{
		try {
			if(dialog!=null&&dialog.isShowing())
			{
				dialog.dismiss();

			}
		} catch (Exception e) {
		}
		try {
			if(timer!=null)
			{
				timer.cancel();
			}
			timer=null;
			textView=null;
			if(image.getAnimation()!=null)
			{
				image.clearAnimation();
			}
			// Clearing the background drops the image's reference to the animation frames.
			image.setBackgroundResource(0);
			image=null;
			frameAnimation=null;
			view=null;
			dialog=null;
			PreloaderText=null;
		} catch (Exception e) {
		}
		System.gc();
	}
}
