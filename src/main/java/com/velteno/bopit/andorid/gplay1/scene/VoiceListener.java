/*
 * Singleton that owns the microphone recorder and the flags shared with ListenThread. init creates
 * and starts a 16 kHz mono 16-bit AudioRecord once, after a permission check on API 23 and up.
 * startListening runs a ListenThread that reads from it. pause only clears listening, which ends
 * that loop on its next check without stopping the recorder.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.util.Logger;

public class VoiceListener {
     private static int SAMPLE_RATE = 16000;
     AudioRecord recorder;
     
     int bufferSize;
     public boolean listening;
     public boolean locked;
     float peakPower;
     private float level;
     
     private static VoiceListener instance;
     
     public static VoiceListener getInstance() {
		if (instance == null) {
			instance = new VoiceListener();
		}
		return instance;

	}
     
     public void init() {
    	
    	 if (recorder == null) {
		      // Init if necessary
    		 Logger.info("SCListener-->init...");
    		 boolean ok = true;
    		 // On API 23 and later, recording starts only if requestRecordAudioPermission returns
    		 // true; otherwise recorder stays null and a later init asks again.
    		 if(Build.VERSION.SDK_INT >= 23) {
    			 ok = MainActivity.getInstance().requestRecordAudioPermission();
    		 }
    		 if(ok) {
    			 startRecording();
    		 }    		 
		 }
     }
     
     public void startRecording() {
    	bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
     
    	recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO,       
              AudioFormat.ENCODING_PCM_16BIT,bufferSize);
          
          try {
        	  // A start failure is logged and the recorder dropped, so the next init tries again.
        	  recorder.startRecording();
          }
          catch(Exception ex) {
        	  Logger.error(ex);
        	  recorder.release();
        	  recorder = null;
          }
     }
     
     public void pause() {
     	Logger.info("SCListener --> pause...");
     	if (isListening()) {
     		listening = false;
     	}
         
     }
     
     /**
      * Each call starts a separate ListenThread on this instance.
      */
     public void startListening() {
         Thread t = new ListenThread(this);
         t.start();
		
	}
     
     public boolean isListening() {
    	 return listening;
     }
     
     public float getLevel() {
    	 if (!isListening()) {
    		 return 0.0f;
    	 }
    	 return level;
     }
     
     /**
      * ListenThread clears listening right after a detection, so this returns 0 once a peak has
      * been reported, until listening starts again.
      */
     public float getPeakPower() {
    	 if (!isListening()) {
    		 return 0.0f;
    	 }
         return peakPower;
     }
}
