// Stand-in for CleverTap's exception thrown when the app's CleverTap account keys are missing.
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {
}
