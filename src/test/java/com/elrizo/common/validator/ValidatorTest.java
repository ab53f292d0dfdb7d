/*
 * Unit checks of the validators: each is built from an error message and a value, and isValid or
 * getErrorMessage is asserted on values at and around each rule's limits.
 */
package com.elrizo.common.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrizo.customer.AppTest;

import org.junit.Test;

public class ValidatorTest extends AppTest {

    @Test
    public void phoneNumberNeedsExactlyTenDigits() {
        assertTrue(new PhoneNumberValidator("bad", "9876543210").isValid());
        // Nine and eleven digits both fail, so the length must be exactly ten, not a minimum or a
        // maximum.
        assertFalse(new PhoneNumberValidator("bad", "987654321").isValid());
        assertFalse(new PhoneNumberValidator("bad", "98765432100").isValid());
        assertFalse(new PhoneNumberValidator("bad", "98765x3210").isValid());
        assertFalse(new PhoneNumberValidator("bad", "").isValid());
        assertEquals("bad", new PhoneNumberValidator("bad", null).getErrorMessage());
    }

    @Test
    public void emailAndEmptyField() {
        assertTrue(new EmailValidator("e", "a@b.in").isValid());
        assertFalse(new EmailValidator("e", "ab.in").isValid());
        assertFalse(new EmailValidator("e", null).isValid());
        assertTrue(new EmptyFieldValidator("e", "x").isValid());
        // A value of only spaces fails like an empty one, so the check looks past whitespace.
        assertFalse(new EmptyFieldValidator("e", "  ").isValid());
    }
}
