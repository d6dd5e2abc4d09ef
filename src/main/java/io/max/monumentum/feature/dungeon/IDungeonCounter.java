package io.max.monumentum.feature.dungeon;

import net.minecraft.class_2561;

/**
 * Dungeons can have some "counters" in part, mostly in the form of "X/max".
 * A single {@code DungeonCounter} is by design to be responsible for only one of them.
 * <p>
 * A {@code DungeonCounter} can have very specific handling requirements, e.g. parsing several counter values from
 * different texts of chats/actionbar streams. Thus, this interface is designed to be as generic as possible to introduce
 * heavy flexibility for this use-case.
 */
public interface IDungeonCounter {
    /**
     * Shown before the value as "label: value".
     */
    String getLabel();

    int getValue();

    /**
     * Implementations may clamp or otherwise adjust the given value.
     */
    void set(int value);

    /**
     * Called for every counter by resetAllCounters(); it may have side effects such as announcing
     * a total.
     */
    void reset();

    /**
     * Formats the value of this counter for display. Need not be an int (e.g. a boolean) on demand.
     */
    String formatValue();


    //START listeners

    /**
     * Handle a pure chat message.
     *
     * @return {@code true} if consumed, {@code false} otherwise
     */
    boolean handleChat(class_2561 msg);

    /**
     * Handle an action bar style message.
     *
     * @return {@code true} if consumed, {@code false} otherwise
     */
    boolean handleActionBar(class_2561 msg);
}
