// Stand-in for Minecraft's PlayerListHud (intermediary class_355): the tab list, with the header and
// footer the server sends, drawn while the player-list key is held.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_355 {

    private final class_310 client;
    private class_2561 field_2153;
    private class_2561 field_2154;
    private boolean visible;

    public class_355(class_310 client) {
        this.client = client;
    }

    /** setHeader(text) */
    public void method_1924(class_2561 header) {
        this.field_2153 = header;
    }

    /** setFooter(text) */
    public void method_1925(class_2561 footer) {
        this.field_2154 = footer;
    }

    /** setVisible(visible) */
    public void method_1921(boolean visible) {
        this.visible = visible;
    }

    /** render(context, scaledWindowWidth, scoreboard, objective) */
    public void method_1919(class_332 context, int scaledWindowWidth, class_269 scoreboard, class_266 objective) {
        class_327 font = client.field_1772;
        int y = 10;
        if (field_2153 != null) {
            context.method_27534(font, field_2153, scaledWindowWidth / 2, y, 0xFFFFFF);
            y += font.field_2000 + 1;
        }
        // Entries come unsorted, in the network handler's order, and the scoreboard and objective
        // are ignored, whereas Minecraft sorts the list.
        List<class_640> entries = new ArrayList<>(client.method_1562().method_2880());
        for (class_640 entry : entries) {
            class_2561 name = entry.method_2971() != null ? entry.method_2971() : class_2561.method_43470(entry.method_2966().getName());
            context.method_27535(font, name, scaledWindowWidth / 2 - 60, y, 0xFFFFFF);
            y += font.field_2000;
        }
        if (field_2154 != null) {
            context.method_27534(font, field_2154, scaledWindowWidth / 2, y + 1, 0xFFFFFF);
        }
    }
}
