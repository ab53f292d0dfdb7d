// Stand-in for the Hotline support SDK's voice message player: the stand-in plays no voice messages.
package com.ralrolor.hotline.tasks;

public class VoicePlayer {

    public static boolean isPlaying() {
        return false;
    }

    public static void stopPlaying() {
    }
}
