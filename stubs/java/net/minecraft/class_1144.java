// Stand-in for Minecraft's SoundManager (intermediary class_1144): each sound played is printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {

    private final List<class_1113> played = new ArrayList<>();

    /** play(sound) */
    public void method_4873(class_1113 sound) {
        played.add(sound);
        standin.Launcher.print(String.format("[sound] %s volume %.2f pitch %.2f", sound.method_4775(), sound.method_4781(), sound.method_4782()));
    }

    /** The sounds played so far, oldest first. */
    public List<class_1113> standin$played() {
        return played;
    }
}
