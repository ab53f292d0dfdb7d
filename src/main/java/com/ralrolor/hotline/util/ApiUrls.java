/*
 * Builds server URLs by filling {{...}} placeholders in string templates. Most getters pass their
 * template to buildUrl, which takes the domain, app id, app key and user alias from the
 * HotlineConfig instance for the context, and then replace any placeholders specific to their
 * endpoint with their own arguments. The event-store URL is built separately: it picks a fixed
 * staging or production domain from the configured domain and fills only the app id. Two getters
 * append an optional after parameter for incremental syncs.
 */
package com.ralrolor.hotline.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralrolor.hotline.Hotline;
import com.ralrolor.hotline.common.HotlineConfig;

public class ApiUrls {

    // Keys
    private static final String APP_DOMAIN = "{{app_domain}}";
    /**
     * Placeholder tokens; String.replace swaps every occurrence, so a token repeated in a template
     * is filled everywhere.
     */
    private static final String APP_ID = "{{app_id}}";
    private static final String APP_KEY = "{{app_key}}";
    private static final String USER_ALIAS = "{{user_alias}}";
    private static final String CATEGORY_ID = "{{category_id}}";
    private static final String ARTICLE_ID = "{{article_id}}";
    private static final String DEVICE_TOKEN = "{{device_token}}";
    private static final String CONVERSATION_ID = "{{conversationId}}";
    private static final String PREV_USER_ALIAS = "{{prev_user_alias}}";
    private static final String MARKETING_ID = "{{marketing_id}}";
    private static final String DELIVERED = "{{delivered}}";
    private static final String CLICKED = "{{clicked}}";
    private static final String SEEN = "{{seen}}";
    private static final String MESSAGE_AFTER = "{{message_after}}";
    private static final String EVENT_STORE_DOMAIN = "{{event_store_domain}}";

    // Urls
    private static final String CONVERSATION_READ_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user/" + USER_ALIAS + "/conversation/read?t=" + APP_KEY;

    public static final String getConversationReadUrl(Context context) {
        return buildUrl(CONVERSATION_READ_URL, HotlineConfig.getInstance(context));
    }

    private static final String ACTIVITY_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user/" + USER_ALIAS + "/activity?t=" + APP_KEY;

    public static final String getActivityUrl(@NonNull Context context) {
        return buildUrl(ACTIVITY_URL, HotlineConfig.getInstance(context));
    }

    private static final String USER_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user?t=" + APP_KEY;

    public static final String getUserUrl(@NonNull Context context) {
        return buildUrl(USER_URL, HotlineConfig.getInstance(context));
    }

    private static final String USER_URL_BY_ALIAS = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user/" + USER_ALIAS + "?t=" + APP_KEY;

    public static final String getUserByAliasUrl(@NonNull Context context) {
        return buildUrl(USER_URL_BY_ALIAS, HotlineConfig.getInstance(context));
    }

    /**
     * Besides the shared tokens, this template carries a marketing id and delivered, clicked and
     * seen flags that only getMarketingStatusUrl fills.
     */
    private static final String MARKETING_STATUS_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user/" + USER_ALIAS + "/message/marketing/" + MARKETING_ID + "/status" + "?t=" + APP_KEY + "&delivered=" + DELIVERED + "&clicked=" + CLICKED + "&seen=" + SEEN;

    public static final String getMarketingStatusUrl(@NonNull Context context, String id, String delivered, String clicked, String seen) {
        String url = buildUrl(MARKETING_STATUS_URL, HotlineConfig.getInstance(context));
        // Each argument must be non-null, because String.replace throws NullPointerException for a
        // null replacement; values are inserted as given, without URL encoding.
        return url.replace(MARKETING_ID, id).replace(DELIVERED, delivered).replace(CLICKED, clicked).replace(SEEN, seen);
    }

    /**
     * Fails with RuntimeException when there is no config or its app key is empty, before any
     * replacement; tokens other than the four shared ones are left in place for the caller to
     * fill.
     */
    private static String buildUrl(String url, HotlineConfig config) {
        if (config == null || StringUtils.isEmpty(config.getAppKey()))
            throw new RuntimeException("API access token missing !");

        return url
            .replace(APP_DOMAIN, config.getDomain())
            .replace(APP_ID, config.getAppId())
            .replace(APP_KEY, config.getAppKey())
            .replace(USER_ALIAS, config.getUserAlias());
    }

    private static final String FEEDBACK_MESSAGE_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user/" + USER_ALIAS + "/feedback/message/v2?t=" + APP_KEY;

    public static final String getFeedbackMessageUrl(@NonNull Context context) {
        return buildUrl(FEEDBACK_MESSAGE_URL, HotlineConfig.getInstance(context));
    }

    /**
     * Has no app key or user alias token, so only the domain and app id are substituted.
     */
    private static final String EVENT_STORE_URL = EVENT_STORE_DOMAIN + "/bulkevents/" + APP_ID;

    /**
     * Does not go through buildUrl, so a missing app key does not throw here.
     */
    public static final String getEventStoreUrl(Context context) {
        HotlineConfig appConfig = HotlineConfig.getInstance(context);

        String staging = "http://events.staging.example";
        String production = "https://events.example";

        String domain = production;

        String appDomain = appConfig.getDomain();
        // Any of these substrings in the configured domain selects the staging domain; for
        // example, a configured domain ending in .staging.example gives the http staging URL, and
        // any other domain gives production.
        if (appDomain.contains("mr.orange") || appDomain.contains("mr.white") || appDomain.contains("mr.blonde") || appDomain.contains(".staging.example")) {
            domain = staging;
        }
        return EVENT_STORE_URL.replace(EVENT_STORE_DOMAIN, domain).replace(APP_ID, appConfig.getAppId());
    }


    private static final String CHANNELS_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/channel?platform=android&t=" + APP_KEY + "&tags=true";

    public static final String getChannelsUrl(Context context, String lastSyncTimestamp) {
        String url = buildUrl(CHANNELS_URL, HotlineConfig.getInstance(context));

        // The timestamp is appended only when non-empty, so a first sync fetches without an after
        // filter.
        if (!StringUtils.isEmpty(lastSyncTimestamp)) {
            url += "&after=" + lastSyncTimestamp;
        }
        LogUtils.info("HOTLINE", "getChannelsURL ==> " + url);
        return url;
    }

    private static final String NOTIFICATION_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user/" + USER_ALIAS + "/notification?t=" + APP_KEY + "&notification_id=" + DEVICE_TOKEN + "&notification_type=1";

    public static final String getNotificationUrl(@NonNull Context context, @NonNull String pushToken) {
        return buildUrl(NOTIFICATION_URL, HotlineConfig.getInstance(context)).replace(DEVICE_TOKEN, pushToken);
    }


    private static final String FAQ_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/sdk/faq/category/" + CATEGORY_ID + "/article/" + ARTICLE_ID + "?platform=android&t=" + APP_KEY;

    public static final String getFaqArticleUrl(Context context, String categoryId, String articleId) {
        return buildUrl(FAQ_URL, HotlineConfig.getInstance(context)).replace(CATEGORY_ID, categoryId).replace(ARTICLE_ID, articleId);
    }


    /**
     * The csat id token is written inline rather than as a constant, and getCsatResponseUrl
     * replaces it using the same literal.
     */
    private static final String CSAT_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user/" + USER_ALIAS + "/conversation/" + CONVERSATION_ID + "/csat/" + "{{csatId}}" + "/response?t=" + APP_KEY;

    public static final String getCsatResponseUrl(@NonNull Context context, String conversationId, String csatId) {
        return buildUrl(CSAT_URL, HotlineConfig.getInstance(context)).replace(CONVERSATION_ID, conversationId).replace("{{csatId}}", csatId);
    }


    private static final String CONVERSATIONS_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user/" + USER_ALIAS + "/conversation/v2?t=" + APP_KEY + "&messageAfter=" + MESSAGE_AFTER;

    public static final String getConversationsUrl(@NonNull Context context, String messageAfter) {
        // messageAfter is always substituted, so it must be non-null even for a full fetch.
        return buildUrl(CONVERSATIONS_URL, HotlineConfig.getInstance(context)).replace(MESSAGE_AFTER, messageAfter);
    }



    /**
     * Uses the previous-user-alias token instead of the configured alias, so buildUrl leaves it
     * for getUninstalledUrl to fill from its argument.
     */
    private static final String UNINSTALLED_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user/" + PREV_USER_ALIAS + "/uninstalled?t=" + APP_KEY;

    public static final String getUninstalledUrl(@NonNull Context context, String prevUserAlias) {
        return buildUrl(UNINSTALLED_URL, HotlineConfig.getInstance(context)).replace(PREV_USER_ALIAS, prevUserAlias);
    }

    /**
     * Not a compile-time constant: the SDK version code is read once when the class is initialised
     * and then stays fixed in this template.
     */
    private final static String CLIENT_URL_TEMPLATE = APP_DOMAIN + "/app/services/app/" + APP_ID + "/user/" + USER_ALIAS + "/client?t=" + APP_KEY + "&clientVersion=" + Hotline.getSDKVersionCode() + "&clientType=1";

    public static final String getClientUrl(@NonNull Context context) {
        HotlineConfig config = HotlineConfig.getInstance(context);
        return buildUrl(CLIENT_URL_TEMPLATE, config);
    }


    private static final String SOLUTIONS_URL = APP_DOMAIN + "/app/services/app/" + APP_ID + "/sdk/faq/category?t=" + APP_KEY + "&deep=true";

    public static final String getSolutionsUrl(Context context) {
        HotlineConfig config = HotlineConfig.getInstance(context);
        String url = buildUrl(SOLUTIONS_URL, config);
        // Adds the after parameter only when a previous FAQ sync time is recorded.
        if (!config.getLastFaqSyncTime().isEmpty()) {
            url += "&after=" + config.getLastFaqSyncTime();
        }
        LogUtils.info("HOTLINE", "getSolutionsURL ==> " + url);
        return url;
    }



}
