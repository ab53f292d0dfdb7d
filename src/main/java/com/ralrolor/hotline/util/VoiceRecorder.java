/*
 * Records microphone audio into an AAC file in MPEG-4 format for a chat channel and reports
 * progress to a RecordingListener. startRecording stops any VoicePlayer playback, creates a
 * VoiceRecording with a saved Message, takes audio focus, prepares and starts a MediaRecorder, and
 * launches a RecordingMonitor thread. finishRecording and cancelRecording both end in
 * stopRecording, which releases the recorder and focus and then either hands the file to the
 * listener or deletes it. The recording field is null whenever nothing is being recorded.
 */
package com.ralrolor.hotline.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.demach.konotor.common.ErrorReporter;
import com.demach.konotor.model.Message;
import com.ralrolor.hotline.common.UiStrings;
import com.ralrolor.hotline.tasks.VoicePlayer;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

    public static final String TAG = VoiceRecorder.class.getName();

    /**
     * Created by setupRecorder and set to null by releaseRecorder.
     */
    MediaRecorder mediaRecorder;
    private final Context context;
    final RecordingListener listener;
    private TelephonyManager telephonyManager;
    private AudioManager audioManager;
    /**
     * Null when idle; stopRecording returns at once in that case, so a second stop does nothing.
     */
    private VoiceRecording recording;
    private final String filePrefix;
    private final String channelId;

    public VoiceRecorder(Context context, RecordingListener recordingListener, String filePrefix, String channelId) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
        this.listener = recordingListener;
        this.filePrefix = filePrefix;
        this.channelId = channelId;
    }

    /**
     * Needs the current recording to be set first, since it reads that recording's file; the
     * source, format, encoder order follows MediaRecorder's required setup sequence.
     */
    private void setupRecorder() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(getRecording().getFile().getAbsolutePath());
    }

    private AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * Asks for exclusive transient focus where DeviceUtils reports support, and plain transient
     * focus otherwise; no listener is registered, so focus changes are not reported back.
     */
    private void requestAudioFocus() {
        int mediaFocusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;

        if (DeviceUtils.supportsExclusiveAudioFocus()) {
            mediaFocusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
        }

        if (getAudioManager() != null) {
            getAudioManager().requestAudioFocus(null, AudioManager.STREAM_MUSIC, mediaFocusType);
        }
    }


    final boolean isInCall() {
        // True only for the ringing state, not for a call already in progress.
        return getTelephonyManager() != null && getTelephonyManager().getCallState() == TelephonyManager.CALL_STATE_RINGING;
    }

    private void stopRecording(boolean deleteFile) {
        if (getRecording() == null) {
            return;
        }
        // The recording is marked inactive and stopped, and the listener is told, before the
        // recorder itself is stopped.
        getRecording().setActive(false);
        getRecording().markStopped();
        listener.onRecordingStopped();
        listener.hideProgress();
        try {
            // A RuntimeException from stop, including a NullPointerException when no recorder
            // exists, is swallowed so that cleanup still runs.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            //suppress
        }

        releaseRecorder();
        File recordingFile = getRecording() != null ? getRecording().getFile() : null;
        Log.d(TAG, "stopRecordingInternal() audio file exists = [" + recordingFile.exists() + "] at loc: " + recordingFile.getAbsolutePath());
        if (recordingFile != null && recordingFile.exists()) {
            // Cancel deletes the file without calling onRecordingFinished, while finish passes the
            // recording to the listener; nothing happens to the file if it is missing.
            if (deleteFile) {
                recordingFile.delete();
            } else {
                listener.onRecordingFinished(getRecording());
            }
        }
        getAudioManager().abandonAudioFocus(null);
        // Cleared last, after the listener has received the recording.
        setRecording(null);
    }

    public void setRecording(VoiceRecording recording) {
        this.recording = recording;
    }

    public void cancelRecording() {
        stopRecording(true);
    }

    public void finishRecording() {
        stopRecording(false);
    }

    public VoiceRecording getRecording() {
        return recording;
    }

    public void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public TelephonyManager getTelephonyManager() {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }


    public void startRecording() {
        try {
            if (VoicePlayer.isPlaying()) {
                VoicePlayer.stopPlaying();
            }
            long preRecorderCreatedTime = System.currentTimeMillis();
            VoiceRecording recording = new VoiceRecording(this);
            recording.setStartTime(System.currentTimeMillis());
            // The file name is the prefix plus the start time in milliseconds; prefix vm started
            // at 1000 gives vm_1000.
            recording.setFileName(filePrefix + "_"+recording.getStartTime());
            Message message = new Message();
            message.setChannelId(channelId);
            message.setAlias(recording.getAlias());
            // The message is saved before recording begins, and its id is kept on the recording.
            recording.setMessageId(MessageUtils.saveMessage(context, message));
            recording.setActive(true);
            // Must come before setupRecorder, which reads the output file from the current
            // recording.
            setRecording(recording);
            requestAudioFocus();
            setupRecorder();

            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException e) {
                // If prepare or start fails with IOException, the user sees a toast and state is
                // rolled back; the listener is never told that recording started.
                Toast.makeText(context, UiStrings.VOICE_MESSAGE_RECORDING_FAILED.toString(), Toast.LENGTH_SHORT).show();
                releaseRecorder();
                getAudioManager().abandonAudioFocus(null);
                this.setRecording(null);
                return;
            }
            long recorderReady = System.currentTimeMillis();
            listener.onRecordingStarted();
            listener.showProgress();
            long showProgressTime = System.currentTimeMillis();
            LogUtils.info(TAG, "Time taken to show progress " + (showProgressTime - recorderReady) + " ms");
            LogUtils.info(TAG, "Post-recorder " + (recorderReady - preRecorderCreatedTime) + " ms");
            // The monitor thread starts only after the recorder is running and the listener has
            // been notified.
            RecordingMonitor recorderTask = new RecordingMonitor(this);
            new Thread(recorderTask).start();

        } catch (Exception e) {
            // Any other failure is reported, and the same rollback as on the IOException path is
            // applied.
            ErrorReporter.report(e);
            releaseRecorder();
            getAudioManager().abandonAudioFocus(null);
            this.setRecording(null);
        }
    }

}
