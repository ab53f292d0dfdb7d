package com.elrizo.customer.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's AppCompat screens (the drawer, sign-in, onboarding, history details,
 * fare chart, FAQ, chat and payment options). Its subclasses use only the AppCompatActivity API.
 */
public class BaseActivity extends AppCompatActivity {
}
