/*
 * Shows the signed-in user's profile (initials, name, email, mobile) and a list of favourite
 * addresses fetched from the REST service. onCreateView inflates and binds the views, registers on
 * the event bus, starts the address load and wires the drawer's sign-out button. onActivityCreated
 * fills the profile texts and wires the edit, list-item and add handlers, each of which replaces
 * the screen with EditProfileFragment or PickAddressFragment on the back stack. The load fills
 * favouriteAddressList and the home and work flags that those handlers read later. Bus events
 * reload the list or show a message, and onDetach unregisters from the bus.
 */
package com.elrizo.customer.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.common.util.AppUtils;
import com.elrizo.common.util.BusProvider;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.adapter.FavouritesProfileBaseAdapter;
import com.elrizo.customer.listener.CancelFeedbackDialogListner;
import com.elrizo.customer.model.FavouriteAddress;
import com.elrizo.customer.model.ParcelableFavouriteAddress;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.event.ProfileDataChangeEvent;
import com.elrizo.customer.model.rest.favouriteaddress.Other;
import com.elrizo.customer.model.rest.favouriteaddress.UserFavAddressResponse;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.ResideMenu;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.FavouriteLimitReachedDialogView;
import com.elrizo.customer.view.FeedbackDialogMenuitemView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Holds per-click guard flags (signOutClick, editClick, favouriteClick, addClick) that block
 * repeat taps for 500 ms, plus the state the address load leaves for the click handlers.
 */
public class ViewProfileFragment extends Fragment {

    /**
     * Fields annotated with Bind are assigned by the generated ViewProfileFragment$$ViewBinder
     * during ButterKnife.bind and nulled by its unbind. They are not private because that binder
     * writes them directly.
     */
    @Bind(R.id.parent)
    RelativeLayout parent;

    @Bind(R.id.profileLogo)
    TextView profileLogo;

    @Bind(R.id.profileNameTextView)
    TextView profileNameTextView;

    @Bind(R.id.profileEmailTextView)
    TextView profileEmailTextView;

    @Bind(R.id.profileMobileTextView)
    TextView profileMobileTextView;

    @Bind(R.id.editAccountButton)
    TextView editAccountButton;

    @Bind(R.id.favouritesListView)
    ListView favouritesListView;

    @Bind(R.id.addFavouriteButton)
    TextView addFavouriteButton;

    private ResideMenu resideMenu;
    private boolean isProfileEditing = false;
    /**
     * Set to true whenever a handler opens PickAddressFragment; nothing in this class sets it back
     * to false.
     */
    boolean isFavouritesEditing = false;

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Set by each successful load: true when the server returned a home address (or a work address
     * for the next flag). The add paths pass both flags to PickAddressFragment and use them to
     * pick selectedPosition.
     */
    boolean isHomeAddressSet = false;
    boolean isWorkAddressSet = false;
    private AppPreferences mAppPrefence;
    private AlertDialog Signout_alertDialog;
    public boolean signOutClick = false;
    /**
     * Rows shown by the list. After a load with favourite locations, index 0 is home and index 1
     * is work, each an empty-address placeholder with id -1 when unset, followed by other saved
     * addresses in server order. The item-click handler indexes this list with the ListView
     * position, so the order must match the adapter's rows.
     */
    List<FavouriteAddress> favouriteAddressList=new ArrayList<>();
    private List<ParcelableFavouriteAddress> mFavouriteAddressList;

    private FavouriteAddress favouriteAddressHome;
    private FavouriteAddress favouriteAddressWork;
    public boolean addClick;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_view_profile, container, false);
        ButterKnife.bind(this, view);
        // Created each time the view is built so the sign-out dialog's yes handler has an instance
        // to clear.
        mAppPrefence = new AppPreferences(getActivity());

        // Any exception from registration is swallowed so view creation still completes; onDetach
        // unregisters the same way.
        try {
            BusProvider.getBus().register(this);
        } catch (Exception e) {

        }
        // Runs each time the view is recreated, including when the user comes back from an edit
        // screen through the back stack. The list is filled later by the asynchronous callback.
        LoadProfileApi();
        // Takes over the drawer activity's button for sign-out while this view exists. A tap is
        // ignored while signOutClick is still set from an earlier accepted tap.
        LaunchBaseDrawerActivity.getInstance().gettcButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!signOutClick) {
                    signOutClick = true;
                    SignOutDialog();
                    // Re-enable the button after a short delay to ignore double taps
                    new Handler().postDelayed(() -> signOutClick = false, 500);
                }

            }
        });
        editAccountButton.setTypeface(Typeface.DEFAULT_BOLD);
        addFavouriteButton.setTypeface(Typeface.DEFAULT_BOLD);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the drawer activity instance is null, resideMenu stays null and parent is not added
        // as an ignored view.
        if (LaunchBaseDrawerActivity.getInstance() != null) {
            resideMenu = LaunchBaseDrawerActivity.getInstance().getResideMenu();
            resideMenu.addIgnoredView(parent);
        }

        // Logo shows the initials of the first two name parts
        String[] nameParts = AppController.getInstance().getCurrentUser().getName().split(" ");
        // Split is on a single space. "Alpha Beta Gamma" gives "AB" and "Alpha" gives "A". "Alpha
        // Beta" with two spaces yields an empty second part, so ch2 stays empty and the logo shows
        // "A". The isEmpty checks keep substring from throwing on such parts.
        String ch1 = "";
        if (nameParts.length > 0 && !nameParts[0].isEmpty())
            ch1 = nameParts[0].substring(0, 1);
        String ch2 = "";
        if (nameParts.length > 1 && !nameParts[1].isEmpty())
            ch2 = nameParts[1].substring(0, 1);
        String profileLogoText = ch1 + ch2;
        profileLogo.setText(profileLogoText);
        profileNameTextView.setText(AppController.getInstance().getCurrentUser().getName());
        profileEmailTextView.setText(AppController.getInstance().getCurrentUser().getEmail());
        profileMobileTextView.setText(AppController.getInstance().getCurrentUser().getMobile());

        editAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prevents a double tap from stacking two EditProfileFragments. The flag is
                // cleared 500 ms later by a Handler on the thread that handled the click.
                if (!editClick) {
                    editClick = true;
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    EditProfileFragment editProfileFragment = new EditProfileFragment();
                    User currentUser = AppController.getInstance().getCurrentUser();
                    // The values travel as one string list under profileInfoList, so position
                    // alone identifies each one. The order is uuid (or an empty string when no
                    // config response is loaded), name, email, mobile, user id and verified flag.
                    // String.valueOf turns an id of 42 into "42" and true into "true".
                    profileInfoArrayList = new ArrayList<>();
                    if (AppController.getInstance().getUserConfigResponse() != null)
                        profileInfoArrayList.add(AppController.getInstance().getUserConfigResponse().getUuid());
                    else
                        profileInfoArrayList.add("");
                    profileInfoArrayList.add(currentUser.getName());
                    profileInfoArrayList.add(currentUser.getEmail());
                    profileInfoArrayList.add(currentUser.getMobile());
                    profileInfoArrayList.add(String.valueOf(currentUser.getUserId()));
                    profileInfoArrayList.add(String.valueOf(currentUser.getIsVerifiedUser()));
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("profileInfoList", profileInfoArrayList);
                    editProfileFragment.setArguments(bundle);
                    LaunchBaseDrawerActivity.getInstance().setIsReviewScreen(true);
                    // Replacing android.R.id.content covers the whole content area, and
                    // addToBackStack(null) lets Back restore this fragment by recreating its view.
                    fragmentTransaction.replace(android.R.id.content, editProfileFragment, "EditProfileFragment");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    new Handler().postDelayed(() -> editClick = false, 500);

                }

            }
        });


        favouritesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A row with a non-empty address opens PickAddressFragment to edit that saved
                // entry, with Isdelete true and its id, type and coordinates. The empty home and
                // work placeholders built by LoadProfileApi fall into the else branch and open it
                // in add mode instead.
                if (!favouriteClick) {
                    favouriteClick = true;
                    if (favouriteAddressList.get(position) != null && favouriteAddressList.get(position).getAddress() != null && !(favouriteAddressList.get(position).getAddress().isEmpty())) {
                        isFavouritesEditing = true;
                        System.out.println("address==" + favouriteAddressList.get(position).getAddress());

                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        PickAddressFragment pickAddressFragment = new PickAddressFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("selectedPosition", position);
                        bundle.putBoolean("showSegmentBar", false);
                        bundle.putBoolean("Isdelete", true);
                        bundle.putString("type", favouriteAddressList.get(position).getType());
                        bundle.putInt("addressid", favouriteAddressList.get(position).getaddressId());
                        bundle.putString("address", favouriteAddressList.get(position).getAddress());
                        bundle.putString("latitude", favouriteAddressList.get(position).getlatitude());
                        bundle.putString("longitude", favouriteAddressList.get(position).getlongitude());
                        bundle.putString("pickAddressPageTitle","Edit Address");
                        // Logs the title field set by the last LoadProfileApi run, not the title
                        // placed in the bundle above.
                        Timber.d("pickAddressPageTitle: %s",mPickAddressPageTitle);
                        pickAddressFragment.setArguments(bundle);
                        fragmentTransaction.replace(android.R.id.content, pickAddressFragment, "PickAddressFragment");
                        fragmentTransaction.addToBackStack(null);

                        fragmentTransaction.commit();
                    } else {
                        isFavouritesEditing = true;
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        PickAddressFragment pickAddressFragment = new PickAddressFragment();
                        LaunchBaseDrawerActivity.getInstance().setIsReviewScreen(true);
                        Bundle bundle = new Bundle();
                        // Worked cases: home unset gives 0, home set with work unset gives 0, and
                        // both set gives 2.
                        if (!isHomeAddressSet)
                            bundle.putInt("selectedPosition", 0);

                        else if (!isWorkAddressSet)
                            bundle.putInt("selectedPosition", 0);
                        else
                            bundle.putInt("selectedPosition", 2);
                        bundle.putBoolean("Isdelete", false);
                        bundle.putString("Screen", "PickAddress");
                        bundle.putBoolean("showSegmentBar", true);
                        bundle.putBoolean("isHomeAddressSet", isHomeAddressSet);
                        bundle.putBoolean("isWorkAddressSet", isWorkAddressSet);
                        bundle.putString("pickAddressPageTitle","Add Address");
                        // -1 is the same id that LoadProfileApi gives an unset home or work
                        // placeholder.
                        bundle.putInt("addressid",-1);
                        pickAddressFragment.setArguments(bundle);
                        fragmentTransaction.replace(android.R.id.content, pickAddressFragment, "PickAddressFragment");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                    // Scheduled inside the guarded block, so taps that were ignored schedule no
                    // extra reset.
                    new Handler().postDelayed(() -> favouriteClick = false, 500);
                }

            }
        });


        addFavouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!addClick) {
                    addClick = true;
                    // The limit dialog opens only when all three checks on the config response
                    // hold. If any is false, for example the limit is reached but work is not
                    // added, the add screen opens instead.
                    if (DataUtil.isFavouriteLimitReached(AppController.getInstance().getUserConfigResponse())
                            && DataUtil.isHomeAdded(AppController.getInstance().getUserConfigResponse())
                            && DataUtil.isWorkAdded(AppController.getInstance().getUserConfigResponse())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        FavouriteLimitReachedDialogView favouriteLimitReachedDialogView = new FavouriteLimitReachedDialogView(getContext(), new FavouriteLimitReachedDialogView.ActionListener() {
                            @Override
                            public void onOkPressed() {
                                // mDialog is the field assigned just below, so it is set by the
                                // time OK can be pressed.
                                mDialog.dismiss();
                            }
                        });
                        builder.setView(favouriteLimitReachedDialogView);
                        mDialog = builder.create();
                        mDialog.show();
                    } else {
                        isFavouritesEditing = true;
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        PickAddressFragment pickAddressFragment = new PickAddressFragment();
                        LaunchBaseDrawerActivity.getInstance().setIsReviewScreen(true);
                        Bundle bundle = new Bundle();
                        if (!isHomeAddressSet)
                            bundle.putInt("selectedPosition", 0);
                        else if (!isWorkAddressSet)
                            bundle.putInt("selectedPosition", 0);
                        else
                            bundle.putInt("selectedPosition", 2);
                        bundle.putBoolean("Isdelete", false);
                        bundle.putString("Screen", "PickAddress");
                        bundle.putBoolean("showSegmentBar", true);
                        bundle.putBoolean("isHomeAddressSet", isHomeAddressSet);
                        bundle.putBoolean("isWorkAddressSet", isWorkAddressSet);
                        bundle.putString("pickAddressPageTitle","Add Address");
                        bundle.putInt("addressid",-1);
                        pickAddressFragment.setArguments(bundle);
                        fragmentTransaction.replace(android.R.id.content, pickAddressFragment, "PickAddressFragment");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                }

                // Unlike the other handlers, this reset is scheduled after every tap, including
                // taps the guard ignored, so each tap queues its own 500 ms reset.
                new Handler().postDelayed(() -> addClick = false, 500);



            }
        });
    }

    /**
     * Builds and shows a non-cancelable confirmation that only its yes or no action closes. Both
     * actions dismiss through Signout_alertDialog, which is assigned before show, so it is set
     * before any button can be pressed.
     */
    final void SignOutDialog() {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setCancelable(false);
            FeedbackDialogMenuitemView deletePaymentDialogView = new FeedbackDialogMenuitemView(getActivity(),
                    getResources().getString(R.string.Signout_message), new CancelFeedbackDialogListner() {
                @Override
                public void onyesSelected() {
                    // On yes, the preferences object is cleared and the drawer activity is told to
                    // close before ConfigScreenActivity starts, and the dialog is dismissed last.
                    mAppPrefence.clear();
                    LaunchBaseDrawerActivity.getInstance().onCloseActivitySelected();
                    Intent launchApp = new Intent(getActivity(), ConfigScreenActivity.class);


                    startActivity(launchApp);
                    Signout_alertDialog.dismiss();


                }

                @Override
                public void onNoSelected() {
                    Signout_alertDialog.dismiss();


                }
            });
            dialogBuilder.setView(deletePaymentDialogView);
            Signout_alertDialog = dialogBuilder.create();
            Signout_alertDialog.show();


        } catch (NullPointerException e) {
            // Only NullPointerException is caught. It is logged and no dialog is shown.
            Log.e("Null Exception", e.toString());
        }
    }

    /**
     * Fetches favourites for the current user id only when the network is available. Without a
     * network nothing runs and the list keeps its previous adapter and rows. On failure the stack
     * trace is printed and the list is left as it was.
     */
    private void LoadProfileApi() {
        if (new AppUtils(getContext()).isNetworkAvailable()) {
           AppController.restAdapter.getElriZoRestService().getUserFavAddress(AppController.getInstance().getCurrentUser().getUserId(), new Callback<UserFavAddressResponse>() {
                @Override
                public void success(UserFavAddressResponse addressResponse, Response response) {
                    Timber.d("UserFavAddressResponse addressResponse%s", addressResponse);
                    // Cleared first so repeated loads, for example after a Reload event, do not
                    // append duplicates. If getFavouriteLocations is null the list stays empty and
                    // the new adapter shows no rows.
                    favouriteAddressList.clear();
                    if (addressResponse.getFavouriteLocations() != null) {
                        // A home without an address still gets a row: a placeholder with empty
                        // strings and id -1, which the item-click handler treats as an add.
                        if (addressResponse.getFavouriteLocations().getHome().getAddress() != null) {
                            favouriteAddressHome = new FavouriteAddress(addressResponse.getFavouriteLocations().getHome().getAddress(), "home", addressResponse.getFavouriteLocations().getHome().getLatitude(),
                                    addressResponse.getFavouriteLocations().getHome().getLongitude(), addressResponse.getFavouriteLocations().getHome().getAddressId().intValue(), "PickAddress");
                            isHomeAddressSet = true;
                            favouriteAddressList.add(0, favouriteAddressHome);
                            mPickAddressPageTitle = "Edit Address";
                        } else {
                            isHomeAddressSet = false;
                            favouriteAddressHome = new FavouriteAddress("", "home", "", "", -1, "PickAddress");
                            favouriteAddressList.add(0, favouriteAddressHome);
                            mPickAddressPageTitle = "Add Address";
                        }
                        if (addressResponse.getFavouriteLocations().getWork().getAddress() != null) {
                            isWorkAddressSet = true;
                            favouriteAddressWork = new FavouriteAddress(addressResponse.getFavouriteLocations().getWork().getAddress(), "work", addressResponse.getFavouriteLocations().getWork().getLatitude(),
                                    addressResponse.getFavouriteLocations().getWork().getLongitude(), addressResponse.getFavouriteLocations().getWork().getAddressId().intValue(), "PickAddress");
                            favouriteAddressList.add(1, favouriteAddressWork);
                            // Work is handled after home, so mPickAddressPageTitle ends up
                            // reflecting only the work entry. Home set with work unset leaves "Add
                            // Address".
                            mPickAddressPageTitle = "Edit Address";
                        } else {
                            isWorkAddressSet = false;
                            favouriteAddressWork = new FavouriteAddress("", "work", "", "", -1, "PickAddress");
                            favouriteAddressList.add(1, favouriteAddressWork);
                            mPickAddressPageTitle = "Add Address";
                        }


                        // Other addresses are appended after index 1 and use their own name as the
                        // type.
                        if (addressResponse.getFavouriteLocations().getOthers() != null && addressResponse.getFavouriteLocations().getOthers().size() != 0) {
                            for (Other other : addressResponse.getFavouriteLocations().getOthers()) {
                                FavouriteAddress favouriteAddressOther = new FavouriteAddress(other.getAddress(), other.getName(), other.getLatitude(),
                                        other.getLongitude(), other.getAddressId().intValue(), "PickAddress");
                                favouriteAddressList.add(favouriteAddressOther);
                            }
                        }
                    }
                    // Every successful load sets a fresh adapter over the same list object.
                    FavouritesProfileBaseAdapter favouritesProfileBaseAdapter = new FavouritesProfileBaseAdapter(getContext(), favouriteAddressList);
                    favouritesListView.setAdapter(favouritesProfileBaseAdapter);

                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                }
            });


        }
    }

    /**
     * Holds the limit dialog so its OK listener can dismiss it.
     */
    AlertDialog mDialog;
    /**
     * Any non-null FavouriteAddress posted on the bus triggers a full reload; the posted object's
     * contents are not used.
     */
    @Subscribe
    public void Reload(FavouriteAddress model) {
        if (model != null) {
            LoadProfileApi();
        }
    }
    /**
     * Shows the event's message through ViewUtil against the current activity.
     */
    @Subscribe
    public void showMessage(ProfileDataChangeEvent profileDataChangeEvent) {
        if (profileDataChangeEvent != null) {
            ViewUtil.showMessage(getActivity(),profileDataChangeEvent.getEventMessage());


        }
    }




    /**
     * Rebuilt on each accepted edit tap before it is put into the bundle.
     */
    ArrayList<String> profileInfoArrayList;
    public boolean favouriteClick = false;
    public boolean editClick;
    /**
     * Set by LoadProfileApi and only logged by the item-click handler.
     */
    String mPickAddressPageTitle;


    /**
     * Pairs with the registration in onCreateView, and a failure to unregister is ignored.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            BusProvider.getBus().unregister(this);
        } catch (Exception e) {

        }
    }
}
