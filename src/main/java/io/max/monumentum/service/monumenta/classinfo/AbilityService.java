package io.max.monumentum.service.monumenta.classinfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.max.monumentum.Monumentum;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

/**
 * Maintains a live snapshot of the local player's ability slots and the Silence effect state.
 *
 * <p><b>Njol active (preferred path)</b> — {@link #initialize(boolean)} is called with
 * {@code njolActive=true} by {@link MonumentaClassProviderService}. Fresh data arrives via
 * {@link #updateFromNjol} and {@link #patchFromNjol}; Monumentum only needs to handle
 * disconnect cleanup.
 *
 * <p><b>Njol inactive (server-packet fallback)</b> — {@link #initialize(boolean)} is called with
 * {@code njolActive=false}. Monumentum registers tick + packet listeners itself and processes
 * the three packet types defined in {@link RawPackets}.
 */
public final class AbilityService {

    /** Singleton instance. */
    public static final AbilityService INSTANCE = new AbilityService();

    /** Monumenta's custom payload channel. */
    private static final class_2960 MONUMENTA_CHANNEL =
        new class_2960("monumenta", "client_channel_v1");

    /** Shared Gson instance used to deserialize incoming JSON packets. */
    private static final Gson GSON = new GsonBuilder().create();

    /** Current ability list snapshot; replaced atomically on every update. */
    private volatile List<AbilityInfo> abilities = Collections.emptyList();
    /** Remaining Silence effect duration in ticks; zero means not silenced. */
    private volatile int remainingSilence = 0;

    /**
     * Every update path sets initialSilence and remainingSilence to the same value, and only
     * tick() lowers remainingSilence, so initialSilence is never below remainingSilence.
     */
    public int getInitialSilence() {
        return initialSilence;
    }
    /** Silence duration value from the last update. */
    private volatile int initialSilence = 0;

    private AbilityService() {}

    /**
     * Registers the appropriate data sources based on whether the Njol layer is active.
     *
     * <p>Always registers a disconnect listener. When the Njol layer is inactive, also registers
     * the tick handler and packet handler that drive the server-packet fallback. When it is active,
     * Njol drives all state; only disconnect cleanup is needed here.
     *
     * @param njolActive {@code true} if the Njol reflection layer is in use
     */
    public void initialize(boolean njolActive) {
        // Registered in both modes, so a disconnect always clears state. Each call registers
        // another set of listeners, so call initialize once.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> onDisconnect());

        // In Njol mode there is no local countdown, because fresh Njol values overwrite the state
        // on every tick.
        if (!njolActive) {
            ClientTickEvents.END_CLIENT_TICK.register(client -> {
                // Ticks are skipped while client.field_1724 is null.
                if (client.field_1724 != null)
                    tick();
            });
            ClientPlayNetworking.registerGlobalReceiver(MONUMENTA_CHANNEL, this::onPacket);
        }
    }

    public List<AbilityInfo> getAbilities() {
        return abilities;
    }

    public boolean isSilenced() {
        return remainingSilence > 0;
    }

    public int getRemainingSilence() {
        return remainingSilence;
    }

    /**
     * Applies a full ability list update read directly from Njol's internal state.
     *
     * <p>Called by {@link MonumentaClassProviderService} when the ability list's structure
     * (count or names) changed. Replaces the entire list atomically.
     *
     * @param snapshot        the new ability list; should be an immutable copy
     * @param silenceDuration the current Silence duration in ticks from Njol
     */
    void updateFromNjol(List<AbilityInfo> snapshot, int silenceDuration) {
        // The list is stored as given, without a copy. Callers must not mutate it afterwards,
        // because readers get this same instance.
        abilities = snapshot;
        remainingSilence = silenceDuration;
        initialSilence = silenceDuration;
    }

    /**
     * Applies a partial update that preserves existing immutable metadata fields.
     *
     * <p>Called by {@link MonumentaClassProviderService} when the ability list's structure is
     * unchanged, so only the mutable fields (cooldown, charges, mode) need to be read. Only
     * abilities whose values actually changed produce new {@link AbilityInfo} objects; unchanged
     * entries reuse the existing instance.
     *
     * <p>Skips patching if any reflection call throws {@link IllegalAccessException}, logging
     * the error instead.
     *
     * @param rawAbilities    Njol's raw {@code AbilityInfo} reflection objects
     * @param remainingCdF    reflected field handle for {@code remainingCooldown}
     * @param chargesF        reflected field handle for {@code charges}
     * @param modeF           reflected field handle for {@code mode}
     * @param silenceDuration the current Silence duration in ticks from Njol
     */
    void patchFromNjol(List<Object> rawAbilities,
                       Field remainingCdF, Field chargesF, Field modeF,
                       int silenceDuration) {
        // Read the volatile once so the whole patch works from one snapshot even if another update
        // replaces the list meanwhile.
        List<AbilityInfo> current = this.abilities;
        List<AbilityInfo> patched = new ArrayList<>(current.size());
        boolean dirty = false;
        try {
            for (int i = 0; i < current.size(); i++) {
                AbilityInfo info = current.get(i);
                // Pairs by index. The caller has already checked that rawAbilities has the same
                // size and the same names in the same order as current.
                Object raw = rawAbilities.get(i);
                int cd = (int) remainingCdF.get(raw);
                int charges = (int) chargesF.get(raw);
                String mode = (String) modeF.get(raw);
                // mode may be null on either side, hence Objects.equals. When all three values
                // match, the existing record is reused.
                if (cd == info.remainingCooldown() && charges == info.charges() && Objects.equals(mode, info.mode())) {
                    patched.add(info);
                } else {
                    patched.add(new AbilityInfo(info.name(), info.className(), cd, info.initialCooldown(), charges, info.maxCharges(), mode));
                    dirty = true;
                }
            }
        } catch (IllegalAccessException e) {
            // On this path nothing is published, and the silence values keep their previous values
            // too.
            Monumentum.error("Njol patch reflection failed", e.getMessage());
            return;
        }
        // If nothing changed, the previous list instance stays in place.
        if (dirty) abilities = Collections.unmodifiableList(patched);
        // Silence is written on every patch, even when no ability changed.
        remainingSilence = silenceDuration;
        initialSilence = silenceDuration;
    }

    /**
     * Called by Fabric's networking layer when a packet arrives on {@link #MONUMENTA_CHANNEL}.
     *
     * <p>Reads the buffer synchronously (the packet is only valid inside this callback), then
     * marshals parsing work onto the client thread via {@code execute}.
     *
     * @param client       the Minecraft client
     * @param handler      the active play connection
     * @param buf          the raw packet buffer; must be read before the callback returns
     * @param responseSender sender for any reply packets (unused)
     */
    private void onPacket(class_310 client, class_634 handler,
                          class_2540 buf, PacketSender responseSender) {
        try {
            // All readable bytes are copied while still inside the callback. The lambda below
            // captures only the decoded string, never buf.
            byte[] bytes = new byte[buf.readableBytes()];
            buf.method_52979(bytes);
            String json = new String(bytes, StandardCharsets.UTF_8);
            // Parsing and every state write from packets happen on the client thread.
            client.execute(() -> handlePacket(json));
        } catch (Exception e) {
            Monumentum.error("AbilityService: failed to read packet buffer", e.getMessage());
        }
    }

    /**
     * Parses and dispatches a Monumenta JSON packet to the appropriate handler.
     *
     * <p>Reads only the {@code _type} field first to select the right DTO, then deserializes
     * the full packet. Unknown types are silently ignored.
     *
     * @param json the raw JSON string from the packet payload
     */
    private void handlePacket(String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            // A missing _type makes getAsJsonPrimitive return null, and a non-object root makes
            // getAsJsonObject throw. Both land in the catch below and are logged.
            String type = root.getAsJsonObject().getAsJsonPrimitive("_type").getAsString();
            // Types not listed here fall through without any effect.
            switch (type) {
                case "ClassUpdatePacket" -> handleClassUpdate(
                    GSON.fromJson(root, RawPackets.ClassUpdatePacket.class));
                case "AbilityUpdatePacket" -> handleAbilityUpdate(
                    GSON.fromJson(root, RawPackets.AbilityUpdatePacket.class));
                case "PlayerStatusPacket" -> handleStatusUpdate(
                    GSON.fromJson(root, RawPackets.PlayerStatusPacket.class));
            }
        } catch (Exception e) {
            Monumentum.error("AbilityService: failed to parse packet", e.getMessage());
        }
    }

    /**
     * Replaces the entire ability list from a {@link RawPackets.ClassUpdatePacket}.
     *
     * <p>Also resets Silence state to zero. Converts the raw DTO array into {@link AbilityInfo}
     * records; wraps the result in an unmodifiable list.
     *
     * @param packet the deserialized class update packet
     */
    private void handleClassUpdate(RawPackets.ClassUpdatePacket packet) {
        // Silence is reset before the null check, so a packet without abilities still clears it.
        remainingSilence = 0;
        initialSilence = 0;
        if (packet.abilities == null) {
            abilities = Collections.emptyList();
            return;
        }
        List<AbilityInfo> updated = new ArrayList<>(packet.abilities.length);
        for (RawPackets.ClassUpdatePacket.AbilityInfo raw : packet.abilities) {
            // The packet's remainingCharges feeds the record's charges component.
            updated.add(new AbilityInfo(raw.name, raw.className,
                raw.remainingCooldown, raw.initialCooldown, raw.remainingCharges, raw.maxCharges,
                raw.mode));
        }
        abilities = Collections.unmodifiableList(updated);
    }

    /**
     * Patches a single ability's mutable state from an {@link RawPackets.AbilityUpdatePacket}.
     *
     * <p>Only replaces the {@link AbilityInfo} for the matching name; all other slots are
     * forwarded unchanged without allocating new objects.
     *
     * @param packet the deserialized ability update packet
     */
    private void handleAbilityUpdate(RawPackets.AbilityUpdatePacket packet) {
        // Every entry whose name matches is replaced, so duplicate names are all updated. If
        // nothing matches, a copy with the same entries is still published.
        List<AbilityInfo> current = abilities;
        List<AbilityInfo> updated = new ArrayList<>(current.size());
        for (AbilityInfo info : current) {
            if (info.name().equals(packet.name)) {
                updated.add(new AbilityInfo(info.name(), info.className(),
                    packet.remainingCooldown, info.initialCooldown(), packet.remainingCharges, info.maxCharges(),
                    packet.mode));
                Monumentum.debugLog(updated.toString());
            } else {
                updated.add(info);
                Monumentum.debugLog(updated.toString());
            }
        }
        abilities = Collections.unmodifiableList(updated);
    }

    /**
     * Applies a player status update from a {@link RawPackets.PlayerStatusPacket}.
     *
     * @param packet the deserialized player status packet
     */
    private void handleStatusUpdate(RawPackets.PlayerStatusPacket packet) {
        remainingSilence = packet.silenceDuration;
        initialSilence = packet.silenceDuration;
    }

    /**
     * Decrements all active cooldowns and the Silence timer by one tick each.
     *
     * <p>Only called when the server-packet fallback is active. Replaces the ability list
     * atomically if at least one cooldown was decremented, and decrements
     * {@link #remainingSilence} if it is greater than one. Returns immediately if there is nothing
     * to decrement.
     */
    private void tick() {
        List<AbilityInfo> current = abilities;
        // Nothing is done when there are no abilities and the silence is 1 or less.
        if (current.isEmpty() && remainingSilence <= 1)
            return;
        boolean dirty = false;
        // A new list is built on every tick, but it is published only when at least one cooldown
        // changed.
        List<AbilityInfo> ticked = new ArrayList<>(current.size());
        for (AbilityInfo info : current) {
            // Only values above 1 are decremented, and each step replaces the record with
            // remainingCooldown minus one.
            if (info.remainingCooldown() > 1) {
                ticked.add(new AbilityInfo(info.name(), info.className(), info.remainingCooldown() - 1, info.initialCooldown(),
                    info.charges(), info.maxCharges(), info.mode()));
                dirty = true;
            } else {
                ticked.add(info);
            }
        }
        if (dirty)
            abilities = Collections.unmodifiableList(ticked);
        if (remainingSilence > 1)
            remainingSilence--;
    }

    /**
     * Clears all ability and silence state when the player disconnects.
     *
     * <p>Called by Fabric's {@code DISCONNECT} event.
     */
    private void onDisconnect() {
        // All three fields are cleared together, which matches the state before the first update.
        abilities = Collections.emptyList();
        remainingSilence = 0;
        initialSilence = 0;
    }
}
