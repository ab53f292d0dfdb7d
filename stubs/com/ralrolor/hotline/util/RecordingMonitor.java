// Stand-in for the Hotline support SDK's recording monitor: while a recording runs, an incoming
// call cancels it.
package com.ralrolor.hotline.util;

import android.os.Handler;
import android.os.Looper;

class RecordingMonitor implements Runnable {

    private final VoiceRecorder recorder;

    RecordingMonitor(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        VoiceRecording recording = recorder.getRecording();
        while (recording != null && recording.isActive()) {
            if (recorder.isInCall()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        recorder.cancelRecording();
                    }
                });
                return;
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
