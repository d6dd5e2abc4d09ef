/*
 * Checks one full start of the mod. withConfig writes a config whose shardApiUrl names the local
 * registry and launches the client, then the test waits for the registry to load. It reads the key
 * bindings under the mod's category, logs in, and confirms that the screen mixin and the chat
 * relay are wired.
 */
package io.max.monumentum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.mixin.ScreenInvoker;
import io.max.monumentum.service.MessageRelayService;
import io.max.monumentum.service.monumenta.shard.ShardService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_342;
import net.minecraft.class_490;
import standin.Host;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void theHostStartsTheModWithItsSettingsKeysAndMixins() throws InterruptedException {
        TestStart.withConfig("{\"shardApiUrl\": \"$REGISTRY\"}");

        // The client entrypoint fetched the registry from the URL the main entrypoint had loaded.
        assertTrue(TestStart.eventually(() -> ShardService.getDisplayName("valley").equals("King's Valley")));
        // Only bindings in the mod's category are kept, in the order standin$all returns them, and
        // the comparison below depends on that order.
        List<String> keys = class_304.standin$all().stream()
                .filter(k -> k.method_1423().equals("monumentum.category")).map(class_304::method_1431).toList();
        assertEquals(List.of("monumentum.key.open_hud_editor", "monumentum.key.open_config", "monumentum.key.log_item_tags",
                "monumentum.key.poi_stopwatch"), keys);

        Host.login();
        class_490 inventory = new class_490(Host.client().field_1724);
        inventory.method_25423(Host.client(), 427, 240);
        class_342 field = new class_342(Host.client().field_1772, 0, 0, 10, 10, class_2561.method_43473());
        // The cast works only if ScreenInvoker was applied to the inventory screen, and the call
        // must hand back the very widget it was given.
        assertSame(field, ((ScreenInvoker) inventory).invokeAddRenderableWidget(field));
        List<class_2561> relayed = new ArrayList<>();
        MessageRelayService.INSTANCE.onChat(relayed::add);
        // The list is read straight after the chat line with no wait, so the relay listener must
        // already have run when chat returns.
        Host.chat("Hello");
        assertEquals("Hello", relayed.get(0).getString());
    }
}
