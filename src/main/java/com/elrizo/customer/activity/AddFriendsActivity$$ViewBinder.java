/*
 * Connects AddFriendsActivity's view fields and three click handlers to the views in the screen's
 * layout, and clears those fields again. bind asks the ButterKnife finder for each view by
 * resource ID, casts it to the field's type and stores it on the target. The done button, the
 * toolbar close button and the toolbar done button also get listeners that call the matching
 * activity method. unbind sets every field that bind assigned back to null. bind must run before
 * any code reads these fields, which is why AddFriendsActivity calls ButterKnife.bind right after
 * setContentView.
 */
package com.elrizo.customer.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;
import com.elrizo.customer.util.RelativeLayoutThatDetectsSoftKeyboard;
import com.elrizo.customer.view.CarTypeSnappingRecyclerView;
import com.elrizo.customer.view.editText.EnhancedEditText;

/**
 * T is bounded by AddFriendsActivity, so the same binder also serves subclasses of the activity.
 * Every field it touches is package-private, which is what allows this class in the same package
 * to assign them directly.
 */
public class AddFriendsActivity$$ViewBinder<T extends AddFriendsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in: the activity itself when it calls
   * ButterKnife.bind(this). findRequiredView fails with an error instead of returning null when an
   * ID is missing, and the quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so it holds the last looked-up view, which is the one each
    // setOnClickListener call below acts on.
    View view;
    // Each pair of lines follows the same pattern: look up the view by ID, then cast it to the
    // declared field type, which reports the field name if the type does not match.
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_content, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbarTitle, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbarTitle, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.separator, "field 'separator'");
    target.separator = finder.castView(view, R.id.separator, "field 'separator'");
    // shadowView is declared as a plain View, so the looked-up view is stored without a cast.
    view = finder.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.shadowView = view;
    view = finder.findRequiredView(source, R.id.friends_names_layout, "field 'friendsNamesLayout'");
    target.friendsNamesLayout = finder.castView(view, R.id.friends_names_layout, "field 'friendsNamesLayout'");
    view = finder.findRequiredView(source, R.id.no_friends_added_text, "field 'txtNoFriend'");
    target.txtNoFriend = finder.castView(view, R.id.no_friends_added_text, "field 'txtNoFriend'");
    view = finder.findRequiredView(source, R.id.snappingRecyclerView, "field 'snappingRecyclerView'");
    target.snappingRecyclerView = finder.castView(view, R.id.snappingRecyclerView, "field 'snappingRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBarLayout'");
    target.searchBarLayout = finder.castView(view, R.id.search_bar, "field 'searchBarLayout'");
    view = finder.findRequiredView(source, R.id.numberLayout, "field 'numberLayout'");
    target.numberLayout = finder.castView(view, R.id.numberLayout, "field 'numberLayout'");
    view = finder.findRequiredView(source, R.id.contactLayout, "field 'contactLayout'");
    target.contactLayout = finder.castView(view, R.id.contactLayout, "field 'contactLayout'");
    view = finder.findRequiredView(source, R.id.numberList, "field 'numberListView'");
    target.numberListView = finder.castView(view, R.id.numberList, "field 'numberListView'");
    view = finder.findRequiredView(source, R.id.editSearch, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.editSearch, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.clearSearchText, "field 'clearSearchTextButton'");
    target.clearSearchTextButton = finder.castView(view, R.id.clearSearchText, "field 'clearSearchTextButton'");
    view = finder.findRequiredView(source, R.id.enterNumberLayout, "field 'enterNumberLayout'");
    target.enterNumberLayout = finder.castView(view, R.id.enterNumberLayout, "field 'enterNumberLayout'");
    view = finder.findRequiredView(source, R.id.editMobileNumber, "field 'editMobileNumber'");
    target.editMobileNumber = finder.castView(view, R.id.editMobileNumber, "field 'editMobileNumber'");
    view = finder.findRequiredView(source, R.id.numberNotifyImage, "field 'numberNotifyImage'");
    target.numberNotifyImage = finder.castView(view, R.id.numberNotifyImage, "field 'numberNotifyImage'");
    view = finder.findRequiredView(source, R.id.bottomEnterNumberLayout, "field 'bottomEnterNumberLayout'");
    target.bottomEnterNumberLayout = finder.castView(view, R.id.bottomEnterNumberLayout, "field 'bottomEnterNumberLayout'");
    view = finder.findRequiredView(source, R.id.bottomEditMobileNumber, "field 'bottomEditMobileNumber'");
    target.bottomEditMobileNumber = finder.castView(view, R.id.bottomEditMobileNumber, "field 'bottomEditMobileNumber'");
    view = finder.findRequiredView(source, R.id.bottomNumberNotifyImage, "field 'bottomNumberNotifyImage'");
    target.bottomNumberNotifyImage = finder.castView(view, R.id.bottomNumberNotifyImage, "field 'bottomNumberNotifyImage'");
    view = finder.findRequiredView(source, R.id.contactListView, "field 'contactListView'");
    target.contactListView = finder.castView(view, R.id.contactListView, "field 'contactListView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.or_layout, "field 'orLayout'");
    target.orLayout = finder.castView(view, R.id.or_layout, "field 'orLayout'");
    // The description names both the field and the method because this one view supplies the
    // doneBotton field and also triggers doneClick.
    view = finder.findRequiredView(source, R.id.doneButton, "field 'doneBotton' and method 'doneClick'");
    target.doneBotton = finder.castView(view, R.id.doneButton, "field 'doneBotton'");
    // The debouncing listener ignores a click that arrives right after another handled click, so a
    // quick double tap does not run doneClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is final so the anonymous listener can capture it and call the activity method
        // when the click arrives.
        target.doneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.listContent, "field 'listContent'");
    target.listContent = finder.castView(view, R.id.listContent, "field 'listContent'");
    // The close text view is both stored as a field and used to trigger toolbarCloseClick.
    view = finder.findRequiredView(source, R.id.toolbarCloseButton, "field 'close' and method 'toolbarCloseClick'");
    target.close = finder.castView(view, R.id.toolbarCloseButton, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toolbarCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.loaderScreen, "field 'loaderScreen'");
    target.loaderScreen = finder.castView(view, R.id.loaderScreen, "field 'loaderScreen'");
    view = finder.findRequiredView(source, R.id.historyLoader, "field 'historyLoader'");
    target.historyLoader = finder.castView(view, R.id.historyLoader, "field 'historyLoader'");
    // The toolbar done button is wired the same way and ends up in the same doneClick path through
    // toolbarDoneClick.
    view = finder.findRequiredView(source, R.id.toolbarDoneButton, "field 'toolbarDoneButton' and method 'toolbarDoneClick'");
    target.toolbarDoneButton = finder.castView(view, R.id.toolbarDoneButton, "field 'toolbarDoneButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toolbarDoneClick();
      }
    });
  }

  /**
   * Clears each field set in bind so the activity stops holding the views. The click listeners
   * attached in bind are not removed and stay on the views.
   */
  @Override public void unbind(T target) {
    target.mainLayout = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.separator = null;
    target.shadowView = null;
    target.friendsNamesLayout = null;
    target.txtNoFriend = null;
    target.snappingRecyclerView = null;
    target.searchBarLayout = null;
    target.numberLayout = null;
    target.contactLayout = null;
    target.numberListView = null;
    target.editSearch = null;
    target.clearSearchTextButton = null;
    target.enterNumberLayout = null;
    target.editMobileNumber = null;
    target.numberNotifyImage = null;
    target.bottomEnterNumberLayout = null;
    target.bottomEditMobileNumber = null;
    target.bottomNumberNotifyImage = null;
    target.contactListView = null;
    target.bottomLayout = null;
    target.orLayout = null;
    target.doneBotton = null;
    target.listContent = null;
    target.close = null;
    target.loaderScreen = null;
    target.historyLoader = null;
    target.toolbarDoneButton = null;
  }
}
