// Stand-in for Minecraft's StringNbtReader (intermediary class_2522): reads SNBT, the text form of
// NBT that item data is written in (used by the stand-in session and the tests to make items).
package net.minecraft;

public final class class_2522 {

    private final String s;
    private int i;

    private class_2522(String s) {
        this.s = s;
    }

    /** parse(String) */
    public static class_2487 method_10718(String snbt) {
        class_2522 reader = new class_2522(snbt);
        class_2520 value = reader.value();
        reader.skip();
        if (reader.i != snbt.length() || !(value instanceof class_2487 compound)) {
            throw new IllegalArgumentException("Not an SNBT compound at " + reader.i + ": " + snbt);
        }
        return compound;
    }

    private void skip() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private char peek() {
        skip();
        if (i >= s.length()) throw new IllegalArgumentException("Unexpected end of SNBT: " + s);
        return s.charAt(i);
    }

    private void expect(char c) {
        if (peek() != c) throw new IllegalArgumentException("Expected '" + c + "' at " + i + ": " + s);
        i++;
    }

    private class_2520 value() {
        char c = peek();
        if (c == '{') return compound();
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
            if (peek() == ',') i++;
        }
        i++;
        return compound;
    }

    private class_2499 list() {
        expect('[');
        class_2499 list = new class_2499();
        while (peek() != ']') {
            list.add(value());
            if (peek() == ',') i++;
        }
        i++;
        return list;
    }

    private String quoted() {
        char quote = s.charAt(i++);
        StringBuilder sb = new StringBuilder();
        while (s.charAt(i) != quote) {
            if (s.charAt(i) == '\\') i++;
            sb.append(s.charAt(i++));
        }
        i++;
        return sb.toString();
    }

    private String unquoted() {
        skip();
        int start = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "._+-".indexOf(s.charAt(i)) >= 0)) i++;
        if (start == i) throw new IllegalArgumentException("Expected a value at " + i + ": " + s);
        return s.substring(start, i);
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
