// Stand-in for MobSDK (not served): only the members this app calls.
package com.mob;

/**
 * The consent answer goes nowhere here. The real MobSDK records it for its services.
 */
public class MobSDK {
    /** The user's privacy-policy answer; there is no service to pass it to. */
    public static void submitPolicyGrantResult(boolean granted) {
    }
}
