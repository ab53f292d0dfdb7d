package com.elrizo.customer.model.rest.booking;

/**
 * promote_wallet_conf part of a created booking. The app reads none of its fields.
 */
public class PromoteWalletConf {
}
