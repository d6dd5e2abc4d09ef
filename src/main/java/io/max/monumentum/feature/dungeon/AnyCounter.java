package io.max.monumentum.feature.dungeon;

import io.max.monumentum.service.ClientMessageService;
import io.max.monumentum.service.SoundService;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;

/**
 * Universally extensible counter that accepts handlers for both, the chat stream and the actionBar stream. <br>
 *
 * Instances can be assembled via the {@link Builder}. The implementation takes care of automatically parsing chat and action bar
 * messages and firing the corresponding callbacks.
 */
public class AnyCounter extends DungeonCounter {
    /**
     * Holds the stored chat handlers and their regex triggers
     */
    final List<Trigger> chatTriggers = new ArrayList<>();
    /**
     * Holds the stored action bar handlers and their regex triggers
     */
    final List<Trigger> actionBarTriggers = new ArrayList<>();
    private final String label;
    /**
     * The maximum value of the counter, when a maximum is set,
     * or a value <= 0 for an unlimited counter.<br>
     *
     * The maximum value is inclusive. Thus, even with this set to 2,
     * {@link AnyCounter#set(int) set(2)} is a valid update.
     */
    private final int max;
    /**
     * When {@code true} this counter displays its value as ✔ (non-zero) or ✘ (zero).
     */
    private final boolean isBoolean;
    /**
     * The current value.
     */
    private int value;

    /** Internal ctor; instances are obtained through {@link Builder#build()}. */
    AnyCounter(String label, int initialValue, int max, boolean isBoolean) {
        this.label = label;
        this.max = max;
        this.isBoolean = isBoolean;
        // The initial value is stored as given and is not clamped to max.
        this.value = initialValue;
    }

    /**
     * Convenience entry point for the builder.
     *
     * @param label localized label
     * @return new builder
     */
    public static Builder builder(String label) {
        return new Builder(label);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void set(int v) {
        // With a max (max > 0) the value is clamped to [0, max], e.g. with max 2, set(5) stores 2
        // and set(-3) stores 0. Without a max, any int is stored, including negatives.
        value = hasMax() ? Math.min(Math.max(v, 0), max) : v;
    }

    @Override
    public void reset() {
        // announce the accumulated total before clearing it
        if (isInGuardedShard()) {
            // The announcement depends on the shard guard, but the value below is cleared in every
            // shard.
            ClientMessageService.sendClientMessage("Total of %s for \"%s\"!".formatted(value, label));
            SoundService.playPositive();
        }
        // Cleared unconditionally, not to the builder's initial value.
        value = 0;
    }

    @Override
    public String formatValue() {
        if (isBoolean) {
            // Boolean display only tests for non-zero; max plays no part here.
            return value != 0
                    ? "\u2714" // heavy check mark
                    : "\u2718"; // heavy ballot x
        }
        // With max 5 and value 3 this shows "3/5"; an unlimited counter shows just "3".
        return hasMax() ? "" + value + "/" + max : String.valueOf(value);
    }

    @Override
    public boolean handleChat(class_2561 msg) {
        // Triggers see only the plain string of the message, so patterns must not expect
        // formatting codes.
        return fire(chatTriggers, msg.getString());
    }

    @Override
    public boolean handleActionBar(class_2561 msg) {
        return fire(actionBarTriggers, msg.getString());
    }

    // --------- helpful actions available to callbacks --------- //

    public int getMax() {
        return max;
    }

    public boolean hasMax() {
        // Any max of 0 or below means unlimited.
        return max > 0;
    }

    public boolean isBoolean() {
        return isBoolean;
    }

    /**
     * {@code true} iff {@link AnyCounter#isBoolean isBoolean} && {@link AnyCounter#value value} != 0.
     *
     * @return {@code true} iff the boolean value is {@code true};
     */
    public boolean isTrue() {
        // A non-boolean counter always returns false, even with a non-zero value.
        return isBoolean && value != 0;
    }

    /**
     * Increase the counter by 1 or respects {@link AnyCounter#max max} when it is set
     */
    public void increment() {
        // Stops at max, so extra matching messages leave a full counter at max. An unlimited
        // counter has no upper bound.
        value = hasMax() ? Math.min(value + 1, max) : value + 1;
    }

    /**
     * Decrease the counter by 1, never going below 0
     */
    public void decrement() {
        // The floor of 0 applies even to unlimited counters, although set() on an unlimited
        // counter may store a negative value.
        value = Math.max(value - 1, 0);
    }

    /**
     * Increase the counter by {@code v} or respects {@link AnyCounter#max max} when it is set
     */
    public void add(int v) {
        set(value + v);
    }

    /**
     * Push the boolean value to {@code true} (i.e. sets the inner value to 1).
     */
    public void setTrue() {
        // Bypasses the clamp in set(), but 1 is always within [0, max] when a max is set.
        value = 1;
    }

    /**
     * Push the boolean value to {@code false} (i.e. sets the inner value to 0).
     */
    public void setFalse() {
        value = 0;
    }

    /**
     * Toggle the boolean value. A value != 0 gets inverted to 0, and vice versa.
     */
    public void toggle() {
        // Any non-zero value, e.g. 3, toggles to 0; 0 toggles to 1.
        value = (value != 0) ? 0 : 1;
    }

    /**
     * Runs all stored triggers against the provided {@code plain} message.
     *
     * @param triggers A list of triggers as pairs of regex and action
     * @param plain    the message to match against
     * @return {@code true} iff at least one trigger was fired
     */
    private boolean fire(List<Trigger> triggers, String plain) {
        // Every matching trigger runs, in registration order, so one message can drive several
        // actions, e.g. an increment then a reset.
        boolean fired = false;
        for (var t : triggers) {
            var m = t.pattern().matcher(plain);
            // find() matches anywhere in the text, so a pattern only needs to occur as a
            // substring, not cover the whole message.
            if (m.find()) {
                // Counts as fired even if the action changes nothing, e.g. a failed group parse.
                t.action().accept(m, this);
                fired = true;
            }
        }
        return fired;
    }

    // --------- fluent builder --------- //

    /**
     * One trigger = Regex + action to run on the counter instance.
     */
    private record Trigger(Pattern pattern, BiConsumer<Matcher, AnyCounter> action) {
    }

    /**
     * Fluent builder for {@link AnyCounter}.
     */
    public static final class Builder {
        private final String label;
        private int initialValue = 0;
        private int max = 0;
        private boolean isBoolean = false;
        private final List<Trigger> chatTriggers = new ArrayList<>();
        private final List<Trigger> actionBarTriggers = new ArrayList<>();
        /**
         * Null means the reset total is announced in every shard.
         */
        private ShardType shardGuard = null;

        Builder(String label) {
            this.label = label;
        }

        /**
         * Only announce the total on reset while in the given shard.<br>
         * Per default, it is announced in every shard.
         *
         * @param shard The shard to announce the total in.
         * @return this builder
         */
        public Builder onlyMessageInShard(ShardType shard) {
            this.shardGuard = shard;
            return this;
        }

        public Builder withInitialValue(int initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public Builder withMax(int max) {
            this.max = max;
            return this;
        }

        public Builder asBoolean() {
            this.isBoolean = true;
            // asBoolean also sets max to 1, so a later withMax call replaces it. Call asBoolean
            // last.
            this.max = 1;
            return this;
        }

        public Builder onChat(Pattern p, BiConsumer<Matcher, AnyCounter> action) {
            chatTriggers.add(new Trigger(p, action));
            return this;
        }

        public Builder onActionBar(Pattern p, BiConsumer<Matcher, AnyCounter> action) {
            actionBarTriggers.add(new Trigger(p, action));
            return this;
        }

        public Builder incrementOnChat(Pattern p) {
            return onChat(p, (m, c) -> c.increment());
        }

        /**
         * Increments on any chat message whose text contains {@code plainText} verbatim (case sensitive, the
         * text is quoted via {@code Pattern#quote(String pattern)} automatically).
         *
         * @param plainText The plain text string to match on verbatim
         * @return this builder
         */
        public Builder incrementOnExactChat(String plainText) {
            // Quoting keeps characters such as the trailing '.' literal instead of matching any
            // character.
            return incrementOnChat(Pattern.compile(Pattern.quote(plainText)));
        }

        public Builder incrementOnActionBar(Pattern p) {
            return onActionBar(p, (m, c) -> c.increment());
        }

        public Builder decrementOnChat(Pattern p) {
            return onChat(p, (m, c) -> c.decrement());
        }

        public Builder decrementOnActionBar(Pattern p) {
            return onActionBar(p, (m, c) -> c.decrement());
        }

        public Builder setFromChatGroup(Pattern p) {
            // The pattern must have a capturing group 1 holding the number, e.g. "(\\d+)/\\d+".
            return onChat(p, (m, c) -> trySetGroup(m, c));
        }

        public Builder setFromActionBarGroup(Pattern p) {
            return onActionBar(p, (m, c) -> trySetGroup(m, c));
        }

        public Builder resetOnChat(Pattern p) {
            return onChat(p, (m, c) -> c.reset());
        }

        public Builder resetOnActionBar(Pattern p) {
            return onActionBar(p, (m, c) -> c.reset());
        }

        public Builder setTrueOnChat(Pattern p) {
            return onChat(p, (m, c) -> c.setTrue());
        }

        /**
         * Sets to true on any chat message whose text contains {@code plainText} verbatim (case sensitive, the
         * text is quoted via {@code Pattern#quote(String pattern)} automatically).
         *
         * @param plainText The plain text string to match on verbatim
         * @return this builder
         */
        public Builder setTrueOnExactChat(String plainText) {
            return onChat(Pattern.compile(Pattern.quote(plainText)), (m, c) -> c.setTrue());
        }

        public Builder setTrueOnActionBar(Pattern p) {
            return onActionBar(p, (m, c) -> c.setTrue());
        }

        public Builder setFalseOnChat(Pattern p) {
            return onChat(p, (m, c) -> c.setFalse());
        }

        public Builder setFalseOnActionBar(Pattern p) {
            return onActionBar(p, (m, c) -> c.setFalse());
        }

        public Builder toggleOnChat(Pattern p) {
            return onChat(p, (m, c) -> c.toggle());
        }

        public Builder toggleOnActionBar(Pattern p) {
            return onActionBar(p, (m, c) -> c.toggle());
        }

        public AnyCounter build() {
            // The trigger lists are copied, so adding triggers to the builder after build() does
            // not affect this counter.
            AnyCounter c = new AnyCounter(label, initialValue, max, isBoolean);
            c.setShardGuard(shardGuard);
            c.chatTriggers.addAll(chatTriggers);
            c.actionBarTriggers.addAll(actionBarTriggers);
            return c;
        }

        private static void trySetGroup(Matcher m, AnyCounter c) {
            try {
                // A missing group 1, a group that did not match (null) or a number outside int
                // range throws here. The value then stays unchanged.
                c.set(Integer.parseInt(m.group(1)));
            } catch (Exception ignored) {
                // keep old value if parsing fails
            }
        }
    }
}
