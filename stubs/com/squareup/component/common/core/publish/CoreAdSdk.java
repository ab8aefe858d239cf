// Stand-in for the ad SDK facade: keeps whether the user agreed to the privacy policy.
package com.squareup.component.common.core.publish;

public final class CoreAdSdk {
    public static boolean privacyAgreed;

    public static void updateAgreePrivacyState() {
        privacyAgreed = true;
    }
}
