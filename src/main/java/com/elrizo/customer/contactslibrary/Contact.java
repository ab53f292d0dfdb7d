package com.elrizo.customer.contactslibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact of the phone book with the fields a query included.
 */
public class Contact {

    /**
     * The fields a query can read and filter on.
     */
    public enum Field {
        DisplayName,
        PhoneNumber,
        PhoneNormalizedNumber,
        PhotoUri
    }

    private String displayName;
    private String photoUri;
    private final List<PhoneNumber> phoneNumbers = new ArrayList<>();

    Contact(String displayName, String photoUri) {
        this.displayName = displayName;
        this.photoUri = photoUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    /**
     * The contact's numbers in the order the phone book lists them.
     */
    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }
}
