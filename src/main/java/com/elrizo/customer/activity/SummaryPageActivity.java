/*
 * Declares an empty activity with no layout or behaviour of its own.
 */
package com.elrizo.customer.activity;

import android.support.v7.app.AppCompatActivity;

public class SummaryPageActivity extends AppCompatActivity {
}
