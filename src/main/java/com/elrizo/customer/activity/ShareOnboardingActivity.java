/*
 * Runs the animated onboarding splash that leads into sign-in. onCreate binds the views and
 * registers a local broadcast receiver that can close the screen. It then loads two splash images
 * from intent extras, from app config assets, or from a bundled drawable. Next it starts delayed
 * logo and overlay animations, which also begin downloading an onboarding video that is saved to
 * disk and looped. Finally it wires the get-started button to open BaseSignInSignUpActivity. The
 * page and booking id read from the intent are forwarded in that sign-in intent, and onResume
 * restarts the saved video.
 */
package com.elrizo.customer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.ViewUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareOnboardingActivity extends AppCompatActivity {

    /**
     * Every animation lasts 400 ms and waits 1500 ms before starting, so the splash holds still
     * for 1.5 s and the transition completes at about 1.9 s.
     */
    private static final long ANIMATION_DURATION = 400;
    private static final long ANIMATION_START_OFFSET = 1500;

    @Bind(R.id.shareSplashBack) ImageView mShareSplashBack;
    @Bind(R.id.shareSplashIntro) ImageView mShareSplashIntro;
    @Bind(R.id.videoView) VideoView mVideoView;

    @Bind(R.id.gradientBack) ImageView mGradientBack;
    @Bind(R.id.logoMcd) ImageView mLogoMcd;
    @Bind(R.id.topOverlay) View mTopOverlay;
    @Bind(R.id.elriZoLogo) ImageView mElriZoLogo;
    @Bind(R.id.presentsText) TextView mPresentsText;
    @Bind(R.id.bottomInfoBar) LinearLayout mBottomInfoBar;

    @Bind(R.id.signInSignUpControls) LinearLayout mSignInSignUpControls;
    @Bind(R.id.getStartedButton) RelativeLayout mGetStartedButton;

    /**
     * Null until the downloaded video has been written to disk. onResume uses it to restart
     * playback when the activity comes back.
     */
    Uri mVideoUri;

    /**
     * Read from the "pageNo" extra, defaulting to -1. Only page 5 also carries a booking id.
     */
    private int mPage;
    private String mBookingId;

    /**
     * Another screen can close this one by sending a local broadcast on
     * "share_onboarding_activity" with the "action" extra set to "close".
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("action").equals("close")) {
                ShareOnboardingActivity.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_onboarding);
        // From KitKat on, FLAG_LAYOUT_NO_LIMITS lets the layout draw under the system bars, giving
        // the splash the full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Must run before any @Bind field is used as a Glide target or animated below.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new
                IntentFilter("share_onboarding_activity"));
        Uri shareSplashBackImageUri = null;
        // Image sources are tried in order. First come the intent extras. Next come the config's
        // launch and first-frame images, used only when both are present. Otherwise the bundled
        // bg_share_splash drawable fills both views.
        if (getIntent() != null) {
            shareSplashBackImageUri = getIntent().getParcelableExtra("onboarding_image_uri");
            Uri shareSplashIntroImageUri = getIntent().getParcelableExtra("onboarding_image_uri_2");
            // dontAnimate turns off Glide's own crossfade, so the only transition between the two
            // images is the fade started in performLoadingAnimations.
            Glide.with(this)
                    .load(shareSplashIntroImageUri)
                    .dontAnimate()
                    .into(mShareSplashIntro);
            Glide.with(this)
                    .load(shareSplashBackImageUri)
                    .dontAnimate()
                    .into(mShareSplashBack);
            mPage = getIntent().getIntExtra("pageNo", -1);
            // The booking id falls back to an empty string when the extra is missing.
            if (mPage == 5) {
                mBookingId = getIntent().getExtras().getString("booking_id", "");
            }
        } else if (AppController.getInstance().getAppConfigResponse().getOnBoardingAssets() != null &&
                AppController.getInstance().getAppConfigResponse().getOnBoardingAssets().getFirstFrameImage() != null &&
                AppController.getInstance().getAppConfigResponse().getOnBoardingAssets().getAppLaunchImage() != null) {
            Glide.with(this)
                    .load(AppController.getInstance().getAppConfigResponse().getOnBoardingAssets().getAppLaunchImage())
                    .dontAnimate()
                    .into(mShareSplashIntro);
            Glide.with(this)
                    .load(AppController.getInstance().getAppConfigResponse().getOnBoardingAssets().getFirstFrameImage())
                    .dontAnimate()
                    .into(mShareSplashBack);
        } else {
            Glide.with(this)
                    .load(R.drawable.bg_share_splash)
                    .dontAnimate()
                    .into(mShareSplashIntro);
            Glide.with(this)
                    .load(R.drawable.bg_share_splash)
                    .dontAnimate()
                    .into(mShareSplashBack);
        }
        // Besides the view animations, this call starts the video download through
        // loadVideoAndPlay.
        performLoadingAnimations();

        // Only the intent branch sets this uri. On the config and drawable branches, null is
        // forwarded to sign-in.
        setupClickListeners(shareSplashBackImageUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mVideoUri is set only after the download finishes. Until then this does nothing, and
        // afterwards it replays the local file on each resume.
        if (mVideoView != null && mVideoUri != null) {
            mVideoView.setVideoURI(mVideoUri);
            // Looping is turned on once the player is prepared, so the clip repeats without end.
            mVideoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
            mVideoView.requestFocus();
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so no broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Null-safe close that ignores IOException. It is used in the finally block so a failure
     * closing the input cannot skip closing the output.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private void performLoadingAnimations() {
        int gradientBackTranslationX;
        int gradientBackTranslationY;
        int logoMcdTranslationX;
        int logoMcdTranslationY;
        int elriZoLogoTranslationX;
        int elriZoLogoTranslationY;
        // A ViewUtil aspect ratio below 1.77 (about 16:9) selects the smaller dp offsets. For
        // example, 1.6 takes the first set and 1.78 takes the second.
        if (ViewUtil.getScreenAspectRatio(this) < 1.77) {
            gradientBackTranslationX = 120;
            gradientBackTranslationY = 75;
            logoMcdTranslationX = 120;
            logoMcdTranslationY = 22;
            elriZoLogoTranslationX = 100;
            elriZoLogoTranslationY = 215;
        } else {
            gradientBackTranslationX = 133;
            gradientBackTranslationY = 92;
            logoMcdTranslationX = 133;
            logoMcdTranslationY = 25;
            elriZoLogoTranslationX = 117;
            elriZoLogoTranslationY = 233;
        }
        // Loads the fade_in animation for the back image. When it ends, the intro image is set
        // GONE, so after about 1.9 s only the back image remains of the two.
        Animation imageFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        imageFadeOut.setDuration(ANIMATION_DURATION);
        imageFadeOut.setStartOffset(ANIMATION_START_OFFSET);
        imageFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mShareSplashIntro.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The back image is made visible before its animation starts so the fade is actually
        // drawn.
        mShareSplashBack.setVisibility(View.VISIBLE);
        mShareSplashBack.startAnimation(imageFadeOut);
        // A ViewPropertyAnimator starts by itself on the next frame, so no start call is needed.
        // Negative translations move the gradient left and up while it grows to 1.6 times its
        // size.
        mGradientBack.animate()
                .scaleX(1.6f)
                .scaleY(1.6f)
                .translationX(-ViewUtil.dpToPixel(gradientBackTranslationX, getResources()))
                .translationY(-ViewUtil.dpToPixel(gradientBackTranslationY, getResources()))
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(ANIMATION_START_OFFSET);

        mLogoMcd.animate()
                .scaleX(0.7f)
                .scaleY(0.7f)
                .translationX(-ViewUtil.dpToPixel(logoMcdTranslationX, getResources()))
                .translationY(-ViewUtil.dpToPixel(logoMcdTranslationY, getResources()))
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(ANIMATION_START_OFFSET);

        // Unlike the other two views, the logo moves right (positive X) and up while shrinking to
        // half size.
        mElriZoLogo.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .translationX(ViewUtil.dpToPixel(elriZoLogoTranslationX, getResources()))
                .translationY(-ViewUtil.dpToPixel(elriZoLogoTranslationY, getResources()))
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(ANIMATION_START_OFFSET);

        // The top overlay is made visible and runs the toolbar_slide_down animation, using the
        // same duration and delay as the rest.
        Animation topOverlaySlideUp = AnimationUtils.loadAnimation(this, R.anim.toolbar_slide_down);
        topOverlaySlideUp.setDuration(ANIMATION_DURATION);
        topOverlaySlideUp.setStartOffset(ANIMATION_START_OFFSET);

        mTopOverlay.setVisibility(View.VISIBLE);
        mTopOverlay.startAnimation(topOverlaySlideUp);

        // The presents text and bottom info bar fade to alpha 0, but they stay VISIBLE and keep
        // their layout space.
        mPresentsText.animate()
                .alpha(0)
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(ANIMATION_START_OFFSET);

        mBottomInfoBar.animate()
                .alpha(0)
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(ANIMATION_START_OFFSET);

        Animation bottomControlsSlideUp = AnimationUtils.loadAnimation(this, R.anim
                .bottom_controls_slide_up);
        bottomControlsSlideUp.setDuration(ANIMATION_DURATION);
        bottomControlsSlideUp.setStartOffset(ANIMATION_START_OFFSET);
        // The sign-in controls are made visible from the animation's start listener, so they
        // appear as part of the slide.
        bottomControlsSlideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mSignInSignUpControls.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSignInSignUpControls.startAnimation(bottomControlsSlideUp);

        // Only starts the download. The video appears later, once it has been fetched and written
        // to storage.
        loadVideoAndPlay();
    }

    private void loadVideoAndPlay() {
        // When the config has no onboarding assets or no video url, the method returns and the
        // splash images stay on screen.
        if (AppController.getInstance().getAppConfigResponse().getOnBoardingAssets() == null) {
            return;
        }
        String videoFileName = AppController.getInstance()
                .getAppConfigResponse().getOnBoardingAssets().getVideoUrl();
        if (videoFileName == null) {
            return;
        }
        // Keeps only the last path segment; for example, "videos/intro.mp4" becomes "intro.mp4".
        // This name is used both for the download request and for the local file.
        final String fileName = videoFileName.substring(videoFileName.lastIndexOf("/") + 1);
        AppController.restAdapter.getElriZoRestService()
                .downloadOnboardingVideo(fileName, new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        // The stream copy runs in doInBackground, off the UI thread. onPostExecute
                        // runs back on the UI thread, where it may touch the views.
                        new AsyncTask<Void, Void, Uri>() {
                            @Override
                            protected Uri doInBackground(Void... voids) {
                                Uri fileUri = null;
                                InputStream input = null;
                                BufferedOutputStream outputStream = null;
                                try {
                                    input = response2.getBody().in();
                                    // Save the downloaded video to app-specific external storage
                                    File outputFile = new File(getExternalFilesDir(null) +
                                            File.separator + fileName);

                                    outputStream = new
                                            BufferedOutputStream(new FileOutputStream(outputFile));

                                    // Copies the body in 1024-byte chunks until read returns -1 at
                                    // end of stream.
                                    byte data[] = new byte[1024];
                                    long total = 0;
                                    int count;
                                    while ((count = input.read(data)) != -1) {
                                        outputStream.write(data, 0, count);
                                        total += count;
                                    }

                                    // Closing here flushes the buffered bytes into the file before
                                    // its uri is handed to the player.
                                    outputStream.close();
                                    return Uri.fromFile(outputFile);
                                } catch (IOException e) {

                                } finally {
                                    closeQuietly(input);
                                    closeQuietly(outputStream);
                                }
                                // Reached only after an IOException, returning null so
                                // onPostExecute stops early.
                                return fileUri;
                            }

                            @Override
                            protected void onPostExecute(Uri uri) {
                                super.onPostExecute(uri);
                                if (uri == null) {
                                    return;
                                }
                                // Saved so onResume can restart playback from the local file.
                                mVideoUri = uri;
                                Animation animation = AnimationUtils.loadAnimation(ShareOnboardingActivity.this, R.anim.fade_in);
                                animation.setDuration(ANIMATION_DURATION);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Once the video has faded in over 400 ms, the back image
                                        // behind it is hidden.
                                        mShareSplashBack.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                mVideoView.setVideoURI(uri);
                                mVideoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
                                mVideoView.requestFocus();
                                mVideoView.setVisibility(View.VISIBLE);
                                mVideoView.start();
                                // Playback starts before the fade-in, so the video is already
                                // running while it appears.
                                mVideoView.startAnimation(animation);
                            }
                        }.execute();
                    }

                    // A failed download leaves the splash images as they are.
                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }

    private void setupClickListeners(Uri sharedImageUri) {
        AppPreferences appPreferences = new AppPreferences(this);
        // The intent is built once and reused on every click. It carries the onboarding image uri
        // and, when present, the page and booking id.
        Intent intent = new Intent(this, BaseSignInSignUpActivity.class);
        intent.putExtra("onboarding_image_uri", sharedImageUri);
        // Only a positive page is forwarded, so the -1 default is never sent.
        if (mPage > 0) {
            intent.putExtra("pageNo", mPage);
            if (mPage == 5) {
                intent.putExtra("booking_id", mBookingId);
            }
        }
        // throttleFirst keeps the first click in each 500 ms window, so a quick double tap opens
        // sign-in only once.
        RxView.clicks(mGetStartedButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    // The sign-in click is recorded in preferences before the next screen is
                    // launched.
                    appPreferences.saveSigninClickstatus(true);
                    startActivity(intent);
                });
    }
}
