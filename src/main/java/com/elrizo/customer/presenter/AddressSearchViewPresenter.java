/*
 * Activity where the user types a pickup (arrival) or destination address and picks from favourite
 * addresses or autocomplete results. onCreate inflates and binds the views and registers itself in
 * item_listner. Each onResume reads the launching intent's extras and calls init. init sets evalue
 * (1 for the arrival field, 2 for the destination field) to choose which bar gets focus, attaches
 * touch, item-click and text listeners, and schedules the favourites list to be built. Typing runs
 * getAddress, which starts a background FetchAutocompleteAddressTask whose results come back
 * through onAutoComplete_listner into lv_search. Clearing a field shows the favourite lists again.
 */
package com.elrizo.customer.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.adapter.AddressAutocompleteAdapter;
import com.elrizo.customer.adapter.FavouriteAddressAdapter;
import com.elrizo.customer.async.FetchAutocompleteAddressTask;
import com.elrizo.customer.event.PlaceAutocompleteResultsEvent;
import com.elrizo.customer.fragment.PickAddressFragment;
import com.elrizo.customer.listner.AutoComplete_listner;
import com.elrizo.customer.model.AddressModel;
import com.elrizo.customer.model.AutoCompleteAddress;
import com.elrizo.customer.model.LatLng;
import com.elrizo.customer.model.PlaceAutoCompleteQueryObject;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.util.AndroidBugKeyBoardWorkaround;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.ElriZoApiUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchViewPresenter extends Activity implements AutoComplete_listner {


    ArrayList<AddressModel> uniqueAddressList;
    private boolean isfirst = true;
    /**
     * Set to true only when the displayMethod extra is present. arrivalWatcher then keeps the
     * search list on screen even when the arrival text becomes empty.
     */
    private boolean shouldShowOnlySearch = false;
    /**
     * Recomputed by DemoFAVAdapter on every build: true when at least one favourite row was added.
     */
    private boolean isFavouritesPresent = false;
    /**
     * Read by the delayed task in onResume and by both text watchers to decide whether the
     * no-recents views appear. displayJustSearchBox forces it to false.
     */
    private boolean shouldShowNoRecentsLayout = false;
    private String screen;
    /**
     * Holds the latest lookup so getAddress can cancel it if it is still running when a newer
     * query starts.
     */
    private FetchAutocompleteAddressTask fetchAutocompleteAddressTask;
    /**
     * Assigned in onCreate and cleared in onDestroy, so it points at the most recently created
     * instance of this screen while that instance is alive.
     */
    public static AutoComplete_listner item_listner;
    public AddressAutocompleteAdapter addressAutocompleteAdapter;
    /**
     * Selects the active field: 1 is arrival, 2 is destination. It starts at 1, is replaced by a
     * non-zero Focous_key extra, and is changed by touching either field. init tests for exactly
     * 1, and any other value takes the destination path.
     */
    private int evalue = 1;
    private String displayMethod;
    String FavAddress;
    ArrayList<AddressModel> addresslist_fav = new ArrayList<>();
    ArrayList<AddressModel> addresslist_recent = new ArrayList<>();
    private AppPreferences mAppPreferences;
    private String tripType;
    private String destination_string;
    /**
     * Static, so it is shared by every instance of this screen. It holds the extras read on the
     * most recent resume.
     */
    static Bundle bundle;
    /**
     * Hides the grey overlay and zeroes the destination bar's top and bottom margins while keeping
     * left and right. Both casts return the same LayoutParams object: lp is read and params1 is
     * written back. For example, margins of 16, 40, 16 and 8 become 16, 0, 16 and 0.
     */
    View.OnClickListener greyOverlayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            color_grey_layout.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layout_destination_address_bar.getLayoutParams();
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layout_destination_address_bar.getLayoutParams();
            params1.setMargins(lp.leftMargin, 0, lp.rightMargin, 0);
            layout_destination_address_bar.setLayoutParams(params1);
            dest_clear_btn.setVisibility(View.INVISIBLE);
        }
    };
    @Bind(R.id.dest_layout)
    LinearLayout dest_layout;
    @Bind(R.id.dest_clear_btn)
    ImageView dest_clear_btn;
    @Bind(R.id.lv_search)
    ListView lv_search;
    @Bind(R.id.noRecentLayout)
    RelativeLayout noRecentLayout;
    @Bind(R.id.noRecentImage)
    ImageView noRecentImage;
    @Bind(R.id.noResultLayout)
    RelativeLayout noResultLayout;
    @Bind(R.id.color_grey_layout)
    RelativeLayout color_grey_layout;
    @Bind(R.id.dest_back_btn)
    ImageView dest_back_btn;

    @Bind(R.id.green_dot_img)
    ImageView green_dot_img;
    @Bind(R.id.red_dot_img)
    ImageView red_dot_img;
    @Bind(R.id.clear_btn)
    ImageView clear_btn;
    @Bind(R.id.layout_back)
    RelativeLayout layoutBack;
    @Bind(R.id.shadow_view)
    View viewShadow;
    @Bind(R.id.view_destinatin_address_bar)
    RelativeLayout layout_destination_address_bar;
    @Bind(R.id.im_google_attribution)
    ImageView imGoogleAttribution;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_dest_address)
    EditText et_dest_address;
    @Bind(R.id.view_address_bar)
    LinearLayout viewAddressBar;
    @Bind(R.id.lv_auto_complete)
    ListView lvAutoComplete;
    @Bind(R.id.lv_fav)
    ListView lv_fav;
    @Bind(R.id.scrollView2)
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN moves the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.layout_address_search_modified);
        // Must come after setContentView, because every bound id has to exist in the inflated
        // layout or the binding fails.
        ButterKnife.bind(this);
        item_listner = this;
        this.mAppPreferences = new AppPreferences(this);


    }

    /**
     * init runs on every resume, not only the first, so every listener and watcher it adds is
     * added again after returning to this screen, and the favourites list is rebuilt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Re-read on each resume, so any extras set on the intent through setIntent are picked up
        // the next time init runs.
        bundle = intent.getExtras();
        init(bundle);
        // The 700 ms delay matches the one DemoFAVAdapter uses before filling the lists, so the
        // no-recents image appears at about the same time as the lists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldShowNoRecentsLayout) {
                    noRecentImage.setVisibility(View.VISIBLE);
                }
            }
        }, 700);
    }

    public void init(Bundle bundle) {
        if (bundle != null) {
            // Each extra is applied only when present. A missing key leaves the field with its
            // value from the previous resume, or with its default on the first one.
            if (bundle.getString(getResources().getString(R.string.arrival_address_key)) != null) {
                etAddress.setText(bundle.getString(getResources().getString(R.string.arrival_address_key)));
            }
            if (bundle.getString(getResources().getString(R.string.destination_address_key)) !=null ){
               destination_string=bundle.getString(getResources().getString(R.string.destination_address_key));
            }

            if (bundle.getString(getResources().getString(R.string.trip_type_key)) != null) {
                tripType = bundle.getString(getResources().getString(R.string.trip_type_key));
            }
            // getInt returns 0 for a missing key, so 0 cannot select a field, and evalue keeps
            // whatever it held before.
            if (bundle.getInt(getResources().getString(R.string.Focous_key))!=0){
                evalue = bundle.getInt(getResources().getString(R.string.Focous_key));
            }
            if(bundle.getString(getResources().getString(R.string.screen)) !=null){
                screen =bundle.getString(getResources().getString(R.string.screen));

            }
            // The presence of displayMethod alone switches on search-only mode and forces the trip
            // type to round, overriding any trip_type_key extra read above.
            if (bundle.getString("displayMethod") != null) {

                displayMethod = bundle.getString("displayMethod");
                FavAddress = bundle.getString("FavAddress");
                tripType=getString(R.string.trip_round);
                shouldShowOnlySearch = true;
            }
        }
        // Runs before the focus setup below. The favourites themselves are attached to lv_fav only
        // after its own 700 ms delay.
        DemoFAVAdapter();
        // Only the value onlySearch, compared ignoring case, hides the favourite lists. Any other
        // non-null value still sets shouldShowOnlySearch but keeps the normal hint.
        if (displayMethod != null && displayMethod.equalsIgnoreCase("onlySearch")) {
            displayJustSearchBox();
        } else {
            etAddress.setHint(getResources().getString(R.string.set_meet_location));
        }
        etAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText still handle the touch itself, so it gains
                // focus and moves the cursor as usual.
                evalue = 1;
                etAddress.setSelectAllOnFocus(true);
                green_dot_img.setVisibility(View.GONE);
                layoutBack.setVisibility(View.VISIBLE);
                red_dot_img.setVisibility(View.VISIBLE);
                if(destination_string !=null){
                    // A destination counts as set only when it is non-empty, differs from the
                    // enter_destination prompt, and is not the literal text null in any case. For
                    // example, the text NULL gives the hollow red circle and hides the clear
                    // button.
                    if (!destination_string.equalsIgnoreCase(getResources().getString(R.string.enter_destination)) && destination_string.length()!=0 && !destination_string.equalsIgnoreCase("null")){
                red_dot_img.setImageResource(R.drawable.drawable_red_circle);
                dest_clear_btn.setVisibility(View.VISIBLE);
                et_dest_address.setText(destination_string);
                    }else {
                       red_dot_img.setImageResource(R.drawable.holo_red_circle);
                        dest_clear_btn.setVisibility(View.INVISIBLE);
                    }
                }
                dest_back_btn.setVisibility(View.GONE);

                return false;
            }
        });
        et_dest_address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only switches which markers and back button are visible. The destination bar's
                // own visibility is decided elsewhere.
                evalue = 2;
                et_dest_address.setSelectAllOnFocus(true);
                green_dot_img.setVisibility(View.VISIBLE);
                layoutBack.setVisibility(View.GONE);
                red_dot_img.setVisibility(View.GONE);
                dest_back_btn.setVisibility(View.VISIBLE);


                return false;
            }
        });

        lvAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                if (evalue == 1) {

                } else if (evalue == 2) {

                }
                // Closes the screen for any row tapped, whichever field is active.
                finish();
            }
        });
        lv_fav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position indexes addresslist_fav directly, which works because DemoFAVAdapter
                // builds lv_fav's adapter from this same list.
                String address = addresslist_fav.get(position).Address;
                // A row whose address is the placeholder No Address keeps the screen open and
                // shows a toast instead of finishing.
                if (!address.equals("No Address")) {

                    if (evalue == 1) {

                    } else if (evalue == 2) {

                    }
                    finish();
                } else {
                    Toast.makeText(AddressSearchViewPresenter.this, "No Address Found", Toast.LENGTH_SHORT).show();
                }

            }
        });
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Reads the row from the adapter that lv_search shows, which init replaces with an
                // empty one each time it runs.
                AutoCompleteAddress item = addressAutocompleteAdapter.getItem(position);
                if (evalue == 1) {

                    // Needs screen to be non-null, and only the screen extra sets it. Only the
                    // profile pick-address caller is notified, through PickAddressFragment's
                    // static listener, with the arrival key as the field type and the row's
                    // description as the address.
                    if (screen.equalsIgnoreCase(getResources().getString(R.string.profile_pickaddress))) {

                        PickAddressFragment.item_listner.onitemclick(screen, getResources().getString(R.string.arrival_address_key),
                                item.getDescription(), null);


                    }

                } else if (evalue == 2) {

                }
                finish();
            }
        });

        // One Animation instance is started on both lists, so they slide in together.
        Animation slide = AnimationUtils.loadAnimation(AddressSearchViewPresenter.this, R.anim.anim_card_slide_in);

        lv_fav.startAnimation(slide);

        lvAutoComplete.startAnimation(slide);

        etAddress.addTextChangedListener(arrivalWatcher);

        et_dest_address.addTextChangedListener(destination_Watcher);

        System.out.println("bundle evalue=" + evalue);

        // The arrival path: it focuses etAddress, shows the pickup marker and back button, and
        // hides the destination back button.
        if (evalue == 1) {
            et_dest_address.clearFocus();
            etAddress.clearFocus();
            etAddress.requestFocus();
            etAddress.setSelectAllOnFocus(true);
            green_dot_img.setVisibility(View.GONE);
            layoutBack.setVisibility(View.VISIBLE);
            red_dot_img.setVisibility(View.VISIBLE);
            if(destination_string !=null){
                if (!destination_string.equalsIgnoreCase(getResources().getString(R.string.enter_destination)) && destination_string.length()!=0 && !destination_string.equalsIgnoreCase("null")){
                    red_dot_img.setImageResource(R.drawable.drawable_red_circle);

                }else {
                    red_dot_img.setImageResource(R.drawable.holo_red_circle);

                }
            }
            dest_back_btn.setVisibility(View.GONE);
            // toggleSoftInput flips the keyboard's state rather than only showing it, so the
            // result depends on whether the keyboard is already up.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            // tripType must be non-null by now. Only the trip_type_key extra or the displayMethod
            // extra sets it.
            isShowDestination();
        } else {

            // Every evalue other than 1 takes this destination path. The destination bar is always
            // shown here, whatever the trip type.
            green_dot_img.setVisibility(View.VISIBLE);
            layoutBack.setVisibility(View.GONE);
            red_dot_img.setVisibility(View.GONE);
            dest_back_btn.setVisibility(View.VISIBLE);
            // Same steps as greyOverlayClickListener: hide the grey overlay and zero the bar's top and bottom
            // margins while keeping left and right.
            color_grey_layout.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layout_destination_address_bar.getLayoutParams();
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layout_destination_address_bar.getLayoutParams();
            params1.setMargins(lp.leftMargin, 0, lp.rightMargin, 0);
            layout_destination_address_bar.setLayoutParams(params1);
            layout_destination_address_bar.setVisibility(View.VISIBLE);
            viewShadow.setVisibility(View.VISIBLE);
            dest_layout.setVisibility(View.VISIBLE);
            etAddress.clearFocus();
            et_dest_address.clearFocus();
            et_dest_address.requestFocus();


            // A null, empty or prompt-valued destination shows only the hint. Any other value is
            // placed in the field.
            if (destination_string != null) {
                if (destination_string.equalsIgnoreCase(getResources().getString(R.string.enter_destination))||destination_string.length()==0) {
                    et_dest_address.setHint(getResources().getString(R.string.enter_destination));
                    dest_clear_btn.setVisibility(View.INVISIBLE);
                } else {

                    et_dest_address.setText(destination_string);
                    et_dest_address.setSelectAllOnFocus(true);
                    // setSelection is given the end first. For the text Airport, which has 7
                    // characters, the range runs from 6 to 0 and selects Airpor.
                    et_dest_address.setSelection(et_dest_address.getText().length()-1,0);
                }
            } else {

                et_dest_address.setHint(getResources().getString(R.string.enter_destination));
                dest_clear_btn.setVisibility(View.INVISIBLE);
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        }
        // A new empty adapter per init drops results from earlier lookups. onAutoComplete_listner
        // later fills it.
        addressAutocompleteAdapter = new AddressAutocompleteAdapter(AddressSearchViewPresenter.this, 0, new ArrayList<>());
        lv_search.setAdapter(addressAutocompleteAdapter);
        // Also called after each result update in onAutoComplete_listner, so the list's height
        // follows its current rows.
        ElriZoApiUtil.setListViewHeightBasedOnChildren(lv_search);
        // Workaround so the layout resizes when the soft keyboard appears.
        AndroidBugKeyBoardWorkaround.assistActivity(this);
        // Touching the scroll area hides the keyboard. Returning false lets the scroll view still
        // scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard(view);
                return false;
            }
        });
        noRecentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
            }
        });
    }

    private void hideKeyboard(View view) {
        // Any attached view gives the window token needed to hide the keyboard, so callers pass
        // whichever view was touched.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);


    }

    /**
     * Builds the favourites: Home and Work when their address is non-null, then at most the first
     * three Others. For example, five Others give Home, Work, Others[0..2], which is five rows.
     * Entries replace the previous contents of addresslist_fav. The config and its
     * favourite locations, home and work objects must all be non-null.
     */
    private void DemoFAVAdapter() {

        // Clearing first means repeated inits rebuild the list rather than append duplicate rows.
        addresslist_fav.clear();
        AddressModel item = new AddressModel();
        AppPreferences appPreferences = new AppPreferences(AppController.getInstance());
        UserConfigResponse userConfigResponse = new UserConfigResponse();
        userConfigResponse = appPreferences.getUserConfig();
        // Home and Work each use their own AddressModel instance, so the two rows never share
        // state.
        if (userConfigResponse.getFavouriteLocations().getHome().getAddress() != null) {
            item.address_type = "Home";
            item.addressName = "Home";
            item.address_type_icon = R.mipmap.ic_home;
            item.Address = userConfigResponse.getFavouriteLocations().getHome().getAddress();
            item.latitude = userConfigResponse.getFavouriteLocations().getHome().getLatitude();
            item.longitude = userConfigResponse.getFavouriteLocations().getHome().getLongitude();
            item.Addressid = userConfigResponse.getFavouriteLocations().getHome().getAddressId();
            addresslist_fav.add(item);
        }
        AddressModel item2 = new AddressModel();
        if (userConfigResponse.getFavouriteLocations().getWork().getAddress() != null) {
            item2.address_type = "Work";
            item2.addressName = "Work";
            item2.address_type_icon = R.mipmap.ic_work;
            item2.Address = userConfigResponse.getFavouriteLocations().getWork().getAddress();
            item2.latitude = userConfigResponse.getFavouriteLocations().getWork().getLatitude();
            item2.longitude = userConfigResponse.getFavouriteLocations().getWork().getLongitude();
            item2.Addressid = userConfigResponse.getFavouriteLocations().getWork().getAddressId();
            addresslist_fav.add(item2);

        }
        //Loop over Other locations, at most three of them.
        if (userConfigResponse.getFavouriteLocations().getOthers() != null && userConfigResponse.getFavouriteLocations().getOthers().size() > 0) {

            // Both branches fill the same fields and differ only in the loop bound: 3 when there
            // are more than three Others, otherwise the list size.
            if (userConfigResponse.getFavouriteLocations().getOthers().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    AddressModel item3 = new AddressModel();
                    item3.address_type = "other";
                    item3.addressName = userConfigResponse.getFavouriteLocations().getOthers().get(i).getName();
                    item3.address_type_icon = R.mipmap.ic_recentloc;
                    item3.Address = userConfigResponse.getFavouriteLocations().getOthers().get(i).getAddress();
                    item3.latitude = userConfigResponse.getFavouriteLocations().getOthers().get(i).getLatitude();
                    item3.longitude = userConfigResponse.getFavouriteLocations().getOthers().get(i).getLongitude();
                    item3.Addressid = userConfigResponse.getFavouriteLocations().getOthers().get(i).getAddressId();
                    addresslist_fav.add(item3);
                }

            } else {


                for (int i = 0; i < userConfigResponse.getFavouriteLocations().getOthers().size(); i++) {

                    AddressModel item3 = new AddressModel();
                    item3.address_type = "other";
                    item3.addressName = userConfigResponse.getFavouriteLocations().getOthers().get(i).getName();
                    item3.address_type_icon = R.mipmap.ic_recentloc;
                    item3.Address = userConfigResponse.getFavouriteLocations().getOthers().get(i).getAddress();
                    item3.latitude = userConfigResponse.getFavouriteLocations().getOthers().get(i).getLatitude();
                    item3.longitude = userConfigResponse.getFavouriteLocations().getOthers().get(i).getLongitude();
                    item3.Addressid = userConfigResponse.getFavouriteLocations().getOthers().get(i).getAddressId();
                    addresslist_fav.add(item3);
                }


            }

        }
        // Empty favourites, for example no Home, no Work and no Others, set this to false.
        if (addresslist_fav.size() > 0) {
            isFavouritesPresent = true;
        } else {
            isFavouritesPresent = false;
        }

        // Attaches the adapter after 700 ms on the main thread's handler, then loads recents. Row
        // positions in lv_fav match addresslist_fav because the adapter is given that list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FavouriteAddressAdapter favouriteAddressAdapter = new FavouriteAddressAdapter(AddressSearchViewPresenter.this, addresslist_fav);
                lv_fav.setAdapter(favouriteAddressAdapter);
                ElriZoApiUtil.setListViewHeightBasedOnChildren(lv_fav);
                DemoRECENTAdapter();
            }
        }, 700);


    }

    /**
     * Called only from DemoFAVAdapter's delayed task, after lv_fav already has its adapter.
     */
    private void DemoRECENTAdapter() {


        getRecentLocation();

        ElriZoApiUtil.setListViewHeightBasedOnChildren(lvAutoComplete);

    }

    @OnClick({R.id.et_dest_address})
    public void onclick() {

    }

    /**
     * Both back controls finish the screen. onPause then applies the push-down exit animation.
     */
    @OnClick({R.id.layout_back})
    public void onclick_close() {

        finish();
    }

    @OnClick({R.id.dest_back_btn})
    public void onclick_destClose() {

        finish();
    }

    @OnClick({R.id.clear_btn})
    public void onclick_clear() {
        // Emptying the text triggers arrivalWatcher, which hides clear_btn and, unless
        // shouldShowOnlySearch is set, shows the lists again.
        etAddress.setText("");
        noResultLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.dest_clear_btn})
    public void onclick_destclear() {
        // Emptying the text triggers destination_Watcher, which hides dest_clear_btn and shows the
        // lists again.
        et_dest_address.setText("");
        noResultLayout.setVisibility(View.GONE);
    }

    /**
     * Only one-way trips show the destination bar and grey overlay. Tapping the overlay runs
     * greyOverlayClickListener, which hides it again. The trip type comparison ignores case.
     */
    private void isShowDestination() {

        // tripType must be non-null here. The one-way path shows the overlay, the destination bar
        // and the shadow together.
        if (tripType.equalsIgnoreCase(getResources().getString(R.string.trip_one_way))) {
            color_grey_layout.setVisibility(View.VISIBLE);
            layout_destination_address_bar.setVisibility(View.VISIBLE);
            dest_layout.setVisibility(View.VISIBLE);
            viewShadow.setVisibility(View.VISIBLE);
            if (destination_string != null) {
                if (!destination_string.equalsIgnoreCase(getResources().getString(R.string.enter_destination)) && destination_string.length()!=0 && !destination_string.equalsIgnoreCase("null")){
                    red_dot_img.setImageResource(R.drawable.drawable_red_circle);
                    dest_clear_btn.setVisibility(View.VISIBLE);
                    red_dot_img.setVisibility(View.VISIBLE);
                }else {
                    red_dot_img.setImageResource(R.drawable.holo_red_circle);
                    dest_clear_btn.setVisibility(View.INVISIBLE);
                    red_dot_img.setVisibility(View.VISIBLE);
                }
            }
            // The overlay closes on tap because of this listener, which is reattached each time
            // this path runs.
            color_grey_layout.setOnClickListener(greyOverlayClickListener);
        }
    }

    private void displayJustSearchBox() {
        // On the first init the text watchers are not attached yet, so this setText starts no
        // lookup. On later resumes the watchers from earlier inits react to it.
        etAddress.setText(FavAddress);
        etAddress.setSelectAllOnFocus(true);
        etAddress.setHint("Enter Address");
        clear_btn.setVisibility(View.VISIBLE);
        lvAutoComplete.setVisibility(View.GONE);
        lv_fav.setVisibility(View.GONE);
        lv_search.setVisibility(View.VISIBLE);
        noRecentLayout.setVisibility(View.GONE);
        shouldShowNoRecentsLayout = false;

    }

    /**
     * onTextChanged switches to the search list on every change. afterTextChanged then either
     * restores the lists or starts a lookup. For example, deleting the last character briefly
     * shows lv_search, then swaps back to the lists. In search-only mode an empty text instead
     * runs getAddress with an empty query.
     */
    private final TextWatcher arrivalWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            clear_btn.setVisibility(View.VISIBLE);
            lvAutoComplete.setVisibility(View.GONE);
            lv_fav.setVisibility(View.GONE);
            lv_search.setVisibility(View.VISIBLE);
            noRecentLayout.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                clear_btn.setVisibility(View.GONE);

            }
            if ((s.length() == 0) && (!shouldShowOnlySearch)) {
                lvAutoComplete.setVisibility(View.VISIBLE);
                lv_fav.setVisibility(View.VISIBLE);
                lv_search.setVisibility(View.GONE);
                if (shouldShowNoRecentsLayout) {
                    noRecentLayout.setVisibility(View.VISIBLE);
                }
            } else {
                String queryString = s.toString();

                getAddress(queryString);

            }
        }
    };

    /**
     * Works like arrivalWatcher but has no search-only check, so emptying the destination text
     * always brings the lists back.
     */
    private final TextWatcher destination_Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            dest_clear_btn.setVisibility(View.VISIBLE);
            lvAutoComplete.setVisibility(View.GONE);
            lv_fav.setVisibility(View.GONE);
            lv_search.setVisibility(View.VISIBLE);
            noRecentLayout.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                dest_clear_btn.setVisibility(View.GONE);
                lvAutoComplete.setVisibility(View.VISIBLE);
                lv_fav.setVisibility(View.VISIBLE);
                lv_search.setVisibility(View.GONE);
                if (shouldShowNoRecentsLayout) {
                    noRecentLayout.setVisibility(View.VISIBLE);
                }
            } else {
                String queryString = s.toString();

                getAddress(queryString);

            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard from whichever view holds focus. With no focused view, there is no
        // window token to use and the step is skipped.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Called on every pause, including the one after finish, so each exit from this screen
        // plays the push-down animation.
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }

    @Override
    protected void onDestroy() {
        // Clears the static only when it still points at this instance, so a newer instance's
        // registration survives this one's destruction.
        if (item_listner == this) {
            item_listner = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which finishes the activity, and replaces the default exit transition
        // with the push-down pair.
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }

    //-----method to get autocomplete addresses for the query
    public void getAddress(String constrain) {
        final PlaceAutoCompleteQueryObject queryObject;
        // The query carries only the typed text, with no location passed.
        queryObject = new PlaceAutoCompleteQueryObject(constrain, (LatLng) null);

        // Cancel a running lookup before starting a new one
        if (fetchAutocompleteAddressTask != null && fetchAutocompleteAddressTask.getStatus() == AsyncTask.Status.RUNNING) {
            // Only a task in the RUNNING state is cancelled. cancel(true) may interrupt the worker
            // thread, and the field is replaced right after, so the old task is no longer
            // referenced here.
            fetchAutocompleteAddressTask.cancel(true);
        }

        // A task runs once, so each query gets a new one.
        fetchAutocompleteAddressTask = new FetchAutocompleteAddressTask(addressList ->
                onAutoComplete_listner("autocomplete", new PlaceAutocompleteResultsEvent(addressList)));
        // A new task is created and run for every query, on the shared thread pool, so several
        // lookups can run at the same time.
        fetchAutocompleteAddressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, queryObject);

    }

    @Override
    public void onAutoComplete_listner(String address_type, PlaceAutocompleteResultsEvent event) {
        // Only the autocomplete type is handled, compared ignoring case, and a null event is
        // ignored. event.getAddressList() must not be null.
        if (address_type.equalsIgnoreCase("autocomplete")) {
            if (event != null) {
                // Zero results clear the adapter and show noResultLayout. Otherwise the adapter's
                // rows are replaced with the new list.
                if (event.getAddressList().size() == 0) {
                    addressAutocompleteAdapter.clear();
                    addressAutocompleteAdapter.notifyDataSetChanged();
                    noResultLayout.setVisibility(View.VISIBLE);

                    ElriZoApiUtil.setListViewHeightBasedOnChildren(lv_search);
                } else {
                    noResultLayout.setVisibility(View.GONE);
                    addressAutocompleteAdapter.clear();
                    addressAutocompleteAdapter.addAll(event.getAddressList());
                    addressAutocompleteAdapter.notifyDataSetChanged();

                    ElriZoApiUtil.setListViewHeightBasedOnChildren(lv_search);
                }


            }
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi divided by 160, the baseline density. For example, at 480 dpi the
        // factor is 3.0, so 16 dp gives 48 px.
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    private void getRecentLocation() {
        Gson gson = new Gson();
    }

    /**
     * Keeps the first entry for each address, compared ignoring case, and preserves input order.
     * Null addresses never match, so every one is kept. For example, 12 Main St, 12 MAIN ST, null,
     * null gives 12 Main St, null, null. Each entry is checked against all earlier kept ones, so
     * cost grows with the square of the size.
     */
    private ArrayList<AddressModel> removeDuplicatesFromList(List<AddressModel> inputList) {

        ArrayList<AddressModel> outputList = new ArrayList<>();

        for(AddressModel addressModel: inputList){
            boolean addressAddedAlready = false;
            for(AddressModel model :outputList){
                if(addressModel.Address!=null && model.Address!=null && addressModel.Address.equalsIgnoreCase(model.Address)){
                    // Address is already added.
                    addressAddedAlready = true;
                    break;
                }
            }
            if(!addressAddedAlready){
                outputList.add(addressModel);
            }
        }
        return outputList;
    }


}
