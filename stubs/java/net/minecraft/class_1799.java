// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and its NBT.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {

    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** A stack of the item with this id and SNBT tag (null for none), as the stand-in host hands it out. */
    public static class_1799 standin$of(String id, int count, String snbt) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(id)), count);
        if (snbt != null) stack.nbt = class_2522.method_10718(snbt);
        return stack;
    }

    /** fromNbt(compound): {id, Count, tag}. */
    public static class_1799 method_7915(class_2487 compound) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(compound.method_10558("id"))),
                compound.method_10571("Count"));
        if (compound.method_10573("tag", 10)) stack.nbt = compound.method_10562("tag").method_10707();
        return stack;
    }

    /** areEqual(a, b): same item, count and NBT. */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a == b || (a.method_7960() && b.method_7960())
                || (a.item == b.item && a.count == b.count && Objects.equals(a.nbt, b.nbt));
    }

    /** isEmpty() */
    public boolean method_7960() {
        return this == field_8037 || item == class_1802.field_8162 || count <= 0;
    }

    /** getItem() */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** isOf(item) */
    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    /** getCount() */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** hasNbt() */
    public boolean method_7985() {
        return nbt != null && !nbt.method_33133();
    }

    /** getNbt(): null when the stack has none. */
    public class_2487 method_7969() {
        return nbt;
    }

    /** getSubNbt(key): the compound under key, or null. */
    public class_2487 method_7941(String key) {
        return nbt != null && nbt.method_10573(key, 10) ? nbt.method_10562(key) : null;
    }

    /** hasCustomName() */
    public boolean method_7938() {
        class_2487 display = method_7941("display");
        return display != null && display.method_10573("Name", 8);
    }

    /** getName(): the custom name (JSON text in display.Name), else the item's name. */
    public class_2561 method_7964() {
        if (method_7938()) {
            class_2561 name = class_2561.class_2562.method_10877(method_7941("display").method_10558("Name"));
            if (name != null) return name;
        }
        return item.standin$name();
    }

    /** toHoverableText(): "[name]". */
    public class_2561 method_7954() {
        return class_2561.method_43473().method_27693("[").method_10852(method_7964()).method_27693("]");
    }

    /** copy() */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10707();
        return copy;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
