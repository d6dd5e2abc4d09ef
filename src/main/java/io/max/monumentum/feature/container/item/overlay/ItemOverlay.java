package io.max.monumentum.feature.container.item.overlay;

import net.minecraft.class_1799;

/**
 * Overlay disegnato sopra l'icona di un item nello slot
 */
public interface ItemOverlay {

    /**
     * false evita l'evaluate() per ogni item ad ogni frame (evita lag)
     */
    boolean appliesTo(class_1799 stack);

    /** Evalua l'overlay e restituisce la rappresentazione visiva */
    OverlayResult evaluate(OverlayContext context);
}
