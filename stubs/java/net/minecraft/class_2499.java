// Stand-in for Minecraft's NbtList (intermediary class_2499): NBT values of one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {

    private final List<class_2520> values = new ArrayList<>();
    private byte type = 0;

    public class_2499() {
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    /** getHeldType() */
    public int method_10601() {
        return type;
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public void add(int index, class_2520 element) {
        if (type != 0 && element.method_10711() != type) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + type);
        }
        type = element.method_10711();
        values.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        // The held type is kept after the last element goes, whereas Minecraft's list forgets it
        // once empty, so adding another type afterwards throws here.
        return values.remove(index);
    }

    /** getCompound(index): an empty compound when out of range or not a compound. */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    /** getString(index): "" when out of range. */
    public String method_10608(int index) {
        return index >= 0 && index < values.size() ? values.get(index).method_10714() : "";
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        values.forEach(v -> copy.add(v.method_10707()));
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (class_2520 v : values) {
            if (sb.length() > 1) sb.append(',');
            sb.append(v);
        }
        return sb.append(']').toString();
    }
}
