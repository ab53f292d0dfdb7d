// Stand-in for the Hotline support SDK's screen of an FAQ article: shows what was asked (see SupportScreenActivity).
package com.ralrolor.hotline.activity;

public class ArticleDetailActivity extends SupportScreenActivity {
}
