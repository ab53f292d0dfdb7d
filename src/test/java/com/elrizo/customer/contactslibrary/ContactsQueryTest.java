/*
 * Runs the contacts library's Query against a contacts provider that Robolectric registers under
 * the contacts authority and that stores phone rows in one in-memory SQLite table. Before each
 * test four rows are inserted for three contacts, with contact 1 holding two numbers. The tests
 * then build queries through query() and check three things: rows are grouped into one Contact per
 * contact id, results are sorted by name, and name and number filters match in the way the test
 * names describe.
 */
package com.elrizo.customer.contactslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.elrizo.customer.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The phone-book queries of AddFriendsActivity and FriendListFragment on a contacts provider. */
public class ContactsQueryTest extends AppTest {

    /** The phone rows of a phone's contacts provider, in one table. */
    public static class PhoneRows extends ContentProvider {
        /**
         * In-memory database made in onCreate; it holds the single phones table that every query
         * and insert uses.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so rows live only as long as this provider
            // instance.
            db = SQLiteDatabase.create(null);
            // Columns are named with the Phone constants, so the projections and selections the
            // library builds on those names resolve against this table.
            db.execSQL("CREATE TABLE phones (" + Phone.CONTACT_ID + " INTEGER, " + Phone.DISPLAY_NAME + " TEXT, "
                    + Phone.PHOTO_URI + " TEXT, " + Phone.NUMBER + " TEXT, " + Phone.NORMALIZED_NUMBER + " TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored: every query reads the phones table, and projection, selection,
            // arguments and sort order reach SQLite unchanged.
            return db.query("phones", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert("phones", null, values);
            // The given URI comes back rather than a row URI; row() ignores the result.
            return uri;
        }

        /**
         * Type lookup, delete and update do nothing here (null type, zero rows), since the tests
         * only insert and read.
         */
        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void phoneBook() {
        // Registering the provider before the inserts is required, because row() writes through
        // the resolver to whatever provider holds the contacts authority.
        Robolectric.setupContentProvider(PhoneRows.class, ContactsContract.AUTHORITY);
        // Rows go in out of name order, and contact 1's two rows have another contact between
        // them, so any sorting or grouping the tests see comes from the query. "Ashar" and this
        // number, which holds 5550100 only after its prefix, are used by the search test.
        row(3, "Rahul Ashar", null, "+1 415 555 0100", "+14155550100");
        row(1, "Asha Rao", "content://photos/1", "98765 00001", "+919876500001");
        row(2, "Bina Das", null, "99000 11122", "+919900011122");
        row(1, "Asha Rao", "content://photos/1", "080 2345 6789", "+918023456789");
    }

    /**
     * Writes one phone row through the application's resolver, so it takes the same path as a real
     * phone-book insert; a null photo is stored as SQL NULL.
     */
    private static void row(long contactId, String name, String photo, String number, String normalized) {
        ContentValues values = new ContentValues();
        values.put(Phone.CONTACT_ID, contactId);
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.PHOTO_URI, photo);
        values.put(Phone.NUMBER, number);
        values.put(Phone.NORMALIZED_NUMBER, normalized);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    /**
     * Each call builds a fresh query limited to contacts with a phone number and to four fields,
     * because the where-calls in the tests add to the query they are given.
     */
    private static Query query() {
        Query query = Contacts.getQuery();
        query.hasPhoneNumber();
        query.include(Contact.Field.DisplayName, Contact.Field.PhoneNumber, Contact.Field.PhoneNormalizedNumber, Contact.Field.PhotoUri);
        return query;
    }

    private static List<String> names(List<Contact> contacts) {
        List<String> names = new ArrayList<>();
        for (Contact contact : contacts) {
            names.add(contact.getDisplayName());
        }
        return names;
    }

    @Test
    public void eachContactComesOnceWithAllItsNumbersSortedByName() {
        List<Contact> contacts = query().find();
        // Contacts were inserted with ids 3, 1, 2, 1 but come back ordered by display name, one
        // entry per contact.
        assertEquals(Arrays.asList("Asha Rao", "Bina Das", "Rahul Ashar"), names(contacts));
        Contact asha = contacts.get(0);
        assertEquals("content://photos/1", asha.getPhotoUri());
        // Contact 1's two rows merge into one Contact with two numbers, in insertion order: 98765
        // 00001 first, then 080 2345 6789.
        assertEquals(2, asha.getPhoneNumbers().size());
        assertEquals("98765 00001", asha.getPhoneNumbers().get(0).getNumber());
        assertEquals("+919876500001", asha.getPhoneNumbers().get(0).getNormalizedNumber());
        assertEquals("+918023456789", asha.getPhoneNumbers().get(1).getNormalizedNumber());
        // Bina Das was stored with a null photo, and it stays null instead of becoming an empty
        // string.
        assertNull(contacts.get(1).getPhotoUri());
    }

    @Test
    public void searchesMatchNamesAnywhereIgnoringCaseAndNumbersFromTheirStart() {
        Query byName = query();
        byName.whereContains(Contact.Field.DisplayName, "ASHA");
        // "ASHA" matches "Asha Rao" and the "Ashar" inside "Rahul Ashar", so the name match
        // ignores case and may fall anywhere in the name.
        assertEquals(Arrays.asList("Asha Rao", "Rahul Ashar"), names(byName.find()));

        Query byNumber = query();
        // Among the normalized numbers, only +919876500001 starts with +9198; Asha's other number
        // starts +9180 and Bina's starts +9199.
        byNumber.whereStartsWith(Contact.Field.PhoneNormalizedNumber, "+9198");
        List<Contact> found = byNumber.find();
        assertEquals(Arrays.asList("Asha Rao"), names(found));
        // Only the number that matched is kept on the contact, not both of Asha's numbers.
        assertEquals(1, found.get(0).getPhoneNumbers().size());
        Query inside = query();
        inside.whereStartsWith(Contact.Field.PhoneNormalizedNumber, "9876");
        // "9876" appears inside +919876500001 but not at its start, so a starts-with search finds
        // nothing.
        assertEquals(0, inside.find().size());

        // FriendListFragment's photo lookup: name and number must both match
        Query both = query();
        both.whereContains(Contact.Field.DisplayName, "asha");
        both.whereContains(Contact.Field.PhoneNormalizedNumber, "5550100");
        // "asha" matches both Asha and Rahul, but "5550100" is only in +14155550100, so the two
        // conditions combine as AND. A contains search on a number also matches mid-number.
        assertEquals(Arrays.asList("Rahul Ashar"), names(both.find()));
    }
}
