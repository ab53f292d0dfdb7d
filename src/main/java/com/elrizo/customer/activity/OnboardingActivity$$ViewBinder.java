/*
 * Binds the three views behind OnboardingActivity's @Bind fields, looking each up by id in the
 * source and casting it to the field's type; unbind sets the same fields back to null.
 */
package com.elrizo.customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class OnboardingActivity$$ViewBinder<T extends com.elrizo.customer.activity.OnboardingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // source, so a layout without this view stops binding here.
    view = finder.findRequiredView(source, R.id.onBoardingBackgroundImageView, "field 'onBoardingBackgroundImageView'");
    target.onBoardingBackgroundImageView = finder.castView(view, R.id.onBoardingBackgroundImageView, "field 'onBoardingBackgroundImageView'");
    view = finder.findRequiredView(source, R.id.buttonsignin, "field 'btnSignIn'");
    target.btnSignIn = finder.castView(view, R.id.buttonsignin, "field 'btnSignIn'");
    view = finder.findRequiredView(source, R.id.buttonsignup, "field 'btnSignUp'");
    target.btnSignUp = finder.castView(view, R.id.buttonsignup, "field 'btnSignUp'");
  }

  /**
   * Clearing the fields stops the activity from keeping references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.onBoardingBackgroundImageView = null;
    target.btnSignIn = null;
    target.btnSignUp = null;
  }
}
