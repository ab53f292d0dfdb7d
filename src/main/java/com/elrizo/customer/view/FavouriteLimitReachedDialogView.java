/*
 * Shows a one-button notice whose OK button, set in a bold font, reports presses to an
 * ActionListener's onOkPressed.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.util.FontUtil;

public class FavouriteLimitReachedDialogView extends RelativeLayout
{
	@Bind(R.id.okButtonTextView)
	TextView                        okButton;
	private ActionListener mActionListener;
	/**
	 * Only this constructor sets mActionListener. The AttributeSet constructors leave it null.
	 */
	public FavouriteLimitReachedDialogView(Context context, ActionListener actionListener)
	{
		super(context);
		mActionListener = actionListener;
		init();
	}

	public FavouriteLimitReachedDialogView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public FavouriteLimitReachedDialogView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init()
	{
		inflate(getContext(), R.layout.dialog_fav_limit_reached, this);
		ButterKnife.bind(this);
		// The typeface is set after binding, because okButton stays null until ButterKnife.bind
		// fills it.
		okButton.setTypeface(FontUtil.getFontBold(getContext()));
		okButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mActionListener.onOkPressed();
			}
		});
	}
	public interface ActionListener{
		void onOkPressed();
	}
}
