// Stand-in for the host's part of a session: the player's keys and mouse, the server's packets and
// the passing of ticks and frames, driven by a session script (standin.Session) or by the tests.
package standin;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2658;
import net.minecraft.class_2672;
import net.minecraft.class_2678;
import net.minecraft.class_2680;
import net.minecraft.class_2703;
import net.minecraft.class_2772;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_7439;

public final class Host {

    private static Server server;
    private static class_2561 header = class_2561.method_43473();
    private static class_2561 footer = class_2561.method_43473();

    private Host() {
    }

    public static class_310 client() {
        return Launcher.start();
    }

    public static Server server() {
        return server;
    }

    public static class_634 handler() {
        return client().method_1562();
    }

    /** Connects to a new stand-in server at 127.0.0.1, which sends the login and a flat stone floor. */
    public static void login() {
        login(class_1934.field_9215);
    }

    public static void login(class_1934 gameMode) {
        server = new Server();
        class_634 handler = client().standin$connect(server, new InetSocketAddress("127.0.0.1", 25565));
        handler.method_11120(new class_2678("overworld", gameMode));
        Map<class_2338, class_2680> floor = new LinkedHashMap<>();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) floor.put(new class_2338(x, 64, z), class_2246.field_10340.method_9564());
        }
        handler.method_11128(new class_2672(0, 0, floor));
        client().field_1724.standin$teleport(8.5, 65, 8.5);
        Launcher.print("[login] " + client().field_1724.method_5477().getString() + " joined at " + client().field_1724.method_24515());
    }

    /** The server leaves the connection. */
    public static void disconnect() {
        handler().standin$disconnect();
    }

    /** The tab list header packet (the footer stays). */
    public static void header(String text) {
        header = class_2561.method_43470(text);
        handler().method_11105(new class_2772(header, footer));
    }

    /** The tab list footer packet (the header stays). */
    public static void footer(String text) {
        footer = class_2561.method_43470(text);
        handler().method_11105(new class_2772(header, footer));
    }

    /** A system chat line. */
    public static void chat(class_2561 text) {
        handler().method_43596(new class_7439(text, false));
    }

    public static void chat(String text) {
        chat(class_2561.method_43470(text));
    }

    /** An action bar line. */
    public static void actionBar(String text) {
        handler().method_43596(new class_7439(class_2561.method_43470(text), true));
    }

    /** Player-info packet: profile name and display name of each listed player. */
    public static void players(Map<String, class_2561> namesToDisplay) {
        handler().method_11113(new class_2703(namesToDisplay.entrySet().stream()
                .map(e -> new class_2703.Entry(new GameProfile(java.util.UUID.nameUUIDFromBytes(e.getKey().getBytes(StandardCharsets.UTF_8)), e.getKey()),
                        true, e.getValue()))
                .toList()));
    }

    /** The inventory packet: a stack in one of the player's 36 slots (0-8 the hotbar). */
    public static void give(int slot, net.minecraft.class_1799 stack) {
        client().field_1724.method_31548().method_5447(slot, stack);
    }

    /** The player selects a hotbar slot. */
    public static void selectSlot(int slot) {
        client().field_1724.method_31548().field_7545 = slot;
    }

    /** The cooldown packet: an item cools down for this many ticks. */
    public static void cooldown(net.minecraft.class_1792 item, int ticks) {
        client().field_1724.method_7357().method_7906(item, ticks);
    }

    /** The block update packet: the block with this id (e.g. "minecraft:chest") at pos. */
    public static void setBlock(class_2338 pos, String blockId) {
        handler().method_11136(new net.minecraft.class_2626(pos,
                net.minecraft.class_7923.field_41175.method_10223(new class_2960(blockId)).method_9564()));
    }

    /** The player turns to look at the centre of a block's face. */
    public static void lookAt(double x, double y, double z) {
        net.minecraft.class_243 eye = client().field_1724.method_33571();
        double dx = x - eye.field_1352, dy = y - eye.field_1351, dz = z - eye.field_1350;
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float pitch = (float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        client().field_1724.standin$look(yaw, pitch);
    }

    /** The player breaks a block (the moment it breaks); the server then confirms it gone. */
    public static void breakBlock(class_2338 pos) {
        client().field_1761.method_2899(pos);
        setBlock(pos, "minecraft:air");
    }

    /** The spawn packet of an entity at (x, y, z). */
    public static <T extends net.minecraft.class_1297> T spawn(T entity, double x, double y, double z) {
        entity.standin$teleport(x, y, z);
        client().field_1687.method_53875(entity);
        return entity;
    }

    /** An armour stand with a custom name at (x, y, z). */
    public static net.minecraft.class_1531 spawnArmorStand(String name, double x, double y, double z) {
        net.minecraft.class_1531 stand = new net.minecraft.class_1531(client().field_1687);
        stand.method_5665(class_2561.method_43470(name));
        return spawn(stand, x, y, z);
    }

    /** The team packet that removes players from a team. */
    public static void removeFromTeam(String team, String... players) {
        handler().method_11099(new net.minecraft.class_5900(team, List.of(players)));
    }

    /** The chunk data packet of one chunk with these blocks. */
    public static void chunk(int chunkX, int chunkZ, Map<class_2338, String> blocks) {
        Map<class_2338, class_2680> states = new LinkedHashMap<>();
        blocks.forEach((pos, id) -> states.put(pos, net.minecraft.class_7923.field_41175.method_10223(new class_2960(id)).method_9564()));
        handler().method_11128(new class_2672(chunkX, chunkZ, states));
    }

    /** The spawn packet of another player at (x, y, z). */
    public static net.minecraft.class_745 spawnPlayer(String name, double x, double y, double z) {
        return spawn(new net.minecraft.class_745(client().field_1687,
                new GameProfile(java.util.UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name)), x, y, z);
    }

    /** The game state packet that changes the player's game mode. */
    public static void gameMode(class_1934 mode) {
        client().field_1761.method_2907(mode);
    }

    /** The experience packet: the player's level. */
    public static void experience(int level) {
        client().field_1724.field_7520 = level;
    }

    /** A custom payload with these bytes on a channel. */
    public static void payload(String channel, String utf8) {
        handler().method_11152(new class_2658(new class_2960(channel), utf8.getBytes(StandardCharsets.UTF_8)));
    }

    /** Client ticks. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) client().method_1574();
    }

    /** One frame: the world, the HUD and the open screen, each drawn into a log that is printed. */
    public static DrawLog[] frame() {
        DrawLog[] logs = client().standin$renderFrame(1.0f);
        for (DrawLog log : logs) {
            if (!log.lines().isEmpty()) Launcher.print("[frame] " + log);
        }
        return logs;
    }

    /** A key pressed and released. */
    public static void press(int key) {
        hold(key);
        release(key);
    }

    public static void hold(int key) {
        client().field_1774.method_1466(1L, key, 0, 1, 0);
    }

    public static void release(int key) {
        client().field_1774.method_1466(1L, key, 0, 0, 0);
    }

    /** Characters typed. */
    public static void type(String text) {
        text.codePoints().forEach(c -> client().field_1774.method_1457(1L, c, 0));
    }

    /** The cursor moves to (x, y); with a button held, that drags. */
    public static void moveMouse(double x, double y) {
        client().field_1729.method_1600(1L, x, y);
    }

    /** A mouse button pressed (held) at (x, y). */
    public static void mouseDown(double x, double y, int button) {
        moveMouse(x, y);
        client().field_1729.method_1601(1L, button, 1, 0);
    }

    /** A held mouse button let go where the cursor is. */
    public static void mouseUp(int button) {
        client().field_1729.method_1601(1L, button, 0, 0);
    }

    /** A mouse button pressed and released at (x, y). */
    public static void click(double x, double y, int button) {
        mouseDown(x, y, button);
        mouseUp(button);
    }

    /** The mouse wheel turns (up positive) where the cursor is. */
    public static void scroll(double amount) {
        client().field_1729.method_1598(1L, 0, amount);
    }

    /** The lines printed since the given count of output lines. */
    public static List<String> outputSince(int mark) {
        List<String> all = Launcher.output();
        return all.subList(Math.min(mark, all.size()), all.size());
    }
}
