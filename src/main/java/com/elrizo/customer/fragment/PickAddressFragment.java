/*
 * Lets the user pick a point on a map and save it as a favourite address labelled Home, Work or a
 * custom type, or delete an existing one. onActivityCreated reads the fragment arguments that set
 * the mode: delete/edit, segment bar, type, starting coordinates and address id. onMapReady
 * centres the camera on the given coordinates or on the device location. Every camera move records
 * selectedLocation and reverse-geocodes it into pickedAddressEditText on a background task.
 * Tapping that text opens a search overlay whose text watcher feeds autocomplete queries, and
 * choosing a result moves the camera, which geocodes again. Save and delete call the REST service,
 * then refresh the user config, post favouriteAddress and a ProfileDataChangeEvent on the bus, and
 * pop the back stack.
 */
package com.elrizo.customer.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.common.util.AppUtils;
import com.elrizo.common.util.BusProvider;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.adapter.AutocompleteRecyclerViewAdapter;
import com.elrizo.customer.async.FetchAddressFromLocationTask;
import com.elrizo.customer.async.FetchAutocompleteAddressTask;
import com.elrizo.customer.event.FetchAddressEvent;
import com.elrizo.customer.listener.DeleteAddressDialogActionListener;
import com.elrizo.customer.listner.OnItemListerner;
import com.elrizo.customer.model.AddressInfo;
import com.elrizo.customer.model.AddressModel;
import com.elrizo.customer.model.AutoCompleteAddress;
import com.elrizo.customer.model.FavouriteAddress;
import com.elrizo.customer.model.PlaceAutoCompleteQueryObject;
import com.elrizo.customer.model.event.ProfileDataChangeEvent;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.GPSTracker;
import com.elrizo.customer.util.LocationUtil;
import com.elrizo.customer.util.ResideMenu;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.DeleteAddressDialogView;
import com.elrizo.customer.view.FavouriteLimitReachedDialogView;
import com.elrizo.customer.view.SegmentedGroup;
import com.elrizo.customer.view.TradeGothicTextView;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * The map-click and location-change callbacks have empty bodies. Behaviour is driven by camera
 * changes, radio checks, bus events and onitemclick.
 */
public class PickAddressFragment extends Fragment implements OnMapReadyCallback, LocationListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener, RadioGroup.OnCheckedChangeListener, OnItemListerner {
    /**
     * While true, onCameraChange skips both updating selectedLocation and the reverse geocode.
     */
    boolean ignoreCameraMovement = false;
    @Bind(R.id.addressSection)
    RelativeLayout addressSection;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.searchAddressOverlay)
    RelativeLayout searchAddressOverlay;
    /**
     * User Selected Current Location
     */
    @Bind(R.id.currentLocationButton)
    Button currentLocationButton;
    @Bind(R.id.pickedAddressEditText)
    TextView pickedAddressEditText;
    @Bind(R.id.addressTypeEditText)
    EditText addressTypeEditText;
    @Bind(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @Bind(R.id.saveAddressButton)
    TradeGothicTextView saveAddressButton;
    @Bind(R.id.saveProgressBar)
    ProgressBar saveProgressBar;
    /**
     * Static field, so it is shared by every instance of this fragment.
     */
    public static Address address;
    private GoogleMap mMap;
    private ResideMenu resideMenu;
    /**
     * Address type code passed as address_type to AddAddressApi: 0 for Home, 1 for Work, 2 for
     * Other. AddAddressApi applies the favourite limit only to codes other than 0 and 1.
     */
    int mCurrentPosition = 0;
    /**
     * Starting coordinates from the arguments, kept as strings. Both left empty means there is no
     * start point, and onMapReady then uses the device location. The delete flow also puts these
     * values into its FavouriteAddress.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * currentLocation is the device or fallback location. selectedLocation is the camera target
     * that gets saved. They start equal after getCurrentLocation or zoomToGivenLatLng.
     */
    LatLng currentLocation;
    LatLng selectedLocation;
    /**
     * Type name from the arguments. It is used as the label for the Other choice when present.
     */
    private String type;
    private boolean isHomeAddressSet = false;
    private boolean isWorkAddressSet = false;
    /**
     * Set from arguments. When true it shows the toolbar delete button, hides the toolbar save
     * button and switches on isInEditMode.
     */
    private boolean Isdelete = false;
    /**
     * When true, AddAddressApi skips the favourite limit check.
     */
    private boolean isInEditMode = false;
    /**
     * Built from the form just before a save or delete request. The success paths post it on the
     * bus only if it is non-null.
     */
    FavouriteAddress favouriteAddress;
    /**
     * Points at the most recently created instance, set in onCreateView and cleared in
     * onDestroyView.
     */
    public static OnItemListerner item_listner;
    String Screen;
    /**
     * -1 marks a new address, and the add request then carries an empty address_id. Any other
     * value is sent as the id. Bundle.getInt returns 0 when the argument is absent, so that case
     * takes the id path.
     */
    int addressid;
    /**
     * mDialog holds the delete confirmation, which the delete callbacks dismiss. mSharedDialog
     * holds the favourite-limit dialog, which its own close callback dismisses.
     */
    private AlertDialog mDialog;
    private AlertDialog mSharedDialog;
    /**
     * Tap guards for the toolbar save and the bottom save button. Each is set on tap and cleared
     * 500 ms later, so a second tap inside that window is ignored.
     */
    public boolean rightClick;
    public boolean saveClick = false;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView deleteButton;
    private TextView toolbarTitle;
    @Bind(R.id.autocompleteLocations)
    LinearLayout autocompleteLocations;
    @Bind(R.id.autocompleteRecyclerView)
    RecyclerView autocompleteRecyclerView;
    @Bind(R.id.enterDestinationLayout)
    RelativeLayout enterDestinationLayout;
    @Bind(R.id.addressEditText)
    EditText addressEditText;
    @Bind(R.id.backButton)
    ImageView backButton;
    @Bind(R.id.clearAddressButton)
    ImageView clearAddressButton;
    /**
     * The adapter wraps autoCompleteAddressList, which is changed in place and then announced with
     * notifyDataSetChanged.
     */
    private AutocompleteRecyclerViewAdapter autocompleteRecyclerViewAdapter;
    private List<AutoCompleteAddress> autoCompleteAddressList;
    /**
     * The task references are kept so an unfinished earlier task can be cancelled before a new one
     * starts.
     */
    private FetchAddressFromLocationTask fetchAddressFromLocationTask;
    private FetchAutocompleteAddressTask fetchAutocompleteAddressTask;
    /**
     * Kept so setupDestinationEditTextListener can remove the previous watcher before adding a
     * fresh one.
     */
    private TextWatcher destinationTextWatcher;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before any use of the @Bind fields below.
        View view = inflater.inflate(R.layout.fragment_pick_address, container, false);
        ButterKnife.bind(this, view);
        // Registering makes the @Subscribe methods receive bus events. It is undone in
        // onDestroyView.
        BusProvider.getBus().register(this);
        // Static pointer to this instance. onDestroyView clears it only if it still points here.
        item_listner = this;

        // These toolbar children are looked up by hand inside the toolbar, not through the binder.
        leftButton = (TextView) toolbar.findViewById(R.id.toolbarCancelButton);
        rightButton = (TextView) toolbar.findViewById(R.id.rightActionButton);
        deleteButton = (ImageView) toolbar.findViewById(R.id.toolbarDeleteButton);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Add Address");
        rightButton.setText("SAVE");
        // Cancel hides the keyboard for the type field and then pops this fragment off the back
        // stack.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Show/hide soft keyboard
                ViewUtil.toggleSoftInput(getContext(), addressTypeEditText, false);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        leftButton.setTypeface(Typeface.DEFAULT_BOLD);
        rightButton.setTypeface(Typeface.DEFAULT_BOLD);
        saveAddressButton.setTypeface(saveAddressButton.getTypeface(), Typeface.BOLD);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored while a request is running (spinner visible) or within 500 ms
                // of the previous accepted tap.
                if (!rightClick && saveProgressBar.getVisibility() != View.VISIBLE) {
                    rightClick = true;
                    // The Handler is tied to the main looper because click callbacks run on the
                    // main thread. The lambda resets the guard after the delay.
                    new Handler().postDelayed(() -> rightClick = false, 500);
                    // Hides the keyboard before the save so it does not stay over the next screen.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(saveAddressButton.getWindowToken(), 0);
                    // If the camera has not reported a position yet, the device location is saved
                    // instead; with neither, the tap does nothing.
                    if (selectedLocation == null && currentLocation != null) {
                        selectedLocation = currentLocation;
                    }
                    if (selectedLocation == null) {
                        return;
                    }
                    // Built before the request. It is posted on the bus once the address is saved,
                    // unless the config refresh answers with an error status.
                    favouriteAddress = new FavouriteAddress(pickedAddressEditText.getText().toString(), addressTypeEditText.getText().toString(), String.valueOf(selectedLocation.latitude), String.valueOf(selectedLocation.longitude), addressid, Screen);
                    System.out.println("addressid = " + addressid);
                    System.out.println("Latitude = " + selectedLocation.latitude + ", Longitude = " + selectedLocation.longitude);
                    System.out.println("Address = " + pickedAddressEditText.getText().toString());
                    System.out.println("Address = " + addressTypeEditText.getText().toString());
                    System.out.println("CurrentPosition = " + mCurrentPosition);
                    // The text of addressTypeEditText goes in as name and pickedAddressEditText as
                    // address. Example: addressid -1 sends address_id "", and addressid 7 sends
                    // "7".
                    if (addressid == -1) {
                        AddAddressApi(String.valueOf(selectedLocation.latitude), String.valueOf(selectedLocation.longitude), addressTypeEditText.getText().toString(), pickedAddressEditText.getText().toString(), mCurrentPosition, "");
                    } else {
                        AddAddressApi(String.valueOf(selectedLocation.latitude), String.valueOf(selectedLocation.longitude), addressTypeEditText.getText().toString(), pickedAddressEditText.getText().toString(), mCurrentPosition, String.valueOf(addressid));
                    }
                }
            }
        });
        // Shows a confirmation dialog. On delete, favouriteAddress is built from the argument
        // coordinates rather than the camera target, and DeleteAddessApi runs while the dialog
        // stays open until a callback dismisses it.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                DeleteAddressDialogView deleteAddressDialogView = new DeleteAddressDialogView(getActivity(), new DeleteAddressDialogActionListener() {
                    @Override
                    public void onDeleteSelected() {
                        favouriteAddress = new FavouriteAddress(pickedAddressEditText.getText().toString(), addressTypeEditText.getText().toString(), latitude, longitude, addressid, Screen);
                        DeleteAddessApi(addressid);
                    }

                    @Override
                    public void onCancelSelected() {
                        mDialog.dismiss();
                    }
                });
                dialogBuilder.setView(deleteAddressDialogView);
                mDialog = dialogBuilder.create();
                mDialog.show();
            }
        });
        // Tints the indeterminate spinner white. SRC_IN keeps the drawable's shape and replaces
        // its colour.
        saveProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        // Clearing the query fires the text watcher with empty text, which hides this button
        // again.
        clearAddressButton.setOnClickListener(v -> {
            addressEditText.setText("");
        });
        saveAddressButton.setClickable(false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // Unregister before the views go away, so no later bus event touches released views.
        BusProvider.getBus().unregister(this);
        // The identity check keeps a newer instance's pointer from being cleared when an older
        // instance is destroyed.
        if (item_listner == this) {
            item_listner = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the drawer activity exists, addressSection is passed to its menu's addIgnoredView.
        if (LaunchBaseDrawerActivity.getInstance() != null) {
            resideMenu = LaunchBaseDrawerActivity.getInstance().getResideMenu();
            resideMenu.addIgnoredView(addressSection);
        }
        // The map arrives later in onMapReady. mMap stays null until then.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getChildFragmentManager()
                        .findFragmentById(R.id.mapFragment);
        mapFragment.getMapAsync(this);
        RadioButton homeAddress = (RadioButton) segmentedGroup.findViewById(R.id.homeAddress);
        RadioButton workAddress = (RadioButton) segmentedGroup.findViewById(R.id.workAddress);
        RadioButton otherAddress = (RadioButton) segmentedGroup.findViewById(R.id.otherAddress);
        // getArguments is read without a null check, so this fragment requires arguments.
        Screen = getArguments().getString("Screen");

        Isdelete = getArguments().getBoolean("Isdelete");
        if (Isdelete) {
            isInEditMode = true;
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        // A missing title argument falls back to the default title.
        if (getArguments().getString("pickAddressPageTitle") != null) {
            toolbarTitle.setText(getArguments().getString("pickAddressPageTitle"));
        } else {
            toolbarTitle.setText("Add Address");
        }
        // Each coordinate is overwritten only when present. Otherwise it keeps its empty initial
        // value, which onMapReady tests.
        if (getArguments().getString("latitude") != null) {
            latitude = getArguments().getString("latitude");
        }
        if (getArguments().getString("longitude") != null) {
            longitude = getArguments().getString("longitude");

        }
        if (getArguments().getString("type") != null) {
            type = getArguments().getString("type");
            addressTypeEditText.setText(type);
        }
        addressid = getArguments().getInt("addressid");
        // 0 selects Home, 1 selects Work, and any other value selects Other in the switch below.
        int selectedPosition = getArguments().getInt("selectedPosition");
        boolean showSegmentBar = getArguments().getBoolean("showSegmentBar");
        Log.d("Selection", "" + selectedPosition);

        // Back on the type field pops the fragment. Returning true consumes the key.
        addressTypeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                }
                return false;
            }
        });
        // Without the segment bar, the type argument alone decides the label. Home and Work are
        // fixed and locked, anything else stays editable, and a null or empty type shows Other.
        if (!showSegmentBar) {
            segmentedGroup.setVisibility(View.GONE);
            if (getArguments().getString("type") != null) {
                type = getArguments().getString("type");
                if (type.equalsIgnoreCase("home")) {
                    addressTypeEditText.setText("Home");
                    addressTypeEditText.setFocusable(false);
                    addressTypeEditText.setFocusableInTouchMode(false);
                    addressTypeEditText.setClickable(false);
                    addressTypeEditText.setEnabled(false);
                } else if (type.equalsIgnoreCase("work")) {
                    addressTypeEditText.setText("Work");
                    addressTypeEditText.setFocusable(false);
                    addressTypeEditText.setFocusableInTouchMode(false);
                    addressTypeEditText.setClickable(false);
                    addressTypeEditText.setEnabled(false);
                } else {
                    if (type != null && !type.isEmpty()) {
                        addressTypeEditText.setText(type);
                    } else {
                        addressTypeEditText.setText("Other");
                    }
                    addressTypeEditText.setFocusable(true);
                    addressTypeEditText.setFocusableInTouchMode(true);
                    addressTypeEditText.setClickable(true);
                    addressTypeEditText.setEnabled(true);
                }
                System.out.println("type="+type);
            } else {
                type = null;
            }
        } else {
            // With the bar, an existing Home address relabels the first radio as Work and hides
            // the real Work radio, so that radio then means Work (code 1). If both exist the bar
            // is hidden. Example: home set, work not gives one radio labelled Work, the text Work
            // and position 1.
            segmentedGroup.setVisibility(View.VISIBLE);
            isHomeAddressSet = getArguments().getBoolean("isHomeAddressSet");
            isWorkAddressSet = getArguments().getBoolean("isWorkAddressSet");
            if (isHomeAddressSet) {
                homeAddress.setText("Work");
                workAddress.setVisibility(View.GONE);
                addressTypeEditText.setText("Work");
                mCurrentPosition = 1;

            }
            if (isWorkAddressSet) {
                workAddress.setVisibility(View.GONE);
            }
            if (isHomeAddressSet && isWorkAddressSet) {
                segmentedGroup.setVisibility(View.GONE);
            }
        }
        // The listener is attached before the switch below, so a setChecked that changes the
        // checked button also runs onCheckedChanged. That call sets mCurrentPosition and the label
        // again.
        segmentedGroup.setOnCheckedChangeListener(this);
        // This switch runs after the branches above, so its label and lock state replace the ones
        // set there.
        switch (selectedPosition) {
            case 0:
                // When Home is already set, onCheckedChanged has just written Work, and the guard
                // keeps that label from being overwritten with Home.
                homeAddress.setChecked(true);
                if (!isHomeAddressSet) {
                    addressTypeEditText.setText("Home");
                }
                addressTypeEditText.setFocusable(false);
                addressTypeEditText.setFocusableInTouchMode(false);
                addressTypeEditText.setClickable(false);
                addressTypeEditText.setEnabled(false);
                break;
            case 1:
                workAddress.setChecked(true);
                addressTypeEditText.setText("Work");
                addressTypeEditText.setFocusable(false);
                addressTypeEditText.setFocusableInTouchMode(false);
                addressTypeEditText.setClickable(false);
                addressTypeEditText.setEnabled(false);
                break;
            default:
                // Other keeps a non-empty type as its label and leaves the field editable, so the
                // user can name the address.
                otherAddress.setChecked(true);
                if (type != null && !type.isEmpty()) {
                    addressTypeEditText.setText(type);
                } else {
                    addressTypeEditText.setText("Other");
                }
                addressTypeEditText.setFocusable(true);
                addressTypeEditText.setFocusableInTouchMode(true);
                addressTypeEditText.setClickable(true);
                addressTypeEditText.setEnabled(true);
                break;
        }
        // Delete mode swaps the toolbar save for the delete button.
        if (Isdelete) {
            rightButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }
        // A new Home or Work entry (addressid -1) always shows save and hides delete, even in
        // delete mode.
        if ((selectedPosition == 0 || selectedPosition == 1) && addressid == -1) {
            rightButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }
        currentLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentLocation();
            }
        });
        // Follows the same save path as the toolbar button, but inside a try. If selectedLocation
        // and currentLocation are both null, reading selectedLocation throws, the catch logs it,
        // and no request is sent.
        saveAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!saveClick && saveProgressBar.getVisibility() != View.VISIBLE) {
                    try {
                        saveClick = true;
                        new Handler().postDelayed(() -> saveClick = false, 500);
                        if (selectedLocation == null && currentLocation != null) {
                            selectedLocation = currentLocation;
                        }
                        favouriteAddress = new FavouriteAddress(pickedAddressEditText.getText().toString(), addressTypeEditText.getText().toString(), String.valueOf(selectedLocation.latitude), String.valueOf(selectedLocation.longitude), addressid, Screen);
                        if (addressid == -1) {
                            AddAddressApi(String.valueOf(selectedLocation.latitude), String.valueOf(selectedLocation.longitude), addressTypeEditText.getText().toString(), pickedAddressEditText.getText().toString(), mCurrentPosition, "");
                        } else {
                            AddAddressApi(String.valueOf(selectedLocation.latitude), String.valueOf(selectedLocation.longitude), addressTypeEditText.getText().toString(), pickedAddressEditText.getText().toString(), mCurrentPosition, String.valueOf(addressid));
                        }
                    } catch (Exception e) {
                        Log.e("Save Click Exception", e.toString());
                    }
                }
            }
        });
        // Opening the search rebuilds the list and adapter, clears the query and rebinds the
        // watcher. It fades the overlay in after 200 ms, then focuses the query field and shows
        // the keyboard after 800 ms.
        pickedAddressEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupAutocompleteRecyclerView();
                addressEditText.setText("");
                setupDestinationEditTextListener();
                new Handler().postDelayed(() -> animateEnterDestinationLayout(true), 200);
                new Handler().postDelayed(() -> {
                    addressEditText.requestFocusFromTouch();
                    ViewUtil.toggleSoftInput(getContext(), addressEditText, true);
                }, 800);
            }
        });
        // Back on the picked-address field pops the fragment, the same as the root view's key
        // listener.
        pickedAddressEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                }
                return false;
            }
        });
        /*Back key closes the search overlay first*/
        addressEditText.setOnKeyListener((view, keyCode, keyEvent) -> {
            if ((keyEvent.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                if (searchAddressOverlay.getVisibility() == View.VISIBLE) {
                    // performClick runs the back button's listener, which calls setOverlayClose,
                    // so back closes the overlay and keeps the fragment.
                    backButton.performClick();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                return true;
            }
            return false;
        });

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * The icon check compares currentLocation with the previous selectedLocation, before the new
     * target is stored. Example: right after getCurrentLocation sets both equal, the next camera
     * change shows the selected icon. Once the user drags, the following change shows the
     * unselected icon.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (!ignoreCameraMovement) {
            if (currentLocation != null) {
                if (currentLocation.equals(selectedLocation)) {
                    currentLocationButton.setBackgroundResource(R.mipmap.currentlocation_selected);
                } else {
                    currentLocationButton.setBackgroundResource(R.mipmap.currentlocation_unselected);
                }
            }
            // The camera target becomes the point that save will send, and its address is looked
            // up for display.
            selectedLocation = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
            makeApiCallToGetAddressFromLocation(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Runs once the map is ready and stores it in mMap, which every camera move in this class
     * needs.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // With location permission, the my-location dot is drawn but the map's own locate button
        // is hidden, because currentLocationButton plays that role.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setAllGesturesEnabled(true);
        }
        mMap.setOnMapClickListener(PickAddressFragment.this);
        // The coordinates must both be empty or both hold numbers. If only one is empty, the else
        // branch parses "" and Double.valueOf throws NumberFormatException.
        if (latitude.equalsIgnoreCase("") && longitude.equalsIgnoreCase(""))
            getCurrentLocation();
        else {
            // Bottom padding of 80 shifts the map's centre, and so the camera target, up from the
            // bottom edge.
            mMap.setPadding(0, 0, 0, 80);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)), 17));
            mMap.setOnCameraChangeListener(this);
            new com.elrizo.customer.model.LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            // Looks up the starting point at once. selectedLocation itself is set only when the
            // camera reports a change.
            makeApiCallToGetAddressFromLocation(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
        }
        // The bottom save button becomes clickable once a map exists.
        saveAddressButton.setClickable(true);
    }

    /**
     * Uses the GPS fix when GPSTracker has one, and otherwise the fallback chain in
     * zoomToLastKnownLocation. mMap must be set, so this must not run before onMapReady.
     */
    private void getCurrentLocation() {
        GPSTracker gps = new GPSTracker(getActivity());
        if (gps.canGetLocation()) {
            mMap.setPadding(0, 0, 0, 80);
            new com.elrizo.customer.model.LatLng(gps.getLatitude(), gps.getLongitude());
            currentLocation = new LatLng(gps.getLatitude(), gps.getLongitude());
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps.getLatitude(), gps.getLongitude()), 17));
            currentLocation = new LatLng(gps.getLatitude(), gps.getLongitude());
            // selectedLocation is set at once, so a save before the camera reports still has a
            // point.
            selectedLocation = currentLocation;
            // The camera listener is registered here as well as in onMapReady, because this path
            // is the one that runs when no start coordinates were given.
            mMap.setOnCameraChangeListener(PickAddressFragment.this);
            makeApiCallToGetAddressFromLocation(currentLocation);
        } else {
            zoomToLastKnownLocation();
        }
    }

    /**
     * Delegates to getFormattedAddressFromLatLng. The lookup runs in FetchAddressFromLocationTask,
     * not on the calling thread.
     */
    public void makeApiCallToGetAddressFromLocation(LatLng lat) {
        getFormattedAddressFromLatLng(lat);
    }

    /**
     * Bus subscriber. A missing address or formatted text raises an exception that is logged, and
     * the field keeps its text.
     */
    @Subscribe
    public void onAddressFetchedEvent(FetchAddressEvent response) {
        try {
            pickedAddressEditText.setText(response.getAddress().getFormattedAddress());
        } catch (Exception e) {
            Log.e("Exception ", e.toString());
        }
    }

    /**
     * Bus subscriber that shows the formatted text of a posted address model.
     */
    @Subscribe
    public void OnPickAddress(com.elrizo.customer.model.Address address) {
        pickedAddressEditText.setText(address.getFormattedAddress());

    }

    /**
     * Maps the checked radio to a label, a lock state and mCurrentPosition. The first radio means
     * Work (1) when Home is already set, because onActivityCreated relabelled it. Other uses type
     * whenever it is non-null.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.homeAddress:
                if (isHomeAddressSet) {
                    addressTypeEditText.setText("Work");
                    mCurrentPosition = 1;
                } else {
                    addressTypeEditText.setText("Home");
                    mCurrentPosition = 0;
                }
                addressTypeEditText.setFocusable(false);
                addressTypeEditText.setFocusableInTouchMode(false);
                addressTypeEditText.setClickable(false);
                addressTypeEditText.setEnabled(false);
                break;
            case R.id.workAddress:
                addressTypeEditText.setText("Work");
                addressTypeEditText.setFocusable(false);
                addressTypeEditText.setFocusableInTouchMode(false);
                addressTypeEditText.setClickable(false);
                addressTypeEditText.setEnabled(false);
                mCurrentPosition = 1;
                break;
            case R.id.otherAddress:
                if (type != null) {
                    addressTypeEditText.setText(type);
                } else {
                    addressTypeEditText.setText("Other");
                }
                addressTypeEditText.setFocusable(true);
                addressTypeEditText.setFocusableInTouchMode(true);
                addressTypeEditText.setClickable(true);
                addressTypeEditText.setEnabled(true);
                mCurrentPosition = 2;
                break;
            default:
                break;
        }
    }

    /**
     * Without a network it returns at once with no message and no spinner. A new entry whose code
     * is neither 0 nor 1 first checks the favourite limit from the cached user config; if the
     * limit is reached, a dialog shows and no request is sent.
     */
    final void AddAddressApi(String latitude, String longitude, String name, String address, int address_type, String address_id) {
        if (new AppUtils(getContext()).isNetworkAvailable()) {
            if (address_type != 0 && address_type != 1) {
                if (!isInEditMode) {
                    if (DataUtil.isFavouriteLimitReached(AppController.getInstance().getUserConfigResponse())) {
                        showFavouriteLimitReachedDialog();
                        return;
                    }
                }
            }
            // The button text is blanked while the spinner shows over it. Every callback path
            // below restores Save, apart from an exception or a null favouriteAddress in the
            // config success branch.
            saveAddressButton.setText("");
            saveProgressBar.setVisibility(View.VISIBLE);
            AppController.restAdapter.getElriZoRestService().addFavAddress(AppController.getInstance().getCurrentUser().getUserId(), latitude, longitude, name, address, address_type, address_id, new Callback<BaseApiResponseObject>() {
                @Override
                public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                    System.out.println("baseApiResponseObject=" + baseApiResponseObject);
                    // The status must equal "success", ignoring case. Any other status shows the
                    // server message and leaves the fragment open.
                    if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                        // After a successful save the user config is fetched again, so that counts
                        // such as the favourite limit reflect the new address.
                        AppController.restAdapter.getElriZoRestService().userConfig("" + AppController.getInstance().getCurrentUser().getUserId(), new Callback<UserConfigResponse>() {
                            @Override
                            public void success(UserConfigResponse userConfigResponse, Response response) {
                                try {
                                    if (userConfigResponse.getStatus().equalsIgnoreCase("success")) {
                                        if (favouriteAddress != null) {
                                            // The cache is updated before the bus posts, so
                                            // subscribers that read the config see the refreshed
                                            // data.
                                            AppController.getInstance().setUserConfigResponse(userConfigResponse);
                                            BusProvider.getBus().post(favouriteAddress);
                                            saveAddressButton.setText("Save");
                                            saveProgressBar.setVisibility(View.GONE);
                                            // The attach check keeps the pop and the profile event
                                            // from running after the fragment has left its
                                            // activity. The button reset above still runs.
                                            if (getActivity() != null) {
                                                BusProvider.getBus().post(new ProfileDataChangeEvent(baseApiResponseObject.getMessage()));
                                                getActivity().getSupportFragmentManager().popBackStack();
                                            }
                                        }
                                    } else {
                                        saveAddressButton.setText("Save");
                                        saveProgressBar.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    Log.e("Add Exception", e.toString());
                                }
                            }

                            // The address is already saved when the config refresh fails on the
                            // network, so this path still posts the events and closes the screen,
                            // keeping the old cached config.
                            @Override
                            public void failure(RetrofitError error) {
                                saveAddressButton.setText("Save");
                                saveProgressBar.setVisibility(View.GONE);
                                if (getActivity() != null && favouriteAddress != null) {
                                    BusProvider.getBus().post(favouriteAddress);
                                    BusProvider.getBus().post(new ProfileDataChangeEvent(baseApiResponseObject.getMessage()));
                                    getActivity().getSupportFragmentManager().popBackStack();
                                }
                            }
                        });
                    } else {
                        saveAddressButton.setText("Save");
                        saveProgressBar.setVisibility(View.GONE);
                        ViewUtil.showMessage(getActivity(), baseApiResponseObject.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    saveAddressButton.setText("Save");
                    saveProgressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        ViewUtil.showMessage(getActivity(), "Could not save the address. Please try again.");
                    }
                }
            });
        }
    }

    /**
     * Follows the same steps as AddAddressApi for deletion. Offline it does nothing and the
     * confirmation dialog stays open. The dialog is dismissed on each path except a config status
     * other than success, where the screen stays as it is.
     */
    private void DeleteAddessApi(int addressid) {
        if (new AppUtils(getContext()).isNetworkAvailable()) {
            AppController.restAdapter.getElriZoRestService().DeleteFavAddress(AppController.getInstance().getCurrentUser().getUserId(), addressid, new Callback<BaseApiResponseObject>() {
                @Override
                public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                    System.out.println("baseApiResponseObject=" + baseApiResponseObject);
                    if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                        AppController.restAdapter.getElriZoRestService().userConfig("" + AppController.getInstance().getCurrentUser().getUserId(), new Callback<UserConfigResponse>() {
                            @Override
                            public void success(UserConfigResponse userConfigResponse, Response response) {
                                try {
                                    if (userConfigResponse.getStatus().equalsIgnoreCase("success")) {
                                        if (favouriteAddress != null) {
                                            AppController.getInstance().setUserConfigResponse(userConfigResponse);
                                            // Dismissed before popping, so the dialog does not
                                            // outlive the fragment.
                                            mDialog.dismiss();
                                            BusProvider.getBus().post(favouriteAddress);
                                            BusProvider.getBus().post(new ProfileDataChangeEvent(baseApiResponseObject.getMessage()));
                                            getActivity().getSupportFragmentManager().popBackStack();
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e("delete exception", e.toString());
                                }
                            }

                            // The deletion already succeeded, so a failed config refresh still
                            // posts the events and pops the fragment.
                            @Override
                            public void failure(RetrofitError error) {
                                mDialog.dismiss();
                                if (getActivity() != null && favouriteAddress != null) {
                                    BusProvider.getBus().post(favouriteAddress);
                                    BusProvider.getBus().post(new ProfileDataChangeEvent(baseApiResponseObject.getMessage()));
                                    getActivity().getSupportFragmentManager().popBackStack();
                                }
                            }
                        });
                    } else {
                        mDialog.dismiss();
                        ViewUtil.showMessage(getActivity(), baseApiResponseObject.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    mDialog.dismiss();
                    if (getActivity() != null) {
                        ViewUtil.showMessage(getActivity(), "Could not delete the address. Please try again.");
                    }
                }
            });
        }
    }

    @Override
    public void onitemclick(String ScreenTag, String address_type, String address, AddressModel addressModel) {
        if (ScreenTag != null && ScreenTag.equalsIgnoreCase(getResources().getString(R.string.profile_pickaddress))) {
            com.elrizo.customer.model.Address pickedAddress = new com.elrizo.customer.model.Address();
            pickedAddress.setFormattedAddress(address);
            LatLng pickaddressLatLng = getLocationFromAddress(address);
            if (pickaddressLatLng == null) {
                return;
            }
            new com.elrizo.customer.model.LatLng(pickaddressLatLng.latitude,
                    pickaddressLatLng.longitude);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(pickaddressLatLng.latitude,
                    pickaddressLatLng.longitude), 16));
        }
    }

    /**
     * Asks Geocoder for up to 5 matches and uses the first. It returns null for no matches or an
     * IOException (logged), and the lookup blocks the calling thread.
     */
    public LatLng getLocationFromAddress(String strAddress) {

        Geocoder coder = new Geocoder(getActivity());
        List<Address> address;
        LatLng latLng = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return null;
            }
            Address location = address.get(0);

            latLng = new LatLng(location.getLatitude(), location.getLongitude());

        } catch (IOException ex) {

            Timber.d("Error in Geocoding Address!");
        }

        return latLng;
    }

    @Override
    public void onResume() {
        // The root view is made focusable and given focus so its key listener receives back
        // presses, which pop this fragment. Other code hands focus back here after closing the
        // overlay.
        super.onResume();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {

                    getActivity().getSupportFragmentManager().popBackStack();


                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Falls back from the GPS fix to the last location cached in AppController, and then to the
     * fixed coordinates below.
     */
    private void zoomToLastKnownLocation() {
        Location lastKnownLocation = AppController.getInstance().getDeviceLastKnownLocation();
        LatLng latLng;
        if (lastKnownLocation != null) {
            latLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
        } else {
            latLng = new LatLng(12.9695432, 77.5909733);
        }
        zoomToGivenLatLng(latLng);
    }

    /**
     * Same steps as the GPS branch of getCurrentLocation, minus the padding: set both locations,
     * zoom to 17, listen for camera moves and look up the address.
     */
    private void zoomToGivenLatLng(LatLng latLng) {

        new com.elrizo.customer.model.LatLng(latLng.latitude, latLng.longitude);
        currentLocation = new LatLng(latLng.latitude, latLng.longitude);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), 17));
        currentLocation = new LatLng(latLng.latitude, latLng.longitude);
        selectedLocation = currentLocation;
        mMap.setOnCameraChangeListener(PickAddressFragment.this);
        makeApiCallToGetAddressFromLocation(currentLocation);
    }

    /**
     * Null input is ignored. An unfinished earlier lookup is cancelled so its result cannot
     * overwrite a newer one, since a cancelled AsyncTask does not run its completion step. A null
     * result leaves the text unchanged.
     */
    private void getFormattedAddressFromLatLng(LatLng latLng) {
        if (latLng != null) {
            if (fetchAddressFromLocationTask != null && fetchAddressFromLocationTask.getStatus() != AsyncTask.Status.FINISHED) {
                fetchAddressFromLocationTask.cancel(true);
            }
            fetchAddressFromLocationTask = new FetchAddressFromLocationTask(fetchedAddress -> {
                if (fetchedAddress != null) {
                    pickedAddressEditText.setText(fetchedAddress.getFormattedAddress());
                }
            });
            try {
                // Runs on the shared thread pool so lookups do not queue behind other serial
                // tasks. If the pool rejects the task, the error is printed and the shown address
                // stays as it was.
                fetchAddressFromLocationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, latLng);
            } catch (RejectedExecutionException rEx) {
                rEx.printStackTrace();
            }
        }
    }

    /**
     * Each call starts a new empty list and adapter, dropping earlier results. The list fades in
     * over 200 ms after a 200 ms delay.
     */
    final void setupAutocompleteRecyclerView() {
        currentLocationButton.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            autocompleteLocations.setVisibility(View.VISIBLE);
            autocompleteLocations.animate().alpha(1f).setDuration(200);
        }, 200);
        autocompleteRecyclerView.setHasFixedSize(true);
        autocompleteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Touching the list hides the keyboard. Returning false lets the list still scroll and
        // handle item taps.
        autocompleteRecyclerView.setOnTouchListener((view, motionEvent) -> {
            ViewUtil.toggleSoftInput(getContext(), addressEditText, false);
            return false;
        });
        autoCompleteAddressList = new ArrayList<>();
        // A tapped suggestion goes to showPickedLocation.
        autocompleteRecyclerViewAdapter = new AutocompleteRecyclerViewAdapter(getContext(), autoCompleteAddressList, pickedAddress -> showPickedLocation(pickedAddress));
        autocompleteRecyclerView.setAdapter(autocompleteRecyclerViewAdapter);
    }

    /**
     * Resolves the suggestion to coordinates off the main thread through LocationUtil. On success
     * it zooms to 16, closes the keyboard and overlay, and gives focus back to the root view for
     * back handling. A null result leaves the overlay open.
     */
    private void showPickedLocation(AutoCompleteAddress pickedAddress) {
        AsyncTask<Void, Void, AddressInfo> showLocationTask = new AsyncTask<Void, Void, AddressInfo>() {
            @Override
            protected AddressInfo doInBackground(Void... voids) {
                return LocationUtil.getLocationFromAddress(getContext(), AppController.mGoogleApiClient, pickedAddress);
            }

            @Override
            protected void onPostExecute(AddressInfo addressInfo) {
                super.onPostExecute(addressInfo);
                if (addressInfo != null) {
                    try {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(addressInfo.getLatLng(), 16));
                        ViewUtil.toggleSoftInput(getContext(), addressEditText, false);
                        searchAddressOverlay.setVisibility(View.GONE);
                        if (getView() != null) {
                            getView().requestFocus();
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.toString());
                    }
                }
            }
        };
        // execute runs the task on AsyncTask's default executor, unlike the address tasks that use
        // the thread pool.
        showLocationTask.execute();
    }

    /**
     * Showing switches the overlay on at once and fades the entry bar in over 300 ms. Hiding
     * switches the overlay off at once, fades the bar out, and marks it GONE after 300 ms to match
     * the animation length.
     */
    final void animateEnterDestinationLayout(boolean fadeIn) {
        if (fadeIn) {
            searchAddressOverlay.setVisibility(View.VISIBLE);
            currentLocationButton.setVisibility(View.GONE);
            Animation fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            fadeInAnim.setDuration(300);
            enterDestinationLayout.setVisibility(View.VISIBLE);
            enterDestinationLayout.startAnimation(fadeInAnim);
        } else {
            searchAddressOverlay.setVisibility(View.GONE);
            currentLocationButton.setVisibility(View.VISIBLE);
            Animation fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            fadeOutAnim.setDuration(300);
            enterDestinationLayout.startAnimation(fadeOutAnim);
            new Handler().postDelayed(() -> enterDestinationLayout.setVisibility(View.GONE), 300);
        }
    }

    final void setupDestinationEditTextListener() {
        // The text is cleared while the old watcher is still attached, so that watcher hides the
        // clear button for the empty text.
        addressEditText.setText("");
        // Removing the previous watcher stops repeated openings of the overlay from stacking
        // watchers that would each start a query per keystroke.
        if (destinationTextWatcher != null) {
            addressEditText.removeTextChangedListener(destinationTextWatcher);
        }
        destinationTextWatcher = new TextWatcher() {
            int beforeTextChangedCharCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.beforeTextChangedCharCount = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves text starts a new autocomplete fetch. Example: typing
                // "ab" then "abc" starts two fetches, and the second cancels the first if it has
                // not finished.
                if (s.length() > 0) {
                    fetchAutocompleteAddressList(s.toString());
                    clearAddressButton.setVisibility(View.VISIBLE);
                } else {
                    clearAddressButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        addressEditText.addTextChangedListener(destinationTextWatcher);
    }

    /**
     * Cancels any unfinished earlier query so only the newest results land. Results replace the
     * shared list's contents in place and the adapter is notified.
     */
    private void fetchAutocompleteAddressList(String searchQuery) {
        if (fetchAutocompleteAddressTask != null && fetchAutocompleteAddressTask.getStatus() != AsyncTask.Status.FINISHED) {
            fetchAutocompleteAddressTask.cancel(true);
        }
        fetchAutocompleteAddressTask = new FetchAutocompleteAddressTask(addressList -> {
            Timber.d("Autocomplete Results " + addressList);
            autoCompleteAddressList.clear();
            autoCompleteAddressList.addAll(addressList);
            autocompleteRecyclerViewAdapter.notifyDataSetChanged();
        });
        // The second field of the query object is passed as null.
        fetchAutocompleteAddressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new PlaceAutoCompleteQueryObject(searchQuery, null));
    }

    /**
     * The dialog view's close callback dismisses mSharedDialog, so this field must be assigned
     * before the user can press it.
     */
    public void showFavouriteLimitReachedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        FavouriteLimitReachedDialogView favouriteLimitReachedDialogView = new FavouriteLimitReachedDialogView(getContext(), () -> mSharedDialog.dismiss());
        builder.setView(favouriteLimitReachedDialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();
    }

    /**
     * Closes the search overlay without animation: it hides the keyboard and overlay and brings
     * back the current-location button. Focus returns to the root view so the next back press pops
     * the fragment. enterDestinationLayout keeps its visibility.
     */
    @OnClick(R.id.backButton)
    public void setOverlayClose() {
        ViewUtil.toggleSoftInput(getContext(), addressEditText, false);
        searchAddressOverlay.setVisibility(View.GONE);
        currentLocationButton.setVisibility(View.VISIBLE);
        if (getView() != null) {
            getView().requestFocus();
        }
    }
}
