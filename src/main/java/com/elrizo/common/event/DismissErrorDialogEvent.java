/*
 * Empty marker event whose type alone is the message; it holds no fields.
 */
package com.elrizo.common.event;

public class DismissErrorDialogEvent {
}
