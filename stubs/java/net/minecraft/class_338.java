// Stand-in for Minecraft's ChatHud (intermediary class_338): the chat; each line added is printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {

    private final List<class_2561> messages = new ArrayList<>();

    /** addMessage(text) */
    public void method_1812(class_2561 message) {
        messages.add(message);
        standin.Launcher.print("[chat] " + standin.DrawLog.readable(message.getString()));
    }

    /** The lines shown, oldest first. */
    public List<class_2561> standin$messages() {
        return messages;
    }
}
