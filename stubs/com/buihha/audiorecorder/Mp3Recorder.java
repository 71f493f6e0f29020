// Stand-in for com.buihha.audiorecorder.Mp3Recorder (microphone MP3 recorder), which no registry serves.
// No microphone here: startRecording creates the named file, stopRecording writes silence for the time recorded
// (silent MPEG-1 Layer III frames, 32 kbps mono 44.1 kHz; no encoding) and closes it.
package com.buihha.audiorecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3Recorder {
    public interface OnRecordListener {
        void onStart();

        void onRecording(int sampleRate, double volume);

        void onStop();
    }

    private static final int FRAME_BYTES = 104;
    private OnRecordListener listener;
    private FileOutputStream out;
    private long startedAt;

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isRecording() {
        return out != null;
    }

    public synchronized void startRecording(String dir, String name) throws IOException {
        if (out != null) return;
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + dir);
        out = new FileOutputStream(new File(folder, name));
        startedAt = System.currentTimeMillis();
        if (listener != null) listener.onStart();
    }

    public synchronized void stopRecording() {
        if (out == null) return;
        long frames = Math.max(1, (long) Math.ceil((System.currentTimeMillis() - startedAt) * 44.1 / 1152));
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = 0x10;
        frame[3] = (byte) 0xC0;
        try {
            for (long i = 0; i < frames; i++) out.write(frame);
            out.close();
        } catch (IOException ignored) {
        }
        out = null;
        if (listener != null) listener.onStop();
    }
}
