package com.elrizo.customer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads android.os.Build.VERSION through the system class loader, which on this host
 * holds the framework jar uninstrumented, so that class cannot initialize. In tests RxJava runs
 * as on a plain JVM instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatform {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
