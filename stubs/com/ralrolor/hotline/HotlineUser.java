// Stand-in for the Hotline support SDK's user profile, kept by Hotline.updateUser.
package com.ralrolor.hotline;

/**
 * Only stores the name, email, phone and external id set on it, with no getters.
 */
public class HotlineUser {

    private String name;
    private String email;
    private String phoneCountryCode;
    private String phone;
    private String externalId;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
}
