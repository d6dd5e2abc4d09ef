// Stand-in for Minecraft's Text (intermediary class_2561): a tree of content nodes, each with a
// style and child nodes (siblings) that inherit it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public interface class_2561 extends class_5348 {

    /** getContent() */
    class_7417 method_10851();

    /** getSiblings() */
    List<class_2561> method_10855();

    /** getStyle() */
    class_2583 method_10866();

    /** The plain string of this node and all its siblings. */
    default String getString() {
        StringBuilder sb = new StringBuilder();
        method_27658((style, text) -> {
            sb.append(text);
            return Optional.empty();
        }, class_2583.field_24360);
        return sb.toString();
    }

    @Override
    default <T> Optional<T> method_27658(class_5348.class_5245<T> visitor, class_2583 parentStyle) {
        class_2583 style = method_10866().method_27702(parentStyle);
        String own = method_10851().standin$string();
        // Empty content is skipped and each node's content reaches the visitor as one string in
        // this node's style, whereas Minecraft also visits empty literals and gives a
        // translatable's text arguments their own styles.
        if (!own.isEmpty()) {
            Optional<T> result = visitor.accept(style, own);
            if (result.isPresent()) return result;
        }
        for (class_2561 sibling : method_10855()) {
            Optional<T> result = sibling.method_27658(visitor, style);
            if (result.isPresent()) return result;
        }
        return Optional.empty();
    }

    /** copyContentOnly(): this node's content, without style or siblings. */
    default class_5250 method_27662() {
        return class_5250.method_43477(method_10851());
    }

    /** copy(): content, style and siblings. */
    default class_5250 method_27661() {
        return new class_5250(method_10851(), new ArrayList<>(method_10855()), method_10866());
    }

    /** withoutStyle(): every non-empty piece as a literal with no style. */
    default List<class_2561> method_44746() {
        List<class_2561> parts = new ArrayList<>();
        method_27658((style, text) -> {
            // Each piece is left unstyled, whereas Minecraft fills it with the style it was
            // visited in.
            if (!text.isEmpty()) parts.add(method_43470(text));
            return Optional.empty();
        }, class_2583.field_24360);
        return parts;
    }

    /** asOrderedText() */
    default class_5481 method_30937() {
        return class_5481.of(this);
    }

    /** literal(String) */
    static class_5250 method_43470(String text) {
        return class_5250.method_43477(new class_8828.class_2585(text));
    }

    /** empty() */
    static class_5250 method_43473() {
        return class_5250.method_43477(class_8828.field_46625);
    }

    /** translatable(key, args) */
    static class_5250 method_43469(String key, Object... args) {
        return class_5250.method_43477(new class_2588(key, args));
    }

    /** Text.Serializer: reads the JSON form of a text. */
    final class class_2562 {

        private class_2562() {
        }

        /** fromJson(String): null for JSON null or malformed input. */
        public static class_5250 method_10877(String json) {
            try {
                return read(com.google.gson.JsonParser.parseString(json));
            } catch (RuntimeException e) {
                // Malformed JSON gives null here, whereas Minecraft's fromJson throws.
                return null;
            }
        }

        private static class_5250 read(com.google.gson.JsonElement e) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive()) return method_43470(e.getAsString());
            if (e.isJsonArray()) {
                class_5250 first = null;
                for (com.google.gson.JsonElement part : e.getAsJsonArray()) {
                    if (first == null) first = read(part);
                    else first.method_10852(read(part));
                }
                // An empty array gives empty text, whereas Minecraft rejects it.
                return first == null ? method_43473() : first;
            }
            com.google.gson.JsonObject o = e.getAsJsonObject();
            class_5250 text;
            if (o.has("translate")) {
                java.util.List<Object> args = new java.util.ArrayList<>();
                if (o.has("with")) o.getAsJsonArray("with").forEach(a -> args.add(read(a)));
                text = method_43469(o.get("translate").getAsString(), args.toArray());
            } else {
                // An object with neither key becomes an empty literal, whereas Minecraft reads
                // keybind, score, selector and nbt content and rejects anything else.
                text = method_43470(o.has("text") ? o.get("text").getAsString() : "");
            }
            class_2583 style = class_2583.field_24360;
            if (o.has("color")) {
                String color = o.get("color").getAsString();
                style = style.method_27703(color.startsWith("#")
                        ? class_5251.method_27717(Integer.parseInt(color.substring(1), 16)) : namedColor(color));
            }
            if (o.has("bold")) style = style.method_10982(o.get("bold").getAsBoolean());
            if (o.has("italic")) style = style.method_10978(o.get("italic").getAsBoolean());
            if (o.has("underlined")) style = style.method_30938(o.get("underlined").getAsBoolean());
            if (o.has("strikethrough")) style = style.method_36140(o.get("strikethrough").getAsBoolean());
            if (o.has("obfuscated")) style = style.method_36141(o.get("obfuscated").getAsBoolean());
            if (o.has("font")) style = style.method_27704(new class_2960(o.get("font").getAsString()));
            if (o.has("hoverEvent")) {
                com.google.gson.JsonObject hover = o.getAsJsonObject("hoverEvent");
                if ("show_text".equals(hover.get("action").getAsString())) {
                    style = style.method_10949(new class_2568(class_2568.class_5247.field_24342, read(hover.get("contents"))));
                }
            }
            text.method_10862(style);
            if (o.has("extra")) o.getAsJsonArray("extra").forEach(part -> text.method_10852(read(part)));
            return text;
        }

        private static class_5251 namedColor(String name) {
            String[] names = {"black", "dark_blue", "dark_green", "dark_aqua", "dark_red", "dark_purple", "gold", "gray",
                    "dark_gray", "blue", "green", "aqua", "red", "light_purple", "yellow", "white"};
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(name)) return class_5251.method_27718(class_124.values()[i]);
            }
            return null;
        }
    }
}
