// Stand-in for Minecraft's StringNbtReader (intermediary class_2522): reads SNBT, the text form of
// NBT that item data is written in (used by the stand-in session and the tests to make items).
package net.minecraft;

public final class class_2522 {

    private final String text;
    private int pos;

    private class_2522(String text) {
        this.text = text;
    }

    /** parse(String) */
    public static class_2487 method_10718(String snbt) {
        class_2522 reader = new class_2522(snbt);
        class_2520 value = reader.value();
        reader.skip();
        if (reader.pos != snbt.length() || !(value instanceof class_2487 compound)) {
            throw new IllegalArgumentException("Not an SNBT compound at " + reader.pos + ": " + snbt);
        }
        return compound;
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private char peek() {
        skip();
        if (pos >= text.length()) throw new IllegalArgumentException("Unexpected end of SNBT: " + text);
        return text.charAt(pos);
    }

    private void expect(char c) {
        if (peek() != c) throw new IllegalArgumentException("Expected '" + c + "' at " + pos + ": " + text);
        pos++;
    }

    private class_2520 value() {
        char c = peek();
        if (c == '{') return compound();
        // A typed array such as [I;1,2] is not read here, unlike Minecraft's reader.
        if (c == '[') return list();
        if (c == '"' || c == '\'') return class_2519.method_23256(quoted());
        return scalar(unquoted());
    }

    private class_2487 compound() {
        expect('{');
        class_2487 compound = new class_2487();
        while (peek() != '}') {
            String key = peek() == '"' || peek() == '\'' ? quoted() : unquoted();
            expect(':');
            compound.method_10566(key, value());
            // A missing comma is accepted, so {a:1 b:2} gives two entries, while Minecraft's
            // reader then demands a closing brace.
            if (peek() == ',') pos++;
        }
        pos++;
        return compound;
    }

    private class_2499 list() {
        expect('[');
        class_2499 list = new class_2499();
        while (peek() != ']') {
            list.add(value());
            if (peek() == ',') pos++;
        }
        pos++;
        return list;
    }

    private String quoted() {
        char quote = text.charAt(pos++);
        StringBuilder sb = new StringBuilder();
        while (text.charAt(pos) != quote) {
            // Any character after a backslash is kept, where Minecraft rejects escapes other than
            // the quote and backslash; an unclosed string ends in StringIndexOutOfBoundsException.
            if (text.charAt(pos) == '\\') pos++;
            sb.append(text.charAt(pos++));
        }
        pos++;
        return sb.toString();
    }

    private String unquoted() {
        skip();
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "._+-".indexOf(text.charAt(pos)) >= 0)) pos++;
        if (start == pos) throw new IllegalArgumentException("Expected a value at " + pos + ": " + text);
        return text.substring(start, pos);
    }

    private static class_2520 scalar(String token) {
        try {
            char last = Character.toLowerCase(token.charAt(token.length() - 1));
            String digits = token.substring(0, token.length() - 1);
            switch (last) {
                case 'b': return new class_2514((byte) 1, Byte.parseByte(digits));
                case 's': return new class_2514((byte) 2, Short.parseShort(digits));
                case 'l': return new class_2514((byte) 4, Long.parseLong(digits));
                case 'f': return new class_2514((byte) 5, Float.parseFloat(digits));
                case 'd': return new class_2514((byte) 6, Double.parseDouble(digits));
                default:
                    if (token.contains(".")) return new class_2514((byte) 6, Double.parseDouble(token));
                    return new class_2514((byte) 3, Integer.parseInt(token));
            }
        } catch (NumberFormatException e) {
            if (token.equals("true")) return new class_2514((byte) 1, (byte) 1);
            if (token.equals("false")) return new class_2514((byte) 1, (byte) 0);
            return class_2519.method_23256(token);
        }
    }
}
