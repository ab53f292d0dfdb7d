/*
 * Shows a full-width dialog with no title, holding cancel and apply buttons that both just dismiss
 * it. onCreateView inflates and binds the layout, then registers the fragment itself as the click
 * listener for both buttons. onStart sizes the window once the dialog exists.
 */
package com.elrizo.customer.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

@Deprecated
public class PaymentSignUpDialogFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.cancelButtonTextView)
    TextView cancelButtonTextView ;

    @Bind(R.id.applyButtonTextView)
    TextView applyButtonTextView ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.sign_up_paytm_dialog, container, false);
        // Requesting no title must happen before the dialog's content view is set, and
        // DialogFragment does that only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, rootView);
        SetUpViews(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Done in onStart because the dialog's window exists by then; the dialog takes the full
        // width and only as much height as its content needs.
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);

    }

    private void SetUpViews(View view){

        cancelButtonTextView.setOnClickListener(this);
        applyButtonTextView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){

            case R.id.cancelButtonTextView:
                // dismissAllowingStateLoss closes the dialog even after state has been saved
                // instead of throwing; both buttons behave the same way.
                dismissAllowingStateLoss();
                break;

            case R.id.applyButtonTextView:
                dismissAllowingStateLoss();
                break;
        }

    }
}
