/*
 * Plays one of four pop samples at random through a SoundPool and a purr track through a
 * MediaPlayer, each only while Settings.soundEnabled is true. loadSounds must run before
 * playRandomPop, which uses soundPool directly. release frees both players together.
 */
package com.brimero.curiouscatlite;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.Random;

public class SoundManager 
{


	//------------------------------------------------------
	//  		SoundPool: Loads Bubble Pop Sounds
	//------------------------------------------------------

	//$ Bubble sounds
	private final int sampleCount = 4;

	//$ Array: SoundPool sampleIDs
	private int[] soundIds = new int[sampleCount];

	//$ !Must: SoundPool instance object
	private SoundPool soundPool;


	private Random random = new Random();



	//------------------------------------------------------
	//  		MediaPlayer: Loads Music
	//------------------------------------------------------

	public MediaPlayer music;



	//------------------------------------------------------
	//  		Load Sounds
	//------------------------------------------------------

	//$ Load sounds: bubble pops, cat purr
	public void loadSounds(Context context)
	{  

			// Each slot starts at -1, a value that playRandomPop treats as not loaded and skips.
			for (int count = 0; count < sampleCount; count++) {soundIds[count] = -1;}

			//$ Initialises sound pool obj; up to 8 simultaneous streams
			soundPool = new SoundPool(8,AudioManager.STREAM_MUSIC, 0);

			soundIds[0] = soundPool.load(context, 	R.raw.bubble_pop0, 1);	
			soundIds[1] = soundPool.load(context, 	R.raw.bubble_pop1, 1);	
			soundIds[2] = soundPool.load(context, 	R.raw.bubble_pop2, 1);	
			soundIds[3] = soundPool.load(context, 	R.raw.bubble_pop3, 1);	

			//$ Music Obj
			music = MediaPlayer.create(context, R.raw.cat_purr);

			// MediaPlayer.create returns null when the track cannot be prepared, so music can stay
			// null, and every later use checks for that.
			if (music != null) { music.setVolume(1f, 1f); }

	}





	//------------------------------------------------------
	//  		Release Sounds
	//------------------------------------------------------

	//$ Release SoundPool object
	public void release() 
	{

			// The music player is released only inside this check, so it is freed only while the
			// pool still exists. A second call does nothing, because soundPool is null by then.
			if (soundPool != null) 
			{

					// Sound
					soundPool.release();
					soundPool = null;

					// Music
					releasePlayer(music);
					Log.i(">>>>>>>>>>>>>>", "Sound Released!");

			}

	}

	private void releasePlayer(MediaPlayer music)
	{

			if (music != null) {
																	if(!music.isPlaying()) music.stop();
																	music.release();}

	}




	//------------------------------------------------------
	//  		Play Bubble Pops
	//------------------------------------------------------

	//$ Play bubble pop sounds
	public void playRandomPop()
	{

			// nextInt(4) gives 0 to 3, so each sample is equally likely. Playback uses full left
			// and right volume, priority 0, no loop and normal rate.
			if (Settings.soundEnabled == true) {int popID = random.nextInt(sampleCount);
					if (soundIds[popID] != -1) { soundPool.play(soundIds[popID], 1, 1, 0, 0, 1); }}

	}




	//------------------------------------------------------
	//  		Play Music
	//------------------------------------------------------

	//$ Play music
	public void playMusic()
	{  

			if (Settings.soundEnabled == true && music != null) 
			{  

					if (!music.isPlaying()) 
					{ music.start(); }

			}

	}




	//------------------------------------------------------
	//  		Pause Music
	//------------------------------------------------------

	public void pauseMusic() 
	{  

			if (music != null && music.isPlaying()) {  
					music.pause(); 
					// Rewinding after the pause makes the next playMusic start the purr from the
					// beginning.
					music.seekTo(0);}

	}


}
