package com.elrizo.customer.model.rest.history.historyrides;

/**
 * eta part of a past or active ride. The app reads none of its fields.
 */
public class Eta {
}
