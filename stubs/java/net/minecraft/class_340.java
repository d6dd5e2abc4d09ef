// Stand-in for Minecraft's DebugHud (intermediary class_340): the F3 screen, toggled by F3.
package net.minecraft;

public class class_340 {

    private boolean showDebugHud;

    /** shouldShowDebugHud() */
    public boolean method_53536() {
        return showDebugHud;
    }

    /** toggleDebugHud() */
    public void method_53539() {
        showDebugHud = !showDebugHud;
    }
}
