/*
 * Drives the mod through the stubbed client. Each test posts Forge events for the middle button,
 * overlays, scrolling and ticks, then renders the open screen into a 320x240 image or clicks on
 * it, and checks the result. Pixels are read by alpha or exact colour at points that sector() puts
 * mid-sector on the ring, counted clockwise from 12 o'clock. Minecraft and the config file are
 * shared by all tests, so loadMod resets both before each test.
 */
package dev.nortezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RadialMenuTest {
    private static final Path CONFIG = Path.of("config", "nortezo-client.toml");
    /**
     * The centre of the 320x240 GUI that m_91152_ lays screens out on; LEFT and RIGHT are the
     * button numbers passed to m_6375_.
     */
    private static final int CX = 160, CY = 120, LEFT = 0, RIGHT = 1;
    private final Minecraft mc = Minecraft.m_91087_();
    private Inventory inventory;

    @BeforeEach
    void loadMod() throws Exception {
        Files.deleteIfExists(CONFIG);
        ModLoadingContext.loadMod(Nortezo.class);
        middle(0); // lets go of a button that an earlier test left held
        // Minecraft is one shared instance, so every test starts with no screen and a new Player.
        mc.m_91152_(null);
        mc.f_91074_ = new Player();
        inventory = mc.f_91074_.m_150109_();
    }

    private static boolean post(Event event) {
        // True when a handler cancelled the event, as Forge's bus reports it.
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private static boolean middle(int action) {
        // Button 2 is the middle button; action 1 presses it and 0 releases it.
        return post(new InputEvent.MouseButton.Pre(2, action));
    }

    private static boolean overlay(VanillaGuiOverlay overlay) {
        return post(new RenderGuiOverlayEvent.Pre(overlay));
    }

    private static void tick(TickEvent.Phase phase) {
        post(new TickEvent.ClientTickEvent(phase));
    }

    /** Fills the hotbar in slot order, "-" leaving a slot empty; an id written "/id" goes to the offhand instead. */
    private void hotbar(String... ids) {
        for (int slot = 0; slot < ids.length; slot++) {
            if (ids[slot].startsWith("/")) inventory.f_35976_.set(0, new ItemStack(ids[slot].substring(1), 1));
            else if (!ids[slot].equals("-")) inventory.m_6836_(slot, new ItemStack(ids[slot], 1));
        }
    }

    /** The point r px from the centre, in the middle of sector i of n. */
    private static int[] sector(int i, int n, double r) {
        // i = 0 starts at −π/2, which is 12 o'clock because screen y grows downwards, so angles
        // run clockwise; sector(1, 2, 60) gives π, the point (100, 120).
        double angle = Math.PI * (2 * (i + 0.5) / n - 0.5);
        return new int[] {CX + (int) Math.round(Math.cos(angle) * r), CY + (int) Math.round(Math.sin(angle) * r)};
    }

    /** One frame on a transparent image, the pointer at (x, y). */
    private BufferedImage draw(int x, int y) {
        // Matches the GUI size; the GuiGraphics constructor also points BufferUploader at this
        // image, so the ring's triangles land here too.
        BufferedImage frame = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
        mc.f_91080_.m_88315_(new GuiGraphics(frame), x, y, 0);
        return frame;
    }

    private boolean click(int x, int y, int button) {
        // The screen renders with the pointer at (x, y) before it gets the click.
        draw(x, y);
        return mc.f_91080_.m_6375_(x, y, button);
    }

    private static int alpha(BufferedImage frame, int[] point) {
        return frame.getRGB(point[0], point[1]) >>> 24;
    }

    private static boolean painted(BufferedImage frame, int x0, int y0, int x1, int y1) {
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                if (frame.getRGB(x, y) >>> 24 != 0) return true;
            }
        }
        return false;
    }

    @Test
    void loadingRegistersTheClientHandlersAndTheConfig() throws Exception {
        // loadMod deleted the file, so it exists only because loading wrote the defaults.
        assertTrue(overlay(VanillaGuiOverlay.HOTBAR));
        String config = Files.readString(CONFIG);
        for (String option : List.of("renderTexture = true", "showMainHand = true", "showOffHand = true")) {
            assertTrue(config.contains(option), option);
        }
    }

    @Test
    void middlePressOpensTheMenuOnlyOverNoScreen() {
        assertTrue(middle(1));
        assertInstanceOf(RadialMenuScreen.class, mc.f_91080_);
        // Both the press and the release are cancelled, and the menu answers false to m_7043_,
        // which the stub Screen answers true.
        assertFalse(mc.f_91080_.m_7043_());
        assertTrue(middle(0));
        Screen other = new Screen(Component.m_237113_("other")) {};
        mc.m_91152_(other);
        // Over another screen the press is still cancelled, but that screen stays.
        assertTrue(middle(1));
        assertSame(other, mc.f_91080_);
    }

    @Test
    void releaseClosesOnTheFirstEndTickAfterTheDelayAndSelectsTheRealSlot() throws Exception {
        // Two items, so stone takes sector 0 and bread sector 1, though bread sits in slot 4.
        hotbar("stone", "-", "-", "-", "bread");
        middle(1);
        int[] bread = sector(1, 2, 60);
        draw(bread[0], bread[1]);
        middle(0);
        tick(TickEvent.Phase.END);
        assertInstanceOf(RadialMenuScreen.class, mc.f_91080_);
        // 210 ms is past the delay, yet a START tick must not close the menu; only the next END
        // tick does.
        Thread.sleep(210);
        tick(TickEvent.Phase.START);
        assertInstanceOf(RadialMenuScreen.class, mc.f_91080_);
        tick(TickEvent.Phase.END);
        assertNull(mc.f_91080_);
        // Bread's hotbar slot, not its sector index 1.
        assertEquals(4, inventory.f_35977_);
    }

    @Test
    void aPressInsideTheDelayKeepsTheMenuOpen() throws Exception {
        middle(1);
        middle(0);
        middle(1);
        Thread.sleep(210);
        tick(TickEvent.Phase.END);
        assertInstanceOf(RadialMenuScreen.class, mc.f_91080_);
    }

    @Test
    void theHotbarIsAlwaysHiddenAndTheCrosshairOnlyUnderTheMenu() {
        // Without the menu only the crosshair passes; the hotbar is cancelled either way.
        assertFalse(overlay(VanillaGuiOverlay.CROSSHAIR));
        middle(1);
        assertTrue(overlay(VanillaGuiOverlay.CROSSHAIR));
        assertTrue(overlay(VanillaGuiOverlay.HOTBAR));
    }

    @Test
    void scrollingIsCancelledOnlyUnderTheMenu() {
        assertFalse(post(new InputEvent.MouseScrollingEvent()));
        middle(1);
        assertTrue(post(new InputEvent.MouseScrollingEvent()));
    }

    @Test
    void anEmptyHotbarDrawsACross() {
        middle(1);
        BufferedImage frame = draw(CX, CY);
        // The cross's arms: opaque white 5 px right of and above the centre.
        assertEquals(0xFFFFFFFF, frame.getRGB(CX + 5, CY));
        assertEquals(0xFFFFFFFF, frame.getRGB(CX, CY - 5));
    }

    @Test
    void theRingLightsTheHoveredSectorAndNamesItsItem() {
        hotbar("-", "stone", "apple");
        middle(1);
        // 10 px out, closer than the 19 px that the click test finds inside the deadzone.
        BufferedImage idle = draw(CX + 10, CY);
        int[] apple = sector(1, 2, 60);
        BufferedImage frame = draw(apple[0], apple[1]);
        // At radius 60 both sectors are opaque; at 45 only the hovered one shows, so it is drawn
        // further in.
        assertEquals(255, alpha(frame, sector(0, 2, 60)));
        assertEquals(255, alpha(frame, apple));
        assertTrue(alpha(frame, sector(1, 2, 45)) > 0);
        assertEquals(0, alpha(frame, sector(0, 2, 45)));
        // The strip from y 20 to 38 above the ring holds the hovered item's name and is empty
        // otherwise.
        assertFalse(painted(idle, CX - 30, 20, CX + 30, 38));
        assertTrue(painted(frame, CX - 30, 20, CX + 30, 38));
    }

    @Test
    void theHandCirclesAreMirroredForALeftHandedPlayer() {
        hotbar("stone", "/apple");
        middle(1);
        BufferedImage rightHanded = draw(CX, CY + 100);
        // Stone, the main-hand stack, is the only ring item, so its icon at (CX, CY + 60) gives
        // its colour.
        int stone = rightHanded.getRGB(CX, CY + 60);
        // The main-hand circle shows stone 12 px right of the centre, and the offhand circle,
        // holding apple, is on the left; a left main arm swaps the two sides.
        assertEquals(stone, rightHanded.getRGB(CX + 12, CY));
        assertNotEquals(stone, rightHanded.getRGB(CX - 12, CY));
        mc.f_91074_.mainArm = HumanoidArm.LEFT;
        assertEquals(stone, draw(CX, CY + 100).getRGB(CX - 12, CY));
    }

    @Test
    void leftClickSelectsTheSectorClockwiseFromTwelveOutsideTheDeadzone() {
        hotbar("-", "a", "b", "c", "d");
        middle(1);
        // 19 px out is inside the deadzone: no selection, and the menu stays open.
        assertFalse(click(CX + 19, CY, LEFT));
        assertNotNull(mc.f_91080_);
        // Sectors a, b, c and d run clockwise from 12; a point about 32 px to the upper left falls
        // in d's sector, slot 4.
        assertTrue(click(CX - 30, CY - 10, LEFT));
        assertEquals(4, inventory.f_35977_);
        assertNull(mc.f_91080_);
    }

    @Test
    void ofTwoEqualStacksTheLowerSlotIsSelected() {
        hotbar("-", "-", "bread", "-", "bread");
        middle(1);
        // The second bread sector holds slot 4's stack, yet f_35977_ ends at 2.
        int[] second = sector(1, 2, 60);
        click(second[0], second[1], LEFT);
        assertEquals(2, inventory.f_35977_);
    }

    @Test
    void rightClickSwapsTheSectorWithTheOffhandAndCloses() {
        hotbar("-", "stone", "apple", "/torch");
        middle(1);
        int[] apple = sector(1, 2, 60);
        assertTrue(click(apple[0], apple[1], RIGHT));
        assertEquals("torch", inventory.m_8020_(2).item());
        assertEquals("apple", mc.f_91074_.m_21206_().item());
        assertNull(mc.f_91080_);
    }

    @Test
    void leftClickOnTheOffhandMovesItToTheFirstEmptySlotAndRefreshesTheRing() {
        hotbar("stone", "/apple");
        middle(1);
        assertTrue(click(CX - 2, CY + 15, LEFT)); // only the offhand circle is under it
        // Slot 1 is the first empty slot; the refreshed ring then has apple in sector 1, and
        // selecting it gives slot 1.
        assertEquals("apple", inventory.m_8020_(1).item());
        assertTrue(mc.f_91074_.m_21206_().m_41619_());
        int[] apple = sector(1, 2, 60);
        assertTrue(click(apple[0], apple[1], LEFT));
        assertEquals(1, inventory.f_35977_);
    }

    @Test
    void leftClickOnTheMainHandMovesItToAnotherEmptySlot() {
        hotbar("-", "stone");
        inventory.f_35977_ = 1;
        middle(1);
        // The centre hits the main-hand circle; stone moves from the selected slot 1 to the empty
        // slot 0, and the menu stays open.
        assertTrue(click(CX, CY, LEFT));
        assertEquals("stone", inventory.m_8020_(0).item());
        assertTrue(inventory.m_8020_(1).m_41619_());
        assertNotNull(mc.f_91080_);
    }

    @Test
    void rightClickOnAHandDropsItsStackAndCloses() {
        hotbar("-", "/apple");
        inventory.m_6836_(0, new ItemStack("stone", 64));
        middle(1);
        // 22 px out the offhand circle lies over a sector too, and wins.
        assertTrue(click(CX - 22, CY, RIGHT));
        assertNull(mc.f_91080_);
        // Reopens the menu that the first click closed.
        middle(0);
        middle(1);
        assertTrue(click(CX, CY, RIGHT));
        assertNull(mc.f_91080_);
        // Apple first, then the main-hand stone as one whole stack of 64.
        assertEquals(List.of(new ItemStack("apple", 1), new ItemStack("stone", 64)), mc.f_91074_.dropped);
        assertTrue(mc.f_91074_.m_21206_().m_41619_());
        assertTrue(inventory.m_8020_(0).m_41619_());
    }

    @Test
    void theCameraTurnsWithTheMouseWithinTheLockWindow() {
        Player player = mc.f_91074_;
        player.m_146922_(10);
        middle(1);
        mc.f_91080_.m_94757_(CX + 100, CY + 100);
        // 100 px right and down from the centre turns yaw from 10 to 25 and pitch from 0 to 15,
        // which is 0.15 degrees a pixel.
        assertEquals(25, player.m_146908_(), 1e-3);
        assertEquals(15, player.m_146909_(), 1e-3);
        mc.f_91080_.m_94757_(CX + 1000, CY + 1000);
        // 1000 px would be 150 degrees; the turn stops at 45 degrees of yaw and 30 of pitch from
        // the angles at opening.
        assertEquals(55, player.m_146908_(), 1e-3);
        assertEquals(30, player.m_146909_(), 1e-3);
        mc.f_91080_.m_7379_();
        middle(0);
        player.m_146926_(80);
        middle(1);
        mc.f_91080_.m_94757_(CX, CY + 100);
        // 80 + 15 would be 95; pitch stops at 90.
        assertEquals(90, player.m_146909_(), 1e-3);
    }

    @Test
    void theConfigFileHidesTheOffhandAndTheTexture() throws Exception {
        Files.writeString(CONFIG, "showOffHand = false\nrenderTexture = false\n");
        ModLoadingContext.loadMod(Nortezo.class);
        hotbar("-", "stone", "/apple");
        middle(1);
        BufferedImage frame = draw(CX, CY);
        // With the texture and the offhand off and slot 0 empty, the centre is bare while the ring
        // at 45 px is still drawn.
        assertEquals(0, alpha(frame, new int[] {CX, CY}));
        assertTrue(alpha(frame, new int[] {CX, CY - 45}) > 0);
        // With the offhand circle hidden, a click at the centre does nothing.
        assertFalse(mc.f_91080_.m_6375_(CX, CY, LEFT));
        assertEquals("apple", mc.f_91074_.m_21206_().item());
    }
}
