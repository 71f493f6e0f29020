/*
 * Test screen that loads a Lottie animation from a URL and toggles it with one button, with record
 * and stop helpers around an Mp3Recorder. record creates one recorder with a logging listener and
 * starts an .mp3 recording only when none is running, and stop ends it only while one is
 * recording.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.buihha.audiorecorder.Mp3Recorder;
import com.evrevik.thethreecharacterclassic.R;

import java.io.IOException;

public class TestAct extends Activity {

    Mp3Recorder mRecorder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // The "animation.url" system property is used when it is set, and the fixed address is
        // used otherwise.
        String url = System.getProperty("animation.url", "https://assets.vendor.example/bird1.json");
        LottieAnimationView animationView = findViewById(R.id.lav);
        animationView.setAnimationFromUrl(url);

        Button playPauseButton = findViewById(R.id.btn_record);
        Button stopButton = findViewById(R.id.btn_stop);

        playPauseButton.setOnClickListener(clickView ->{
           // cancelAnimation stops playback, and resumeAnimation continues from the current frame
           // rather than restarting.
           if(animationView.isAnimating()){
               animationView.cancelAnimation();
           }else{
               animationView.resumeAnimation();
           }
        });
    }

    private void record(String dir, String fileName) {
        // The recorder and its listener are created once and reused by later calls.
        if (mRecorder == null) {
            mRecorder = new Mp3Recorder();
            mRecorder.setOnRecordListener(new Mp3Recorder.OnRecordListener() {
                @Override
                public void onStart() {
                    Log.i("fancy", "开始录音");
                }

                @Override
                public void onStop() {
                    Log.i("fancy", "jieshu录音");
                }

                @Override
                public void onRecording(int sampleRate, double volume) {
                    Log.d("TestAct", "采样:" + sampleRate + "Hz   音量:" + volume + "分贝");
                }
            });
        }
        // A call made while already recording is ignored and does not restart the recording.
        if (!mRecorder.isRecording()) {
            try {

                // ".mp3" is appended here, so fileName comes without an extension: dir "/x" and
                // "take1" record to "take1.mp3" in "/x".
                String file_name = fileName + ".mp3";
                mRecorder.startRecording(dir, file_name);
            } catch (IOException exception) {
                // A failed start only prints the trace, and the recorder object is kept for the
                // next call.
                exception.printStackTrace();
            }
        }
    }

    void stop() {
        // The null check covers a stop call made before record has ever run.
        if (mRecorder!=null && mRecorder.isRecording()) {
            mRecorder.stopRecording();
        }
    }

}
