// Stand-in for Minecraft's StringVisitable (intermediary class_5348): text that can be walked
// piece by piece, each piece with its effective style.
package net.minecraft;

import java.util.Optional;

public interface class_5348 {

    /** visit(StyledVisitor, Style): each piece of text in order, with its style over the given one. */
    <T> Optional<T> method_27658(class_5245<T> visitor, class_2583 style);

    /** StyledVisitor: a non-empty result stops the walk. */
    @FunctionalInterface
    interface class_5245<T> {
        Optional<T> accept(class_2583 style, String text);
    }
}
