/*
 * Acts as a pass-through screen. It walks ENTRIES in order and takes the first template that
 * matches the incoming URI. It builds the target intent from that entry, copies the link's values
 * into it as extras and starts it. Whether or not a match was found, it sends the result broadcast
 * and finishes itself, so it never stays open.
 */
package com.elrizo.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkHandler;
import com.airbnb.deeplinkdispatch.DeepLinkUri;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Opens the app's links: the manifest starts it for the VIEW intents of the link forms in
 * ConfigScreenActivity's @DeepLink templates. DeepLinkDispatch's annotation processor is not run,
 * so the templates are listed here and matched with the library's DeepLinkEntry, as its generated
 * registry does. The matched screen gets the link's placeholders and query parameters as string
 * extras, with is_deep_link_flag; the local broadcast that DeepLinkReceiver hears tells whether a
 * screen was found.
 */
public class DeepLinkActivity extends Activity {

    /**
     * Order matters: when more than one template matches, the loop uses the first. Every entry
     * opens ConfigScreenActivity; only the last two build their intent through a named method.
     */
    private static final List<DeepLinkEntry> ENTRIES = Arrays.asList(
            entry("android-app://com.elrizo.customer/screen_name={arg}&booking_id={arg2}", null),
            entry("android-app://com.elrizo.customer/screen_name={arg}", null),
            entry("http://com.elrizo.customer/screen_name={arg}", null),
            entry("https://com.elrizo.customer/screen_name={arg}", null),
            entry("http://com.elrizo.customer/screen_name={arg}&booking_id={arg2}", null),
            entry("https://com.elrizo.customer/screen_name={arg}&booking_id={arg2}", null),
            entry("android-app://yozio?screen_name={arg}", null),
            entry("android-app://yozio/screen_name={arg}", null),
            entry("https://deeplink.yozio.com/0dfa0a19-c237-4d64-bc6b-3350ef242bee", null),
            entry("android-app://methodDeepLink/{param1}", "intentForDeepLinkMethod"),
            entry("android-app://host/somePath/{arbitraryNumber}", "intentForComplexMethod"));

    /**
     * A null method name gives a CLASS entry, which opens the class directly. A name gives a
     * METHOD entry, whose static method on that class is asked for the intent.
     */
    private static DeepLinkEntry entry(String uri, String method) {
        return new DeepLinkEntry(uri, method == null ? DeepLinkEntry.Type.CLASS : DeepLinkEntry.Type.METHOD,
                ConfigScreenActivity.class, method);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String.valueOf gives the text "null" rather than throwing when the intent carries no
        // data.
        String uri = String.valueOf(getIntent().getData());
        // error is cleared only once an intent has been started, so it also serves as the success
        // flag in the broadcast.
        String error = "No registered entity to handle deep link: " + uri;
        for (DeepLinkEntry entry : ENTRIES) {
            if (entry.matches(uri)) {
                try {
                    // For METHOD entries, the named static method is called reflectively with this
                    // activity as its Context. A missing method, or a result that is not an
                    // Intent, ends in the catch.
                    Intent intent = entry.getType() == DeepLinkEntry.Type.CLASS ? new Intent(this, entry.getActivityClass())
                            : (Intent) entry.getActivityClass().getMethod(entry.getMethod(), Context.class).invoke(null, this);
                    // Extras are keyed by placeholder name, such as arg and arg2.
                    for (Map.Entry<String, String> parameter : entry.getParameters(uri).entrySet()) {
                        intent.putExtra(parameter.getKey(), parameter.getValue());
                    }
                    DeepLinkUri link = DeepLinkUri.parse(uri);
                    for (String name : link.queryParameterNames()) {
                        // Only the first value of a repeated query parameter is kept. A query name
                        // equal to a placeholder name overwrites that extra, because this loop
                        // runs second.
                        intent.putExtra(name, link.queryParameterValues(name).get(0));
                    }
                    // An intent built by a method keeps its own action; otherwise the incoming
                    // action is reused.
                    if (intent.getAction() == null) {
                        intent.setAction(getIntent().getAction());
                    }
                    intent.setData(getIntent().getData());
                    intent.putExtra(DeepLink.IS_DEEP_LINK, true);
                    startActivity(intent);
                    error = null;
                } catch (Exception e) {
                    error = "Could not open deep link " + uri + ": " + e;
                }
                // The search stops at the first match, even when opening it failed.
                break;
            }
        }
        // The broadcast is sent for every link, whether it matched or not.
        Intent result = new Intent(DeepLinkHandler.ACTION);
        result.putExtra(DeepLinkHandler.EXTRA_URI, uri);
        result.putExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, error == null);
        result.putExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE, error);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
    }
}
