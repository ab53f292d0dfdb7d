package com.elrizo.customer.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrizo.customer.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu. Attached to an activity, it takes the activity's content and shows it over the
 * menu; opening the menu shrinks the content aside (by the scale value) and shows the menu items
 * behind it, on the left with the user's profile header on top, or on the right. While it is open,
 * a touch on the shrunken content closes it. A horizontal swipe opens it unless that direction is
 * disabled or the swipe starts on an ignored view.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;
    private static final long ANIMATION_DURATION = 250;

    private final ScrollView[] mMenuScrolls = new ScrollView[2];
    private final LinearLayout[] mMenuLayouts = new LinearLayout[2];
    private final List<List<ResideMenuItem>> mMenuItems = new ArrayList<>();
    private final LinearLayout mProfileLayout;
    private final TextView mProfileName;
    private final TextView mProfileMobile;
    private final List<View> mIgnoredViews = new ArrayList<>();
    private final List<Integer> mDisabledSwipeDirections = new ArrayList<>();
    private final int mSwipeDistance;
    private View mActivityContent;
    private OnMenuListener mMenuListener;
    private float mScaleValue = 0.5f;
    private boolean mUse3D;
    private boolean mOpened;
    /**
     * True while the rest of a gesture is kept from the content: the touch that closed the menu or
     * the swipe that opened it.
     */
    private boolean mConsumingGesture;
    private float mDownX;
    private boolean mSwipeAllowed;

    public ResideMenu(Context context) {
        super(context);
        mSwipeDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        for (int direction = DIRECTION_LEFT; direction <= DIRECTION_RIGHT; direction++) {
            mMenuLayouts[direction] = new LinearLayout(context);
            mMenuLayouts[direction].setOrientation(LinearLayout.VERTICAL);
            mMenuLayouts[direction].setGravity(Gravity.CENTER_VERTICAL | (direction == DIRECTION_LEFT ? Gravity.LEFT : Gravity.RIGHT));
            mMenuScrolls[direction] = new ScrollView(context);
            mMenuScrolls[direction].setFillViewport(true);
            mMenuScrolls[direction].addView(mMenuLayouts[direction]);
            mMenuScrolls[direction].setVisibility(INVISIBLE);
            addView(mMenuScrolls[direction]);
            mMenuItems.add(new ArrayList<ResideMenuItem>());
        }

        mProfileLayout = new LinearLayout(context);
        mProfileLayout.setOrientation(LinearLayout.VERTICAL);
        mProfileLayout.setPadding(mSwipeDistance / 2, mSwipeDistance, mSwipeDistance / 2, mSwipeDistance);
        mProfileName = new TextView(context);
        mProfileName.setTextColor(Color.WHITE);
        mProfileName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mProfileMobile = new TextView(context);
        mProfileMobile.setTextColor(Color.WHITE);
        mProfileLayout.addView(mProfileName);
        mProfileLayout.addView(mProfileMobile);
        mMenuLayouts[DIRECTION_LEFT].addView(mProfileLayout);
    }

    /**
     * Moves the activity's content into this menu and puts the menu in its place.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mActivityContent = decorView.getChildAt(0);
        decorView.removeViewAt(0);
        // The content gets the window background, so the menu's background shows only beside it.
        if (mActivityContent.getBackground() == null) {
            TypedArray windowBackground = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            mActivityContent.setBackgroundDrawable(windowBackground.getDrawable(0));
            windowBackground.recycle();
        }
        addView(mActivityContent);
        decorView.addView(this, 0);
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        mMenuItems.get(direction).add(menuItem);
        mMenuLayouts[direction].addView(menuItem);
    }

    public List<ResideMenuItem> getMenuItems(int direction) {
        return mMenuItems.get(direction);
    }

    /**
     * The profile header at the top of the left menu.
     */
    public View getProfile_layout() {
        return mProfileLayout;
    }

    public void setProfileChanges(User user) {
        mProfileName.setText(user.getName());
        mProfileMobile.setText(user.getMobile());
    }

    public void setMenuListener(OnMenuListener menuListener) {
        mMenuListener = menuListener;
    }

    /**
     * How small the content gets when the menu opens, between 0 and 1.
     */
    public void setScaleValue(float scaleValue) {
        mScaleValue = scaleValue;
    }

    /**
     * Whether the content also turns a little away from the menu as it shrinks.
     */
    public void setUse3D(boolean use3D) {
        mUse3D = use3D;
    }

    public void setSwipeDirectionDisable(int direction) {
        mDisabledSwipeDirections.add(direction);
    }

    public void addIgnoredView(View view) {
        mIgnoredViews.add(view);
    }

    public void clearIgnoredViewList() {
        mIgnoredViews.clear();
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void openMenu(int direction) {
        mOpened = true;
        mMenuScrolls[direction].setVisibility(VISIBLE);
        mMenuScrolls[1 - direction].setVisibility(INVISIBLE);
        // The pivot beyond the far edge moves the shrunken content away from the menu's side.
        mActivityContent.setPivotX(direction == DIRECTION_LEFT ? getWidth() * 1.5f : getWidth() * -0.5f);
        mActivityContent.setPivotY(getHeight() / 2f);
        mActivityContent.animate().scaleX(mScaleValue).scaleY(mScaleValue)
                .rotationY(mUse3D ? (direction == DIRECTION_LEFT ? -10 : 10) : 0).setDuration(ANIMATION_DURATION);
        if (mMenuListener != null) {
            mMenuListener.openMenu();
        }
    }

    public void closeMenu() {
        mOpened = false;
        mActivityContent.animate().scaleX(1f).scaleY(1f).rotationY(0).setDuration(ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (!mOpened) {
                            mMenuScrolls[DIRECTION_LEFT].setVisibility(INVISIBLE);
                            mMenuScrolls[DIRECTION_RIGHT].setVisibility(INVISIBLE);
                        }
                    }
                });
        if (mMenuListener != null) {
            mMenuListener.closeMenu();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mConsumingGesture = false;
            mDownX = ev.getRawX();
            mSwipeAllowed = !mOpened && !isOnIgnoredView(ev);
            if (mOpened && isOnContent(ev)) {
                mConsumingGesture = true;
                closeMenu();
            }
        } else if (action == MotionEvent.ACTION_MOVE && mSwipeAllowed && !mConsumingGesture) {
            float dx = ev.getRawX() - mDownX;
            int direction = dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
            if (Math.abs(dx) > mSwipeDistance && !mDisabledSwipeDirections.contains(direction)) {
                mConsumingGesture = true;
                openMenu(direction);
                // The content's own handling of this gesture is cancelled.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        }
        return mConsumingGesture || super.dispatchTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        Rect contentRect = new Rect();
        mActivityContent.getHitRect(contentRect);
        return contentRect.contains((int) ev.getX(), (int) ev.getY());
    }

    private boolean isOnIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : mIgnoredViews) {
            if (view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }
}
