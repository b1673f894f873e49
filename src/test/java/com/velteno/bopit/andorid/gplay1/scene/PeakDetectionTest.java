/*
 * Runs ListenThread on a VoiceListener whose Robolectric AudioRecord source fills every buffer
 * with a single byte value, and counts the reads. The source pauses the listener on the fifth
 * read, which ends the loop when no peak is heard. A loud value must end the loop after one read,
 * with locked set and peakPower recorded. A quiet value, or a listener locked beforehand, reads
 * all five buffers.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/** A recorded buffer whose bytes' mean square reaches 4000 is a peak, unless a peak locked the listener. */
@RunWith(RobolectricTestRunner.class)
public class PeakDetectionTest {

    /** Runs the listening loop on buffers of that byte value; the number of buffers it read (it stops itself after 5). */
    private static int listen(VoiceListener listener, final byte value) {
        final int[] reads = {0};
        // The source is set statically on ShadowAudioRecord, so each listen call replaces the
        // previous test's source.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, value);
                // Pausing on the fifth read bounds the loop; if the listener stops itself earlier,
                // the count shows after how many reads.
                if (++reads[0] == 5) {
                    listener.pause();
                }
                return size;
            }
        });
        // The listener's 640-byte buffer matches the buffer size given to the AudioRecord below.
        listener.bufferSize = 640;
        listener.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 640);
        // run() is called on the test thread rather than started, so it returns only once the loop
        // has ended.
        new ListenThread(listener).run();
        return reads[0];
    }

    @Test
    public void aLoudBufferIsAPeakThatLocksTheListener() {
        VoiceListener listener = new VoiceListener();
        // 64 squared is 4096, at least 4000, so the first buffer is a peak: one read, listener
        // locked, peakPower 4096.
        assertEquals(1, listen(listener, (byte) 64));
        assertTrue(listener.locked);
        assertEquals(4096f, listener.peakPower, 0);
    }

    @Test
    public void aQuietBufferOrALockedListenerHearsNoPeak() {
        VoiceListener quiet = new VoiceListener();
        // 63 squared is 3969, under 4000, so all five buffers are read and the listener stays
        // unlocked.
        assertEquals(5, listen(quiet, (byte) 63));
        assertFalse(quiet.locked);
        VoiceListener locked = new VoiceListener();
        // The lock is set beforehand; 100 squared is 10000, well over 4000, yet all five buffers
        // are still read.
        locked.locked = true;
        assertEquals(5, listen(locked, (byte) 100));
    }
}
