// Stand-in for the Hotline support SDK's voice recording: the file it is written to, its times,
// its state and the message it belongs to.
package com.ralrolor.hotline.util;

import java.io.File;
import java.util.UUID;

public class VoiceRecording {

    private final String alias = UUID.randomUUID().toString();
    private String fileName;
    private long startTime;
    private long stopTime;
    private volatile boolean active;
    private long messageId;

    public VoiceRecording(VoiceRecorder recorder) {
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The file lies in the temporary folder, which Android sets to the app's cache folder.
     */
    public File getFile() {
        return new File(System.getProperty("java.io.tmpdir"), fileName + ".m4a");
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void markStopped() {
        stopTime = System.currentTimeMillis();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getAlias() {
        return alias;
    }
}
