// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: profile, inventory, abilities, experience and messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED)
                .add(Attributes.LUCK)
                .add(Attributes.BLOCK_INTERACTION_RANGE)
                .add(Attributes.ENTITY_INTERACTION_RANGE)
                .add(Attributes.BLOCK_BREAK_SPEED);
    }

    /** Each worn damageable armour piece loses a quarter of the hit's damage, at least 1. */
    @Override
    protected void hurtArmor(DamageSource source, float damage) {
        int wear = Math.max(1, (int) (damage / 4.0F));
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) {
            getItemBySlot(slot).hurtAndBreak(wear, this, slot);
        }
    }

    /** Throws the stack out in front of the player; returns the item entity, or null for an empty stack. */
    public net.minecraft.world.entity.item.ItemEntity drop(net.minecraft.world.item.ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setDeltaMovement(getLookAngle().scale(0.3));
        level().addFreshEntity(item);
        return item;
    }

    /**
     * A melee hit, as the host performs a left click: the player's attack damage as a player
     * attack, then the held item's hurtEnemy when the hit lands.
     */
    public void attack(net.minecraft.world.entity.Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        net.minecraft.world.item.ItemStack weapon = getMainHandItem();
        if (target.hurt(damageSources().playerAttack(this), damage) && target instanceof LivingEntity living && !weapon.isEmpty()) {
            weapon.hurtEnemy(living, this);
        }
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public Abilities getAbilities() { return abilities; }
    public Inventory getInventory() { return inventory; }
    public void onUpdateAbilities() { }
    public abstract boolean isCreative();
    @Override public abstract boolean isSpectator();

    @Override public Component getName() { return Component.literal(gameProfile.getName()); }
    @Override public String getScoreboardName() { return gameProfile.getName(); }

    /** The name shown in chat and lists: the team prefix and suffix around the name. */
    @Override
    public Component getDisplayName() {
        PlayerTeam team = level() == null || level().getScoreboard() == null ? null : level().getScoreboard().getPlayersTeam(getScoreboardName());
        return team == null ? getName() : PlayerTeam.formatNameForTeam(team, getName());
    }

    /** Shows a message in chat, or above the hotbar when actionBar is true. */
    public void displayClientMessage(Component message, boolean actionBar) { }

    public void giveExperiencePoints(int points) {
        totalExperience += points;
        experienceProgress += points / (float) getXpNeededForNextLevel();
        while (experienceProgress >= 1.0F) {
            experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
            giveExperienceLevels(1);
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) return 112 + (experienceLevel - 30) * 9;
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    /** The main hand is the selected hotbar slot. */
    @Override
    public net.minecraft.world.item.ItemStack getItemBySlot(net.minecraft.world.entity.EquipmentSlot slot) {
        return slot == net.minecraft.world.entity.EquipmentSlot.MAINHAND ? inventory.getSelected() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(net.minecraft.world.entity.EquipmentSlot slot, net.minecraft.world.item.ItemStack stack) {
        if (slot == net.minecraft.world.entity.EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
        else super.setItemSlot(slot, stack);
    }

    // ── Food ────────────────────────────────────────────────────────────────
    private final net.minecraft.world.food.FoodData foodData = new net.minecraft.world.food.FoodData();

    public net.minecraft.world.food.FoodData getFoodData() { return foodData; }

    /** Whether the player may start eating: when hungry, when the food is always edible, or in creative. */
    public boolean canEat(boolean canAlwaysEat) { return getAbilities().invulnerable || canAlwaysEat || foodData.needsFood(); }

    /** Eating fills hunger and saturation, then the food's effects apply and one item is used. */
    @Override
    public net.minecraft.world.item.ItemStack eat(Level level, net.minecraft.world.item.ItemStack food, net.minecraft.world.food.FoodProperties foodProperties) {
        foodData.eat(foodProperties);
        return super.eat(level, food, foodProperties);
    }

    // ── Menus ───────────────────────────────────────────────────────────────
    /** The menu open on the player's screen, or null for none (the player's own inventory). */
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;
    private int containerCounter;

    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider) { return openMenu(provider, buf -> { }); }

    /** NeoForge: opens the menu and sends the position to the client menu as its extra data. */
    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider, net.minecraft.core.BlockPos pos) {
        return openMenu(provider, buf -> buf.writeBlockPos(pos));
    }

    /**
     * NeoForge: on the server, closes any open menu, builds the provider's menu as containerMenu
     * and hands the type, id, title and the written extra data to the client side
     * (MenuType.openOnClient). Does nothing on the client.
     */
    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider, java.util.function.Consumer<net.minecraft.network.RegistryFriendlyByteBuf> extraDataWriter) {
        if (level() == null || level().isClientSide() || provider == null) return java.util.OptionalInt.empty();
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        net.minecraft.world.inventory.AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return java.util.OptionalInt.empty();
        containerMenu = menu;
        net.minecraft.network.RegistryFriendlyByteBuf buf = new net.minecraft.network.RegistryFriendlyByteBuf(io.netty.buffer.Unpooled.buffer(), level().registryAccess());
        extraDataWriter.accept(buf);
        net.minecraft.world.inventory.MenuType.openOnClient(this, menu.getType(), menu.containerId, provider.getDisplayName(), buf);
        return java.util.OptionalInt.of(menu.containerId);
    }

    /** Closes the open menu: its removed() runs (the carried stack comes back) and containerMenu is cleared. */
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }

    @Override
    public boolean fireImmune() { return false; }
}
