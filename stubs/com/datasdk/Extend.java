// Stand-in for the channel SDK's channel facts: one fixed channel.
package com.datasdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return 1;
    }
}
