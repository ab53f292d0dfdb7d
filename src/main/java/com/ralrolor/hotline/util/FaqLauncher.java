package com.ralrolor.hotline.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.demach.konotor.common.ErrorReporter;
import com.ralrolor.hotline.ConversationOptions;
import com.ralrolor.hotline.FaqOptions;
import com.ralrolor.hotline.Hotline;
import com.ralrolor.hotline.R;
import com.ralrolor.hotline.activity.ArticleDetailActivity;
import com.ralrolor.hotline.activity.ArticleListActivity;
import com.ralrolor.hotline.activity.CategoryListActivity;
import com.ralrolor.hotline.activity.InterstitialActivity;

import java.util.List;

/**
 * Starts FAQ screens. Each show method sets the target activity, and the last one set is kept.
 */
public class FaqLauncher {
    private final Context context;
    private Class launchClass;
    private final FaqOptions faqOptions;

    /**
     * For showing the FAQ screens
     *
     * @param context    {@link Context} object
     * @param faqOptions {@link FaqOptions} object
     */
    public FaqLauncher(@NonNull Context context, @Nullable FaqOptions faqOptions) {
        // Checked at runtime despite the annotation.
        if (context == null) {
            throw new IllegalArgumentException("A valid Context is required for FAQLauncher");
        }
        this.context = context;
        this.faqOptions = faqOptions;
    }

    /**
     * Sets the activity, which will be invoked, by the FAQ Intent Launcher
     */
    private FaqLauncher setLaunchClass(Class cls) {
        launchClass = cls;
        return this;
    }

    /**
     * Intent Launcher. Starts the target activity
     */
    private void launch(Bundle bundleExtras) {
        // Nothing is launched until a target class has been set.
        if (this.getLaunchClass() == null) return;
        Intent intent = new Intent(this.context, this.getLaunchClass());

        // Avoids android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag.
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (bundleExtras != null) {
            intent.putExtras(bundleExtras);
        }
        if (faqOptions != null) {
            // The FAQ option extras are added after bundleExtras, so an equal key from the options
            // overwrites it.
            intent.putExtras(FaqOptionsBundle.toBundle(faqOptions));
        }
        context.startActivity(intent);
    }

    /**
     * @return Currently set target activity, by the faq intent launcher
     */
    public Class getLaunchClass() {
        return this.launchClass;
    }

    /**
     * Launches the User Categories Screen, clearing the FAQ tags filter if one is set.
     */
    public void showCategories() {
        this.setLaunchClass(CategoryListActivity.class);
        // Clears the tags on the FaqOptions object passed in, so later launches that use it are
        // unfiltered as well.
        if (faqOptions != null && CollectionUtils.isNotEmpty(faqOptions.getTags())) {
            faqOptions.filterByTags(null, null, null);
        }
        this.launch(null);
    }

    /**
     * Convenience Method. Launches the Interstitial Activity
     */
    public void showInterstitial() {
        this.setLaunchClass(InterstitialActivity.class);
        this.launch(null);
    }

    /**
     * Convenience Method. Launches the Search View.
     */
    public void showSearch() {
        try {
            this.setLaunchClass(ArticleListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("force_search_open", true);
            this.launch(bundle);
        } catch (Exception ex) {
            // Launch failures are reported, not thrown.
            ErrorReporter.report(ex);
        }
    }


    /**
     * Convenience Method. Launches the Conversations Activity
     */
    public void showContactUs() {

        // Contact-us tags become a conversation filter; without them all conversations are shown.
        if (faqOptions != null && CollectionUtils.isNotEmpty(faqOptions.getContactUsTags())) {
            ConversationOptions conversationOptions = new ConversationOptions();
            conversationOptions.filterByTags(faqOptions.getContactUsTags(), faqOptions.getContactUsViewTitle());
            Hotline.showConversations(context, conversationOptions);
        } else {
            Hotline.showConversations(context);
        }

    }

    /**
     * Launch Categories Articles screen
     *
     * @param catId        category id
     * @param categoryName category name to which the articles are diplayed.
     */
    public void showCategoryArticles(@NonNull String catId, String categoryName) {
        try {
            this.setLaunchClass(ArticleListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("category_id", catId);
            bundle.putString("category_name", categoryName);
            this.launch(bundle);
        } catch (Exception xcp) {
            ErrorReporter.report(xcp);
        }
    }

    /**
     * Launches the search results list Activity
     *
     * @param searchResults List of Article Ids
     */
    public void showArticleResults(List<String> searchResults) {
        // A null list counts as zero results.
        int size = CollectionUtils.size(searchResults);
        if (size == 0) {
            // No results shows a message when one is defined and falls back to the categories
            // screen.
            String string = context.getString(R.string.hotline_error_no_matching_solution_articles_found);
            if (!StringUtils.isEmpty(string))
                Toast.makeText(context, string, Toast.LENGTH_LONG).show();
            showCategories();
        } else if (size == 1) {
            this.setLaunchClass(ArticleDetailActivity.class);
            Bundle bundle = new Bundle();
            // A single result opens the article directly. Its id must parse as a long, otherwise
            // NumberFormatException is thrown from here.
            bundle.putLong("article_id", Long.parseLong(searchResults.get(0)));
            this.launch(bundle);
        } else {
            //Launch ArticleListActivity to show the list of articles
            this.setLaunchClass(ArticleListActivity.class);
            Bundle bundle = new Bundle();
            this.launch(bundle);
        }
    }


    /**
     * Launches the search results list Activity
     *
     * @param searchResults List of Category Ids
     */
    public void showCategoryResults(List<String> searchResults) {
        int size = CollectionUtils.size(searchResults);
        if (size == 0) {
            String string = context.getString(R.string.hotline_error_no_matching_solution_categories_found);
            if (!StringUtils.isEmpty(string))
                Toast.makeText(context, string, Toast.LENGTH_LONG).show();
            showCategories();
        } else {
            // Any non-empty result opens the category list.
            this.setLaunchClass(CategoryListActivity.class);
            this.launch(null);
        }
    }


}
