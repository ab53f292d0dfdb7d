/*
 * Builds each grid cell in code and turns a tap into one of five sharing paths, or the chooser, by
 * the medium's lower-cased name. The name and icon lists are read in parallel by position, so the
 * icon list must hold at least as many entries as the name list, whose size sets the count.
 * sendText serves both plain-text apps and the fallback. The message strings are fixed at
 * construction and reused on every tap.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Grid of the share mediums of the referral screen, each an icon over its name. A tap shares the
 * referral text that belongs to that medium: WhatsApp and Twitter through the installed app that
 * takes plain text, SMS and email through their composers, Facebook through the given ShareDialog,
 * and anything else through the system chooser.
 */
public class ShareAppsAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mAppsName;
    private final List<Integer> mAppsIcons;
    private final ShareDialog mShareDialog;
    /**
     * One text per medium. The default text goes to WhatsApp, SMS and any unlisted medium, and the
     * Facebook text serves as both the quote and the source of the shared link.
     */
    private final String mDefaultMessage, mFbMessengerMessage, mEmailBody, mEmailSubject, mTwitterMessage;

    public ShareAppsAdapter(Context context, List<String> appsName, List<Integer> appsIcons, ShareDialog shareDialog,
                            String defaultMessage, String fbMessengerMessage, String emailBody, String emailSubject,
                            String twitterMessage) {
        mContext = context;
        mAppsName = appsName;
        mAppsIcons = appsIcons;
        mShareDialog = shareDialog;
        mDefaultMessage = defaultMessage;
        mFbMessengerMessage = fbMessengerMessage;
        mEmailBody = emailBody;
        mEmailSubject = emailSubject;
        mTwitterMessage = twitterMessage;
    }

    @Override
    public int getCount() {
        return mAppsName.size();
    }

    @Override
    public Object getItem(int position) {
        return mAppsName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is always one this method built: a LinearLayout with the icon at child 0
        // and the name at child 1. The cast and the child indexes below rely on that layout.
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            // 8 dp in pixels, truncated by the cast: at density 2.0 this gives 16 px, and at 1.5
            // it gives 12.
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(padding, padding, padding, padding);
            item.addView(new ImageView(mContext));
            TextView name = new TextView(mContext);
            name.setGravity(Gravity.CENTER);
            item.addView(name);
        }
        ((ImageView) item.getChildAt(0)).setImageResource(mAppsIcons.get(position));
        ((TextView) item.getChildAt(1)).setText(mAppsName.get(position));
        // The listener is set again on every bind because a recycled cell may now sit at another
        // position. Locale.US keeps lower-casing the same whatever the device language, so
        // "WhatsApp" becomes "whatsapp" and matches its case; a name matching no case takes the
        // default path.
        item.setOnClickListener(v -> share(mAppsName.get(position).toLowerCase(Locale.US)));
        return item;
    }

    private void share(String appName) {
        switch (appName) {
            case "whatsapp":
                sendText(mDefaultMessage, appName);
                break;
            case "twitter":
                sendText(mTwitterMessage, appName);
                break;
            case "messaging":
                // The empty smsto: target leaves the recipient for the user to fill in, and the
                // chooser wraps the intent with no title.
                mContext.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                        .putExtra("sms_body", mDefaultMessage), null));
                break;
            case "email":
                mContext.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, mEmailSubject)
                        .putExtra(Intent.EXTRA_TEXT, mEmailBody), null));
                break;
            case "facebook":
                ShareLinkContent.Builder content = new ShareLinkContent.Builder().setQuote(mFbMessengerMessage);
                // The first web URL found in the message becomes the link. A null message is
                // matched as an empty string, so no link is found and the dialog shares only the
                // quote.
                Matcher link = Patterns.WEB_URL.matcher(mFbMessengerMessage == null ? "" : mFbMessengerMessage);
                if (link.find()) {
                    content.setContentUrl(Uri.parse(link.group()));
                }
                mShareDialog.show(content.build());
                break;
            default:
                sendText(mDefaultMessage, null);
                break;
        }
    }

    /**
     * Sends the text to the installed app whose package name holds appName; with none, or no
     * appName, the user picks the app.
     */
    private void sendText(String text, String appName) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        if (appName != null) {
            for (ResolveInfo info : mContext.getPackageManager().queryIntentActivities(send, 0)) {
                // The first resolving app whose lower-cased package name contains the medium name
                // wins; for example, "twitter" matches any package with "twitter" in its name.
                // Setting the explicit class skips the chooser.
                if (info.activityInfo.packageName.toLowerCase(Locale.US).contains(appName)) {
                    mContext.startActivity(send.setClassName(info.activityInfo.packageName, info.activityInfo.name));
                    return;
                }
            }
        }
        // Reached when appName is null or no package matched, so the user can still pick an app to
        // share with.
        mContext.startActivity(Intent.createChooser(send, null));
    }
}
