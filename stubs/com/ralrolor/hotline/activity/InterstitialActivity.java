// Stand-in for the Hotline support SDK's screen that opens filtered FAQs: shows what was asked (see SupportScreenActivity).
package com.ralrolor.hotline.activity;

public class InterstitialActivity extends SupportScreenActivity {
}
