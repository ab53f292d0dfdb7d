/*
 * Renders contact rows for a friend picker and lets the user tick contacts up to a limit. getView
 * builds each row, choosing a name-plus-number layout or a number-only layout, loads the photo
 * through Picasso into a circle, and shows a checked or unchecked mark from the contact's show
 * flag. Taps on the row or on the mark toggle that flag and report the change to the
 * AddFriendsActivity instance, which also supplies the animation flag, the saved-friend count and
 * the limit message.
 */
package com.elrizo.customer.adapter;

import android.app.Activity;
import android.util.Log;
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
import com.elrizo.customer.transformation.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ContactListAdapter extends ArrayAdapter<ReArrangeContacts> {
  private final Activity context;
  private List<ReArrangeContacts> list;

  public ContactListAdapter(Activity context, List<ReArrangeContacts> endContactList) {
    super(context, R.layout.contact_list_item, endContactList);
    this.context = context;
    this.list = endContactList;
  }

  @Override public View getView(final int position, View view, ViewGroup parent) {
    // The recycled view argument is not reused; every call inflates a fresh row, so no visibility
    // or listener from an earlier row carries over.
    View rowView = context.getLayoutInflater().inflate(R.layout.contact_list_item, null, true);

    RelativeLayout relativeLayout = (RelativeLayout) rowView.findViewById(R.id.main_content);
    TextView txtTitle = (TextView) rowView.findViewById(R.id.title_txt);
    TextView txtNumber = (TextView) rowView.findViewById(R.id.number_txt);
    ImageView image = (ImageView) rowView.findViewById(R.id.contactIcon);
    final ImageView selected_image = (ImageView) rowView.findViewById(R.id.selected_image);
    TextView contact_number_only = (TextView) rowView.findViewById(R.id.only_number_txt);

    // The fade-in runs only until the activity sets isAnimDone.
    if (!AddFriendsActivity.getInstance().isAnimDone) {
      relativeLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in));
    }
    if (list.get(position).getDisplayName() != null && !list.get(position).getDisplayName()
        .isEmpty()) {
      if (list.get(position).getPhoneNumber() != null && !list.get(position)
          .getPhoneNumber()
          .isEmpty()) {
        // A name equal to the number, ignoring case, is treated as having no separate name, so
        // only the number line shows.
        if (list.get(position).getDisplayName().equalsIgnoreCase(list.get(position).getPhoneNumber())) {
          txtTitle.setVisibility(View.GONE);
          txtNumber.setVisibility(View.GONE);
          contact_number_only.setVisibility(View.VISIBLE);
          contact_number_only.setText(list.get(position).getNutralisePhoneNumber());
        } else if (list.get(position).getDisplayName().startsWith("+91")) {
          txtTitle.setVisibility(View.GONE);
          txtNumber.setVisibility(View.GONE);
          contact_number_only.setVisibility(View.VISIBLE);
          contact_number_only.setText(list.get(position).getNutralisePhoneNumber());
        } else {
          contact_number_only.setVisibility(View.GONE);
          txtTitle.setVisibility(View.VISIBLE);
          txtTitle.setText(list.get(position).getDisplayName());

          txtNumber.setVisibility(View.VISIBLE);
          txtNumber.setText(list.get(position).getNutralisePhoneNumber());
        }
      } else {
        // With a name but no phone number, both lines are still shown, the second filled from
        // getNutralisePhoneNumber.
        contact_number_only.setVisibility(View.GONE);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(list.get(position).getDisplayName());

        txtNumber.setVisibility(View.VISIBLE);
        txtNumber.setText(list.get(position).getNutralisePhoneNumber());
      }
    } else {
      // A null or empty name falls back to the number-only layout.
      contact_number_only.setVisibility(View.VISIBLE);
      txtTitle.setVisibility(View.GONE);
      txtNumber.setVisibility(View.GONE);
      contact_number_only.setText(list.get(position).getNutralisePhoneNumber());
    }

    // Without a photo URI the layout's own image stays; Picasso puts in ic_user_grey only when
    // loading fails.
    if (list.get(position).getPhotoUri() != null && !list.get(position).getPhotoUri().isEmpty()) {
      Picasso.with(context)
          .load(list.get(position).getPhotoUri())
          .transform(new CircleTransform())
          .error(R.drawable.ic_user_grey)
          .into(image);
    }
    // The mark comes from the stored show flag, so it survives the row being rebuilt.
    if (list.get(position).getShow()) {
      selected_image.setImageResource(R.drawable.ic_checked);
    } else {
      selected_image.setImageResource(R.drawable.ic_unchecked);
    }

    // Only numbers whose normalised length is 10 to 14 characters can be toggled; a 10-digit
    // number passes, a 9-digit one ignores the tap.
    relativeLayout.setOnClickListener(v -> {
      if (list.get(position).getNutralisePhoneNumber() != null
          && list.get(position).getNutralisePhoneNumber().length() > 9
          && list.get(position).getNutralisePhoneNumber().length() < 15) {
        // Deselect path: clears the flag, refreshes the list and tells the activity to drop this
        // contact.
        if (list.get(position).getShow() != null && list.get(position).getShow()) {
          selected_image.setImageResource(R.drawable.ic_unchecked);
          list.get(position).setShow(false);
          notifyDataSetChanged();
          AddFriendsActivity.getInstance().setRemoveFriendList(list.get(position));
          AddFriendsActivity.getInstance().setCloseKeyboard();
        } else {
          Log.e("Count is", AddFriendsActivity.getInstance().getSavedListCount() + "");
          // Selecting is allowed only while fewer than 8 friends are saved; at 8 the flag stays
          // false and the activity shows its limit text.
          if (AddFriendsActivity.getInstance().getSavedListCount() < 8) {
            selected_image.setImageResource(R.drawable.ic_checked);
            list.get(position).setShow(true);
            notifyDataSetChanged();
            AddFriendsActivity.getInstance().setAddFriendsList(list.get(position));
            AddFriendsActivity.getInstance().setCloseKeyboard();
          } else {
            AddFriendsActivity.getInstance().showLimitText();
          }
        }
      }
    });

    // Same toggle as the row listener, so tapping the mark alone acts like tapping the row.
    selected_image.setOnClickListener(v -> {
      if (list.get(position).getNutralisePhoneNumber() != null
          && list.get(position).getNutralisePhoneNumber().length() > 9
          && list.get(position).getNutralisePhoneNumber().length() < 15) {
        if (list.get(position).getShow() != null && list.get(position).getShow()) {
          selected_image.setImageResource(R.drawable.ic_unchecked);
          list.get(position).setShow(false);
          notifyDataSetChanged();
          AddFriendsActivity.getInstance().setRemoveFriendList(list.get(position));
          AddFriendsActivity.getInstance().setCloseKeyboard();
        } else {
          Log.e("Count is", AddFriendsActivity.getInstance().getSavedListCount() + "");
          if (AddFriendsActivity.getInstance().getSavedListCount() < 8) {
            selected_image.setImageResource(R.drawable.ic_checked);
            list.get(position).setShow(true);
            notifyDataSetChanged();
            AddFriendsActivity.getInstance().setAddFriendsList(list.get(position));
            AddFriendsActivity.getInstance().setCloseKeyboard();
          } else {
            AddFriendsActivity.getInstance().showLimitText();
          }
        }
      }
    });
    return rowView;
  }
}
