/*
 * Empty marker event; posting an instance is the whole signal, with no data.
 */
package com.elrizo.common.event;

public class ErrorDialogDismissedEvent {
}
