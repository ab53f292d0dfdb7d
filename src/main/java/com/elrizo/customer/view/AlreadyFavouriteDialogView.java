/*
 * A dialog body that inflates the already-favourite layout into itself, binds its OK button, gives
 * it the bold app font and reports taps to an ActionListener. The listener is supplied only
 * through the two-argument constructor.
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

public class AlreadyFavouriteDialogView extends RelativeLayout {
	private ActionListener mActionListener;
	@Bind(R.id.okButtonTextView) TextView okButton;

	public AlreadyFavouriteDialogView(Context context, ActionListener actionListener) {
		super(context);
		mActionListener =  actionListener;
		init();
	}

	public AlreadyFavouriteDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AlreadyFavouriteDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.dialog_already_favourite, this);
		// Must follow inflate, because binding looks up okButtonTextView among the children just
		// added.
		ButterKnife.bind(this);
		okButton.setTypeface(FontUtil.getFontBold(getContext()));
		okButton.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				// Reads mActionListener at tap time; the attribute-based constructors leave it
				// null.
				mActionListener.onOkPressed();
			}
		});
	}

	public interface ActionListener {
		void onOkPressed();
	}
}
