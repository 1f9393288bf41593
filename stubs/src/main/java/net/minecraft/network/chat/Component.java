// Stand-in for Minecraft's net.minecraft.network.chat.Component: a tree of styled text.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.util.FormattedCharSequence;

/**
 * A piece of text (literal, or a translation key with arguments) with a style and a list of
 * sibling components that follow it. Every component is a {@link MutableComponent}.
 */
public interface Component {
    /** A component showing {@code text} as it is. */
    static MutableComponent literal(String text) {
        return MutableComponent.literalOf(text);
    }

    /**
     * A component showing the en_us translation of {@code key} (the key itself when no
     * {@code assets/<namespace>/lang/en_us.json} on the class path has it), with {@code %s} and
     * {@code %1$s} filled from {@code args}; a Component argument is filled in by its
     * {@link #getString()}.
     */
    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.translatableOf(key, args);
    }

    /** A component with no text. */
    static MutableComponent empty() {
        return literal("");
    }

    /** This component's own style; siblings take the parts it leaves unset. */
    Style getStyle();

    /** The components that follow this one's own text, in order. */
    List<Component> getSiblings();

    /** The plain text of this component and all its siblings, with no formatting codes added. */
    String getString();

    /** A copy with the same text, style and siblings, which can be changed on its own. */
    MutableComponent copy();

    /** A copy of this component's own text only, without style or siblings. */
    MutableComponent plainCopy();

    /** The text as a line to draw. */
    default FormattedCharSequence getVisualOrderText() {
        String text = getString();
        return () -> text;
    }
}
