// Stand-in for the Hotline support SDK's message fetch modes.
package com.ralrolor.hotline.service.message;

public enum FetchMode {
    LAIDBACK, MODERATE
}
