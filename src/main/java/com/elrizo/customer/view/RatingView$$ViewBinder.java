/*
 * Binds RatingView's five star image views by resource id, rating1 through rating5 into mRating1
 * through mRating5, casting each to ImageView. Any missing id fails binding with the quoted field
 * description.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class RatingView$$ViewBinder<T extends RatingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rating1, "field 'mRating1'");
    target.mRating1 = finder.castView(view, R.id.rating1, "field 'mRating1'");
    view = finder.findRequiredView(source, R.id.rating2, "field 'mRating2'");
    target.mRating2 = finder.castView(view, R.id.rating2, "field 'mRating2'");
    view = finder.findRequiredView(source, R.id.rating3, "field 'mRating3'");
    target.mRating3 = finder.castView(view, R.id.rating3, "field 'mRating3'");
    view = finder.findRequiredView(source, R.id.rating4, "field 'mRating4'");
    target.mRating4 = finder.castView(view, R.id.rating4, "field 'mRating4'");
    view = finder.findRequiredView(source, R.id.rating5, "field 'mRating5'");
    target.mRating5 = finder.castView(view, R.id.rating5, "field 'mRating5'");
  }

  /**
   * Nulls all five fields so the target drops its view references; setRating would then fail on
   * the null fields.
   */
  @Override public void unbind(T target) {
    target.mRating1 = null;
    target.mRating2 = null;
    target.mRating3 = null;
    target.mRating4 = null;
    target.mRating5 = null;
  }
}
