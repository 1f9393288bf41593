// Stand-in for Minecraft's net.minecraft.network.chat.ComponentSerialization: text components as JSON, as data files hold them.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import net.minecraft.ChatFormatting;

/**
 * {"text": ...} or {"translate": key, "with": [args]}, the set style parts ("color" as a
 * colour name or "#RRGGBB", and the format flags that are on), and the siblings as "extra".
 * A plain string decodes as a literal.
 */
public final class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        @Override
        public JsonElement toJson(Component value) {
            return encode(value);
        }

        @Override
        public Component fromJson(JsonElement json) {
            return decode(json);
        }
    };

    private ComponentSerialization() {
    }

    private static JsonElement encode(Component component) {
        MutableComponent c = (MutableComponent) component;
        JsonObject json = new JsonObject();
        if (c.literalText() != null) {
            json.addProperty("text", c.literalText());
        } else {
            json.addProperty("translate", c.translationKey());
            Object[] args = c.translationArgs();
            if (args.length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : args) {
                    if (arg instanceof Component argument) {
                        with.add(encode(argument));
                    } else if (arg instanceof Number n) {
                        with.add(n);
                    } else if (arg instanceof Boolean b) {
                        with.add(b);
                    } else {
                        with.add(String.valueOf(arg));
                    }
                }
                json.add("with", with);
            }
        }
        Style style = c.getStyle();
        if (style.getColor() != null) json.addProperty("color", style.getColor().toString());
        // Only flags that are on are written, so a style with a flag set to false decodes with
        // that flag unset; Minecraft's serializer writes a false flag too.
        if (style.isBold()) json.addProperty("bold", true);
        if (style.isItalic()) json.addProperty("italic", true);
        if (style.isUnderlined()) json.addProperty("underlined", true);
        if (style.isStrikethrough()) json.addProperty("strikethrough", true);
        if (style.isObfuscated()) json.addProperty("obfuscated", true);
        if (!c.getSiblings().isEmpty()) {
            JsonArray extra = new JsonArray();
            for (Component sibling : c.getSiblings()) extra.add(encode(sibling));
            json.add("extra", extra);
        }
        return json;
    }

    private static Component decode(JsonElement json) {
        if (json != null && json.isJsonPrimitive()) return Component.literal(json.getAsString());
        // A JSON array is rejected here, while Minecraft reads an array as its first component
        // with the rest appended as siblings.
        if (json == null || !json.isJsonObject()) throw new IllegalArgumentException("Not a text component: " + json);
        JsonObject object = json.getAsJsonObject();
        MutableComponent c;
        if (object.has("text")) {
            c = Component.literal(object.get("text").getAsString());
        } else if (object.has("translate")) {
            Object[] args = new Object[0];
            if (object.has("with")) {
                JsonArray with = object.getAsJsonArray("with");
                args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) {
                    JsonElement arg = with.get(i);
                    if (arg.isJsonPrimitive()) {
                        JsonPrimitive p = arg.getAsJsonPrimitive();
                        args[i] = p.isNumber() ? p.getAsNumber() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
                    } else {
                        args[i] = decode(arg);
                    }
                }
            }
            c = Component.translatable(object.get("translate").getAsString(), args);
        } else {
            // Only text and translate contents are read, and a translate fallback is ignored;
            // Minecraft also reads score, selector, keybind and nbt contents.
            throw new IllegalArgumentException("Text component has neither text nor translate: " + json);
        }
        // Style keys other than colour and the five format flags, such as font, insertion and
        // click or hover events, are dropped here but kept by Minecraft.
        Style style = Style.EMPTY;
        if (object.has("color")) style = style.withColor(color(object.get("color").getAsString()));
        if (object.has("bold")) style = style.withBold(object.get("bold").getAsBoolean());
        if (object.has("italic")) style = style.withItalic(object.get("italic").getAsBoolean());
        if (object.has("underlined")) style = style.withUnderlined(object.get("underlined").getAsBoolean());
        if (object.has("strikethrough")) style = style.withStrikethrough(object.get("strikethrough").getAsBoolean());
        if (object.has("obfuscated")) style = style.withObfuscated(object.get("obfuscated").getAsBoolean());
        c.setStyle(style);
        if (object.has("extra")) {
            for (JsonElement sibling : object.getAsJsonArray("extra")) c.append(decode(sibling));
        }
        return c;
    }

    private static TextColor color(String name) {
        if (name.startsWith("#")) return TextColor.fromRgb(Integer.parseInt(name.substring(1), 16));
        for (ChatFormatting formatting : ChatFormatting.values()) {
            if (formatting.isColor() && formatting.getName().equals(name)) return TextColor.fromLegacyFormat(formatting);
        }
        throw new IllegalArgumentException("Unknown colour: " + name);
    }
}
