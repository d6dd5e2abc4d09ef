/*
 * Rewrites a chat component tree recursively, rebuilding each node's siblings and copying the node
 * only when something under it changed. For each sibling, process does one of two things. It swaps
 * a bare channel tag for a replaceChannel copy. Otherwise it applies the arrow replacement, which
 * may trim the previously rebuilt sibling, inserts server and class/level parts from the sibling's
 * hover text before the first bracket-led entry, and recurses. Result carries the modified flag
 * upward so unchanged subtrees keep their original instances.
 */
package io.max.monumentum.feature.chat.enhancer;

import io.max.monumentum.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_8828;

/**
 * Transforms a chat line {@link class_2561} tree: replaces channel tags, replaces the arrow separator,
 * and inserts server and class/level annotations before the guild tag.
 * Returns the original component untouched if nothing was modified.
 */
final class ChatComponentTransformer {
    /**
     * The whole flattened text must be one angle-bracket tag, optionally padded, e.g. " <Global>
     * ". Text like "<a> hi" does not match.
     */
    private static final Pattern CHANNEL = Pattern.compile("^\\s*<[^>]+>\\s*$");

    class_2561 transform(class_2561 root) {
        Result r = process(root);
        return r.modified() ? r.component() : root;
    }

    private record Result(class_2561 component, boolean modified) {}

    private Result process(class_2561 component) {
        List<class_2561> siblings = component.method_10855();
        // process only rewrites siblings, so a node without siblings comes back unchanged.
        if (siblings.isEmpty()) return new Result(component, false);

        boolean changed = false;
        List<class_2561> rebuilt = new ArrayList<>(siblings.size() + 4);

        for (class_2561 sibling : siblings) {
            // A channel sibling is not passed to process again, because replaceChannel already
            // copies its children recursively.
            if (CHANNEL.matcher(sibling.getString()).matches()) {
                rebuilt.add(replaceChannel(sibling));
                changed = true;
                continue;
            }

            // Identity comparison detects a change, because applyArrowReplacement returns the same
            // instance when it does nothing.
            class_2561 workingSibling = applyArrowReplacement(sibling, rebuilt);
            if (workingSibling != sibling) changed = true;

            // Insertion happens before the current sibling is added. Example: with rebuilt
            // [channel, "[G] "], insertAt is 1, so the server goes to index 1 and the annotation
            // to index 2, giving [channel, server, annotation, "[G] "]. With no bracket entry,
            // both are appended.
            PlayerInfo.extractFrom(sibling).ifPresent(info -> {
                int insertAt = findGuildTagIndex(rebuilt);
                int offset = 0;
                Optional<class_2561> server = info.buildServerComponent();
                if (server.isPresent()) rebuilt.add(insertAt + offset++, server.get());
                // The lambda needs an effectively final copy. It is 1 when a server part was
                // inserted, which puts the annotation after it.
                int finalOffset = offset;
                info.buildAnnotation().ifPresent(annotation -> rebuilt.add(insertAt + finalOffset, annotation));
            });
            if (PlayerInfo.extractFrom(sibling).isPresent()) changed = true;

            // The recursion runs on the arrow-replaced copy, so that copy's children are processed
            // as well.
            Result child = process(workingSibling);
            rebuilt.add(child.component());
            if (child.modified()) changed = true;
        }

        if (!changed) return new Result(component, false);

        // The copy keeps the original node's content and style; only its siblings are replaced by
        // the rebuilt list.
        class_5250 copy = class_5250.method_43477(component.method_10851()).method_27696(component.method_10866());
        rebuilt.forEach(copy::method_10852);
        return new Result(copy, true);
    }

    private class_2561 applyArrowReplacement(class_2561 sibling, List<class_2561> rebuilt) {
        // Only literal content is scanned. A "»" inside other content kinds or inside children is
        // handled by the recursion or not at all.
        if (!(sibling.method_10851() instanceof class_8828.class_2585 literal)) return sibling;
        if (!literal.comp_737().contains("»")) return sibling;

        String replaced = literal.comp_737().replace("»", Config.chatEnhancerColon);
        class_5250 copy = class_2561.method_43470(replaced).method_27696(sibling.method_10866());
        sibling.method_10855().forEach(copy::method_10852);

        // If the previous rebuilt sibling is a literal whose own text ends in a space, it is
        // swapped for a trimmed copy. For example, "Name " followed by "» hi" becomes "Name"
        // followed by the colon-replaced text.
        if (!rebuilt.isEmpty()) {
            class_2561 prev = rebuilt.get(rebuilt.size() - 1);
            if (prev.method_10851() instanceof class_8828.class_2585 prevLiteral
                    && prevLiteral.comp_737().endsWith(" ")) {
                class_5250 trimmed = class_2561.method_43470(prevLiteral.comp_737().stripTrailing()).method_27696(prev.method_10866());
                prev.method_10855().forEach(trimmed::method_10852);
                rebuilt.set(rebuilt.size() - 1, trimmed);
            }
        }
        return copy;
    }

    private class_2561 replaceChannel(class_2561 component) {
        class_5250 copy = (component.method_10851() instanceof class_8828.class_2585 literal)
                ? class_2561.method_43470(literal.comp_737().replace("<", "").replace(">", "⋆"))
                : class_5250.method_43477(component.method_10851());
        copy.method_10862(component.method_10866());
        component.method_10855().stream().map(this::replaceChannel).forEach(copy::method_10852);
        return copy;
    }

    private static int findGuildTagIndex(List<class_2561> components) {
        for (int i = 0; i < components.size(); i++) {
            // Leading whitespace is ignored. Returning the size when nothing matches makes the
            // caller append at the end.
            if (components.get(i).getString().stripLeading().startsWith("[")) return i;
        }
        return components.size();
    }
}
