/*
 * Keeps one lazily built shared instance that plays a bundled raw sound through a SoundPool and
 * drives the device vibrator. getShakeVoiceUtils must be called first, because it creates the
 * pool, loads the sound and fetches the vibrator into static fields that both instance methods
 * read. Later calls skip all of that, ignore their arguments and return the same instance.
 */
package com.zenmerel.wkxannotationlib.view.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.zenmerel.wkxannotationlib.R;

public class ShakeVoiceUtils {
	
	private static Vibrator vibrator = null;
	private static SoundPool sp;
	private static ShakeVoiceUtils svutils = null;
	private static int music;
	/**
	 * Id of the last started stream, kept so the stop branch can halt that stream.
	 */
	private static int streamId;
	private static int musicResource;
	private static Context context;
	
	public static final int MUSICTYPE1 = 1;
	
	public static ShakeVoiceUtils getShakeVoiceUtils(Context con,int musicType){
		if(svutils == null){
			context = con;
			svutils = new ShakeVoiceUtils();
			
			sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);//SoundPool对象的构造函数
			loadMusic(musicType);
			music = sp.load(context, musicResource, 1);//返回sourceid而不是资源名或者path
			try {
				// SoundPool loads asynchronously, and this short pause gives the load time before
				// a first play.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);			
			
		}
		return svutils;
	}
	/**
	 * Every musicType maps to the same raw resource, so the argument does not change the sound.
	 */
	private static void loadMusic(int musicType){
		switch (musicType) {
		case MUSICTYPE1:
			musicResource = R.raw.mymusic;
			break;

		default:
			musicResource = R.raw.mymusic;
			break;
		}
	}
	
	public void SoundPaly(boolean islooding){
		try {
			if(islooding){
				// Plays once, at full left and right volume and normal rate.
				streamId = sp.play(music, 1, 1, 0, 0, 1);//0为不loop
			}else{
				sp.stop(streamId);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			sp.stop(streamId);
		}
		
	}
	public void ShakePaly(boolean ishowing){
		try {
			if(ishowing){
				// Values alternate off and on times in ms: wait 1000, buzz 50, pause 50, buzz 100,
				// pause 50; repeat index -1 runs the pattern once.
				long[] pattern = {1000,50,50,100,50};
				vibrator.vibrate(pattern, -1);
			}else{
				vibrator.cancel();
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			vibrator.cancel();
		}
	}
	
	
	
}
