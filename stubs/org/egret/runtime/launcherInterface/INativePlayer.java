// Stand-in for the Egret runtime's interface: only the handler type that the app registers.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
