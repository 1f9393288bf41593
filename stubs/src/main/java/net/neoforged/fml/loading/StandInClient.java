// Stand-in for the Minecraft client's start-up and main loop, run in the server's JVM as in single-player: registration, joining, ticks and input.
package net.neoforged.fml.loading;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * What the game client does around the mod: posts the client registration events, joins as a
 * server player, ticks and draws frames, and passes on the keyboard and mouse. The loader calls
 * {@link #start} and {@link #connect}; whoever plays (the launcher or a test) calls {@link #tick}
 * and the input methods. Mouse positions are in GUI pixels.
 */
public final class StandInClient {
    private static boolean started;
    private static double mouseX;
    private static double mouseY;
    private static GuiGraphics lastFrame;

    private StandInClient() {
    }

    /**
     * Posts on the mod bus, in order: RegisterKeyMappingsEvent, RegisterMenuScreensEvent,
     * EntityRenderersEvent.RegisterLayerDefinitions and RegisterRenderers; then makes the entity
     * renderers and opens, on the client, the screens of menus the server opens for the client's
     * player, and takes the block entity data the server sends. Runs once per JVM.
     */
    public static synchronized void start(IEventBus modBus) {
        if (started) return;
        started = true;
        Minecraft mc = Minecraft.getInstance();
        modBus.post(new RegisterKeyMappingsEvent(mc.options));
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.getEntityModels()));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        mc.getEntityRenderDispatcher().createRenderers();
        // A menu the server opens for the client's player shows on the client: the client builds
        // its copy of the menu from the type and the extra data, then the registered screen.
        MenuType.setScreenOpener((player, type, containerId, title, extraData) -> {
            LocalPlayer local = Minecraft.getInstance().player;
            if (local != null && local.getUUID().equals(player.getUUID())) openMenuScreen(type, containerId, title, extraData);
        });
        // Block entity data the server sends reaches the client's level when it shows that level.
        net.minecraft.server.level.ServerLevel.setBlockEntityDataReceiver((level, packet) -> {
            ClientLevel clientLevel = Minecraft.getInstance().level;
            if (clientLevel != null && clientLevel.serverLevel() == level) clientLevel.handleBlockEntityData(packet);
        });
    }

    private static <T extends AbstractContainerMenu> void openMenuScreen(MenuType<T> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
        Inventory inventory = Minecraft.getInstance().player.getInventory();
        T menu = extraData == null ? type.create(containerId, inventory) : type.create(containerId, inventory, extraData);
        MenuScreens.openScreen(type, menu, title);
    }

    /**
     * The client joins as this server player: its level and a LocalPlayer mirroring the player
     * become Minecraft's, and payloads flow between the two. Call again after a respawn, which
     * makes a new server player.
     */
    public static synchronized LocalPlayer connect(ServerPlayer serverPlayer) {
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(serverPlayer.serverLevel());
        mc.player = new LocalPlayer(mc.level, serverPlayer);
        PacketDistributor.connectClient(serverPlayer, mc.player);
        return mc.player;
    }

    /** Leaves the server: the screen closes and the player and level are gone. */
    public static synchronized void disconnect() {
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(null);
        mc.player = null;
        mc.level = null;
        PacketDistributor.connectClient(null, null);
    }

    /**
     * One client tick, then a frame: ClientTickEvent.Pre, the open screen's tick, the sounds'
     * tick, ClientTickEvent.Post; then the frame is drawn (see {@link #render()}) and returned.
     */
    public static synchronized GuiGraphics tick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            ServerPlayer serverPlayer = mc.player.serverPlayer();
            if (mc.level == null || mc.level.serverLevel() != serverPlayer.level()) {
                // The player changed dimension: the client follows into the new level.
                mc.level = new ClientLevel(serverPlayer.level());
                mc.player.setLevel(mc.level);
            }
            mc.player.syncFromServer();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (mc.screen != null) mc.screen.tick();
        mc.getSoundManager().tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        return render();
    }

    /**
     * Draws a frame into a fresh recording GuiGraphics: in a level, RenderGuiEvent.Pre and (unless
     * cancelled) RenderGuiEvent.Post for the HUD; then the open screen with its tooltip, at the
     * mouse position.
     */
    public static synchronized GuiGraphics render() {
        Minecraft mc = Minecraft.getInstance();
        GuiGraphics graphics = new GuiGraphics();
        if (mc.level != null) {
            RenderGuiEvent.Pre pre = NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics, DeltaTracker.ZERO));
            if (!pre.isCanceled()) NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, DeltaTracker.ZERO));
        }
        if (mc.screen != null) mc.screen.renderWithTooltip(graphics, (int) mouseX, (int) mouseY, 0.0F);
        lastFrame = graphics;
        return graphics;
    }

    /** The last frame drawn, or null before the first. */
    public static synchronized GuiGraphics lastFrame() { return lastFrame; }

    /** Moves the mouse. */
    public static synchronized void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    /**
     * A press of a key (a GLFW key code): the open screen gets it; with no screen open it is a
     * click of every key mapping bound to it. Returns whether a screen used it.
     */
    public static synchronized boolean pressKey(int key) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen != null) return mc.screen.keyPressed(key, 0, 0);
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(key));
        return false;
    }

    /** Holds a key down or lets it go, e.g. Control for Screen.hasControlDown(). */
    public static synchronized void setKeyHeld(int key, boolean held) {
        InputConstants.setKeyDown(key, held);
        if (Minecraft.getInstance().screen == null || !held) KeyMapping.set(InputConstants.Type.KEYSYM.getOrCreate(key), held);
    }

    /**
     * A left click at (x, y): the open screen gets the press and the release. Returns whether the
     * screen used the click.
     */
    public static synchronized boolean click(double x, double y) {
        moveMouse(x, y);
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) return false;
        boolean used = mc.screen.mouseClicked(x, y, 0);
        if (mc.screen != null) mc.screen.mouseReleased(x, y, 0);
        return used;
    }

    /**
     * The mouse wheel turns by deltaY (positive is up). With a screen open the screen gets it;
     * otherwise InputEvent.MouseScrollingEvent is posted and, unless cancelled, the hotbar
     * selection moves one slot. Returns whether a screen or a mod used it.
     */
    public static synchronized boolean scroll(double deltaY) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen != null) return mc.screen.mouseScrolled(mouseX, mouseY, 0.0, deltaY);
        InputEvent.MouseScrollingEvent event = NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(0.0, deltaY, false, false, false, mouseX, mouseY));
        if (event.isCanceled()) return true;
        if (mc.player != null && deltaY != 0.0) {
            Inventory inventory = mc.player.getInventory();
            inventory.selected = Math.floorMod(inventory.selected - (int) Math.signum(deltaY), 9);
        }
        return false;
    }
}
