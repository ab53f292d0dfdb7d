// Stand-in for CleverTap's exception thrown when the app lacks a permission the SDK needs.
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends Exception {
}
