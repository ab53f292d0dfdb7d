// Stand-in for the Hotline support SDK's entry point (its support server can't be had): keeps the
// config and the user, and opens plain screens that show the conversation or FAQ asked for.
package com.ralrolor.hotline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralrolor.hotline.activity.ConversationActivity;
import com.ralrolor.hotline.util.CollectionUtils;
import com.ralrolor.hotline.util.ConversationOptionsBundle;
import com.ralrolor.hotline.util.FaqLauncher;

import java.util.HashMap;
import java.util.Map;

public class Hotline {

    private static Hotline instance;

    private final Context context;
    private HotlineConfig config;
    private HotlineUser user;
    private final Map<String, String> userProperties = new HashMap<>();
    private String gcmRegistrationToken;

    private Hotline(Context context) {
        this.context = context;
    }

    public static synchronized Hotline getInstance(Context context) {
        if (instance == null) {
            instance = new Hotline(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Always 1 here, whatever the build; the real SDK reports the version code of its own build.
     */
    public static int getSDKVersionCode() {
        return 1;
    }

    public void init(HotlineConfig config) {
        this.config = config;
        com.ralrolor.hotline.common.HotlineConfig.getInstance(context).update(config.appId, config.appKey);
    }

    public HotlineUser getUser() {
        if (user == null) {
            user = new HotlineUser();
        }
        return user;
    }

    public void updateUser(HotlineUser user) {
        this.user = user;
    }

    public void updateUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    /**
     * The token is only kept in a field and nothing sends it on, whereas the real SDK registers it
     * so that its server can push notifications to the device.
     */
    public void updateGcmRegistrationToken(String token) {
        gcmRegistrationToken = token;
    }

    public static void showConversations(Context context) {
        showConversations(context, null);
    }

    public static void showConversations(Context context, ConversationOptions conversationOptions) {
        Intent intent = new Intent(context, ConversationActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(ConversationOptionsBundle.toBundle(conversationOptions));
        context.startActivity(intent);
    }

    public static void showFAQs(Context context) {
        showFAQs(context, null);
    }

    /**
     * Tagged options open the filtered FAQ screen; without tags the categories are shown.
     */
    public static void showFAQs(Context context, FaqOptions faqOptions) {
        FaqLauncher launcher = new FaqLauncher(context, faqOptions);
        if (faqOptions != null && CollectionUtils.isNotEmpty(faqOptions.getTags())) {
            launcher.showInterstitial();
        } else {
            launcher.showCategories();
        }
    }
}
