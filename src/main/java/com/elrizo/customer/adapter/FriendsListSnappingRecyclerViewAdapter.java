/*
 * Shows chosen contacts as removable tags in a RecyclerView, in reverse list order so the last
 * entry appears first. Each tag shows the display name, or the neutralised phone number when no
 * name is set. Tapping either the delete icon or its surrounding layout removes the entry from the
 * shared list. It then asks the AddFriendsActivity instance to rebuild its adapter, apply the list
 * change and close the keyboard, in that order.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.activity.AddFriendsActivity;
import com.elrizo.customer.model.contacts.ReArrangeContacts;

import java.util.List;

public class FriendsListSnappingRecyclerViewAdapter extends RecyclerView.Adapter<FriendsListSnappingRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference and edited in place by the delete handlers, so the caller's list shrinks
     * too.
     */
    private List<ReArrangeContacts> list;

    public FriendsListSnappingRecyclerViewAdapter(Context context, List<ReArrangeContacts> list) {
        mContext = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.view_item_list_tag, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Each position maps to index size-position-1: with 3 entries, position 0 reads index 2 and
     * position 2 reads index 0. If both name and number are null or empty, the title is not set,
     * and the holder keeps whatever text it last showed.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items are shown in reverse order of the list
        if(list.get(list.size()-position-1).getDisplayName()!=null&&!list.get(list.size()-position-1).getDisplayName().toString().isEmpty())
        holder.txtTitle.setText(list.get(list.size()-position-1).getDisplayName());
        else if(list.get(list.size()-position-1).getNutralisePhoneNumber()!=null&&!list.get(list.size()-position-1).getNutralisePhoneNumber().isEmpty())
        holder.txtTitle.setText(list.get(list.size()-position-1).getNutralisePhoneNumber());

        // Removes the entry at the mirrored index before calling the activity, so the activity
        // sees the shortened list.
        holder.imgDelete.setOnClickListener(v -> {
            list.remove(list.size()-position-1);
            AddFriendsActivity.getInstance().setUpCustomAdapter();
            AddFriendsActivity.getInstance().setListChanges();
            AddFriendsActivity.getInstance().setCloseKeyboard();
        });
        // The whole delete layout is a second tap target with the same effect as the icon.
        holder.layoutDelete.setOnClickListener(v -> {
            list.remove(list.size()-position-1);
            AddFriendsActivity.getInstance().setUpCustomAdapter();
            AddFriendsActivity.getInstance().setListChanges();
            AddFriendsActivity.getInstance().setCloseKeyboard();
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.title)
        TextView txtTitle;

        @Bind(R.id.imageDelete)
        ImageView imgDelete;

        @Bind(R.id.layoutDelete)
        LinearLayout layoutDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
