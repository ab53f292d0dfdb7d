/*
 * Shows each contact entry as a fading-in row labelled with its display name, or with its
 * neutralised phone number when that name is null or empty. Tapping the row or its image removes
 * that entry from the list passed to the constructor and asks the AddFriendsActivity instance to
 * rebuild its adapter. The image tap also closes the keyboard.
 */
package com.elrizo.customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrizo.customer.R;
import com.elrizo.customer.activity.AddFriendsActivity;
import com.elrizo.customer.model.contacts.ReArrangeContacts;

import java.util.List;

public class NumberListAdapter extends ArrayAdapter<ReArrangeContacts> {

    private final Activity context;

    private List<ReArrangeContacts> list;

    public NumberListAdapter(Activity context, List<ReArrangeContacts> list) {
        super(context, R.layout.number_list_item, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and the recycled view argument is not used, so
        // listeners and the animation are set up fresh each time.
        View rowView = inflater.inflate(R.layout.number_list_item, null, true);
        RelativeLayout relativeLayout = (RelativeLayout) rowView.findViewById(R.id.main_content);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.number_txt);


        relativeLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in));
        if (list.get(position).getDisplayName() != null && !list.get(position).getDisplayName().isEmpty())
            txtTitle.setText(list.get(position).getDisplayName());
        else
            txtTitle.setText(list.get(position).getNutralisePhoneNumber());

        ImageView selected_image = (ImageView) rowView.findViewById(R.id.selected_image);
        // The position is captured when the row is built, so the removal always targets the index
        // this row was drawn for; the activity then rebuilds the adapter to redraw the shortened
        // list.
        relativeLayout.setOnClickListener((v) -> {
            list.remove(position);
            AddFriendsActivity.getInstance().setUpCustomAdapter();
        });


        selected_image.setOnClickListener(v -> {
            list.remove(position);
            AddFriendsActivity.getInstance().setUpCustomAdapter();
            AddFriendsActivity.getInstance().setCloseKeyboard();
        });


        return rowView;
    }

}
