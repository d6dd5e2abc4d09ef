// Stand-in for Minecraft's PlayerListHeaderS2CPacket (intermediary class_2772): tab list header and
// footer.
package net.minecraft;

public class class_2772 {

    private final class_2561 header;
    private final class_2561 footer;

    public class_2772(class_2561 header, class_2561 footer) {
        this.header = header;
        this.footer = footer;
    }

    /** getHeader() */
    public class_2561 method_11908() {
        return header;
    }

    /** getFooter() */
    public class_2561 method_11907() {
        return footer;
    }
}
