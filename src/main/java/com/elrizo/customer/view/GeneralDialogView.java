/*
 * Shows a titled list whose rows come from parallel lists of icons and item labels, and reports a
 * tapped row to a listener. The five-argument constructor stores the title, both lists and the
 * listener before init. init then sets the title, attaches an adapter over both lists and installs
 * the row click handler.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.adapter.GeneralListBaseAdapter;
import com.elrizo.customer.listener.GeneralListDialogActionListener;

import java.util.List;

public class GeneralDialogView extends RelativeLayout {

    @Bind(R.id.generalListView)public ListView generalListView;
    @Bind(R.id.dialogTitle)public TextView dialogTitleTextView;

    private List<String> mItemsList;
    private List<Integer> mIconsList;
    private String mDialogTitle;

    private GeneralListDialogActionListener mGeneralListDialogActionListener;

    public GeneralDialogView(Context context,
                             String dialogTitle,
                             List<Integer> iconsList,
                             List<String> itemsList,
                             GeneralListDialogActionListener generalListDialogActionListener) {
        super(context);
        mDialogTitle = dialogTitle;
        mGeneralListDialogActionListener = generalListDialogActionListener;
        mIconsList = iconsList;
        // The item list is read again on each tap, so a position maps to whatever entry sits at
        // that index at tap time.
        mItemsList = itemsList;
        init();

    }

    public GeneralDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GeneralDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){

        inflate(getContext(), R.layout.layout_dialog_general, this);
        ButterKnife.bind(this);
        // The title comes straight from the stored string, with no empty check.
        dialogTitleTextView.setText(mDialogTitle);
        build();
        // The adapter receives the icons first and the items second.
        generalListView.setAdapter(new GeneralListBaseAdapter(getContext(),mIconsList,mItemsList));
        generalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports both the label text and its row position; for example, a tap on the
                // third row sends item index 2 and position 2.
                mGeneralListDialogActionListener.onListItemSelected(mItemsList.get(position),position);
            }
        });

    }

    public void build(){
        invalidate();
        requestLayout();
    }
}
