/*
 * Event carrying a progress integer in a public, mutable field.
 */
package com.elrizo.common.event;

public class DownloadProgressEvent {
    public int progress;

    public DownloadProgressEvent(int progress) {
        super();
        this.progress = progress;
    }


    /**
     * The label differs from the class name: progress 42 prints as
     * ApkDownloadProgressEvent{progress=42}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ApkDownloadProgressEvent{");
        sb.append("progress=").append(progress);
        sb.append('}');
        return sb.toString();
    }
}
