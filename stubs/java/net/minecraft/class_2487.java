// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named NBT values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class class_2487 implements class_2520 {

    private final Map<String, class_2520> entries = new HashMap<>();

    public class_2487() {
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    /** put(key, element) */
    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    /** contains(key) */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** contains(key, type): type 99 is any number. */
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        return e.method_10711() == type || (type == 99 && e instanceof class_2514);
    }

    /** getInt(key): 0 when absent or not a number. */
    public int method_10550(String key) {
        return entries.get(key) instanceof class_2514 n ? n.method_10701() : 0;
    }

    /** getByte(key) */
    public byte method_10571(String key) {
        return entries.get(key) instanceof class_2514 n ? n.method_10698() : 0;
    }

    /** getBoolean(key) */
    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    /** getString(key): "" when absent or not a string. */
    public String method_10558(String key) {
        return method_10573(key, 8) ? entries.get(key).method_10714() : "";
    }

    /** getCompound(key): an empty compound when absent or not a compound. */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList(key, type): an empty list when absent or holding another type. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) {
            return list;
        }
        return new class_2499();
    }

    /** isEmpty() */
    public boolean method_33133() {
        return entries.isEmpty();
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    /** SNBT with sorted keys, as the host writes it. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (String key : new TreeSet<>(entries.keySet())) {
            if (sb.length() > 1) sb.append(',');
            sb.append(key.matches("[A-Za-z0-9._+-]+") ? key : class_2519.method_23256(key).toString())
                    .append(':').append(entries.get(key));
        }
        return sb.append('}').toString();
    }
}
