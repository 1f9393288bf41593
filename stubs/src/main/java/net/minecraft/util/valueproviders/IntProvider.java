// Stand-in for Minecraft's net.minecraft.util.valueproviders.IntProvider: an int drawn from a distribution, as data files give one.
package net.minecraft.util.valueproviders;

import com.google.gson.JsonElement;

public abstract class IntProvider {
    public abstract int getMinValue();

    public abstract int getMaxValue();

    /** Stand-in: this value as a data pack writes it. */
    public abstract JsonElement toJson();
}
