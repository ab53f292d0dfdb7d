/*
 * Lays out a receipt as a list that mixes Item entries, drawn as a heading and a value, with any
 * other object, drawn as a plain separator row. For each position the view type is chosen from the
 * element's class, a holder of that type is created, and only normal rows are then filled in.
 * Filling a row adds a coloured sign for addition or deduction components and picks a regular or
 * bold font from the item's font size.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.booking.Item;
import com.elrizo.customer.util.FontUtil;

import java.util.List;

public class ReceiptRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; getItemViewType and both switches depend on these two values.
     */
    private final int VIEW_NORMAL = 0;
    private final int VIEW_SEPARATOR = 1;
    private final String ADDITION = "addition";
    private final String DEDUCTION = "deduction";
    private final String ADDITION_SIGN = "+";
    private final String DEDUCTION_SIGN = "-";
    private final String FONT_REGULAR = "regular";
    private final String FONT_BOLD = "bold";
    private Context mContext;
    private List<Object> mItems;

    public ReceiptRecyclerViewAdapter(Context context, List<Object> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not an Item, including null, becomes a separator row.
        return mItems.get(position) instanceof Item ? VIEW_NORMAL : VIEW_SEPARATOR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case VIEW_NORMAL:
                View receiptItemNormal = inflater.inflate(R.layout.receipt_item_normal, parent, false);
                viewHolder = new ViewHolderNormal(receiptItemNormal);
                break;

            case VIEW_SEPARATOR:
                View receiptItemSeparator = inflater.inflate(R.layout.receipt_item_separator, parent, false);
                viewHolder = new ViewHolderSeparator(receiptItemSeparator);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Separator rows need no data, so only the normal case binds anything.
        switch (holder.getItemViewType()) {

            case VIEW_NORMAL:
                Item currentItem = (Item) mItems.get(position);
                ViewHolderNormal viewHolderNormal = (ViewHolderNormal) holder;
                populateNormalView(viewHolderNormal, currentItem);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private void populateNormalView(ViewHolderNormal viewHolderNormal, Item currentItem) {

        viewHolderNormal.itemDetails.setText(currentItem.getHeading());

        // componentType and fontSize are compared with equalsIgnoreCase on the value returned, so
        // both must be non-null.
        if (currentItem.getComponentType().equalsIgnoreCase(ADDITION)) {

            // The span covers index 0 to 1, colouring only the sign: a value of 50 shows as "+ 50"
            // with just the "+" coloured.
            Spannable textSpan = new SpannableString("+ " + currentItem.getComponentValue());
            textSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAdditionSign)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolderNormal.itemValue.setText(textSpan);

        } else if (currentItem.getComponentType().equalsIgnoreCase(DEDUCTION)) {

            Spannable textSpan = new SpannableString("- " + currentItem.getComponentValue());
            textSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorDeductionSign)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolderNormal.itemValue.setText(textSpan);

        } else {
            // Any other component type shows the value with no sign or colour.
            viewHolderNormal.itemValue.setText(currentItem.getComponentValue());
        }

        // A font size that is neither regular nor bold leaves the typeface as it is, so a recycled
        // holder keeps whatever font it had before.
        if (currentItem.getFontSize().equalsIgnoreCase(FONT_REGULAR)) {
            viewHolderNormal.itemDetails.setTypeface(FontUtil.getFont(mContext));
            viewHolderNormal.itemValue.setTypeface(FontUtil.getFont(mContext));
        } else if (currentItem.getFontSize().equalsIgnoreCase(FONT_BOLD)) {
            viewHolderNormal.itemDetails.setTypeface(FontUtil.getFontBold(mContext));
            viewHolderNormal.itemValue.setTypeface(FontUtil.getFontBold(mContext));
        }

    }

    public class ViewHolderNormal extends RecyclerView.ViewHolder {

        @Bind(R.id.itemDetails)
        TextView itemDetails;

        @Bind(R.id.itemValue)
        TextView itemValue;

        public ViewHolderNormal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the inflated separator layout; it has no fields to bind.
     */
    public class ViewHolderSeparator extends RecyclerView.ViewHolder {

        public ViewHolderSeparator(View itemView) {
            super(itemView);

        }

    }
}
