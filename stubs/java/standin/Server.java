// Stand-in for the game server's side of the connection: it takes the commands and block uses the
// client sends, and opens a chest's screen when a chest is used, as the server does.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_476;

public class Server {

    private final List<String> commands = new ArrayList<>();

    /** The commands received, without their slash, oldest first. */
    public List<String> commands() {
        return commands;
    }

    public void command(String command) {
        commands.add(command);
        Launcher.print("[command] /" + command);
    }

    /** A block was used: a chest opens its screen. */
    public void useBlock(class_2338 pos) {
        Launcher.print("[use block] " + pos);
        class_310 client = class_310.method_1551();
        if (client.field_1687.method_8320(pos).method_27852(class_2246.field_10034)) {
            openContainer("Chest", 3);
        }
    }

    /** A block was broken by the player. */
    public void brokeBlock(class_2338 pos) {
        Launcher.print("[break block] " + pos);
    }

    /** The server opens a container screen (OpenScreenS2CPacket) with these items in its slots. */
    public void openContainer(String title, int rows, class_1799... items) {
        class_310 client = class_310.method_1551();
        class_1277 inventory = new class_1277(rows * 9);
        for (int i = 0; i < items.length && i < rows * 9; i++) inventory.method_5447(i, items[i]);
        class_1707 handler = new class_1707(rows, client.field_1724.method_31548(), inventory);
        client.method_1507(new class_476(handler, client.field_1724.method_31548(), class_2561.method_43470(title)));
    }
}
