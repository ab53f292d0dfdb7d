/*
 * Shows a five-star rating: it inflates a layout holding five image views, binds them, and
 * setRating marks the first n of them with the selected drawable. Every constructor goes through
 * init, so the stars exist before setRating is called.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class RatingView extends RelativeLayout{

    /**
     * mRating1 to mRating5 are filled in index order, so a rating of n touches mRating1 up to
     * mRating n.
     */
    @Bind(R.id.rating1)
    ImageView mRating1;

    @Bind(R.id.rating2)
    ImageView mRating2;

    @Bind(R.id.rating3)
    ImageView mRating3;

    @Bind(R.id.rating4)
    ImageView mRating4;

    @Bind(R.id.rating5)
    ImageView mRating5;

    public RatingView(Context context){
        super(context);
        init();
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_rating, this);
        ButterKnife.bind(this);
    }

    /**
     * Sets the selected drawable on stars 1 through rating; for example, setRating(3) changes
     * mRating1, mRating2 and mRating3 and leaves the other two alone. Stars past the rating keep
     * whatever image they already show, since nothing is reset. Any value outside 1 to 5, such as
     * 0 or 6, changes no image.
     */
    public void setRating(int rating) {
        switch (rating) {
            case 1:
                mRating1.setImageResource(R.drawable.ic_rating_selected);
                break;
            case 2:
                mRating1.setImageResource(R.drawable.ic_rating_selected);
                mRating2.setImageResource(R.drawable.ic_rating_selected);
                break;
            case 3:
                mRating1.setImageResource(R.drawable.ic_rating_selected);
                mRating2.setImageResource(R.drawable.ic_rating_selected);
                mRating3.setImageResource(R.drawable.ic_rating_selected);
                break;
            case 4:
                mRating1.setImageResource(R.drawable.ic_rating_selected);
                mRating2.setImageResource(R.drawable.ic_rating_selected);
                mRating3.setImageResource(R.drawable.ic_rating_selected);
                mRating4.setImageResource(R.drawable.ic_rating_selected);
                break;
            case 5:
                mRating1.setImageResource(R.drawable.ic_rating_selected);
                mRating2.setImageResource(R.drawable.ic_rating_selected);
                mRating3.setImageResource(R.drawable.ic_rating_selected);
                mRating4.setImageResource(R.drawable.ic_rating_selected);
                mRating5.setImageResource(R.drawable.ic_rating_selected);
                break;
        }
    }
}
