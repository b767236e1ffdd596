/*
 * Plays the app's sounds through one shared instance: a looping background track in a MediaPlayer,
 * and nine short effects preloaded into a SoundPool, each with its own play method. getInstance
 * builds the instance on first use, and the constructor reads the context and mute flag from
 * PreferenceManager at that moment, so PreferenceManager.Pref_Context must be set before then.
 * Every play and start call checks the static Mute flag first; release frees both players.
 */
package com.brivovia.teenpattithreecardspoker;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import utils.PreferenceManager;

public class Music_Manager 
{	
	Context mcontext;
	MediaPlayer Player;
	static Music_Manager instance;
	private SoundPool spool;
    /**
     * Read from PreferenceManager only when the instance is built, so a later change to the saved
     * preference has no effect unless something assigns this field.
     */
    static Boolean Mute=false;
    /**
     * Sample IDs returned by SoundPool.load, passed to spool.play by the play_ methods.
     */
    int Chaal,Card_Dealing,MagicBox,MagicBoxCollectCoin,Notification_sound,Pack,SideShow,UserTurn,Winner;
  
	 public static Music_Manager getInstance()
	 {
			if(instance==null)
			{
				instance=new Music_Manager();
			}
			return instance;
	 }
	 Music_Manager()
	 {
		 // Any Exception or UnsatisfiedLinkError silently skips the remaining steps, leaving later
		 // fields null or 0; the other methods rely on their null checks and catch blocks.
		 try 
		 {
				mcontext=PreferenceManager.Pref_Context;
				Mute = PreferenceManager.getMute();
				Player=new MediaPlayer(); 
				Player= MediaPlayer.create(mcontext,R.raw.lesstimes);
				Player.setLooping(true);
	            
	            // At most 10 effects play at once on the music stream. Loading is asynchronous, so
	            // a play call made before a sample finishes loading produces no sound.
	            spool=new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	            Chaal=spool.load(mcontext, R.raw.chaal, 1);
	            Card_Dealing=spool.load(mcontext, R.raw.carddealing, 1);
				MagicBox=spool.load(mcontext, R.raw.magicbox, 1);
				MagicBoxCollectCoin=spool.load(mcontext, R.raw.magicboxcoincollect, 1);
				Notification_sound=spool.load(mcontext, R.raw.notification, 1);
				Pack=spool.load(mcontext, R.raw.pack, 1);
				SideShow=spool.load(mcontext, R.raw.sideshow, 1);
				UserTurn=spool.load(mcontext, R.raw.userturn, 1);
				Winner=spool.load(mcontext, R.raw.winner, 1);
		} catch (UnsatisfiedLinkError e) 
		{
		}catch (Exception e) 
		{
		}
	}
	 
	 
	public  void startMediaPlayer()
	{
		try
		{
			if(!Mute )
			{
					if(Player != null)
					{
						Player.start();
					}
			}
		}
		catch (Exception e) {
		
		}
	}
	 
	public  void stopMediaPlayer() 
	{
		try 
		{
			
			// Pauses rather than stops, so startMediaPlayer resumes the track from the same
			// position.
			if(Player!=null )
			{
					Player.pause();
			}
			
		} 
		catch (Exception e)
		{

		}
	}	
	
	public void play_Chaal()
	{
		try 
  		{
	  		if(!Mute)
			{
	  			// Plays the sample once (loop 0) at normal rate 1f with priority 1; every play_
	  			// method below uses the same arguments.
	  			spool.play(Chaal, 100, 100, 1, 0, 1f);
			}
  		}catch (Exception e) {}
	}
	
	public void play_CardDealing()
	{
		try 
  		{
	  		if(!Mute)
			{
	  			spool.play(Card_Dealing, 100, 100, 1, 0, 1f);
			}
  		}catch (Exception e) {}
	}
	
	public void play_MagicBox()
	{
		try 
  		{
	  		if(!Mute)
			{
	  			spool.play(MagicBox, 100, 100, 1, 0, 1f);
			}
  		}catch (Exception e) {}
	}

	public void play_MagicBoxCollectCoin()
	{
		try 
  		{
	  		if(!Mute)
			{
	  			spool.play(MagicBoxCollectCoin, 100, 100, 1, 0, 1f);
			}
  		}catch (Exception e) {}
	}
	
	public void play_Notification()
	{
		try 
  		{
	  		if(!Mute)
			{
	  			spool.play(Notification_sound, 100, 100, 1, 0, 1f);
			}
  		}catch (Exception e) {}
	}
	
	public void play_Pack()
	{
		try 
  		{
	  		if(!Mute)
			{
	  			spool.play(Pack, 100, 100, 1, 0, 1f);
			}
  		}catch (Exception e) {}
	}
	
	public void play_SideShow()
	{
		try 
  		{
	  		if(!Mute)
			{
	  			spool.play(SideShow, 100, 100, 1, 0, 1f);
			}
  		}catch (Exception e) {}
	}
	
	public void play_UserTurn()
	{
		try 
  		{
	  		if(!Mute)
			{
	  			spool.play(UserTurn, 100, 100, 1, 0, 1f);
			}
  		}catch (Exception e) {}
	}
	
	public void play_Winner()
	{
		try 
  		{
	  		if(!Mute)
			{
	  			spool.play(Winner, 100, 100, 1, 0, 1f);
			}
  		}catch (Exception e) {}
	}
	
	public void release()
	{
		try 
		{
			// Frees the background track and all loaded effects; each is null-checked, since a
			// failed constructor can leave either one null.
			if(Player!=null)
				Player.release();
			if(spool!=null)
				spool.release();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
