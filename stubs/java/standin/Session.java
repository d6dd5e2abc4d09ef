// Stand-in for a player's session with a server: reads a script of host events, one per line,
// and plays them on the started client. "example" is the README's session.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class Session {

    private Session() {
    }

    /**
     * Verbs: config {json} (written to config/monumentum.json before start), mod ID (a stand-in mod
     * counts as loaded; before start), start, login,
     * header TEXT, footer TEXT, chat TEXT, actionbar TEXT, tick N, frame, modmenu, key CODE, hold CODE,
     * release CODE, type TEXT, click X Y BUTTON, mousedown X Y BUTTON, mousemove X Y, mouseup BUTTON,
     * scroll AMOUNT.
     * Lines starting with # are comments.
     */
    public static void run(String script) throws IOException {
        List<String> lines;
        if (script.equals("example")) {
            try (InputStream in = Session.class.getResourceAsStream("/sessions/example.session")) {
                lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().toList();
            }
        } else {
            lines = Files.readAllLines(Path.of(script), StandardCharsets.UTF_8);
        }
        for (String raw : lines) {
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            Launcher.print("> " + line);
            String verb = line.split(" ", 2)[0];
            String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
            switch (verb) {
                case "config" -> {
                    Files.createDirectories(Path.of("config"));
                    Files.writeString(Path.of("config", "monumentum.json"), arg.replace("$REGISTRY", Registry.url()), StandardCharsets.UTF_8);
                }
                case "mod" -> Launcher.addMod(arg, arg);
                case "start" -> Launcher.start();
                case "login" -> Host.login();
                case "header" -> Host.header(arg);
                case "footer" -> Host.footer(arg);
                case "chat" -> Host.chat(arg);
                case "actionbar" -> Host.actionBar(arg);
                case "tick" -> Host.tick(Integer.parseInt(arg));
                case "frame" -> Host.frame();
                case "modmenu" -> Host.client().method_1507(new com.terraformersmc.modmenu.gui.ModsScreen(Host.client().field_1755));
                case "key" -> Host.press(Integer.parseInt(arg));
                case "hold" -> Host.hold(Integer.parseInt(arg));
                case "release" -> Host.release(Integer.parseInt(arg));
                case "type" -> Host.type(arg);
                case "click", "mousedown" -> {
                    String[] p = arg.split(" ");
                    if (verb.equals("click")) Host.click(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Integer.parseInt(p[2]));
                    else Host.mouseDown(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Integer.parseInt(p[2]));
                }
                case "mousemove" -> {
                    String[] p = arg.split(" ");
                    Host.moveMouse(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
                }
                case "mouseup" -> Host.mouseUp(Integer.parseInt(arg));
                case "scroll" -> Host.scroll(Double.parseDouble(arg));
                default -> throw new IllegalArgumentException("Unknown session verb: " + line);
            }
        }
    }
}
