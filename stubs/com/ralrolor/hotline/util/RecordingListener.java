// Stand-in for the Hotline support SDK's listener of VoiceRecorder's progress.
package com.ralrolor.hotline.util;

public interface RecordingListener {
    void onRecordingStarted();

    void onRecordingStopped();

    void onRecordingFinished(VoiceRecording recording);

    void showProgress();

    void hideProgress();
}
