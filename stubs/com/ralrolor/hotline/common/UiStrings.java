// Stand-in for the Hotline support SDK's UI texts.
package com.ralrolor.hotline.common;

public enum UiStrings {
    VOICE_MESSAGE_RECORDING_FAILED("Could not record the voice message");

    private final String text;

    UiStrings(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
