/*
 * Binds the eleven required views of ShareOnboardingActivity's inflated layout to its fields, and
 * clears them again on unbind. For each id, bind asks the Finder for the view and casts it to the
 * type the field declares. The quoted field description is used only when reporting a view that
 * cannot be found. unbind sets the same eleven fields back to null.
 */
package com.elrizo.customer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ShareOnboardingActivity$$ViewBinder<T extends com.elrizo.customer.activity.ShareOnboardingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the target field for the error raised when this required id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.shareSplashBack, "field 'mShareSplashBack'");
    target.mShareSplashBack = finder.castView(view, R.id.shareSplashBack, "field 'mShareSplashBack'");
    view = finder.findRequiredView(source, R.id.shareSplashIntro, "field 'mShareSplashIntro'");
    target.mShareSplashIntro = finder.castView(view, R.id.shareSplashIntro, "field 'mShareSplashIntro'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.gradientBack, "field 'mGradientBack'");
    target.mGradientBack = finder.castView(view, R.id.gradientBack, "field 'mGradientBack'");
    view = finder.findRequiredView(source, R.id.logoMcd, "field 'mLogoMcd'");
    target.mLogoMcd = finder.castView(view, R.id.logoMcd, "field 'mLogoMcd'");
    // mTopOverlay is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.topOverlay, "field 'mTopOverlay'");
    target.mTopOverlay = view;
    view = finder.findRequiredView(source, R.id.elriZoLogo, "field 'mElriZoLogo'");
    target.mElriZoLogo = finder.castView(view, R.id.elriZoLogo, "field 'mElriZoLogo'");
    view = finder.findRequiredView(source, R.id.presentsText, "field 'mPresentsText'");
    target.mPresentsText = finder.castView(view, R.id.presentsText, "field 'mPresentsText'");
    view = finder.findRequiredView(source, R.id.bottomInfoBar, "field 'mBottomInfoBar'");
    target.mBottomInfoBar = finder.castView(view, R.id.bottomInfoBar, "field 'mBottomInfoBar'");
    view = finder.findRequiredView(source, R.id.signInSignUpControls, "field 'mSignInSignUpControls'");
    target.mSignInSignUpControls = finder.castView(view, R.id.signInSignUpControls, "field 'mSignInSignUpControls'");
    view = finder.findRequiredView(source, R.id.getStartedButton, "field 'mGetStartedButton'");
    target.mGetStartedButton = finder.castView(view, R.id.getStartedButton, "field 'mGetStartedButton'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views. Any code reading
    // these fields after unbind sees null.
    target.mShareSplashBack = null;
    target.mShareSplashIntro = null;
    target.mVideoView = null;
    target.mGradientBack = null;
    target.mLogoMcd = null;
    target.mTopOverlay = null;
    target.mElriZoLogo = null;
    target.mPresentsText = null;
    target.mBottomInfoBar = null;
    target.mSignInSignUpControls = null;
    target.mGetStartedButton = null;
  }
}
