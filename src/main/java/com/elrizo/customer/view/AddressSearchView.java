/*
 * Drives the address bar shown over the main map: it shows the current pickup address or its
 * favourite label, a loading state while the address is resolved, and an inline panel for saving
 * the address as a Home, Work or Other favourite. init inflates the layout, binds the children and
 * wires the favourite-type bar back to this view. It then starts in the loading state, so taps on
 * the bar do nothing until setGettingAddressMode(false) is called. Tapping the heart expands the
 * panel, and Save checks the user config for the limit, duplicates and an existing Home or Work
 * entry before handing the favourite to MainMapFragment. Cancel or a save collapses the panel and
 * restores the stored address, while tvAddressCopy keeps the raw address used for lookups and
 * saving even when tvAddress shows a label.
 */
package com.elrizo.customer.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.fragment.MainMapFragment;
import com.elrizo.customer.model.rest.favouriteaddress.FavouriteAddress;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.FontUtil;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Address box to be used on top of main map
 */

public class AddressSearchView extends BaseFrame implements FavouritesBarView.ActionListener {


    /**
     * Static, so the last address passed to setAddress or read through getAddress is shared by all
     * instances and visible to other classes.
     */
    public static String arrival_address = null;
    public static final int TYPE_HOME = 0;
    public static final int TYPE_WORK = 1;
    public static final int TYPE_OTHER = 2;
    public static String c;
    private final boolean SHOW = true;
    private final boolean HIDE = false;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_address_copy)
    TextView tvAddressCopy;
    @Bind(R.id.im_fav_icon)
    ImageView imFavIcon;
    @Bind(R.id.shadow_view)
    View shadowView;
    @Bind(R.id.verticalConnectorLineView)
    View verticalConnectorView;
    @Bind(R.id.favLayout)
    LinearLayout favLayout;
    @Bind(R.id.favouritesTypeBar)
    FavouritesBarView favouritesTypeBar;
    @Bind(R.id.dot_layout)
    RelativeLayout dotLayout;
    @Bind(R.id.addressTypeLayout)
    RelativeLayout addressTypeLayout;
    @Bind(R.id.addFavouriteControlsLayout)
    LinearLayout addFavouriteControlsLayout;
    @Bind(R.id.addressTypeIcon)
    ImageView addressTypeIcon;
    @Bind(R.id.favDetailsLayout)
    LinearLayout favDetailsLayout;
    @Bind(R.id.otherLabel)
    EditText otherLabel;
    @Bind(R.id.addressBarContainer)
    LinearLayout addressBarContainer;
    @Bind(R.id.addressLoader)
    ProgressBar addressLoader;
    @Bind(R.id.saveButton)
    TradeGothicTextView saveButton;
    private String address;
    private Context mContext;
    private boolean isFavouriteViewOpen = false;
    /**
     * False while the favourite panel is expanded, which stops taps on the bar from opening the
     * pick-address layout.
     */
    private boolean shouldOpenPickAddressView = true;
    /**
     * These two flags only gate showFavorite. Setting them does not change the heart's visibility
     * until showFavorite runs again.
     */
    private boolean isPreReviewScreenVisible = false;
    private boolean isInNoServiceableArea = false;
    /**
     * Starts at 0, which is TYPE_HOME, matching the default name Home set in init.
     */
    private int mSelectedFavouriteType;
    public AddressSearchView(Context context) {
        super(context);
        init(context, null);
    }

    public AddressSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating into this attaches the layout's children to this frame, so the binding below
        // finds them here.
        LayoutInflater.from(getContext()).inflate(R.layout.view_address_bar_modified, this);
        mContext = context;
        // In a layout editor preview only the inflated layout is shown; binding, listeners and app
        // singletons are skipped.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            // Order matters: Home, Work and Other sit at indexes 0, 1 and 2, the same values as
            // the TYPE constants later passed to selectGivenOption.
            ArrayList<String> favouriteTypes = new ArrayList<>();
            favouriteTypes.add("Home");
            favouriteTypes.add("Work");
            favouriteTypes.add("Other");
            favouritesTypeBar.setFavouriteTypes(favouriteTypes);
            favouritesTypeBar.setActionListener(this);

            // Heart tap: if the raw address is already a favourite, the bar is preselected with
            // its type and its id is kept, so saving passes that id to saveFavourite. Otherwise
            // mAddressId stays empty.
            favLayout.setOnClickListener(click -> {
                mAddressId = "";
                if (DataUtil.isFavouriteAddressPresent(AppController.getInstance().getUserConfigResponse(),
                        tvAddressCopy.getText().toString())) {
                    FavouriteAddress favouriteAddress = DataUtil.getFavouriteAddress(AppController.getInstance().getUserConfigResponse(),
                            tvAddressCopy.getText().toString());
                    switch (favouriteAddress.getAddressType()) {
                        case AddressSearchView.TYPE_HOME:
                            favouritesTypeBar.selectGivenOption(AddressSearchView.TYPE_HOME);
                            break;
                        case AddressSearchView.TYPE_WORK:
                            favouritesTypeBar.selectGivenOption(AddressSearchView.TYPE_WORK);
                            break;
                        case AddressSearchView.TYPE_OTHER:
                            favouritesTypeBar.selectGivenOption(AddressSearchView.TYPE_OTHER);
                            break;
                    }
                    // Assigned after selectGivenOption so that, if that call reaches
                    // onFavouriteTypeSelected, its reset of mAddressId does not wipe the id.
                    mAddressId = favouriteAddress.getAddressId();
                }
                // The panel expands half a second later on this thread's looper. The fragment is
                // told and the open flag is set at once.
                new Handler().postDelayed(() -> {
                    expandFavouriteView();
                }, 500);
                MainMapFragment.getInstance().onFavouriteViewOpen();
                isFavouriteViewOpen = true;
            });
            // Start in the loading state: tvAddress shows the loading text in italics and
            // isNotGettingAddress becomes false, so the bar ignores taps until the address
            // arrives.
            setGettingAddressMode(true);
            // Animates the container as its children appear and disappear when the favourite panel
            // expands or collapses.
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.setDuration(200);
            addressBarContainer.setLayoutTransition(layoutTransition);
            mSelectedFavouriteName = "Home";
            saveButton.setTypeface(saveButton.getTypeface(), Typeface.BOLD);
        }
    }

    @OnClick(R.id.view_search_bar)
    public void onAddressClicked() {
        onEditAddress();
    }

    private void onEditAddress() {
        // Opens the pick-address layout only when the favourite panel is closed and no address is
        // loading; any other tap is ignored.
        if (shouldOpenPickAddressView && isNotGettingAddress) {
            MainMapFragment.getInstance().showPickAddressLayout(true);
        }
    }

    @OnClick(R.id.im_search_icon)
    public void onSearchClicked() {
        onEditAddress();
    }

    @OnClick(R.id.cancelButton)
    public void onCancelClicked() {
        // Closes the panel without saving: the bar returns to the stored address and the fragment
        // is told the panel closed.
        collapseFavouriteView();
        MainMapFragment.getInstance().onFavouriteViewClosed();
        isFavouriteViewOpen = false;
    }

    @OnClick(R.id.saveButton)
    public void onSaveButtonClicked() {
        // Checks run in order and the first match wins. First comes the limit check for any type
        // but Home and Work, which here means Other. Next, an address that is already a favourite
        // is refused. Then a Home or Work choice that already has an entry records that entry's id
        // and asks to replace it, and only otherwise is the address saved. Example: Work is
        // chosen, the address is not a favourite and a Work entry exists, so the replace dialog
        // shows and saveAddress is not called here.
        if ((mSelectedFavouriteType != AddressSearchView.TYPE_HOME && mSelectedFavouriteType != AddressSearchView.TYPE_WORK)
                && DataUtil.isFavouriteLimitReached(AppController.getInstance().getUserConfigResponse())) {
            MainMapFragment.getInstance().showFavouriteLimitReachedDialog();
        } else if (!DataUtil.isFavouriteAddressPresent(AppController.getInstance().getUserConfigResponse(),
                tvAddressCopy.getText().toString())) {
            if (mSelectedFavouriteType == AddressSearchView.TYPE_HOME && DataUtil.isAddressTypeAdded(
                    AppController.getInstance().getUserConfigResponse(), AddressSearchView.TYPE_HOME).isPresent()) {
                mAddressId = DataUtil.isAddressTypeAdded(AppController.getInstance().getUserConfigResponse(),
                        AddressSearchView.TYPE_HOME).getAddressId();
                MainMapFragment.getInstance().showReplaceAddressDialog();
            } else if (mSelectedFavouriteType == AddressSearchView.TYPE_WORK && DataUtil.isAddressTypeAdded(
                    AppController.getInstance().getUserConfigResponse(), AddressSearchView.TYPE_WORK).isPresent()) {
                mAddressId = DataUtil.isAddressTypeAdded(AppController.getInstance().getUserConfigResponse(),
                        AddressSearchView.TYPE_WORK).getAddressId();
                MainMapFragment.getInstance().showReplaceAddressDialog();
            } else {
                saveAddress();
            }
        } else {
            MainMapFragment.getInstance().showAlreadyFavouriteDialog();
        }
    }

    public String getAddressTextViewText() {
        return String.valueOf(tvAddress.getText());
    }


    public void setAddressTextView(String address) {
        // Does nothing when tvAddress already shows the address, ignoring case, so repeated
        // updates keep the current hint and heart. Otherwise both text views get the address, it
        // is remembered for collapseFavouriteView, and for a favourite with a non-empty type
        // string tvAddress shows that string instead. Because that label differs from the raw
        // address, the next call with the same address runs again.
        String previous = tvAddress.getText().toString();
        if (!previous.equalsIgnoreCase(address)) {

            // The null check lets this run before the fragment exists, in which case the plain
            // pickup hint is used.
            if (MainMapFragment.getInstance() != null && MainMapFragment.getInstance().isOutstation()) {
                tvAddress.setHint(getContext().getString(R.string.enter_pickup_city));
            } else {
                tvAddress.setHint(getContext().getString(R.string.enter_pickup));
            }
            tvAddress.setText(address);
            tvAddressCopy.setText(address);
            existingAddress = address;
            if (DataUtil.isFavouriteAddressPresent(AppController.getInstance().getUserConfigResponse(),
                    address)) {
                setFavorite(true);
                String addressType = DataUtil.getAddressType(AppController.getInstance().getUserConfigResponse(),
                        address);
                if (!addressType.isEmpty()) {
                    tvAddress.setText(addressType);
                }
            } else {
                setFavorite(false);
            }
        }
    }

    boolean isFavorite = false;

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        if (isFavorite) {
            imFavIcon.setImageResource(R.drawable.ic_fav_red);
        } else {
            imFavIcon.setImageResource(R.drawable.ic_fav_deselected);
        }
    }

    public void showFavorite(boolean show) {
        // The heart is shown only when asked and neither the pre-review flag nor the no-service
        // flag is set; every other case hides it with GONE.
        if (show && !isPreReviewScreenVisible && !isInNoServiceableArea) {
            show(favLayout);
        } else {
            hideGone(favLayout);
        }
    }

    public ImageView getImFavIconv() {
        return imFavIcon;
    }

    public void clearAddress() {
        tvAddress.setText(R.string.address_search_loading);
    }

    public void showDottedLine(boolean show) {
        if (show) {
            show(verticalConnectorView);
        } else {
            // Hidden as INVISIBLE, so the line keeps its space, unlike the shadow below, which is
            // removed with GONE.
            hideInvisible(verticalConnectorView);
        }
    }

    public void setShadowView(boolean show) {
        if (show) {
            show(shadowView);
        } else {
            hideGone(shadowView);
        }
    }

    public void setAddress(String address) {
        // Stores the address in the static and the instance field, then updates the display, which
        // is skipped if the shown text already matches.
        arrival_address = address;
        this.address = address;
        setAddressTextView(address);
    }

    public String getAddress() {
        arrival_address = address;
        return address;
    }

    private boolean isNotGettingAddress = true;

    public void setGettingAddressMode(boolean isGettingAddress) {
        if (isGettingAddress) {
            tvAddress.setText(R.string.address_search_loading);
            tvAddress.setTypeface(FontUtil.getFontItalic(getContext()));
            tvAddress.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGettingAddressText));
        } else {
            // Leaving the loading state clears the text only if it is still the loading string, so
            // an address set meanwhile stays.
            if (tvAddress.getText().toString().equalsIgnoreCase(getContext().getString(R.string.address_search_loading))) {
                tvAddress.setText("");
            }
            tvAddress.setTypeface(FontUtil.getFont(getContext()));
            tvAddress.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
        }
        // This flip is what re-enables taps in onEditAddress once loading ends.
        isNotGettingAddress = !isGettingAddress;
    }

    /**
     * favLayout goes INVISIBLE rather than GONE, so its space stays. Clearing
     * shouldOpenPickAddressView stops bar taps while the panel is open.
     */
    public void expandFavouriteView() {
        favouritesTypeBar.setVisibility(VISIBLE);
        tvAddress.setVisibility(GONE);
        favDetailsLayout.setVisibility(VISIBLE);
        dotLayout.setVisibility(GONE);
        addressTypeLayout.setVisibility(VISIBLE);
        favLayout.setVisibility(INVISIBLE);
        addFavouriteControlsLayout.setVisibility(VISIBLE);
        shouldOpenPickAddressView = false;
    }

    /**
     * Restores the bar and also leaves the loading state, so taps work again even if a lookup was
     * in progress. The stored address is written back through setAddressTextView, which also
     * refreshes the heart, and the keyboard is closed.
     */
    public void collapseFavouriteView() {
        favouritesTypeBar.setVisibility(GONE);
        favDetailsLayout.setVisibility(GONE);
        tvAddress.setVisibility(VISIBLE);
        addFavouriteControlsLayout.setVisibility(GONE);
        addressTypeLayout.setVisibility(GONE);
        dotLayout.setVisibility(VISIBLE);
        favLayout.setVisibility(VISIBLE);
        shouldOpenPickAddressView = true;
        setGettingAddressMode(false);
        setAddressTextView(existingAddress);
        toggleSoftInput(otherLabel, false);
    }

    /**
     * Hides only the panel's editing parts. addressTypeLayout stays visible, dotLayout and
     * favLayout are untouched, and shouldOpenPickAddressView keeps its value.
     */
    public void collapseFavouriteWithAddressTypeIcon() {
        favouritesTypeBar.setVisibility(GONE);
        favDetailsLayout.setVisibility(GONE);
        tvAddress.setVisibility(VISIBLE);
        addFavouriteControlsLayout.setVisibility(GONE);
    }

    private String mAddressId = "";
    @Override
    public void onFavouriteTypeSelected(String tripType) {
        mAddressId = "";
        switch (tripType) {
            case "Home":
                addressTypeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_home));
                otherLabel.setVisibility(GONE);
                toggleSoftInput(otherLabel, false);
                mSelectedFavouriteType = AddressSearchView.TYPE_HOME;
                mSelectedFavouriteName = "Home";
                break;
            case "Work":
                addressTypeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_work));
                otherLabel.setVisibility(GONE);
                toggleSoftInput(otherLabel, false);
                mSelectedFavouriteType = AddressSearchView.TYPE_WORK;
                mSelectedFavouriteName = "Work";
                break;
            case "Other":
                addressTypeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_other));
                otherLabel.setVisibility(VISIBLE);
                otherLabel.requestFocusFromTouch();
                toggleSoftInput(otherLabel, true);
                mSelectedFavouriteType = AddressSearchView.TYPE_OTHER;
                break;
        }
    }
    public boolean isFavouriteViewOpen() {
        return isFavouriteViewOpen;
    }
    /**
     * Showing uses SHOW_IMPLICIT, and hiding uses the field's window token, so it acts on
     * whichever window holds the field.
     */
    private void toggleSoftInput(EditText editText, boolean shouldShow) {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (shouldShow) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void closeSoftInputIfOpen() {
        toggleSoftInput(otherLabel, false);
    }

    private String mSelectedFavouriteName = "";

    public void saveAddress() {
        // For Other the name is the typed label, or Other when the label is empty. Home and Work
        // keep the name set on selection.
        if (mSelectedFavouriteType == TYPE_OTHER) {
            String otherLabelText = otherLabel.getText().toString();
            if (!otherLabelText.isEmpty()) {
                mSelectedFavouriteName = otherLabelText;
            } else {
                mSelectedFavouriteName = "Other";
            }
        }
        MainMapFragment.getInstance().saveFavourite(mSelectedFavouriteName, tvAddressCopy.getText().toString(),
                mSelectedFavouriteType, mAddressId);
        // Collapsing rewrites the bar through setAddressTextView, so the heart and the label name
        // are set after it and show the new favourite whatever the user config held at that point.
        collapseFavouriteView();
        MainMapFragment.getInstance().onFavouriteViewClosed();
        isFavouriteViewOpen = false;
        setFavorite(true);
        Timber.d("ASV, Selected Favourite Name is %s", mSelectedFavouriteName);
        tvAddress.setText(mSelectedFavouriteName);
        // Cleared so the next Other entry starts empty.
        otherLabel.setText("");
    }

    public void toggleAddressLoading(boolean show, boolean showFavourite) {
        // Showing the loader hides the heart. Hiding the loader shows the heart only when
        // showFavourite is true, and even then showFavorite's own checks apply; with false the
        // heart keeps its current visibility.
        if (show) {
            showFavorite(false);
            addressLoader.setVisibility(VISIBLE);
        } else {
            if (showFavourite)
                showFavorite(true);
            addressLoader.setVisibility(GONE);
        }
    }

    /**
     * Last address that setAddressTextView accepted as new; collapseFavouriteView writes it back.
     */
    private String existingAddress = "";

    public void setPreReviewScreenVisible(boolean isPreReviewScreenVisible) {
        this.isPreReviewScreenVisible = isPreReviewScreenVisible;
    }

    public void setInNoServiceableArea(boolean isInNoServiceableArea) {
        this.isInNoServiceableArea = isInNoServiceableArea;
    }
}
