/*
 * Adds a text box beside the ender chest title that highlights matching items by dimming every
 * other slot. Each edit of the box calls onQueryChanged, which rebuilds a per-slot cache of
 * lowercase-matchable terms (item name, registry path, and shulker box contents) and records the
 * indices of matching slots in hits. update draws the box every frame and, for a non-blank query,
 * overlays each non-matching slot. keyPressed sends keys to the box while it is focused, and
 * onReset drops the screen, box and all search state.
 */
package io.max.monumentum.feature.container.enderchest;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.ContainerFeature;
import io.max.monumentum.feature.IKeyPressableFeature;
import io.max.monumentum.mixin.ScreenInvoker;
import io.max.monumentum.util.helper.ResourceLocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2480;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_465;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

public final class EnderChestSearchFeature
        extends ContainerFeature
        implements IKeyPressableFeature
{
    private static final class_2960 SLOT_TEXTURE =
            ResourceLocationHelper.sprite("slot");
    /**
     * Slot indices matching the current query; empty whenever the query is blank.
     */
    private final Set<Integer> hits = new HashSet<>();
    /**
     * Slot index to search terms, rebuilt from scratch on each query change so the contents are
     * current as of the last keystroke.
     */
    private final Map<Integer, List<String>> slotSearchCache = new HashMap<>();
    private class_465<?> screen;
    private class_342 box;

    public EnderChestSearchFeature()
    {
        super(() -> MonumentumConfig.isEnderChestSearchFeatureEnabled);
    }

    @Override
    public boolean appliesTo(class_465<?> screen)
    {
        // Matches by exact title text, so any container titled "Ender Chest" qualifies.
        return screen.method_25440().getString().equals("Ender Chest");
    }

    @Override
    public void initialize(class_465<?> screen)
    {
        this.screen = screen;
        this.hits.clear();
        this.box = null;

        int titleWidth = mc().field_1772.method_1727(screen.method_25440().getString());
        // The box starts 10 px after the title and has width 159 minus the title width, so its
        // right edge always lands at left + 169. For example, a title 60 px wide gives x = left +
        // 70 and width 99.
        int boxX = this.left(screen) + 10 + titleWidth;
        int boxY = this.top(screen) + 5;
        this.box = new class_342(
                mc().field_1772,
                boxX,
                boxY,
                170 - titleWidth - 11,
                10,
                class_2561.method_43470(""));

        this.box.method_1880(64);
        this.box.method_1868(0x00FFFFFF);
        // Registers the responder, so every text edit triggers onQueryChanged.
        this.box.method_1863(this::onQueryChanged);
        ((ScreenInvoker) screen).invokeAddRenderableWidget(this.box);
    }

    @Override
    public void update(class_332 graphics, class_465<?> screen)
    {
        // Stretches the slot sprite over the box bounds as its background before the widget itself
        // draws.
        graphics.method_52706(
                SLOT_TEXTURE,
                this.box.method_46426(), this.box.method_46427(), this.box.method_25368(), this.box.method_25364());
        this.box.method_25394(graphics, 0, 0, 0);

        // hits is empty for a blank query, so without this return every slot would be dimmed.
        if (this.box.method_1882().isBlank())
            return;

        graphics.method_51448().method_22903();
        // Raising z by 300 puts the overlay above item icons, and the push/pop pair keeps the
        // translation from leaking into later drawing.
        graphics.method_51448().method_46416(0, 0, 300);

        // Dim every slot that does not match the query
        for (class_1735 slot : screen.method_17577().field_7761)
        {
            if (!this.hits.contains(slot.field_7874))
            {
                graphics.method_25294(
                        this.left(screen) + slot.field_7873,
                        this.top(screen) + slot.field_7872,
                        this.left(screen) + slot.field_7873 + 16,
                        this.top(screen) + slot.field_7872 + 16,
                        0x88000000);
            }
        }

        graphics.method_51448().method_22909();
    }

    @Override
    public void onReset()
    {
        this.screen = null;
        this.box = null;
        this.hits.clear();
        this.slotSearchCache.clear();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers)
    {
        // Keys are consumed only while the box has focus. Escape then just unfocuses the box
        // instead of closing the screen, and every other key goes to the box.
        if (this.box != null && this.box.method_25370())
        {
            // Escape unfocuses the search box
            if (keyCode == GLFW.GLFW_KEY_ESCAPE)
            {
                this.box.method_25365(false);
                return true;
            }

            this.box.method_25404(keyCode, scanCode, modifiers);
            return true;
        }

        return false;
    }

    private void buildSlotCache()
    {
        this.slotSearchCache.clear();

        this.screen.method_17577().field_7761.stream()
                .filter(class_1735::method_7681)
                .forEachOrdered(slot ->
                {
                    int slotNo = slot.field_7874;
                    class_1799 stack = slot.method_7677();
                    List<String> searchTerms = this.collectSearchTerms(stack);
                    this.slotSearchCache.put(slotNo, searchTerms);
                });
    }

    private List<String> collectSearchTerms(class_1799 stack)
    {
        List<String> terms = new ArrayList<>(4);

        if (stack.method_7960())
            return terms;

        // The display name is lowercased to match the lowercased query. The registry path has
        // underscores turned into spaces so that "iron ingot" matches.
        terms.add(stack.method_7964().getString().toLowerCase());
        terms.add(class_7923.field_41178.method_10221(stack.method_7909()).method_12832().replace('_', ' '));

        // Include the contents of shulker boxes
        if (stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof class_2480)
        {
            class_2487 blockEntityTag = stack.method_7941("BlockEntityTag");
            if (blockEntityTag != null && blockEntityTag.method_10573("Items", 9))
            {
                class_2499 items = blockEntityTag.method_10554("Items", 10);
                for (int i = 0; i < items.size(); ++i)
                {
                    terms.addAll(this.collectSearchTerms(class_1799.method_7915(items.method_10602(i))));
                }
            }
        }

        return terms;
    }

    private void onQueryChanged(String raw)
    {
        this.hits.clear();
        // Surrounding whitespace is ignored and matching is by substring, so "dia" hits "diamond
        // sword".
        String query = raw.strip().toLowerCase();

        if (query.isEmpty())
            return;

        this.buildSlotCache();
        this.slotSearchCache.forEach((index, terms) ->
        {
            for (String term : terms)
            {
                if (term.contains(query))
                {
                    this.hits.add(index);
                    // One matching term is enough for a slot, so the remaining terms are skipped.
                    break;
                }
            }
        });
    }
}
