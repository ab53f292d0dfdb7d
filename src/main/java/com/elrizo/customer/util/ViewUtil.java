/*
 * Static helpers for Android screens: ButterKnife actions that enable, disable, show or hide
 * groups of views; styled snackbars; a message screen; keyboard toggling; dp/sp to pixel
 * conversion; map-marker bitmaps with text drawn at density-tuned offsets; and screen, usable-area
 * and navigation-bar measurements. The only shared state is the static mSnackbar, which both
 * snackbar methods overwrite. getScreenAspectRatio builds on getNavigationBarSize, which compares
 * getAppUsableScreenSize with getRealScreenSize. getScaledMarkerWithText expects a bitmap such as
 * the one returned by getScaledMarker.
 */
package com.elrizo.customer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.activity.ErrorMessageActivity;

import java.lang.reflect.InvocationTargetException;

public class ViewUtil {
    /**
     * Passed to ButterKnife.apply with a list of views, which calls apply once per view; the index
     * argument is ignored by this and the three actions below.
     */
    public static final ButterKnife.Action<View> DISABLE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setEnabled(false);
        }
    };

    public static final ButterKnife.Action<View> ENABLE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setEnabled(true);
        }
    };

    public static final ButterKnife.Action<View> VISIBLE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.VISIBLE);
        }
    };

    public static final ButterKnife.Action<View> GONE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.GONE);
        }
    };

    /**
     * Holds the last snackbar made by either show method; the CLOSE action reads this field when
     * it is clicked, not the snackbar it was built with.
     */
    static Snackbar mSnackbar;

    /**
     * Builds an indefinite snackbar on the given view that stays until CLOSE is tapped; with a
     * null context nothing is shown.
     */
    public static void showSnackbar(Context context, View view, String msg) {
        if (context != null) {
            mSnackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
                    .setAction("CLOSE", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSnackbar.dismiss();
                        }
                    });
            View mView = mSnackbar.getView();
            mView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorProgress));
            // The text view is found through the design library's own id so its line limit and
            // colour can be changed; up to 10 lines keeps long messages from being cut to the
            // default.
            TextView textView = (TextView) mView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setMaxLines(10);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            mSnackbar.show();
        }
    }

    /**
     * Same styling as showSnackbar, but with LENGTH_LONG and no action, so it hides on its own.
     */
    public static void showSelfDismissibleSnackbar(Context context, View view, String msg) {
        if (context != null) {
            mSnackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
            View mView = mSnackbar.getView();
            mView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorProgress));
            TextView textView = (TextView) mView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setMaxLines(10);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            mSnackbar.show();
        }
    }

    /**
     * Method to show given msg activity using ErrorMessageActivity
     *
     * @param context : calling activity context
     */
    public static void showMessage(Activity context, String msg) {
        // A null activity is ignored and no screen is started.
        if (context != null) {
            Intent messageActivity = new Intent(context, ErrorMessageActivity.class);
            // The message travels to ErrorMessageActivity under the extra key error_message.
            messageActivity.putExtra("error_message", msg);
            context.startActivity(messageActivity);
        }
    }

    /**
     * Shows what a cancellation cost. It is a message screen of its own, so it stays up while the
     * cancelled booking's screen closes.
     */
    public static void showBookingCancellationDetailDialog(Activity context, String cancellationDetail) {
        // Delegates to showMessage, so a null activity is ignored here as well.
        showMessage(context, cancellationDetail);
    }

    /**
     * Method to show/hide keyboard
     *
     * @param context         : calling activity context
     * @param editText        : dialog views edittext which wants to get focus
     * @param showKeyboard    : show/hide soft input from window
     */

    public static void toggleSoftInput(Context context, EditText editText, boolean showKeyboard) {
        // The EditText must already be attached to a window for the hide branch, since its window
        // token identifies which window's keyboard to close.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showKeyboard) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Returns a float without rounding; at density 2.625, 35 dp gives 91.875 px, which callers
     * such as getScaledMarker truncate to int.
     */
    public static float dpToPixel(float dp, Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.density);
    }

    public static String getDeviceDensity(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Stays empty when densityDpi is any value other than the six listed buckets, for example
        // 420 or 560.
        String hdpi = "";
        switch (displayMetrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                hdpi = "LDPI";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                hdpi = "MDPI";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                hdpi = "HDPI";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                hdpi = "XHDPI";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                hdpi = "XXHDPI";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                hdpi = "XXXHDPI";
                break;
        }

        return hdpi;
    }

    /**
     * Compares the top edges in screen coordinates and drops the sign, so the order of the two
     * views does not matter; both views must be laid out, or their locations may read as 0.
     */
    public static float getVerticalDifferentBetweenTwoViews(View currentView, View nextView) {
        int[] region1 = new int[2];
        int[] region2 = new int[2];

        currentView.getLocationOnScreen(region1);
        nextView.getLocationOnScreen(region2);

        return Math.abs(region1[1] - region2[1]);
    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws; the result is a 35 x 56 dp bitmap,
     * for example 105 x 168 px at density 3, scaled without filtering.
     */
    public static Bitmap getScaledMarker(Context context, int id) {

        int markerWidth = (int) ViewUtil.dpToPixel(35.0f, context.getResources());
        int markerHeight = (int) ViewUtil.dpToPixel(56.0f, context.getResources());
        BitmapDrawable parkingPin = (BitmapDrawable) ContextCompat.getDrawable(context, id);
        Bitmap parkingPinBitmap = parkingPin.getBitmap();
        Bitmap smallParkingPin = Bitmap.createScaledBitmap(parkingPinBitmap, markerWidth, markerHeight, false);

        return smallParkingPin;
    }

    /**
     * Returns a mutable copy of the marker with parkingNumber drawn bold and parkingTea drawn
     * smaller below it; font sizes and pixel offsets are chosen by density band, and both strings
     * must be non-null.
     */
    public static Bitmap getScaledMarkerWithText(Context context, Bitmap smallParkingPin, Bitmap.Config bitmapConfig, String parkingNumber, String parkingTea) {

        float scaleDensity = context.getResources().getDisplayMetrics().density;
        Log.e("Scale Density", "" + scaleDensity);

        // A mutable copy is required because a Canvas can only draw into a mutable bitmap, and it
        // leaves the caller's bitmap untouched.
        Bitmap bmp = smallParkingPin.copy(bitmapConfig, true);

        // At density 4 and above, and below 1.0, no branch draws, so the unchanged copy is
        // returned.
        if (scaleDensity >= 4.0) {
            // no text is drawn on very high density screens
        } else if (scaleDensity >= 3.0 && scaleDensity < 4.0) {
            //Canvas
            Canvas canvas = new Canvas(bmp);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(110, 110, 110));

            int textSize = (int) ViewUtil.dpToPixel(12.0f, context.getResources());
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);

            Rect bounds = new Rect();
            paint.getTextBounds(parkingNumber, 0, parkingNumber.length(), bounds);
            // x * 3 is roughly half the free width, which centres the text: with a 105 px marker
            // and 45 px text, x = 60 / 6 = 10 and the number starts at 30 - 1.5 = 28.5.
            int x = (bmp.getWidth() - bounds.width()) / 6;
            // Puts the baseline about a fifth of the way down: height 168 and text height 24 give
            // y = 192 / 5 = 38, drawn at 43.
            int y = (bmp.getHeight() + bounds.height()) / 5;

            canvas.drawText(parkingNumber, (x * 3) - 1.5f, y + 5, paint);

            int teaTextSize = (int) ViewUtil.dpToPixel(8.0f, context.getResources());
            paint.setTextSize(teaTextSize);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);

            Rect bounds2 = new Rect();
            paint.getTextBounds(parkingTea, 0, parkingTea.length(), bounds2);

            // The second line is nudged left as the number gets shorter; numbers longer than 3
            // characters or empty get no second line at all.
            if ((parkingNumber.length() == 3)){
                canvas.drawText(parkingTea, (x * 3) + 2.5f, y + 30, paint);
            } else if ((parkingNumber.length() == 2)){
                canvas.drawText(parkingTea, (x * 3) - 4.5f, y + 30, paint);
            } else if ((parkingNumber.length() == 1)){
                canvas.drawText(parkingTea, (x * 3) - 13.5f, y + 30, paint);
            }
        } else if (scaleDensity >= 2.0) {
            //Canvas
            Canvas canvas = new Canvas(bmp);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(110, 110, 110));

            int textSize = (int) ViewUtil.dpToPixel(10.0f, context.getResources());
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            Rect bounds = new Rect();
            paint.getTextBounds(parkingNumber, 0, parkingNumber.length(), bounds);
            int x = (bmp.getWidth() - bounds.width()) / 6;
            int y = (bmp.getHeight() + bounds.height()) / 5;

            canvas.drawText(parkingNumber, (x * 3), y + 3, paint);

            int teaTextSize = (int) ViewUtil.dpToPixel(8.0f, context.getResources());
            paint.setTextSize(teaTextSize);
            paint.setTypeface(Typeface.DEFAULT);

            Rect bounds2 = new Rect();
            paint.getTextBounds(parkingTea, 0, parkingTea.length(), bounds2);

            if ((parkingNumber.length() == 3)){
                canvas.drawText(parkingTea, (x * 3) + 1.0f, y + 15, paint);
            } else if ((parkingNumber.length() == 2)){
                canvas.drawText(parkingTea, (x * 3) - 4.5f, y + 15, paint);
            } else if ((parkingNumber.length() == 1)){
                canvas.drawText(parkingTea, (x * 3) - 13.5f, y + 15, paint);
            }

        } else if (scaleDensity >= 1.5 && scaleDensity < 2.0) {
            //Canvas
            Canvas canvas = new Canvas(bmp);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(110, 110, 110));

            int textSize = (int) ViewUtil.dpToPixel(10.0f, context.getResources());
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            Rect bounds = new Rect();
            paint.getTextBounds(parkingNumber, 0, parkingNumber.length(), bounds);
            int x = (bmp.getWidth() - bounds.width()) / 6;
            int y = (bmp.getHeight() + bounds.height()) / 5;

            canvas.drawText(parkingNumber, (x * 3), y + 3, paint);

            int teaTextSize = (int) ViewUtil.dpToPixel(8.0f, context.getResources());
            paint.setTextSize(teaTextSize);
            paint.setTypeface(Typeface.DEFAULT);

            Rect bounds2 = new Rect();
            paint.getTextBounds(parkingTea, 0, parkingTea.length(), bounds2);

            if ((parkingNumber.length() == 3)){
                canvas.drawText(parkingTea, (x * 3) + 1.0f, y + 18, paint);
            } else if ((parkingNumber.length() == 2)){
                canvas.drawText(parkingTea, (x * 3) - 4.5f, y + 18, paint);
            } else if ((parkingNumber.length() == 1)){
                canvas.drawText(parkingTea, (x * 3) - 13.5f, y + 18, paint);
            }

        } else if (scaleDensity >= 1.0 && scaleDensity < 1.5) {

            //Canvas
            Canvas canvas = new Canvas(bmp);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(110, 110, 110));

            int textSize = (int) ViewUtil.dpToPixel(10.0f, context.getResources());
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            Rect bounds = new Rect();
            paint.getTextBounds(parkingNumber, 0, parkingNumber.length(), bounds);
            int x = (bmp.getWidth() - bounds.width()) / 6;
            int y = (bmp.getHeight() + bounds.height()) / 5;

            canvas.drawText(parkingNumber, (x * 3) + 1.0f, y + 2, paint);

            int teaTextSize = (int) ViewUtil.dpToPixel(8.0f, context.getResources());
            paint.setTextSize(teaTextSize);
            paint.setTypeface(Typeface.DEFAULT);

            Rect bounds2 = new Rect();
            paint.getTextBounds(parkingTea, 0, parkingTea.length(), bounds2);

            if ((parkingNumber.length() == 3)){
                canvas.drawText(parkingTea, (x * 3) + 1.5f, y + 10, paint);
            } else if ((parkingNumber.length() == 2)){
                canvas.drawText(parkingTea, (x * 3) - 2.2f, y + 10, paint);
            } else if ((parkingNumber.length() == 1)){
                canvas.drawText(parkingTea, (x * 3) - 4.0f, y + 10, paint);
            }
        }
        return bmp;
    }

    /**
     * Unlike dpToPixel this goes through TypedValue and truncates to int, so 10 dp at density
     * 2.625 returns 26.
     */
    public static int dpToPx(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * sp values also follow the user's font scale setting, so the same spValue can give different
     * pixels on the same device.
     */
    public static int spToPx(Context context, float spValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Adds the navigation bar back onto the usable size to approximate the full screen: usable
     * 1080 x 1794 with a 1080 x 1920 real screen gives a 126 px bar and 1920 / 1080, about 1.78.
     */
    public static double getScreenAspectRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int nWidth = metrics.widthPixels;
        int nHeight = metrics.heightPixels;
        double widthF = nWidth * 1.0, heightF = nHeight * 1.0;
        Point navigationBarSize = getNavigationBarSize(context);
        // A narrower usable width means the bar is on the side, so its width is added instead of
        // its height.
        if (getAppUsableScreenSize(context).x < getRealScreenSize(context).x) {
            widthF += navigationBarSize.x;
        } else if (navigationBarSize.y > 0) {
            heightF += navigationBarSize.y;
        }
        return (heightF / widthF);
    }

    /**
     * On API 17 and later, any gap between real and usable metrics counts as on-screen keys; older
     * devices are assumed to have them only when there is neither a hardware menu key nor a back
     * key.
     */
    public static boolean hasSoftKeys(Context context, WindowManager windowManager) {
        boolean hasSoftwareKeys = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display d = windowManager.getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            hasSoftwareKeys = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            hasSoftwareKeys = !hasMenuKey && !hasBackKey;
        }

        return hasSoftwareKeys;
    }

    /**
     * The side check runs first, so when both dimensions differ the bar is reported as a side bar;
     * a (0, 0) point means no difference was found.
     */
    public static Point getNavigationBarSize(Context context) {
        Point appUsableSize = getAppUsableScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);

        // navigation bar on the side
        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // navigation bar is not present
        return new Point();
    }

    /**
     * Display.getSize reports the area available to the app, which excludes system decorations
     * such as the navigation bar.
     */
    public static Point getAppUsableScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Below API 14, or when either reflective call fails, the point keeps 0 for the unresolved
     * dimensions, so callers comparing sizes then see no navigation bar.
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                // On API 14 to 16 the raw sizes are read reflectively through getRawWidth and
                // getRawHeight, because getRealSize only exists from API 17.
                size.x = (Integer) Display.class
                        .getMethod("getRawWidth")
                        .invoke(display);
                size.y = (Integer) Display.class
                        .getMethod("getRawHeight")
                        .invoke(display);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
            }
        }
        return size;
    }
}
