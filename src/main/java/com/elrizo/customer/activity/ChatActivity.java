/*
 * Shows the chat layout. Its only wired behaviour is the action_close text, which finishes the
 * activity when tapped.
 */
package com.elrizo.customer.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.util.ResideMenu;

public class ChatActivity extends BaseActivity {

    public static ChatActivity instance;
    @Bind(R.id.action_close) TextView backtext;
    private ResideMenu resideMenu;
    private Toolbar toolbar;
    private View parentView;
    LaunchBaseDrawerActivity parentActivity;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_chat);
        // The bind has to come after setContentView so the views exist. It fills backtext, which
        // the next line uses, and backtext would still be null without it.
        ButterKnife.bind(this);
        backtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
