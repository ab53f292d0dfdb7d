// Stand-in for the Hotline support SDK's screen of the FAQ categories: shows what was asked (see SupportScreenActivity).
package com.ralrolor.hotline.activity;

public class CategoryListActivity extends SupportScreenActivity {
}
