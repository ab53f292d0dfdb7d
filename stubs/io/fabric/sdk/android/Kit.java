// Stand-in for Fabric's Kit (crash-reporting service, not served): the base of the kits passed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
