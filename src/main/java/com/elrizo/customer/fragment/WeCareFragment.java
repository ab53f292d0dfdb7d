/*
 * Shows a list of help options from the app configuration and opens a chat or FAQ screen of the
 * Hotline library when one is tapped. onActivityCreated copies each option into three parallel
 * arrays: titles and icons feed WeCareListAdapter, and slugs, read by list position, decide what a
 * tap does. A tap first sends the current user's id, name and mobile, the booking id or a
 * placeholder, and any stored push token as user properties, then opens the chosen screen.
 * listClick blocks repeat taps for half a second.
 */
package com.elrizo.customer.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.adapter.WeCareListAdapter;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.booking.Booking;
import com.elrizo.customer.model.rest.config.NeedHelpOption;
import com.elrizo.customer.util.ElriZoConstants;
import com.ralrolor.hotline.Hotline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeCareFragment extends Fragment {

    @Bind(R.id.wecare_list)
    ListView wecare_list;

    /**
     * The three arrays share indexes: entry i of each comes from option i of the configured list.
     */
    String[] listItems;
    Integer[] listItemIcons;

    String[] listItemSlugs;

    SharedPreferences preferences;

    /**
     * Shared by the click handler and the delayed reset. It is set to true on a handled tap and
     * back to false 500 ms later.
     */
    public boolean listClick = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_wecare, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes the config response and its option list are both present. An empty list gives an
        // empty ListView.
        final List<NeedHelpOption> needHelpOptionsList = AppController.getInstance().getAppConfigResponse().getNeedHelpOptions();

        int sizeOfList = needHelpOptionsList.size();

        listItems = new String[sizeOfList];
        listItemIcons = new Integer[sizeOfList];

        listItemSlugs = new String[sizeOfList];


        for (int i = 0; i < needHelpOptionsList.size(); i++) {
            listItems[i] = needHelpOptionsList.get(i).getTitle();
            listItemSlugs[i] = needHelpOptionsList.get(i).getSlug();
            // Slugs are compared, ignoring case, with the chat and FAQ string resources. Any other
            // slug gets the callback icon, and tapping it does nothing in this handler.
            if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))) {
                listItemIcons[i] = R.drawable.ic_chat;
            } else if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs))) {
                listItemIcons[i] = R.drawable.ic_faqs;
            } else {
                listItemIcons[i] = R.drawable.ic_callback;
            }
        }

        WeCareListAdapter ad = new WeCareListAdapter(getActivity(), listItems, listItemIcons);
        wecare_list.setAdapter(ad);
        wecare_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (!listClick) {
                    // ignore further clicks for half a second
                    listClick = true;
                    // Handler() uses the looper of the thread delivering the click, the main
                    // thread, so the reset runs on the UI thread.
                    new Handler().postDelayed(() -> listClick = false, 500);

                    // User and booking are read at tap time, so the properties reflect that
                    // moment. The current user must not be null.
                    User currentUser = AppController.getInstance().getCurrentUser();
                    Booking currentBooking = AppController.getInstance().getBooking();
                    // The position indexes listItemSlugs directly, which assumes the adapter shows
                    // items in array order.
                    if (getSlugFromPosition(position).equalsIgnoreCase(getString(R.string.slug_chat))) {

                        Map<String, String> userMeta = new HashMap<>();
                        if (currentBooking == null)
                            userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                        else
                            userMeta.put("BookingResponse Id", currentBooking.getBookingId());
                        // getUserId must return non-null here, since toString is called on it.
                        userMeta.put("User ID", currentUser.getUserId().toString());
                        userMeta.put("User Name", currentUser.getName());
                        userMeta.put("Mobile Number", currentUser.getMobile());
                        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                        // The empty default means no token is stored. In that case the GCM ID key
                        // is left out instead of being sent blank.
                        String gcm_token = preferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                        if (!gcm_token.equalsIgnoreCase("")) {
                            userMeta.put("GCM ID", gcm_token);
                        }
                        // Errors from the library are logged and swallowed, so a failure leaves
                        // the user on this list.
                        try {
                            Hotline.getInstance(getContext()).updateUserProperties(userMeta);
                            Hotline.showConversations(getContext());
                        } catch (Exception e) {
                            Log.e("HotLine Exception", e.toString());
                        }

                    } else if (getSlugFromPosition(position).equalsIgnoreCase(getString(R.string.slug_faqs))) {

                        // Builds the same properties as the chat branch; only the screen opened at
                        // the end differs.
                        Map<String, String> userMeta = new HashMap<>();
                        if (currentBooking == null)
                            userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                        else
                            userMeta.put("BookingResponse Id", currentBooking.getBookingId());
                        userMeta.put("User ID", currentUser.getUserId().toString());
                        userMeta.put("User Name", currentUser.getName());
                        userMeta.put("Mobile Number", currentUser.getMobile());
                        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                        String gcm_token = preferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                        if (!gcm_token.equalsIgnoreCase("")) {
                            userMeta.put("GCM ID", gcm_token);
                        }
                        try {
                            Hotline.getInstance(getContext()).updateUserProperties(userMeta);
                            Hotline.showFAQs(getContext());
                        } catch (Exception e) {
                            Log.e("HotLine Exception", e.toString());
                        }

                    }
                }
            }
        });
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for a position outside the number of configured
     * options.
     */
    final String getSlugFromPosition(int position) {
        return listItemSlugs[position];
    }
}
