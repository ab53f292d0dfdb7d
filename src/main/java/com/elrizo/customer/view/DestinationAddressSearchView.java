/*
 * Shows a destination address in a search bar made of a text field, a marker icon, a vertical
 * connector line and a loading indicator. setAddress is the main entry point. It stores the
 * address on the instance and in a shared static, updates the text through setAddressTextView, and
 * switches the marker between two drawables depending on whether the address is empty. The text is
 * resolved against the user's saved favourites held by AppController, so a saved address can
 * appear under its type label. Tapping the bar asks the MainMapFragment instance to show its
 * pick-address layout.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.fragment.MainMapFragment;
import com.elrizo.customer.util.DataUtil;

public class DestinationAddressSearchView extends BaseFrame {

    @Bind(R.id.tv_address)
    TextView tvAddress;

    @Bind(R.id.im_search_icon)
    ImageView im_red_icon;

    @Bind(R.id.verticalConnectorLineView)
    View verticalConnectorView;

    @Bind(R.id.addressLoader)
    LinearLayout addressLoader;

    /**
     * Static, so the last address passed to setAddress on any instance is visible class-wide; it
     * is an empty string until then.
     */
    public static String destinations_address = "";

    /**
     * Written only through setFavorite and never read within this class.
     */
    boolean isFavorite = false;
    private Context mContext;
    private String address = "";

    public DestinationAddressSearchView(Context context) {
        super(context);
        init(context, null);
    }

    public DestinationAddressSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_destination_addressview_modified, this);
        mContext = context;
        // Binding is skipped in the layout editor preview, so the bound fields stay null there.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
        }
    }

    @OnClick(R.id.view_search_bar)
    public void onAddressClicked() {
        onEditAddress();
    }

    private void onEditAddress() {
        MainMapFragment.getInstance().showPickAddressLayout(false);
    }

    public ImageView getReddot()
    {
        return im_red_icon;
    }

    public String getAddressTextViewTxt() {
        return String.valueOf(tvAddress.getText());
    }
    public void setAddressTextView(String address) {

        // The comparison uses the text currently shown, which for a favourite is its type label.
        // Example: shown "Home", address "12 Main St" gives a mismatch, so the hint and text are
        // rewritten. An address equal to the shown text, ignoring case, leaves both untouched.
        String currentText = tvAddress.getText().toString();
        if (!currentText.equalsIgnoreCase(address)) {
            // Outstation takes precedence over round trip, which takes precedence over the default
            // hint; with no fragment instance the default hint is used.
            if (MainMapFragment.getInstance() != null && MainMapFragment.getInstance().isOutstation())
                tvAddress.setHint(getContext().getString(R.string.enter_destination_outstation));
            else if (MainMapFragment.getInstance() != null && MainMapFragment.getInstance().isRoundTrip())
                tvAddress.setHint(R.string.enter_destination_optional);
            else
                tvAddress.setHint(getContext().getString(R.string.enter_destination));
            // A favourite is shown by its type label. If that label is empty, the address itself
            // is shown, and the favourite flag is never reset to false here.
            if (DataUtil.isFavouriteAddressPresent(AppController.getInstance().getUserConfigResponse(), address)) {
                setFavorite(true);
                String addressType = DataUtil.getAddressType(AppController.getInstance().getUserConfigResponse(), address);
                if (!addressType.isEmpty())
                    tvAddress.setText(addressType);
                else
                    tvAddress.setText(address);
            } else
                tvAddress.setText(address);
        }
    }


    public void setTextHint(String text) {
        tvAddress.setHint(text);
    }

    public void setTextHint(int text) {
        tvAddress.setHint(text);
    }

    /**
     * Only the hint is reset; the shown text, the stored address and the static copy are all kept.
     */
    public void clearAddress() {
        tvAddress.setHint(R.string.enter_destination);
    }

    public void showDottedLine(boolean isDotted) {
        if (isDotted) {
            show(verticalConnectorView);
        } else {
            hideGone(verticalConnectorView);
        }
    }


    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setAddress(String address) {

        // Both copies keep the raw address, not the favourite label the text view may show, so
        // getAddress returns the raw value.
        destinations_address = address;
        this.address = address;
        setAddressTextView(address);
        // An empty address selects holo_red_circle and any other address selects
        // drawable_red_circle.
        if (address.isEmpty())
        {
            im_red_icon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.holo_red_circle));
        }
        else
        {
            im_red_icon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.drawable_red_circle));
        }

    }

    public String getAddress()
    {
        return address;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the loader keeps its space and the surrounding layout
     * does not shift when it toggles.
     */
    public void toggleAddressLoading(boolean show)
    {
        if(show)
            addressLoader.setVisibility(View.VISIBLE);
        else
            addressLoader.setVisibility(View.INVISIBLE);
    }
}
