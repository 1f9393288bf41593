// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent: a text component that can be styled and appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** Made by {@link Component#literal}, {@link Component#translatable} and {@link Component#empty}. */
public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    /** The literal text, or null for a translatable component. */
    private final String text;
    /** The translation key, or null for a literal component. */
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literalOf(String text) {
        return new MutableComponent(Objects.requireNonNull(text, "text"), null, null);
    }

    static MutableComponent translatableOf(String key, Object... args) {
        Object[] copied = args == null ? new Object[0] : args.clone();
        return new MutableComponent(null, Objects.requireNonNull(key, "key"), copied);
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return Collections.unmodifiableList(siblings);
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(ownText());
        for (Component sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = plainCopy();
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public MutableComponent plainCopy() {
        return new MutableComponent(text, key, args);
    }

    /** The literal text, or null for a translatable component (read by ComponentSerialization). */
    String literalText() {
        return text;
    }

    /** The translation key, or null for a literal component (read by ComponentSerialization). */
    String translationKey() {
        return key;
    }

    /** A copy of the translation arguments (read by ComponentSerialization). */
    Object[] translationArgs() {
        return args == null ? new Object[0] : args.clone();
    }

    /** Replaces this component's style; returns this. */
    public MutableComponent setStyle(Style style) {
        this.style = Objects.requireNonNull(style, "style");
        return this;
    }

    /** Adds {@code sibling} after this component's text and earlier siblings; returns this. */
    public MutableComponent append(Component sibling) {
        siblings.add(Objects.requireNonNull(sibling, "sibling"));
        return this;
    }

    /** Appends {@code Component.literal(text)}; returns this. */
    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    /** Applies each formatting in order to this component's style; returns this. */
    public MutableComponent withStyle(ChatFormatting... formattings) {
        return setStyle(style.applyFormats(formattings));
    }

    /** Sets the parts that {@code over} sets, keeping the others; returns this. */
    public MutableComponent withStyle(Style over) {
        return setStyle(over.applyTo(style));
    }

    /** Replaces the style with {@code change} applied to it; returns this. */
    public MutableComponent withStyle(UnaryOperator<Style> change) {
        return setStyle(change.apply(style));
    }

    /** Sets the colour to an RGB value; returns this. */
    public MutableComponent withColor(int rgb) {
        return setStyle(style.withColor(rgb));
    }

    /** This component's own text, without siblings: the literal, or the filled-in translation. */
    private String ownText() {
        if (text != null) {
            return text;
        }
        String template = Language.getInstance().getOrDefault(key);
        Matcher m = FORMAT.matcher(template);
        StringBuilder out = new StringBuilder();
        int next = 0;
        int last = 0;
        while (m.find()) {
            out.append(template, last, m.start());
            last = m.end();
            String conversion = m.group(2);
            if (conversion.equals("%")) {
                out.append('%');
            } else if (conversion.equals("s") || conversion.equals("d")) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (index >= 0 && index < args.length) {
                    Object arg = args[index];
                    out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
                } else {
                    // No such argument: the placeholder stays as written.
                    out.append(m.group());
                }
            } else {
                out.append(m.group());
            }
        }
        out.append(template, last, template.length());
        return out.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MutableComponent other)) {
            return false;
        }
        return Objects.equals(text, other.text)
                && Objects.equals(key, other.key)
                && Arrays.deepEquals(args, other.args)
                && style.equals(other.style)
                && siblings.equals(other.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.deepHashCode(args), style, siblings);
    }

    /** E.g. {@code literal{Hi}[style={color=red}, siblings=[translation{key=a.b, args=[]}]]}. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        if (text != null) {
            out.append("literal{").append(text).append('}');
        } else {
            out.append("translation{key=").append(key)
                    .append(", args=").append(Arrays.deepToString(args)).append('}');
        }
        List<String> extra = new ArrayList<>();
        if (!style.isEmpty()) {
            extra.add("style=" + style);
        }
        if (!siblings.isEmpty()) {
            extra.add("siblings=" + siblings);
        }
        if (!extra.isEmpty()) {
            out.append('[').append(String.join(", ", extra)).append(']');
        }
        return out.toString();
    }
}
