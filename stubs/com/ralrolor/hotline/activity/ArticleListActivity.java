// Stand-in for the Hotline support SDK's screen of the FAQ article list: shows what was asked (see SupportScreenActivity).
package com.ralrolor.hotline.activity;

public class ArticleListActivity extends SupportScreenActivity {
}
