// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): applies the server's
// packets to the client as the host does, and sends the client's commands to the server.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_634 {

    private final class_310 client;
    private final class_2535 connection;
    private final standin.Server server;
    private final Map<String, class_640> playerList = new LinkedHashMap<>();
    private class_638 world;

    public class_634(class_310 client, class_2535 connection, standin.Server server) {
        this.client = client;
        this.connection = connection;
        this.server = server;
    }

    public standin.Server standin$server() {
        return server;
    }

    /** getConnection() */
    public class_2535 method_48296() {
        return connection;
    }

    /** getWorld() */
    public class_638 method_2890() {
        return world;
    }

    /** getListedPlayerListEntries() */
    public Collection<class_640> method_2880() {
        return playerList.values().stream().filter(class_640::standin$listed).toList();
    }

    /** getPlayerListEntry(profileName) */
    public class_640 method_2874(String profileName) {
        return playerList.get(profileName);
    }

    /** sendChatCommand(command): the command, without its slash, goes to the server. */
    public void method_45730(String command) {
        server.command(command);
    }

    /** onGameJoin(packet): a new world and local player, no screen open; Fabric's JOIN follows. */
    public void method_11120(class_2678 packet) {
        if (client.field_1755 != null) client.method_1507(null);
        world = new class_638(class_5321.standin$of("dimension", packet.dimension()));
        client.field_1761 = new class_636(client);
        client.field_1761.method_2907(packet.gameMode());
        client.standin$joinWorld(world, new class_746(client, world, this));
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(this, new net.fabricmc.fabric.api.networking.v1.PacketSender() {
        }, client);
    }

    /** onPlayerRespawn(packet): the player moves to a new world. */
    public void method_11117(class_2724 packet) {
        class_746 old = client.field_1724;
        world = new class_638(class_5321.standin$of("dimension", packet.dimension()));
        class_746 player = new class_746(client, world, this);
        player.standin$teleport(old.method_23317(), old.method_23318(), old.method_23321());
        client.standin$joinWorld(world, player);
    }

    /** onPlayerListHeader(packet): a blank header or footer clears it. */
    public void method_11105(class_2772 packet) {
        class_355 hud = client.field_1705.method_1750();
        hud.method_1924(packet.method_11908().getString().isEmpty() ? null : packet.method_11908());
        hud.method_1925(packet.method_11907().getString().isEmpty() ? null : packet.method_11907());
    }

    /** onPlayerList(packet): adds the players and updates their listed flag and display name. */
    public void method_11113(class_2703 packet) {
        for (class_2703.Entry e : packet.entries()) {
            class_640 entry = playerList.computeIfAbsent(e.profile().getName(), n -> new class_640(e.profile()));
            entry.standin$setListed(e.listed());
            entry.method_2962(e.displayName());
        }
    }

    /** onGameMessage(packet): Fabric may change the message; the action bar or the chat shows it. */
    public void method_43596(class_7439 packet) {
        class_2561 message = ClientReceiveMessageEvents.MODIFY_GAME.invoker().modifyReceivedGameMessage(packet.comp_763(), packet.comp_906());
        if (packet.comp_906()) client.field_1705.method_1758(message, false);
        else client.field_1705.method_1743().method_1812(message);
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(message, packet.comp_906());
    }

    /** onBlockUpdate(packet) */
    public void method_11136(class_2626 packet) {
        world.method_8652(packet.method_11309(), packet.method_11308(), 19);
    }

    /** onChunkDeltaUpdate(packet) */
    public void method_11100(class_2637 packet) {
        packet.method_30621((pos, state) -> world.method_8652(pos, state, 19));
    }

    /** onChunkData(packet): the chunk's blocks are set and the chunk counts as loaded. */
    public void method_11128(class_2672 packet) {
        packet.blocks.forEach((pos, state) -> world.method_8652(pos, state, 19));
        world.method_2935().standin$load(packet.method_11523(), packet.method_11524());
    }

    /**
     * onTeam(packet): the players leave the team; an error in a packet's handling disconnects the
     * client, as in the host.
     */
    public void method_11099(class_5900 packet) {
        class_269 scoreboard = world.method_8428();
        class_268 team = scoreboard.method_1171(packet.teamName());
        try {
            for (String player : packet.playersRemoved()) scoreboard.method_1157(player, team);
        } catch (RuntimeException e) {
            standin.Launcher.print("[disconnected] Network protocol error: " + e.getMessage());
            standin$disconnect();
        }
    }

    /** onCustomPayload(packet): Fabric hands a registered channel's bytes to its receiver. */
    public void method_11152(class_2658 packet) {
        ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.standin$receiver(packet.channel());
        if (receiver != null) {
            receiver.receive(client, this, new class_2540(packet.data()), new net.fabricmc.fabric.api.networking.v1.PacketSender() {
            });
        }
    }

    /** onDisconnect: the world is left; Fabric's DISCONNECT follows. */
    public void standin$disconnect() {
        client.standin$joinWorld(null, null);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, client);
    }
}
