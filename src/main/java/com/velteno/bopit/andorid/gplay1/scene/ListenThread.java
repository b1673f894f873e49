/*
 * Background loop that reads microphone data from the shared VoiceListener and reports one loud
 * peak to GameInput. Each pass sums the squares of every byte in the buffer, divides by the bytes
 * read and stores the result in listener.peakPower. The loop ends when listening is cleared or the
 * recorder is gone. A detection sets locked and schedules UnlockTask to clear it 1600 ms later.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.scene.mode.GameInput;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import java.util.Timer;

class ListenThread extends Thread {
    final VoiceListener listener;
    
    ListenThread(VoiceListener listener) {
        this.listener = listener;
    }   
    
    @Override
    public void run() {
    	try {
    		if (listener.recorder == null) {
    			listener.init();
   		 	}
   		 
	    	listener.pause();
	    		    		                
           Logger.info(".......................listen begin................................locked is "+listener.locked);
           
           byte[] buffer = new byte[listener.bufferSize];
           listener.listening = true;
           
           // Because recorder is also tested here, a failed init ends the thread without reading.
           while (listener.listening && listener.recorder != null) {
           	// Read PCM data from the MIC. 
               int bytesRead = listener.recorder.read(buffer, 0, listener.bufferSize);             
               int SUM = 0;                            
               
               for (int j=0;j<buffer.length;j++) {               
               	SUM += buffer[j] * buffer[j];                   	               	                  
               }
               
               // Example: a 640-byte read whose bytes all have magnitude 64 gives SUM 640 × 4096 =
               // 2,621,440 and peakPower 4096, which passes the 4000 threshold below.
               listener.peakPower = (float) SUM / (float) bytesRead;
                                           
               // One detection locks further detections for 1600 ms, calls GameInput and ends this
               // loop.
               if (listener.peakPower >= 4000 && listener.locked == false) {
            	   Logger.info("mPearkPower >= 4000 mPearkPower is " + listener.peakPower+" locked-->"+listener.locked);
            	   Logger.info("mPearkPower success");
            	   listener.locked = true;
            	   Timer timer = new Timer();
            	   timer.schedule(new UnlockTask(this), 1600L);
                   GameInput.getInstance().onPeakDetected();
                   
                   listener.listening = false;
               }                
           }
    	} catch (Exception ex) {
    		Logger.error(ex);
    	}
   }
}
