// Stand-in for Minecraft's SoundManager (intermediary class_1144): each sound played is printed.
package net.minecraft;

public class class_1144 {

    /** play(sound) */
    public void method_4873(class_1113 sound) {
        standin.Launcher.print(String.format("[sound] %s volume %.2f pitch %.2f", sound.method_4775(), sound.method_4781(), sound.method_4782()));
    }
}
