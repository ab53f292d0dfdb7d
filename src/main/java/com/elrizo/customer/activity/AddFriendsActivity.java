/*
 * Lets the user choose friends from the phone's contacts or by typing numbers, keeps the choices
 * in the list field, and either returns them through AppController or uploads them for a booking
 * when started with from_friends_list. onCreate binds the views, restores earlier choices from
 * AppController via makeInitialScreen, asks for READ_CONTACTS and wires the text, editor, click
 * and keyboard listeners. With the permission, queryContacts and the two search variants rebuild
 * contactsList from the device contacts and flag rows already chosen, and showWithContacts brings
 * in the contact screen. Without it, showWithOutContacts shows only the typed-number entry. Every
 * change to list redraws the friends strip through setUpCustomAdapter.
 */
package com.elrizo.customer.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.adapter.ContactListAdapter;
import com.elrizo.customer.adapter.FriendsListSnappingRecyclerViewAdapter;
import com.elrizo.customer.adapter.NumberListAdapter;
import com.elrizo.customer.contactslibrary.Contact;
import com.elrizo.customer.contactslibrary.Contacts;
import com.elrizo.customer.contactslibrary.Query;
import com.elrizo.customer.fragment.MainMapFragment;
import com.elrizo.customer.model.contacts.BookingCreateContacts;
import com.elrizo.customer.model.contacts.ReArrangeContacts;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.KeyboardUtils;
import com.elrizo.customer.util.RelativeLayoutThatDetectsSoftKeyboard;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.CarTypeSnappingRecyclerView;
import com.elrizo.customer.view.editText.EnhancedEditText;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Description: Finds the contacts list
 */
public class AddFriendsActivity extends AppCompatActivity
{

    /**
     * Matched in onRequestPermissionsResult. A result carrying any other request code falls into
     * the denial branch there.
     */
    private final static int READ_CONTACT_PERMISSION_REQUEST_CODE=76;
    /**
     * The bound fields from here down to toolbarDoneButton are set by ButterKnife.bind in
     * onCreate, so they are null before that call and after unbind.
     */
    @Bind(R.id.main_content)
    RelativeLayoutThatDetectsSoftKeyboard mainLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbarTitle)
    TextView toolbarTitle;
    @Bind(R.id.separator)
    LinearLayout separator;
    @Bind(R.id.shadow_view)
    View shadowView;
    @Bind(R.id.friends_names_layout)
    RelativeLayout friendsNamesLayout;
    @Bind(R.id.no_friends_added_text)
    TextView txtNoFriend;
    /**
     * Horizontal strip of chosen friends. setUpCustomAdapter gives it a new adapter and layout
     * manager on every call.
     */
    @Bind(R.id.snappingRecyclerView)
    CarTypeSnappingRecyclerView snappingRecyclerView;
    @Bind(R.id.search_bar)
    LinearLayout searchBarLayout;
    @Bind(R.id.numberLayout)
    LinearLayout numberLayout;
    @Bind(R.id.contactLayout)
    LinearLayout contactLayout;
    /**
     * Only filled by the deprecated setUpNumberListAdapter. showWithOutContacts hides it.
     */
    @Bind(R.id.numberList)
    ListView numberListView;
    /**
     * Its text decides between a number search and a name search, both in the text watcher in
     * onCreate and in setListChanges.
     */
    @Bind(R.id.editSearch)
    EditText editSearch;
    @Bind(R.id.clearSearchText)
    ImageView clearSearchTextButton;
    @Bind(R.id.enterNumberLayout)
    LinearLayout enterNumberLayout;
    /**
     * The top number field belongs to enterNumberLayout, which only showWithOutContacts shows.
     * bottomEditMobileNumber is the typed-number field inside bottomLayout in contacts mode.
     */
    @Bind(R.id.editMobileNumber)
    EnhancedEditText editMobileNumber;
    /**
     * Add button for the top field. validateMobileNoExceeded makes it clickable only while the
     * field holds exactly 10 characters.
     */
    @Bind(R.id.numberNotifyImage)
    ImageView numberNotifyImage;
    @Bind(R.id.bottomEnterNumberLayout)
    LinearLayout bottomEnterNumberLayout;
    @Bind(R.id.bottomEditMobileNumber)
    EnhancedEditText bottomEditMobileNumber;
    @Bind(R.id.bottomNumberNotifyImage)
    ImageView bottomNumberNotifyImage;
    @Bind(R.id.contactListView)
    ListView contactListView;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.or_layout)
    LinearLayout orLayout;
    /**
     * Made clickable with the blue background only while list is non-empty, and gray and
     * unclickable otherwise, by setUpCustomAdapter.
     */
    @Bind(R.id.doneButton)
    RelativeLayout doneBotton;
    @Bind(R.id.listContent)
    RelativeLayout listContent;
    @Bind(R.id.toolbarCloseButton)
    TextView close;
    /**
     * Overlay shown by makeInitialScreen until one of the showWith methods hides it, and shown
     * again by doneClick during the upload.
     */
    @Bind(R.id.loaderScreen)
    RelativeLayout loaderScreen ;
    @Bind(R.id.historyLoader)
    ProgressBar historyLoader ;
    @Bind(R.id.toolbarDoneButton)
    TextView toolbarDoneButton;

    /**
     * Each of these adapters is replaced with a new instance every time its setUp method runs.
     */
    FriendsListSnappingRecyclerViewAdapter viewAdapter;
    NumberListAdapter numberListAdapter;
    ContactListAdapter contactListAdapter;

    /**
     * Raw results of the most recent contacts query. Every query method replaces this list.
     */
    List<Contact> listContacts;
    String TAG="Conatcts";
    /**
     * The chosen friends. Duplicate checks, the friends strip, getSavedListCount and doneClick all
     * read it. It is created in onCreate before makeInitialScreen, which may replace it through
     * addToList.
     */
    List<ReArrangeContacts> list=null;
    /**
     * Rows for contactListView built from listContacts. A row's show flag is true when it matches
     * an entry in list.
     */
    List<ReArrangeContacts> contactsList=null;
    /**
     * False means the next showWithContacts or showWithOutContacts call plays the entry animation.
     * It is reset to false to force the other mode to animate in when switching.
     */
    public boolean isAnimDone=false;
    /**
     * Static reference returned by getInstance, set in onCreate and cleared in onDestroy.
     */
    private static AddFriendsActivity addFriendsActivity;
    /**
     * Read from the from_friends_list extra. When true, doneClick uploads to the server and
     * onBackPressed opens BookingStatesActivity instead of only finishing.
     */
    public boolean isFromFriendsList=false;
    /**
     * Only filled from the booking_id extra when isFromFriendsList is true; otherwise it stays the
     * empty string.
     */
    public String bookingId="";
    boolean isFocusNumber=false;

    /**
     * Returns the instance last set in onCreate; null before any has been created or after it is
     * destroyed.
     */
    public static AddFriendsActivity getInstance() {
        return addFriendsActivity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static reference read through getInstance(). It points to the most recently created
        // instance and is cleared in onDestroy.
        addFriendsActivity = this;
        setContentView(R.layout.activity_friends_contacts);
        ButterKnife.bind(this);

        // getExtras() is non-null inside the inner branch, because the true flag was just read
        // from those same extras.
        if(getIntent()!=null) {
            isFromFriendsList = getIntent().getBooleanExtra("from_friends_list", false);
            if(isFromFriendsList)
            {
                bookingId = getIntent().getExtras().getString("booking_id", "");
            }
        }

        // list must be non-null before makeInitialScreen and before the add methods call list.add.
        // addToList may replace it with a list rebuilt from AppController.
        list=new ArrayList<>();
        makeInitialScreen();

        // The duplicate checks below compare PREFIX plus the typed text with the stored numbers,
        // which matches how setAddToListFromTop and setAddToListFromBottom build the numbers they
        // store.
        final String PREFIX=getString(R.string.phone_number_prefix);
        // If the permission is already held, this loads the contacts at once and shows the contact
        // screen. Otherwise the outcome arrives later in onRequestPermissionsResult.
        askForContactPermission();
        toggleSoftInput(this, bottomEditMobileNumber, true);
        toggleSoftInput(this, editMobileNumber, true);

        editMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Runs on every edit so the top add button always reflects the current length.
                // true selects the top button's drawables.
                validateMobileNoExceeded(editMobileNumber,true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bottomEditMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // false selects the bottom add button and its drawables.
                validateMobileNoExceeded(bottomEditMobileNumber,false);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editSearch.addTextChangedListener( new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Picks the search by content. "98765" passes isNumeric and "+44" starts with "+",
                // so both search by normalized number; "Ann" searches by display name.
                if(s.length()>0)
                {

                    clearSearchTextButton.setVisibility(View.VISIBLE);
                    if(isNumeric(s.toString()))
                    {
                        queryContactsWithSearchNumber(s.toString());
                    }
                    else if(s.toString().startsWith("+"))
                    {
                        queryContactsWithSearchNumber(s.toString());
                    }
                    else if(s.toString().startsWith("+9"))
                    {
                        queryContactsWithSearchNumber(s.toString());
                    }
                    else
                    {
                        queryContactsWithSearch(s.toString());
                    }

                }
                else
                {
                    // Text emptied while the field is unfocused does not reload here. The clear
                    // button and the keyboard listener call queryContacts themselves after
                    // emptying it.
                    if(editSearch.hasFocus()) {
                        clearSearchTextButton.setVisibility(View.INVISIBLE);
                        queryContacts();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // throttleFirst handles only the first click in each 500 ms window. The explicit
        // queryContacts restores the full list even though the field may not have focus.
        RxView.clicks(clearSearchTextButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    editSearch.setText("");
                    clearSearchTextButton.setVisibility(View.INVISIBLE);
                    queryContacts();
                });

        // Duplicate check before adding. The loop scans the whole list without stopping early; any
        // match clears the field and shows already_exists instead of adding.
        numberNotifyImage.setOnClickListener(v ->
        {
            // An empty list has nothing to compare against, so the number is added directly.
            if(list!=null && list.size()>0)
            {
                boolean isAlreadyAdded=false;
                for(int i=0;i<list.size();i++)
                {
                    String number=PREFIX+editMobileNumber.getText().toString();
                    if(number.equalsIgnoreCase(list.get(i).getNutralisePhoneNumber()))
                    {
                        isAlreadyAdded=true;
                    }
                }
                if(!isAlreadyAdded)
                {
                    setAddToListFromTop();

                }
                else
                {
                    editMobileNumber.setText("");
                    ViewUtil.showMessage(this,getString(R.string.already_exists));
                }
            }
            else
            {
                setAddToListFromTop();

            }
        });
        // Returning false lets the default handling of the editor action run as well.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                toggleSoftInput(this, editMobileNumber, true);
            }
            return false;
        });
        // The Done key on the top field runs the same duplicate check and add path as tapping
        // numberNotifyImage.
        editMobileNumber.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE)
            {
                toggleSoftInput(this, editMobileNumber, true);
                if(list!=null && list.size()>0)
                {
                    boolean isAlreadyAdded=false;
                    for(int i=0;i<list.size();i++)
                    {
                        String number=PREFIX+editMobileNumber.getText().toString();
                        if(number.equalsIgnoreCase(list.get(i).getNutralisePhoneNumber()))
                        {
                            isAlreadyAdded=true;
                        }
                    }
                    if(!isAlreadyAdded)
                    {
                        setAddToListFromTop();

                    }
                    else
                    {
                        editMobileNumber.setText("");
                        ViewUtil.showMessage(this,getString(R.string.already_exists));
                    }
                }
                else
                {
                    setAddToListFromTop();
                }
            }

            return false;
        });
        bottomNumberNotifyImage.setOnClickListener(v -> {
            // The keyboard is hidden before the check, so it stays hidden whether the number is
            // added or rejected as a duplicate.
            toggleSoftInput(this, bottomEditMobileNumber, false);

            if(list!=null && list.size()>0)
            {
                boolean isAlreadyAdded=false;
                for(int i=0;i<list.size();i++)
                {
                    String number=PREFIX+bottomEditMobileNumber.getText().toString();
                    if(number.equalsIgnoreCase(list.get(i).getNutralisePhoneNumber()))
                    {
                        isAlreadyAdded=true;
                    }
                }
                if(!isAlreadyAdded)
                {
                    setAddToListFromBottom();

                }
                else
                {
                    bottomEditMobileNumber.setText("");
                    ViewUtil.showMessage(this,getString(R.string.already_exists));
                }
            }
            else
            {
                setAddToListFromBottom();

            }
        });
        // The Done key on the bottom field follows the same duplicate check and then
        // setAddToListFromBottom.
        bottomEditMobileNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                toggleSoftInput(this, bottomEditMobileNumber, true);
                if(list!=null && list.size()>0)
                {
                    boolean isAlreadyAdded=false;
                    for(int i=0;i<list.size();i++)
                    {
                        String number=PREFIX+bottomEditMobileNumber.getText().toString();
                        if(number.equalsIgnoreCase(list.get(i).getNutralisePhoneNumber()))
                        {
                            isAlreadyAdded=true;
                        }
                    }
                    if(!isAlreadyAdded)
                    {
                        setAddToListFromBottom();

                    }
                    else
                    {
                        bottomEditMobileNumber.setText("");
                        ViewUtil.showMessage(this,getString(R.string.already_exists));
                    }
                }
                else
                {
                    setAddToListFromBottom();

                }
            }
            return false;
        });
        // Only acts in contacts mode, while bottomLayout is visible. When the keyboard opens, the
        // done button and the "or" row are hidden.
        KeyboardUtils.addKeyboardToggleListener(this, isVisible -> {

            if(isVisible)
            {
                if(bottomLayout.getVisibility() == View.VISIBLE) {
                    // If search has focus, the bottom number entry is also hidden so only the
                    // search field is usable while typing.
                    if(editSearch.hasFocus()) {
                        doneBotton.setVisibility(View.GONE);
                        orLayout.setVisibility(View.GONE);
                        bottomEnterNumberLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        // Otherwise the bottom number field is being used, so any search text is
                        // dropped and the full contact list is reloaded.
                        if(editSearch.getText().toString().length()>0) {
                            editSearch.setText("");
                            queryContacts();
                        }
                        clearSearchTextButton.setVisibility(View.INVISIBLE);
                        doneBotton.setVisibility(View.GONE);
                        orLayout.setVisibility(View.GONE);
                        bottomEnterNumberLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            else
            {
                // When the keyboard closes, all three bottom rows come back and both fields lose
                // focus.
                if(bottomLayout.getVisibility() == View.VISIBLE) {
                    doneBotton.setVisibility(View.VISIBLE);
                    orLayout.setVisibility(View.VISIBLE);
                    bottomEnterNumberLayout.setVisibility(View.VISIBLE);
                    bottomEditMobileNumber.clearFocus();
                    editSearch.clearFocus();
                }
            }
        });

        (new Handler()).postDelayed(() ->
                {
                    // Runs 600 ms after onCreate and depends on MainMapFragment.getInstance()
                    // returning an instance at that time.
                    MainMapFragment.getInstance().openContacts=true;

                },
                600);

    }

    @Override
    protected void onDestroy() {
        // Only clears the static reference if it still points here, so a newer instance that was
        // already created keeps its reference.
        if (addFriendsActivity == this) {
            addFriendsActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing when list is empty; setUpCustomAdapter also disables the button in that state.
     * Outside the booking flow, the choices are handed to AppController and the screen closes.
     */
    @OnClick(R.id.doneButton)
    public void doneClick()
    {
        if(list!=null && list.size()>0) {
            if(!isFromFriendsList)
            {
                AppController.getInstance().setContactsList(list);
                onBackPressed();
            }
            else
            {
                loaderScreen.setVisibility(View.VISIBLE);
                historyLoader.getIndeterminateDrawable().setColorFilter(
                        getResources().getColor(R.color.colorProgress),
                        android.graphics.PorterDuff.Mode.SRC_IN);

                // The choices are stored before the upload because updateContactToServer reads
                // them from AppController, not from list.
                AppController.getInstance().setContactsList(list);
                updateContactToServer(bookingId);
            }
        }
    }

    /**
     * In the booking flow, the stored choices are dropped and BookingStatesActivity is opened with
     * the booking ID. Outside that flow, whatever doneClick stored in AppController stays for the
     * caller. Both branches call finish before the default back handling runs.
     */
    @Override
    public void onBackPressed()
    {
        if(isFromFriendsList)
        {
            AppController.getInstance().setContactsList(null);
            Intent i= new Intent(this, BookingStatesActivity.class);
            i.putExtra("bookingId", bookingId);
            i.putExtra("from", true);
            startActivity(i);
            finish();
        }
        else
        {
            finish();
        }

        super.onBackPressed();
    }

    @OnClick(R.id.toolbarDoneButton)
    public void toolbarDoneClick()
    {
        doneClick();
    }
    /**
     * Goes through the static instance, which is this activity unless a newer instance has been
     * created since.
     */
    @OnClick(R.id.toolbarCloseButton)
    public void toolbarCloseClick()
    {
        getInstance().onBackPressed();

    }


    /**
     * Sets the add button's state from the text length: more than 10 characters shows an error and
     * disables the button, exactly 10 clears the error and enables it with the add drawable, and
     * fewer than 10 clears the error and disables it. For example, 9 characters disable the
     * button, 10 enable it and 11 show the error.
     */
    private void validateMobileNoExceeded(EditText editText,boolean isTop)
    {
        String mobile=editText.getText().toString();
        if(mobile.length()>10)
            {
                editText.setError("Enter a valid mobile number");
                if(isTop)
                {
                    numberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    numberNotifyImage.setClickable(false);
                }
                else
                {
                    bottomNumberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    bottomNumberNotifyImage.setClickable(false);

                }
            }
        else if(mobile.length()==10)
            {
                // The top and bottom buttons use different drawables for the enabled state but the
                // same unchecked drawable for the disabled one.
                editText.setError(null);
                if(isTop)
                {
                    numberNotifyImage.setImageResource(R.drawable.add_money_click);
                    numberNotifyImage.setClickable(true);
                }
                else
                {
                    bottomNumberNotifyImage.setImageResource(R.drawable.ic_circle_add);
                    bottomNumberNotifyImage.setClickable(true);

                }

            }
        else
            {
                editText.setError(null);
                if(isTop)
                {
                    numberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    numberNotifyImage.setClickable(false);
                }
                else
                {
                    bottomNumberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    bottomNumberNotifyImage.setClickable(false);

                }
            }


    }


    /**
     * Rebuilds the friends strip and the toolbar state from list. With 1 entry the title reads "1
     * FRIEND", with 3 entries "3 FRIENDS"; an empty or null list shows the default title and the
     * no-friends text.
     */
    public void setUpCustomAdapter()
    {

        if (list!=null && list.size() > 0)
        {

            if(list.size()==1)
            {
                toolbarTitle.setText(list.size() + " FRIEND");
            }
            else if(list.size()>1)
            {
                toolbarTitle.setText(list.size() + " FRIENDS");
            }
            else
            {
                toolbarTitle.setText(getResources().getString(R.string.title_friend));
            }
            txtNoFriend.setVisibility(View.GONE);
            // A new adapter and a horizontal LinearLayoutManager are created on every call, with
            // snapping turned off, so the strip always reflects the current contents of list.
            viewAdapter=new FriendsListSnappingRecyclerViewAdapter(this , list);
            snappingRecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            snappingRecyclerView.setLayoutManager(linearLayoutManager);
            snappingRecyclerView.setSnapEnabled(false, false);
            snappingRecyclerView.setInitialChild(0);
            snappingRecyclerView.setAdapter(viewAdapter);
            View firstChildView = snappingRecyclerView.getChildAt(list.size()-1);
            snappingRecyclerView.scrollToView(firstChildView);
            snappingRecyclerView.setVisibility(View.VISIBLE);

            // Both done controls are enabled only in this branch, so finishing is impossible with
            // an empty list.
            toolbarDoneButton.setVisibility(View.VISIBLE);
            doneBotton.setClickable(true);
            doneBotton.setBackgroundResource(R.drawable.button_dark_blue);
        }
        else
        {
            // Empty state: the strip is hidden, the toolbar done button is gone and the bottom
            // done button turns gray and unclickable.
            toolbarTitle.setText(getResources().getString(R.string.title_friend));
            txtNoFriend.setVisibility(View.VISIBLE);
            snappingRecyclerView.setVisibility(View.GONE);

            toolbarDoneButton.setVisibility(View.GONE);
            doneBotton.setClickable(false);
            doneBotton.setBackgroundResource(R.drawable.button_dark_gray);

        }


    }


    /**
     * Fills numberListView from list when list has entries and hides it otherwise.
     */
    @Deprecated
    public void setUpNumberListAdapter()
    {

        if (list!=null && list.size() > 0)
        {
            numberListAdapter=new NumberListAdapter(this,list);
            numberListView.setVisibility(View.VISIBLE);

            numberListView.setAdapter(numberListAdapter);
        }
        else
        {
            numberListView.setVisibility(View.GONE);
        }


    }
    /**
     * Shows contactsList in the list view. When there are no rows, the screen falls back to
     * number-only mode.
     */
    public void setUpContactListAdapter()
    {

        if (contactsList!=null && contactsList.size() > 0)
        {
            contactListAdapter=new ContactListAdapter(this,contactsList);
            contactListView.setVisibility(View.VISIBLE);
            contactListView.setAdapter(contactListAdapter);
        }
        else
        {
            // If the contact screen was showing, isAnimDone is reset so that showWithOutContacts
            // animates the switch to number mode.
            if(contactLayout.getVisibility()==View.VISIBLE)
                isAnimDone=false;
            showWithOutContacts();
        }


    }

    /**
     * Below API 23, if the permission is not granted, neither branch loads anything, and the
     * loader from makeInitialScreen stays visible.
     */
    public void askForContactPermission()
    {

            // do we have permission already?
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) ==
                    PackageManager.PERMISSION_GRANTED)
            {
                // we have permission, so proceed as normal
                queryContacts();
            }
            else
            {
                // need to request permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The answer arrives in onRequestPermissionsResult with request code 76.
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                            READ_CONTACT_PERMISSION_REQUEST_CODE);
                }
            }



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the first result is checked because only one permission is requested. An empty
        // grantResults, as when the dialog is dismissed, takes the denial branch.
        if (requestCode == READ_CONTACT_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            // permission granted so query the contacts
            queryContacts();
        }
        else
        {

            // Reset so that showWithOutContacts plays its animation even if the contact screen was
            // animated in earlier.
            isAnimDone=false;
            showWithOutContacts();
        }
    }

    /**
     * Loads every contact that has a phone number and turns each one into a row in contactsList.
     * Only the first phone number of each contact is used. It always ends in showWithContacts,
     * which falls back to number-only mode when no rows are produced.
     */
    private void queryContacts()
    {
        if(listContacts!=null && listContacts.size()>0)
        {
            listContacts.clear();
            listContacts=null;
        }
        listContacts=new ArrayList<>();
        Query q = Contacts.getQuery();
        q.hasPhoneNumber();
        q.include(Contact.Field.DisplayName,
                Contact.Field.PhoneNumber,
                Contact.Field.PhoneNormalizedNumber,
                Contact.Field.PhotoUri);
        // listContacts is replaced by the query result, so the fresh list created just above is
        // only a placeholder.
        listContacts = q.find();

        if(contactsList!=null && contactsList.size()>0) {
            contactsList.clear();
            contactsList = null;
        }
        contactsList=new ArrayList<>();
        for(int i=0;i<listContacts.size();i++)
        {
            ReArrangeContacts reArrangeContacts=new ReArrangeContacts();
            reArrangeContacts.setDisplayName(listContacts.get(i).getDisplayName());
            if(listContacts.get(i).getPhoneNumbers().get(0).getNumber()!=null && !listContacts.get(i).getPhoneNumbers().get(0).getNumber().isEmpty())
                reArrangeContacts.setPhoneNumber(listContacts.get(i).getPhoneNumbers().get(0).getNumber());
            // The normalized number is copied only when it is non-empty. The null checks further
            // down then keep only rows whose normalized number was set.
            if(listContacts.get(i).getPhoneNumbers().get(0).getNormalizedNumber()!=null && !listContacts.get(i).getPhoneNumbers().get(0).getNormalizedNumber().isEmpty())
                reArrangeContacts.setNutralisePhoneNumber(listContacts.get(i).getPhoneNumbers().get(0).getNormalizedNumber());
            // A missing or empty photo becomes the empty string, so later code does not see a null
            // photo URI from this path.
            if(listContacts.get(i).getPhotoUri()!=null && !listContacts.get(i).getPhotoUri().isEmpty())
                reArrangeContacts.setPhotoUri(listContacts.get(i).getPhotoUri());
            else
                reArrangeContacts.setPhotoUri("");
            // A row is flagged as already chosen when an entry in list has the same name, ignoring
            // case, and the same normalized number. Entries typed by hand have an empty display
            // name, so they only flag contacts whose name is also empty.
            if(list!=null && list.size()>0)
            {
                boolean isAleardyShown=false;
                for(int j=0;j<list.size();j++)
                {
                    if(list.get(j).getDisplayName().equalsIgnoreCase(reArrangeContacts.getDisplayName()) && list.get(j).getNutralisePhoneNumber().equalsIgnoreCase(reArrangeContacts.getNutralisePhoneNumber()))
                    {
                        isAleardyShown=true;
                    }
                    else
                    {
                        // A chosen number of exactly 10 characters is also compared with "+91" put
                        // in front of it. For example, a stored "9876543210" is compared as
                        // "+919876543210".
                        if(list.get(j).getNutralisePhoneNumber().length()==10)
                        {
                            String number="+91"+list.get(j).getNutralisePhoneNumber();
                            if(list.get(j).getDisplayName().equalsIgnoreCase(reArrangeContacts.getDisplayName()) && number.equalsIgnoreCase(reArrangeContacts.getNutralisePhoneNumber()))
                            {
                                isAleardyShown=true;
                            }
                        }
                    }

                }
                // Both branches add the row; they differ only in the show flag, which is true
                // exactly when a chosen entry matched.
                if(!isAleardyShown)
                {
                    if(reArrangeContacts.getNutralisePhoneNumber() !=null)
                    {
                        reArrangeContacts.setShow(false);
                        reArrangeContacts.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                        reArrangeContacts.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                        contactsList.add(reArrangeContacts);
                    }
                }
                else
                {
                    if(reArrangeContacts.getNutralisePhoneNumber() !=null)
                    {
                        reArrangeContacts.setShow(true);
                        reArrangeContacts.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                        reArrangeContacts.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                        contactsList.add(reArrangeContacts);
                    }
                }
            }
            else
            {
                // With no chosen friends, every row with a normalized number is added with show
                // false.
                if(reArrangeContacts.getNutralisePhoneNumber() !=null)
                {
                    reArrangeContacts.setShow(false);
                    reArrangeContacts.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                    reArrangeContacts.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                    contactsList.add(reArrangeContacts);
                }
            }


        }
        // Called even when contactsList is empty; the empty case is handled through
        // setUpContactListAdapter.
        showWithContacts();

    }

    /**
     * Same row building and flagging as queryContacts, but limited to contacts whose display name
     * contains the given text.
     */
    private void queryContactsWithSearch(String name)
    {
        if(listContacts!=null && listContacts.size()>0)
        {
            listContacts.clear();
            listContacts=null;
        }
        listContacts=new ArrayList<>();
        Query q = Contacts.getQuery();
        q.hasPhoneNumber();
        q.include(Contact.Field.DisplayName,
                Contact.Field.PhoneNumber,
                Contact.Field.PhoneNormalizedNumber,
                Contact.Field.PhotoUri);
        // The name filter is the only difference from queryContacts' query.
        q.whereContains(Contact.Field.DisplayName, name);
        listContacts = q.find();

        if(contactsList!=null && contactsList.size()>0) {
            contactsList.clear();
            contactsList = null;
        }
        contactsList=new ArrayList<>();
        for(int i=0;i<listContacts.size();i++)
        {
            ReArrangeContacts reArrangeContacts=new ReArrangeContacts();
            reArrangeContacts.setDisplayName(listContacts.get(i).getDisplayName());
            if(listContacts.get(i).getPhoneNumbers().get(0).getNumber()!=null && !listContacts.get(i).getPhoneNumbers().get(0).getNumber().isEmpty())
                reArrangeContacts.setPhoneNumber(listContacts.get(i).getPhoneNumbers().get(0).getNumber());
            if(listContacts.get(i).getPhoneNumbers().get(0).getNormalizedNumber()!=null && !listContacts.get(i).getPhoneNumbers().get(0).getNormalizedNumber().isEmpty())
                reArrangeContacts.setNutralisePhoneNumber(listContacts.get(i).getPhoneNumbers().get(0).getNormalizedNumber());
            if(listContacts.get(i).getPhotoUri()!=null && !listContacts.get(i).getPhotoUri().isEmpty())
                reArrangeContacts.setPhotoUri(listContacts.get(i).getPhotoUri());
            else
                reArrangeContacts.setPhotoUri("");

            if(list!=null && list.size()>0)
            {
                boolean isAleardyShown=false;
                for(int j=0;j<list.size();j++)
                {
                    if(list.get(j).getDisplayName().equalsIgnoreCase(reArrangeContacts.getDisplayName()) && list.get(j).getNutralisePhoneNumber().equalsIgnoreCase(reArrangeContacts.getNutralisePhoneNumber()))
                    {
                        isAleardyShown=true;
                    }
                    else
                    {
                        if(list.get(j).getNutralisePhoneNumber().length()==10)
                        {
                            String number="+91"+list.get(j).getNutralisePhoneNumber();
                            if(list.get(j).getDisplayName().equalsIgnoreCase(reArrangeContacts.getDisplayName()) && number.equalsIgnoreCase(reArrangeContacts.getNutralisePhoneNumber()))
                            {
                                isAleardyShown=true;
                            }
                        }
                    }

                }
                if(!isAleardyShown)
                {
                    if(reArrangeContacts.getNutralisePhoneNumber() !=null)
                    {
                        reArrangeContacts.setShow(false);
                        reArrangeContacts.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                        reArrangeContacts.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                        contactsList.add(reArrangeContacts);
                    }
                }
                else
                {
                    if(reArrangeContacts.getNutralisePhoneNumber() !=null)
                    {
                        reArrangeContacts.setShow(true);
                        reArrangeContacts.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                        reArrangeContacts.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                        contactsList.add(reArrangeContacts);
                    }
                }
            }
            else
            {
                if(reArrangeContacts.getNutralisePhoneNumber() !=null)
                {
                    reArrangeContacts.setShow(false);
                    reArrangeContacts.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                    reArrangeContacts.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                    contactsList.add(reArrangeContacts);
                }
            }


        }

        // Unlike queryContacts, an empty result only hides the list view and keeps the contact
        // screen, so the user can edit the search.
        if(contactsList!=null && contactsList.size()>0)
            showWithContacts();
        else
            contactListView.setVisibility(View.GONE);

    }
    /**
     * Same as queryContactsWithSearch, but matches contacts whose normalized number starts with
     * the typed text. For example, typing "98" keeps contacts whose normalized number begins with
     * "98".
     */
    private void queryContactsWithSearchNumber(String name)
    {
        if(listContacts!=null && listContacts.size()>0)
        {
            listContacts.clear();
            listContacts=null;
        }
        listContacts=new ArrayList<>();
        Query q = Contacts.getQuery();
        q.hasPhoneNumber();
        q.include(Contact.Field.DisplayName,
                Contact.Field.PhoneNumber,
                Contact.Field.PhoneNormalizedNumber,
                Contact.Field.PhotoUri);
        // The prefix match is on the normalized number field, not on the number as the contact
        // stores it.
        q.whereStartsWith( Contact.Field.PhoneNormalizedNumber, name);

        listContacts = q.find();



        if(contactsList!=null && contactsList.size()>0) {
            contactsList.clear();
            contactsList = null;
        }
        contactsList=new ArrayList<>();
        for(int i=0;i<listContacts.size();i++)
        {
            ReArrangeContacts reArrangeContacts=new ReArrangeContacts();
            reArrangeContacts.setDisplayName(listContacts.get(i).getDisplayName());
            if(listContacts.get(i).getPhoneNumbers().get(0).getNumber()!=null && !listContacts.get(i).getPhoneNumbers().get(0).getNumber().isEmpty())
                reArrangeContacts.setPhoneNumber(listContacts.get(i).getPhoneNumbers().get(0).getNumber());
            // When the normalized number is missing, the stored number is used in its place, so
            // such rows still pass the null checks below. The other two query methods drop them.
            if(listContacts.get(i).getPhoneNumbers().get(0).getNormalizedNumber()!=null && !listContacts.get(i).getPhoneNumbers().get(0).getNormalizedNumber().isEmpty())
                reArrangeContacts.setNutralisePhoneNumber(listContacts.get(i).getPhoneNumbers().get(0).getNormalizedNumber());
            else if(listContacts.get(i).getPhoneNumbers().get(0).getNumber()!=null && !listContacts.get(i).getPhoneNumbers().get(0).getNumber().isEmpty())
                reArrangeContacts.setNutralisePhoneNumber(listContacts.get(i).getPhoneNumbers().get(0).getNumber());
            if(listContacts.get(i).getPhotoUri()!=null && !listContacts.get(i).getPhotoUri().isEmpty())
                reArrangeContacts.setPhotoUri(listContacts.get(i).getPhotoUri());
            else
                reArrangeContacts.setPhotoUri("");
            if(list!=null && list.size()>0)
            {
                boolean isAleardyShown=false;
                for(int j=0;j<list.size();j++)
                {
                    if(list.get(j).getDisplayName().equalsIgnoreCase(reArrangeContacts.getDisplayName()) && list.get(j).getNutralisePhoneNumber().equalsIgnoreCase(reArrangeContacts.getNutralisePhoneNumber()))
                    {
                        isAleardyShown=true;
                    }
                    else
                    {
                        if(list.get(j).getNutralisePhoneNumber().length()==10)
                        {
                            String number="+91"+list.get(j).getNutralisePhoneNumber();
                            if(list.get(j).getDisplayName().equalsIgnoreCase(reArrangeContacts.getDisplayName()) && number.equalsIgnoreCase(reArrangeContacts.getNutralisePhoneNumber()))
                            {
                                isAleardyShown=true;
                            }
                        }
                    }

                }
                if(!isAleardyShown)
                {
                    if(reArrangeContacts.getNutralisePhoneNumber() !=null)
                    {
                        reArrangeContacts.setShow(false);
                        reArrangeContacts.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                        reArrangeContacts.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                        contactsList.add(reArrangeContacts);
                    }
                }
                else
                {
                    if(reArrangeContacts.getNutralisePhoneNumber() !=null)
                    {
                        reArrangeContacts.setShow(true);
                        reArrangeContacts.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                        reArrangeContacts.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                        contactsList.add(reArrangeContacts);
                    }
                }
            }
            else
            {
                if(reArrangeContacts.getNutralisePhoneNumber() !=null)
                {
                    reArrangeContacts.setShow(false);
                    reArrangeContacts.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                    reArrangeContacts.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                    contactsList.add(reArrangeContacts);
                }
            }


        }
        // An empty match hides only the list, as in the name search.
        if(contactsList!=null && contactsList.size()>0)
            showWithContacts();
        else
            contactListView.setVisibility(View.GONE);

    }



    /**
     * Puts the screen in its loading state with every section hidden and isAnimDone false, so
     * whichever show method runs next animates its section in.
     */
    public void makeInitialScreen()
    {
        loaderScreen.setVisibility(View.VISIBLE);
        historyLoader.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.colorProgress),
                android.graphics.PorterDuff.Mode.SRC_IN);
        contactLayout.setVisibility(View.GONE);
        numberLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
        toolbarDoneButton.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
        friendsNamesLayout.setVisibility(View.GONE);
        isAnimDone=false;

        // Earlier choices kept in AppController are restored into list. Otherwise the keyboards
        // are closed while waiting for contacts or the permission answer.
        if(AppController.getInstance().getContactsCount()>0)
        {
            addToList();
        }
        else
        {
            setCloseKeyboard();
        }

    }


    /**
     * Rebuilds list from the choices stored in AppController and redraws the strip. Each restored
     * entry gets show set to true.
     */
    public void addToList()
    {
        list=new ArrayList<>();
        if(AppController.getInstance().getContactsCount()>0)
        {
            for(int i = 0; i< AppController.getInstance().getContactsCount(); i++)
            {
                AppController.getInstance().getContactsList().get(i).setShow(true);
                // A number starting with "+91" is kept as is. Any other non-null number gets "+91"
                // put in front, and this change is written into the object held by AppController;
                // for example "9876543210" becomes "+919876543210". Entries with a null number are
                // left out.
                if(AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber()!=null && AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().startsWith("+91"))
                    list.add(AppController.getInstance().getContactsList().get(i));
                else if(AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber()!=null && !AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().startsWith("+91"))
                {
                    String number="+91"+AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber();
                    AppController.getInstance().getContactsList().get(i).setNutralisePhoneNumber(number);
                    list.add(AppController.getInstance().getContactsList().get(i));
                }
                else if(AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber()!=null )
                    list.add(AppController.getInstance().getContactsList().get(i));

            }
            setUpCustomAdapter();
        }
        else
        {
            // Empty case: list is reset and the strip is shown in its empty state.
            list=new ArrayList<>();
            setUpCustomAdapter();

        }


    }
    /**
     * Returns the photo URI of the first contact whose name contains name and whose normalized
     * number contains phoneNumber, or null when no contact matches. It touches neither
     * listContacts nor contactsList.
     */
    @Nullable
    private String queryContactsWithSearch(String name, String phoneNumber)
    {
        Query q = Contacts.getQuery();
        q.hasPhoneNumber();
        q.include(Contact.Field.DisplayName,
                Contact.Field.PhoneNumber,
                Contact.Field.PhoneNormalizedNumber,
                Contact.Field.PhotoUri);
        q.whereContains(Contact.Field.DisplayName, name);
        q.whereContains(Contact.Field.PhoneNormalizedNumber, phoneNumber);
        List<Contact> listContacts = q.find();
        return listContacts.isEmpty() ? null : listContacts.get(0).getPhotoUri();
    }

    /**
     * Leaves the loading state for contacts mode. The first call switches to the contact screen
     * with animations; later calls only refill the list.
     */
    public void showWithContacts()
    {
        loaderScreen.setVisibility(View.GONE);

        if(!isAnimDone)
        {
            numberLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.VISIBLE);
            // One slide-down animation, 500 ms long and starting after 200 ms, is shared by the
            // toolbar, shadow, separator, friends strip and search bar, so they all move together.
            Animation toolbarSlideDown = AnimationUtils.loadAnimation(this, R.anim.toolbar_slide_down);
            Animation toolSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
            toolbarSlideDown.setDuration(500);
            toolbarSlideDown.setStartOffset(200);

            toolbar.setVisibility(View.VISIBLE);
            toolbar.startAnimation(toolbarSlideDown);

            shadowView.setVisibility(View.VISIBLE);
            shadowView.startAnimation(toolbarSlideDown);

            separator.setVisibility(View.VISIBLE);
            separator.startAnimation(toolbarSlideDown);

            friendsNamesLayout.setVisibility(View.VISIBLE);
            friendsNamesLayout.startAnimation(toolbarSlideDown);

            searchBarLayout.setVisibility(View.VISIBLE);
            searchBarLayout.startAnimation(toolbarSlideDown);

            // The bottom bar slides up 100 ms after the top group starts. The contact list is
            // filled 500 ms later through setUpContactListAdapter, which may still switch to
            // number-only mode if there are no rows.
            toolSlideUp.setDuration(500);
            toolSlideUp.setStartOffset(300);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.startAnimation(toolSlideUp);

            (new Handler()).postDelayed(() -> setUpContactListAdapter(), 500);

            // Set immediately rather than when the delayed fill runs, so a second call during that
            // 500 ms window refills the list at once.
            isAnimDone=true;

        }
        else
        {
            setUpContactListAdapter();

            isAnimDone=true;
        }
    }
    /**
     * Leaves the loading state for number-only mode. The contact and bottom sections are hidden
     * and the top number entry slides in once.
     */
    public void showWithOutContacts()
    {
        loaderScreen.setVisibility(View.GONE);

        if(!isAnimDone)
        {
            contactLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

            numberListView.setVisibility(View.GONE);
            numberLayout.setVisibility(View.VISIBLE);
            Animation toolbarSlideDown = AnimationUtils.loadAnimation(this, R.anim.toolbar_slide_down);
            toolbarSlideDown.setDuration(500);
            toolbarSlideDown.setStartOffset(300);

            toolbar.setVisibility(View.VISIBLE);
            toolbar.startAnimation(toolbarSlideDown);

            separator.setVisibility(View.VISIBLE);
            separator.startAnimation(toolbarSlideDown);

            shadowView.setVisibility(View.VISIBLE);
            shadowView.startAnimation(toolbarSlideDown);

            friendsNamesLayout.setVisibility(View.VISIBLE);
            friendsNamesLayout.startAnimation(toolbarSlideDown);

            enterNumberLayout.setVisibility(View.VISIBLE);
            enterNumberLayout.startAnimation(toolbarSlideDown);

            editMobileNumber.clearFocus();

            isAnimDone=true;
        }
        // Runs on every call, whether or not the animation played.
        ViewUtil.toggleSoftInput(this, editMobileNumber, true);

    }

    /**
     * Adds the number typed in the bottom field. The search text is cleared first, and the contact
     * list is re-queried after a successful add so the new entry is flagged.
     */
    public void setAddToListFromBottom()
    {
        final String PREFIX=getString(R.string.phone_number_prefix);
        editSearch.setText("");
        if(!bottomEditMobileNumber.getText().toString().isEmpty())
        {
            // Only two lengths are accepted: exactly 14 characters, or exactly 10 characters
            // without PREFIX. Any other non-empty length leaves both the field and list unchanged.
            if(bottomEditMobileNumber.getText().toString().length()==14) {
                // Adding is allowed only while fewer than 8 friends are chosen. At 8 or more, the
                // field is emptied and the limit message is shown.
                if (getSavedListCount() < 8) {
                    // A hand-typed entry has an empty name and photo, show set to true, the
                    // new-invite status, and its number stored as PREFIX plus the typed text.
                    ReArrangeContacts contact = new ReArrangeContacts();
                    contact.setDisplayName("");
                    contact.setNutralisePhoneNumber(PREFIX + bottomEditMobileNumber.getText().toString());
                    contact.setPhotoUri("");
                    contact.setShow(true);
                    contact.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                    contact.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                    list.add(contact);
                    Log.e(TAG, new Gson().toJson(list));
                    bottomEditMobileNumber.setText("");
                    bottomNumberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    setUpCustomAdapter();
                    // Needed because emptying editSearch above while it is unfocused does not
                    // reload the list by itself.
                    queryContacts();

                } else {
                    bottomEditMobileNumber.setText("");
                    bottomNumberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    showLimitText();
                }
            }
            else if((bottomEditMobileNumber.getText().toString().length()==10)&&(!bottomEditMobileNumber.getText().toString().contains(PREFIX)))
            {
                if (getSavedListCount() < 8) {
                    ReArrangeContacts contact = new ReArrangeContacts();
                    contact.setDisplayName("");
                    contact.setNutralisePhoneNumber(PREFIX + bottomEditMobileNumber.getText().toString());
                    contact.setPhotoUri("");
                    contact.setShow(true);
                    contact.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                    contact.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                    list.add(contact);
                    Log.e(TAG, new Gson().toJson(list));
                    bottomEditMobileNumber.setText("");
                    bottomNumberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    setUpCustomAdapter();
                    queryContacts();
                } else {
                    bottomEditMobileNumber.setText("");
                    bottomNumberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    showLimitText();
                }
            }
        }

    }

    /**
     * Same length and limit rules as setAddToListFromBottom, but for the top field of number-only
     * mode. It neither clears the search nor re-queries, because the contact list is hidden in
     * that mode.
     */
    public void setAddToListFromTop()
    {
        final String PREFIX=getString(R.string.phone_number_prefix);
        if(!editMobileNumber.getText().toString().isEmpty())
        {
            if(editMobileNumber.getText().toString().length()==14)
            {
                if (getSavedListCount() < 8) {
                    ReArrangeContacts contact = new ReArrangeContacts();
                    contact.setDisplayName("");
                    contact.setNutralisePhoneNumber(PREFIX + editMobileNumber.getText().toString());
                    contact.setPhotoUri("");
                    contact.setShow(true);
                    contact.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                    contact.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                    list.add(contact);
                    Log.e(TAG, new Gson().toJson(list));
                    editMobileNumber.setText("");
                    numberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    setUpCustomAdapter();
                } else {
                    editMobileNumber.setText("");
                    numberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    showLimitText();
                }
            }
            else if((editMobileNumber.getText().toString().length()==10)&&(!editMobileNumber.getText().toString().contains(PREFIX)))
            {
                if (getSavedListCount() < 8) {
                    ReArrangeContacts contact = new ReArrangeContacts();
                    contact.setDisplayName("");
                    contact.setNutralisePhoneNumber(PREFIX + editMobileNumber.getText().toString());
                    contact.setPhotoUri("");
                    contact.setShow(true);
                    contact.setInviteStatus(ElriZoConstants.NEW_INVITE_STATUS);
                    contact.setInviteStatusMessage(ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                    list.add(contact);
                    Log.e(TAG, new Gson().toJson(list));
                    editMobileNumber.setText("");
                    numberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    setUpCustomAdapter();

                } else {
                    editMobileNumber.setText("");
                    numberNotifyImage.setImageResource(R.drawable.ic_unchecked);
                    showLimitText();
                }
            }

        }

    }

    /**
     * Appends the entry and redraws the strip. It applies neither the limit of 8 nor a duplicate
     * check.
     */
    public void setAddFriendsList(ReArrangeContacts contacts)
    {
        list.add(contacts);
        setUpCustomAdapter();
    }

    /**
     * Removes every entry that matches the given contact, either by normalized number alone or by
     * name plus "+91" and a stored 10-character number. After a removal, i is decremented so the
     * entry that moved into slot i is checked too; for example, removing index 0 sets i to -1, and
     * the loop then checks the new index 0. The strip is redrawn after each removal.
     */
    public void setRemoveFriendList(ReArrangeContacts contacts)
    {
        if(list!=null && list.size()>0)
        {
            for(int i=0;i<list.size();i++)
            {
                if(list.get(i).getNutralisePhoneNumber().equalsIgnoreCase(contacts.getNutralisePhoneNumber()))
                {
                    list.remove(i);
                    i--;
                    setUpCustomAdapter();
                }
                else
                {
                    if(list.get(i).getNutralisePhoneNumber().length()==10)
                    {
                        String number="+91"+list.get(i).getNutralisePhoneNumber();
                        if(list.get(i).getDisplayName().equalsIgnoreCase(contacts.getDisplayName()) && number.equalsIgnoreCase(contacts.getNutralisePhoneNumber()))
                        {
                            list.remove(i);
                            i--;
                            setUpCustomAdapter();
                        }
                    }
                }
            }
        }
    }


    /**
     * When the contact screen is showing, re-runs whichever query matches the current search text,
     * using the same rules as the search text watcher. The keyboard is hidden first. Nothing
     * happens in number-only mode.
     */
    public void setListChanges()
    {
        if(contactLayout.getVisibility()==View.VISIBLE)
        {
            if(editSearch.getText().toString()!=null && editSearch.getText().toString().length()>0)
            {
                toggleSoftInput(this, editSearch, false );
                if(isNumeric(editSearch.getText().toString()))
                {
                    queryContactsWithSearchNumber(editSearch.getText().toString());
                }
                else if(editSearch.getText().toString().startsWith("+"))
                {
                    queryContactsWithSearchNumber(editSearch.getText().toString());
                }
                else if(editSearch.getText().toString().startsWith("+9"))
                {
                    queryContactsWithSearchNumber(editSearch.getText().toString());
                }
                else
                {
                    queryContactsWithSearch(editSearch.getText().toString());
                }

            }
            else
            {
                queryContacts();
            }

        }

    }

    /**
     * Asks the input method to show the keyboard for editText or to hide it. Hiding uses the
     * field's window token, so it has an effect only while the field is attached to a window.
     */
    public void toggleSoftInput(Context context, EditText editText, boolean shouldShow)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);

        if (shouldShow)
        {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else
        {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
    /**
     * Hides the keyboard for all three text fields.
     */
    public void setCloseKeyboard()
    {
        toggleSoftInput(this, editSearch, false );
        toggleSoftInput(this, bottomEditMobileNumber, false);
        toggleSoftInput(this, editMobileNumber, false);
    }

    /**
     * Accepts an optional leading minus, digits, and an optional decimal part. "98765" and "-12.5"
     * match; "+91", "12a" and "" do not.
     */
    public static boolean isNumeric(String text)
    {
        return text.matches("-?\\d+(\\.\\d+)?");  //match a number
    }

    /**
     * Builds the upload from AppController's stored choices rather than from the list field, and
     * sends it with bookingId. Success leaves the screen; a server-side refusal or no network
     * keeps the user here with a message.
     */
    public void updateContactToServer(String bookingId) {
        String finalList="";
        // This local list hides the list field inside this method.
        List<BookingCreateContacts> list=new ArrayList<>();
        if(AppController.getInstance().getContactsCount()>0)
        {

            for(int i=0;i<AppController.getInstance().getContactsCount();i++)
            {

                // strip the country prefix and keep the 10 digit number
                String number;
                // For example, "+91-9876543210" becomes "9876543210" by taking characters 4 to 13,
                // and "+919876543210" also becomes "9876543210" by taking characters 3 to 12. Any
                // other number, including null, is sent as stored.
                if(AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber()!=null && (AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().length()>=14)&& AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().startsWith("+91-"))
                    number= AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().substring(4,14);
                else if(AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber()!=null && (AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().length()>=13) && AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().startsWith("+91") )
                    number= AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().substring(3,13);
                else
                    number= AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber();

                // An entry with no invite status is sent with the new-invite status.
                if(AppController.getInstance().getContactsList().get(i).getInviteStatus()!=null && AppController.getInstance().getContactsList().get(i).getInviteStatus().length()>0)
                    list.add(new BookingCreateContacts(AppController.getInstance().getContactsList().get(i).getDisplayName(),number, AppController.getInstance().getContactsList().get(i).getInviteStatus()));
                else
                    list.add(new BookingCreateContacts(AppController.getInstance().getContactsList().get(i).getDisplayName(),number, ElriZoConstants.NEW_INVITE_STATUS));

            }

            // When AppController holds no choices, finalList stays the empty string and is still
            // sent.
            finalList = new Gson().toJson(list);
            Log.e("Booking Id", bookingId);
            Log.e("Contact ", finalList);
        }
        AppUtils appUtils = new AppUtils(this);
        // Without a network the loader is hidden and the user stays on the screen, able to tap
        // done again.
        if (appUtils.isNetworkAvailable()) {
            AppController
                    .restAdapter
                    .getElriZoRestService()
                    .updateFriendsList(bookingId, finalList, new Callback<BaseApiResponseObject>() {
                        @Override
                        public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                            Log.e("UpdateContactResponse",baseApiResponseObject+"");
                            // The status is compared with "success" ignoring case. On success the
                            // stored choices are dropped and onBackPressed opens
                            // BookingStatesActivity, because isFromFriendsList is true on this
                            // path.
                            if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                                AppController.getInstance().setContactsList(null);
                                AddFriendsActivity.this.onBackPressed();
                            }else{
                                loaderScreen.setVisibility(View.GONE);
                                ViewUtil.showMessage(AddFriendsActivity.this, baseApiResponseObject.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A transport failure also leaves the screen through the back path, so
                            // the upload is not retried here; a message says it was not saved.
                            loaderScreen.setVisibility(View.GONE);
                            AddFriendsActivity.this.onBackPressed();
                            ViewUtil.showMessage(AddFriendsActivity.this, getString(R.string.retofit_error));
                            Log.e("UpdateFriendListError",error.toString()+"");
                        }
                    });
        }
        else
        {
            loaderScreen.setVisibility(View.GONE);
            ViewUtil.showMessage(this, getString(R.string.no_internet));
        }

    }


    /**
     * Returns 0 for both a null and an empty list, so the limit check of 8 never has to test for
     * null itself.
     */
    public int getSavedListCount() {
        if( list !=null && list.size()>0) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Shared by both add methods when the limit of 8 is reached.
     */
    public void showLimitText()
    {
        ViewUtil.showMessage(this,getResources().getString(R.string.limit_text));
    }


}
