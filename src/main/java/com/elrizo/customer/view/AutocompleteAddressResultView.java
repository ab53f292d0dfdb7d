/*
 * A row view that shows one autocomplete address suggestion as a title line and a subtitle line.
 * Setting the address stores it and at once splits its description at the first comma to fill both
 * text views.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.AutoCompleteAddress;

public class AutocompleteAddressResultView extends BaseFrame {

	@Bind(R.id.tv_address) TextView tvAddress;
	@Bind(R.id.subTitle) TextView subTitle;

	AutoCompleteAddress autoCompleteAddress;

	public AutocompleteAddressResultView(Context context) {
		super(context);
		init(context, null);
	}

	public AutocompleteAddressResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
 
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.view_address_auto_complete_result, this);
		// In the layout editor the views are inflated for preview but not bound, so tvAddress and
		// subTitle stay null there.
		if (!isInEditMode()) {
			ButterKnife.bind(this);
		}
	}

	public AutoCompleteAddress getAutoCompleteAddress() {
		return autoCompleteAddress;
	}

	public void setAutoCompleteAddress(AutoCompleteAddress autoCompleteAddress) {
		this.autoCompleteAddress = autoCompleteAddress;
		populateView();
	}

	private void populateView() {
		// Limit 2 splits only at the first comma: "12 Main St, Springfield, USA" gives title "12
		// Main St" and subtitle "Springfield, USA" once trim removes the leading space.
		String[] splitted = autoCompleteAddress.getDescription().split(",", 2);
		if (splitted.length == 0) {
			tvAddress.setText(autoCompleteAddress.getDescription());
		} else if (splitted.length == 1) {
			// With no comma, the whole description becomes the title and subTitle is cleared.
			tvAddress.setText(autoCompleteAddress.getDescription());
			subTitle.setText("");
		} else {
			tvAddress.setText(splitted[0]);
			subTitle.setText(splitted[1].trim());
		}
	}
}
