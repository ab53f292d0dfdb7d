/*
 * Puts the string extra stored under ERROR_MESSAGE into the message view, keeping the layout's own
 * text when that extra is absent. The screen closes, with no exit animation, when either the area
 * or the cross is tapped.
 */
package com.elrizo.customer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

/**
 * Full-screen error notice. A tap on the area or the cross closes it; the screen beneath stays, as
 * the manifest gives this activity an affinity of its own.
 */
public class ErrorMessageActivity extends Activity implements View.OnClickListener{

    @Bind(R.id.mainErrorMessageArea)
    RelativeLayout mainErrorMessageArea;

    @Bind(R.id.crossButton)
    ImageView crossButton;

    @Bind(R.id.errorMessage)
    TextView errorMessage;

    /**
     * Intent extra key that callers use to pass in the text to display.
     */
    public static final String ERROR_MESSAGE = "error_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_message);
        ButterKnife.bind(this);
        String error = getIntent().getStringExtra(ERROR_MESSAGE);
        if(error!=null){
            errorMessage.setText(error);
        }
        mainErrorMessageArea.setOnClickListener(this);
        crossButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both cases act the same way. finishAffinity closes this activity together with those
        // below it in the task that share its affinity, and overridePendingTransition(0,0), called
        // right after, removes the exit animation. Any other id is ignored.
        switch (view.getId()){
            case R.id.mainErrorMessageArea: {
                finishAffinity();
                overridePendingTransition(0,0);
                break;
            }
            case R.id.crossButton:{
                finishAffinity();
                overridePendingTransition(0,0);
                break;
            }
        }
    }
}
