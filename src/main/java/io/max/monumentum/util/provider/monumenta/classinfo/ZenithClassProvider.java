/*
 * Remembers the Zenith tree the player picks in chat and re-applies it after joining. A chat
 * listener matches the selection message, passes the tree name to ClassInfoProvider.setPlayerClass
 * and writes it to ZENITH_CLASS; a join listener waits six seconds on a daemon thread, then on the
 * client thread re-applies the stored name only while in the Zenith shard. initialize must be
 * called once to register both listeners.
 */
package io.max.monumentum.util.provider.monumenta.classinfo;

import io.max.monumentum.Monumentum;
import io.max.monumentum.util.provider.monumenta.shard.ShardProvider;
import io.max.monumentum.util.provider.monumenta.shard.ShardType;
import io.max.monumentum.util.storage.StorageKeys;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

final class ZenithClassProvider {

    /**
     * find() lets other text surround the message; \w+ captures a single word, e.g. "You have
     * selected the Foo tree!" yields "Foo".
     */
    private static final Pattern CLASS_SELECTION_PATTERN =
            Pattern.compile("\\[Zenith Party] You have selected the (\\w+) tree!");

    // Delay after joining before the stored Zenith class is restored
    private static final int RESTORE_DELAY_SECONDS = 6;
    /**
     * One daemon thread, so pending restores never keep the process alive on exit.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "Monumentum-Zenith");
        t.setDaemon(true);
        return t;
    });

    void initialize() {
        registerMessageListener();
        registerJoinListener();
    }

    private void registerMessageListener() {
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            // Overlay messages are skipped; only regular chat lines are matched.
            if (overlay) return;
            Matcher matcher = CLASS_SELECTION_PATTERN.matcher(message.getString());
            if (matcher.find()) {
                onClassSelected(matcher.group(1));
            }
        });
    }

    private void registerJoinListener() {
        // The delay runs on the scheduler thread, then execute hands the restore to the client
        // thread so the class update happens there.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                scheduler.schedule(() -> client.execute(this::tryRestoreFromStorage), RESTORE_DELAY_SECONDS, TimeUnit.SECONDS));
    }


    private void onClassSelected(String className) {
        ClassInfoProvider.setPlayerClass(className);
        // Stored even when setPlayerClass skips the write inside Zenith, since the getter reads
        // this key there.
        StorageKeys.ZENITH_CLASS.set(className);
        Monumentum.forceLog("Zenith class %s stored".formatted(className));
    }

    private void tryRestoreFromStorage() {
        try {
            if (!ShardProvider.isInShard(ShardType.ZENITH)) return;

            String storedClass = StorageKeys.ZENITH_CLASS.get();
            // A null or empty stored name leaves the class as it is.
            if (storedClass == null || storedClass.isEmpty()) return;

            ClassInfoProvider.setPlayerClass(storedClass);
            Monumentum.forceLog("Restored Zenith class \"%s\" from storage".formatted(storedClass));
        } catch (Exception e) {
            Monumentum.error("Failed to restore Zenith class", e.getMessage());
        }
    }
}
