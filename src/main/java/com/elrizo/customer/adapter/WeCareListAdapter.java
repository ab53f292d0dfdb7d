/*
 * Renders one list row per care option, pairing each label with the drawable at the same index of
 * a parallel image array. The base ArrayAdapter receives the labels, so it supplies the row count,
 * while getView fills each row from both arrays.
 */
package com.elrizo.customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrizo.customer.R;

public class WeCareListAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] careoptions;
    /**
     * Drawable resource ids indexed in step with careoptions; it must be at least as long as
     * careoptions, or getView fails for the later rows.
     */
    private final Integer[] imageId;

    public WeCareListAdapter(Activity context, String[] careoptions, Integer[] imageId) {
        super(context, R.layout.layout_wecare_custom_list, careoptions);
        this.context = context;
        this.careoptions = careoptions;
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, so the view argument is never reused; with no
        // parent given, the attach flag has no effect.
        View rowView = inflater.inflate(R.layout.layout_wecare_custom_list, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.wecare_text);
        txtTitle.setText(careoptions[position]);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.wecare_image);
        imageView.setImageResource(imageId[position]);
        return rowView;
    }

}
