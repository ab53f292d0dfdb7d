// Stand-in for the Hotline support SDK's screen of the support conversations: shows what was asked (see SupportScreenActivity).
package com.ralrolor.hotline.activity;

public class ConversationActivity extends SupportScreenActivity {
}
