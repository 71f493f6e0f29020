// Stand-in for com.buihha.audiorecorder.Mp3Recorder (microphone MP3 recorder), which no registry serves.
// No microphone here: startRecording creates the named file and holds it open, stopRecording closes it; no encoding.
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

    private OnRecordListener listener;
    private FileOutputStream out;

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
        if (listener != null) listener.onStart();
    }

    public synchronized void stopRecording() {
        if (out == null) return;
        try {
            out.close();
        } catch (IOException ignored) {
        }
        out = null;
        if (listener != null) listener.onStop();
    }
}
