/*
 * Condition calls build up one SQL selection and its argument list until find runs them against
 * the phone rows of the contacts provider. find folds rows that share a contact id into one
 * Contact and fills only the included fields. Conditions and includes can be added in any order
 * before find. They only append, so a query reused after find keeps them.
 */
package com.elrizo.customer.contactslibrary;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A query on the contacts provider. It reads the phone rows, so only contacts with a phone number
 * are found, grouped into one Contact each and sorted by display name. Conditions combine with
 * AND and compare ignoring case.
 */
public class Query {
    private final Context mContext;
    /**
     * If include is never called this stays empty, and every field of the results is null.
     */
    private final Set<Contact.Field> mFields = EnumSet.noneOf(Contact.Field.class);
    private final StringBuilder mSelection = new StringBuilder();
    /**
     * Kept in step with the ? placeholders in mSelection, one per LIKE condition; conditions
     * without an argument add none.
     */
    private final List<String> mSelectionArgs = new ArrayList<>();

    Query(Context context) {
        mContext = context;
    }

    /**
     * Keeps contacts that have at least one phone number, which every contact read from the phone
     * rows has.
     */
    public void hasPhoneNumber() {
        addCondition(Phone.NUMBER + " IS NOT NULL", null);
    }

    /**
     * Fields to fill in the found contacts; the others stay null.
     */
    public void include(Contact.Field... fields) {
        mFields.addAll(Arrays.asList(fields));
    }

    public void whereContains(Contact.Field field, String value) {
        // For example, the value "98" becomes the pattern "%98%", which matches the text anywhere
        // in the column.
        addCondition(column(field) + " LIKE ?", "%" + value + "%");
    }

    public void whereStartsWith(Contact.Field field, String value) {
        addCondition(column(field) + " LIKE ?", value + "%");
    }

    private void addCondition(String condition, String arg) {
        if (mSelection.length() > 0) {
            mSelection.append(" AND ");
        }
        mSelection.append(condition);
        if (arg != null) {
            mSelectionArgs.add(arg);
        }
    }

    /**
     * DisplayName takes the default branch, as does any field that has no case of its own.
     */
    private static String column(Contact.Field field) {
        switch (field) {
            case PhoneNumber:
                return Phone.NUMBER;
            case PhoneNormalizedNumber:
                return Phone.NORMALIZED_NUMBER;
            case PhotoUri:
                return Phone.PHOTO_URI;
            default:
                return Phone.DISPLAY_NAME;
        }
    }

    public List<Contact> find() {
        // Keyed by contact id. Insertion order keeps each contact where its first row appears,
        // which follows the DISPLAY_NAME ASC sort.
        Map<Long, Contact> contacts = new LinkedHashMap<>();
        // The getLong and getString indexes below are positions in this array, so its order must
        // not change.
        String[] projection = {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.PHOTO_URI, Phone.NUMBER, Phone.NORMALIZED_NUMBER};
        Cursor cursor = mContext.getContentResolver().query(Phone.CONTENT_URI, projection,
                mSelection.length() > 0 ? mSelection.toString() : null,
                mSelectionArgs.toArray(new String[0]), Phone.DISPLAY_NAME + " ASC");
        // The provider may return null; that case yields an empty list rather than an exception.
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                long contactId = cursor.getLong(0);
                Contact contact = contacts.get(contactId);
                // Name and photo come from the contact's first row, and later rows only add a
                // number. A contact with two numbers therefore gives one Contact with two
                // PhoneNumbers.
                if (contact == null) {
                    contact = new Contact(mFields.contains(Contact.Field.DisplayName) ? cursor.getString(1) : null,
                            mFields.contains(Contact.Field.PhotoUri) ? cursor.getString(2) : null);
                    contacts.put(contactId, contact);
                }
                contact.getPhoneNumbers().add(new PhoneNumber(
                        mFields.contains(Contact.Field.PhoneNumber) ? cursor.getString(3) : null,
                        mFields.contains(Contact.Field.PhoneNormalizedNumber) ? cursor.getString(4) : null));
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(contacts.values());
    }
}
