// Stand-in for Fabric Loader's FabricLoader: answers from the mods the stand-in launcher found.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {

    static FabricLoader getInstance() {
        return standin.Launcher.loader();
    }

    /** The config directory: ./config under the working directory. */
    Path getConfigDir();

    boolean isModLoaded(String id);
}
