// Stand-in for the launcher's log: Mixin's log lines go to the same log as the game's (slf4j).
package standin.boot;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/**
 * Passes Mixin's log calls to an slf4j logger of the same id; slf4j has no fatal level, so FATAL
 * is logged as error.
 */
final class StandInMixinLogger extends LoggerAdapterAbstract {

    private final Logger logger;

    StandInMixinLogger(String id) {
        super(id);
        this.logger = LoggerFactory.getLogger(id);
    }

    @Override
    public String getType() {
        return "slf4j";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        switch (level) {
            case FATAL, ERROR -> logger.error(message, params);
            case WARN -> logger.warn(message, params);
            case INFO -> logger.info(message, params);
            case DEBUG -> logger.debug(message, params);
            default -> logger.trace(message, params);
        }
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        log(level, message, new Object[]{t});
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log(Level.ERROR, "Throwing " + t, t);
        return t;
    }
}
