/*
 * Covers two chat-side jobs. With the multi-load helper on, an action-bar line it claims is kept
 * off the overlay, while MessageRelayService listeners still receive every line. A damage
 * summary's hover text gets each ability's share appended, and its lines are reordered by amount.
 */
package io.max.monumentum.feature.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.max.monumentum.TestStart;
import io.max.monumentum.service.MessageRelayService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2568;
import standin.Host;

import org.junit.jupiter.api.Test;

class ChatJobsTest {

    @Test
    void anActionBarLineAnInterceptorClaimsIsNotShown() {
        TestStart.withConfig("{\"isMultiLoadHelperEnabled\": true}");
        Host.login();
        List<String> seen = new ArrayList<>();
        MessageRelayService.INSTANCE.onActionBar(t -> seen.add(t.getString()));

        // The helper claims "Ammo: 2/3", so the overlay stays empty, but "Mana: 10" isn't claimed
        // and is shown as sent.
        Host.actionBar("Ammo: 2/3");
        assertNull(Host.client().field_1705.standin$overlayMessage());
        Host.actionBar("Mana: 10");
        assertEquals("Mana: 10", Host.client().field_1705.standin$overlayMessage().getString());
        // The relay sees both lines in arrival order, including the one kept off the overlay.
        assertEquals(List.of("Ammo: 2/3", "Mana: 10"), seen);
    }

    @Test
    void aDamageSummaryGetsEachAbilitysShareInItsHover() {
        TestStart.withConfig("{}");
        Host.login();
        class_2561 breakdown = class_2561.method_43470("Damage Breakdown\nFireball: 6,172.5\nMelee: 3,086.25\nFrost Nova: 3.1k");

        Host.chat(class_2561.method_43470("Damage Summary for Steve Total Damage: 12.3k (12,345)")
                .method_27694(s -> s.method_10949(new class_2568(class_2568.class_5247.field_24342, breakdown))));

        List<class_2561> chat = Host.client().field_1705.method_1743().standin$messages();
        class_2561 hover = chat.get(chat.size() - 1).method_10866().method_10969().method_10891(class_2568.class_5247.field_24342);
        // Shares use the exact total 12,345: 6,172.5 is 50.0% and 3,086.25 is 25.0%. The
        // abbreviated 3.1k counts as 3,100, which is 25.1% and is marked ~ because it is
        // approximate. At 3,100 it also sorts above Melee's 3,086.25.
        assertEquals("Damage Breakdown\nFireball: 6,172.5 (50.0%)\nFrost Nova: 3.1k (~25.1%)\nMelee: 3,086.25 (25.0%)", hover.getString());
    }
}
