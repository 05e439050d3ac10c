// Stand-in for Testin Bugout (crash reports; not served by any registry here); reports nothing.
package com.testin.agent;

/** Keeps the config of init; nothing is collected or sent. */
public final class Bugout {
    private static BugoutConfig config;

    private Bugout() {
    }

    public static void init(BugoutConfig bugoutConfig) {
        config = bugoutConfig;
    }
}
