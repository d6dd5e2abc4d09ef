// Stand-in for the client mod "unofficial-monumenta-mod", which cannot be had: the ability data that
// MonumentaClassProviderService reads from it by reflection, as plain public fields. The real mod
// fills them from the server's packets; a run or test that includes this mod (standin.Launcher.addMod
// before the start) fills them itself.
package ch.njol.unofficialmonumentamod;

import java.util.ArrayList;
import java.util.List;

public final class UnofficialMonumentaModClient {

    public static AbilityHandler abilityHandler = new AbilityHandler();

    private UnofficialMonumentaModClient() {
    }

    /** The player's abilities and silence. */
    public static final class AbilityHandler {
        public final List<AbilityInfo> abilityData = new ArrayList<>();
        public int silenceDuration;
    }

    /** One ability of the player's class. */
    public static final class AbilityInfo {
        public String className;
        public String name;
        public int remainingCooldown;
        public int initialCooldown;
        public int charges;
        public int maxCharges;
        public String mode;
    }
}
