/*
 * Groups a contact's name, number and invite status, set at construction and changeable through
 * setters; nothing here checks the values.
 */
package com.elrizo.customer.model.contacts;

public class BookingCreateContacts {
    private String name;
    private String number;
    private String invite_status;

    public BookingCreateContacts(String name, String number, String invite_status) {
        this.name = name;
        this.number = number;
        this.invite_status = invite_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getInviteStatus() {
        return invite_status;
    }

    public void setInviteStatus(String invite_status) {
        this.invite_status = invite_status;
    }

    @Override
    public String toString() {
        // The printed label is SharingWith, not the class name, which matters when searching logs
        // for these objects.
        return "SharingWith{" +
                "name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", invite_status='" + invite_status + '\'' +
                '}';
    }
}
