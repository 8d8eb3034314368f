/*
 * Stand-in for the MP3 recorder (com.czt.mp3recorder, not served). There is no microphone here:
 * between start() and stop() it "records" silence, and stop() writes to the file an MP3 of that
 * length (MPEG-1 Layer III frames, 44.1 kHz mono, 32 kbit/s, silent).
 */
package com.czt.mp3recorder;

import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    private static final int SAMPLE_RATE = 44100;
    private static final int SAMPLES_PER_FRAME = 1152;
    // 144 * bit rate / sample rate, rounded down (no padding)
    private static final int FRAME_BYTES = 144 * 32000 / SAMPLE_RATE;

    private final File file;
    private FileOutputStream out;
    private long startedAt;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (out != null) {
            return;
        }
        out = new FileOutputStream(file);
        startedAt = SystemClock.uptimeMillis();
    }

    public void stop() {
        if (out == null) {
            return;
        }
        long millis = SystemClock.uptimeMillis() - startedAt;
        long frames = Math.round(millis * (double) SAMPLE_RATE / SAMPLES_PER_FRAME / 1000);
        byte[] frame = new byte[FRAME_BYTES];
        // sync, MPEG-1 Layer III without CRC; 32 kbit/s, 44.1 kHz; mono
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC0;
        try {
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
            out.close();
            Log.i("MP3Recorder", millis + " ms of silence written to " + file);
        } catch (IOException e) {
            Log.e("MP3Recorder", "cannot write " + file, e);
        }
        out = null;
    }
}
