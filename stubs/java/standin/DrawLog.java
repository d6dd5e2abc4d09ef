// Stand-in for what the host's renderer puts on the screen: a readable log of every draw (text
// with its position and colour, textures and sprites by id, fills, items, boxes in the world).
// An id that does not resolve on the class path is marked MISSING.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class DrawLog {

    private final String name;
    private final List<String> lines = new ArrayList<>();

    public DrawLog(String name) {
        this.name = name;
    }

    public void add(String line) {
        lines.add(line);
    }

    public List<String> lines() {
        return lines;
    }

    /** Whether any line contains this text. */
    public boolean contains(String text) {
        return lines.stream().anyMatch(l -> l.contains(text));
    }

    public String name() {
        return name;
    }

    /** The text in a readable form: private-use glyphs as \\uXXXX. */
    public static String readable(String text) {
        StringBuilder sb = new StringBuilder();
        text.codePoints().forEach(c -> {
            if (c >= 0xE000 && c <= 0xF8FF) sb.append(String.format("\\u%04X", c));
            else sb.appendCodePoint(c);
        });
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append(" (").append(lines.size()).append(" draws)");
        for (String line : lines) sb.append("\n  ").append(readable(line));
        return sb.toString();
    }
}
