/*
 * Backs a list of receipt line items in which each row shows a heading, an optional sub-heading
 * and an amount, and two configurable positions use alternative row layouts. getItemViewType and
 * getView apply the same firstGap and secondGap checks, so a recycled row always carries the
 * layout that matches its position. Amounts of type addition or deduction get a coloured sign
 * prefix through setColorText. Text size and weight come from the item's font size combined with a
 * Screen_Density value read from default shared preferences.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.history.recieptbreakup.ReceiptItems;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CustomReceiptListAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, resolving colours and reading default shared preferences.
     */
    Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null.
     */
    List<ReceiptItems> list=new ArrayList<ReceiptItems>();
    SharedPreferences preferences;

    /**
     * homeGap becomes firstGap, carGap becomes secondGap, and showhomeAddressSubTxt decides
     * whether the first gap layout is used at all; for example, (2, 5, true) gives row 2 the first
     * layout, row 5 the second, and every other row the plain one.
     */
    public CustomReceiptListAdapter(Context context, List<ReceiptItems>list,int homeGap,int carGap,boolean showhomeAddressSubTxt){

        this.context=context;
        this.list=list;
        this.firstGap=homeGap;
        this.secondGap=carGap;
        this.showFirstGap=showhomeAddressSubTxt;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are never reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public ReceiptItems getItem(int index) {
        return list.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay in step with getItemViewType, whose results 0, 1 and 2 all have to be below
        // this count.
        return 3;
    }

    @Override
    public int getItemViewType(int index) {
        // Example: firstGap and secondGap both 3 with showFirstGap false, so index 3 skips the
        // first check and returns 2.
        if(index==firstGap&&showFirstGap) return 1;
        if(index==secondGap) return 2;
        return 0;
    }

    /**
     * Defaults are always overwritten by the only constructor.
     */
    int firstGap=0;
    int secondGap=0;
    boolean showFirstGap = true;


    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        Log.e("Adapter Position is ",""+index);
        // A recycled view is only reused for rows of the same view type, so it keeps the matching
        // layout. If both gaps share an index and showFirstGap is true, the first layout wins.
        if (convertView == null) {
            holder = new ViewHolder();
            // rows at the gap positions use layouts with extra spacing above them
            if(index==firstGap&&showFirstGap){

                convertView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.include_receipt_row_first, null);
            }
            else if(index==secondGap){

                convertView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.include_receipt_row_second, null);
            }
            else
            {
                convertView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.include_receipt_row, null);
            }



            // All three row layouts must contain these three ids, because the holder lookup is
            // shared.
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_receipt_item_label);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_receipt_item);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string shows a null heading as the text null.
        holder.name.setText(""+list.get((index)).getHeading());
        Log.e("Heading at Position "+(index)+" is",""+list.get((index)).getHeading());
        // Both branches set visibility, so a recycled row that showed a sub-heading is hidden
        // again when the new item has none.
        if(list.get((index)).getSubHeading()!=null&&!list.get((index)).getSubHeading().equalsIgnoreCase(""))
        {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(list.get((index)).getSubHeading());
        }
        else holder.desc.setVisibility(View.GONE);
        // getComponentType must be non-null; types other than addition and deduction show the
        // value with no sign or colour spans.
        if(list.get((index)).getComponentType().equalsIgnoreCase("addition"))
        {
         setColorText(holder.amount,true,list.get((index)).getComponentValue());
        }
        else if(list.get((index)).getComponentType().equalsIgnoreCase("deduction"))
        {
            setColorText(holder.amount,false,list.get((index)).getComponentValue());
        }
        else
            holder.amount.setText(list.get((index)).getComponentValue());
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key gives 0, which falls into the below-320 band.
        int screen_density = preferences.getInt("Screen_Density", 0);
        // Resets to normal first so a recycled row that was bold for a large item does not stay
        // bold.
        holder.name.setTypeface(null,Typeface.NORMAL);
        holder.amount.setTypeface(null,Typeface.NORMAL);
        // fontSize must be non-null. An unknown size keeps whatever size the view already had, and
        // only "large" makes the typeface bold.
        if(list.get((index)).getFontSize().equalsIgnoreCase("regular")) {
            // Density bands are below 320, 320 to 479, and 480 and up, with the higher band
            // picking smaller sizes in sp; for example, density 400 with regular gives name and
            // amount 14 and the sub-heading 10.
            if(screen_density  < 320) {

                holder.name.setTextSize(16);
                holder.amount.setTextSize(16);
                // Visibility was decided earlier in this call, so a shown sub-heading is always
                // sized here.
                if(holder.desc.getVisibility()==View.VISIBLE)
                    holder.desc.setTextSize(14);
            }else if (screen_density >= 320 && screen_density < 480){
                holder.name.setTextSize(14);
                holder.amount.setTextSize(14);
                if(holder.desc.getVisibility()==View.VISIBLE)
                    holder.desc.setTextSize(10);
            }else if (screen_density >= 480){
                holder.name.setTextSize(10);
                holder.amount.setTextSize(10);
                if(holder.desc.getVisibility()==View.VISIBLE)
                    holder.desc.setTextSize(7);
            }

        }
        else if(list.get((index)).getFontSize().equalsIgnoreCase("large")) {

            if(screen_density  < 320) {

                holder.name.setTextSize(24);
                holder.name.setTypeface(null,Typeface.BOLD);
                holder.amount.setTextSize(24);
                holder.amount.setTypeface(null,Typeface.BOLD);
                if(holder.desc.getVisibility()==View.VISIBLE)
                    holder.desc.setTextSize(18);
            }else if (screen_density >= 320 && screen_density < 480){
                holder.name.setTextSize(18);
                holder.name.setTypeface(null,Typeface.BOLD);
                holder.amount.setTextSize(18);
                holder.amount.setTypeface(null,Typeface.BOLD);
                if(holder.desc.getVisibility()==View.VISIBLE)
                    holder.desc.setTextSize(14);
            }else if (screen_density >= 480){
                holder.name.setTextSize(14);
                holder.name.setTypeface(null,Typeface.BOLD);
                holder.amount.setTextSize(14);
                holder.amount.setTypeface(null,Typeface.BOLD);
                if(holder.desc.getVisibility()==View.VISIBLE)
                    holder.desc.setTextSize(10);
            }

        }
        else if(list.get((index)).getFontSize().equalsIgnoreCase("small")) {
            if(screen_density  < 320) {
                holder.name.setTextSize(10);
                holder.amount.setTextSize(10);
                if(holder.desc.getVisibility()==View.VISIBLE)
                    holder.desc.setTextSize(6);
            }else if (screen_density >= 320 && screen_density < 480){
                holder.name.setTextSize(8);
                holder.amount.setTextSize(8);
                if(holder.desc.getVisibility()==View.VISIBLE)
                    holder.desc.setTextSize(5);
            }else if (screen_density >= 480){
                holder.name.setTextSize(5);
                holder.amount.setTextSize(5);
                if(holder.desc.getVisibility()==View.VISIBLE)
                    holder.desc.setTextSize(4);
            }

        }

        return convertView;
    }

    /**
     * Cached in each row's tag so recycled rows skip the id lookups.
     */
    public static class ViewHolder {

        public TextView name;
        public TextView amount, desc;

    }

    /**
     * Builds the amount as a sign span followed by the value span: setText puts in "+ " coloured
     * history_amt_txt or "- " coloured history_amt_txt_red, then append adds stra in text_regular,
     * so isAdd true with "120" shows "+ 120".
     */
    public void setColorText(TextView tv, boolean isAdd,String stra){

        if(isAdd) {

            Spannable word = new SpannableString("+ ");

            word.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.history_amt_txt)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(word);

            Spannable wordTwo = new SpannableString(stra);
            wordTwo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_regular)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(wordTwo);
        }
        else{

            Spannable word = new SpannableString("- ");

            word.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.history_amt_txt_red)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(word);

            Spannable wordTwo = new SpannableString(stra);
            wordTwo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_regular)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(wordTwo);
        }
    }
}
