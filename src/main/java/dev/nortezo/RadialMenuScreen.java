/*
 * Shows a radial picker over the game view: the player's non-empty hotbar stacks sit in equal ring
 * sectors around the screen centre, and up to two circles in the middle show the main-hand and
 * off-hand items. Each frame, the render override works out which sector and hand circle are under
 * the pointer and stores that in hover fields. The click handler and onKeyReleased act on those
 * stored fields, either selecting a hotbar slot, swapping with the off hand, moving a hand item to
 * a free hotbar slot or throwing it, and most of these paths close the screen. While the screen is
 * open, pointer movement turns the player's view only within a fixed window around the yaw and
 * pitch stored at setup.
 */
package dev.nortezo;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

public class RadialMenuScreen extends Screen {
    // camera lock values when opening the menu
    private double lastMouseX = -1;
    private double lastMouseY = -1;
    private float initialYaw = 0.0f;
    private float initialPitch = 0.0f;
    /**
     * Set once when the screen object is built; the click actions use it, while drawing and setup
     * read f_96541_ instead.
     */
    Minecraft mc = Minecraft.m_91087_();
    /**
     * Half-widths, in degrees, of the window around initialYaw and initialPitch that pointer
     * movement can turn the view within.
     */
    private static final double MAX_YAW_OFFSET = 45;
    private static final double MAX_PITCH_OFFSET = 30;
    /**
     * Index into hotbarItems, not a hotbar slot number; -1 means no sector is under the pointer.
     */
    private int hoveredIndex = -1;
    private boolean hoveredMainHand = false;
    private boolean hoveredOffHand = false;
    /**
     * Holds only non-empty stacks in hotbar order, so indexes shift past gaps: with stacks in
     * slots 0 and 4, index 1 refers to slot 4.
     */
    private final List<ItemStack> hotbarItems = new ArrayList<>();
    private static final int HOTBAR_SIZE = 9;
    /**
     * Also sets the sideways offset of the two hand icons, so changing it moves both the circles
     * and their hit areas.
     */
    private static final int HAND_CIRCLE_RADIUS = 20;
    private static final ResourceLocation RADIAL_TEXTURE = new ResourceLocation("nortezo", "textures/gui/radial_menu.png");

    public RadialMenuScreen() {
        super(Component.m_237113_("Radial Menu"));
    }

    /**
     * Rebuilds the sector list and stores the current view angles that mouse movement is clamped
     * around.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Collect non-empty hotbar items
        collectHotbarItems();
        // Camera lock
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            this.initialYaw = this.f_96541_.f_91074_.m_146908_();
            this.initialPitch = this.f_96541_.f_91074_.m_146909_();
        }
        // Starting from the centre means the first pointer move is measured against the centre
        // rather than being swallowed by the -1 sentinel branch in m_94757_.
        this.lastMouseX = this.f_96543_ / 2.0;
        this.lastMouseY = this.f_96544_ / 2.0;
    }

    @Override
    public boolean m_7043_() { return false; }

    /**
     * Runs at setup and again after each hand-to-hotbar move so the ring and the sector indexes
     * match the inventory.
     */
    private void collectHotbarItems() {
        hotbarItems.clear();
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        Inventory inv = this.f_96541_.f_91074_.m_150109_();
        for (int i = 0; i < HOTBAR_SIZE; ++i) {
            ItemStack stack = inv.m_8020_(i);
            if (!stack.m_41619_()) hotbarItems.add(stack);
        }
    }

    /**
     * Hover state is worked out before anything is drawn, so the highlight matches the pointer for
     * this frame; the click handler later reads the same fields.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
    // Precompute layout & hover
    RadialScreenMath.Radii radii = RadialScreenMath.computeRadii(hotbarItems.size());
    hoveredIndex = RadialScreenMath.pickSector(mouseX, mouseY, cx, cy, hotbarItems.size(), radii);
        checkHandCircleHover(mouseX, mouseY, cx, cy);

        // Order matters: texture at the back, then sectors and their items, then hand circles and
        // icons on top, then the base-class drawing.
        drawRadialTexture(graphics, cx, cy);
    RadialScreenDraw.drawRing(graphics, this.f_96547_, cx, cy, hotbarItems, hoveredIndex, radii);
        drawHandItems(graphics, cx, cy);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws the texture centred on the screen at 30% alpha, but only when the renderTexture option
     * is on; the shader colour goes back to opaque white after the blit.
     */
    private void drawRadialTexture(GuiGraphics graphics, int cx, int cy) {
        if (!RadialConfig.CLIENT.renderTexture.get()) return;
        
        try {
            // Enable blending for transparency
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            
            // Set color with transparency
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 0.3f);
            
            // Texture is assumed to be 256x256
            int textureSize = 256;
            // For a 256-pixel texture, halfSize is 128, so the image spans cx-128 to cx+128
            // horizontally.
            int halfSize = textureSize / 2;
            graphics.m_280163_(
                RADIAL_TEXTURE, 
                cx - halfSize, 
                cy - halfSize, 
                0, 0, 
                textureSize, textureSize, 
                textureSize, textureSize
            );
            
            // Reset color
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.disableBlend();
        } catch (Throwable ignored) {
            // Rendering failures are silently ignored
        }
    }

    /**
     * A hand is shown only if its stack is non-empty and its config switch is on; with one hand
     * shown, it sits at the exact centre.
     */
    private void drawHandItems(GuiGraphics graphics, int cx, int cy) {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;

        ItemStack mainHand = this.f_96541_.f_91074_.m_21205_();
        ItemStack offHand = this.f_96541_.f_91074_.m_21206_();
        
        boolean isLeftHanded = this.f_96541_.f_91074_.m_5737_() == HumanoidArm.LEFT;
        boolean hasMain = !mainHand.m_41619_() && RadialConfig.CLIENT.showMainHand.get();
        boolean hasOff = !offHand.m_41619_() && RadialConfig.CLIENT.showOffHand.get();
        
        // Right-handed example with radius 20: the main icon is at cx+4 and the off-hand icon at
        // cx-20, so circle centres are cx+12 and cx-12. Left-handed play mirrors these positions,
        // and checkHandCircleHover must use the same numbers.
        if (hasMain && hasOff) {
            // Both hands: draw adjacent circles
            int mainX = isLeftHanded ? cx - HAND_CIRCLE_RADIUS : cx + HAND_CIRCLE_RADIUS / 5;
            int offX = isLeftHanded ? cx + HAND_CIRCLE_RADIUS / 5 : cx - HAND_CIRCLE_RADIUS;
            
            // Draw circle backgrounds (centered on the 16px item icons)
            drawHandCircle(graphics, mainX + 8, cy, hoveredMainHand);
            drawHandCircle(graphics, offX + 8, cy, hoveredOffHand);
            
            // Draw items
            graphics.m_280480_(mainHand, mainX, cy - 8);
            graphics.m_280480_(offHand, offX, cy - 8);
        } else if (hasMain) {
            // Only main hand: centered circle
            drawHandCircle(graphics, cx, cy, hoveredMainHand);
            graphics.m_280480_(mainHand, cx - 8, cy - 8);
        } else if (hasOff) {
            // Only offhand: centered circle
            drawHandCircle(graphics, cx, cy, hoveredOffHand);
            graphics.m_280480_(offHand, cx - 8, cy - 8);
        }
    }

    /**
     * Fills a translucent white disc as a triangle fan: one centre vertex plus a rim of points at
     * the fixed radius.
     */
    private void drawHandCircle(GuiGraphics graphics, int cx, int cy, boolean hovered) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        // The alpha byte gives about 0.27 opacity when hovered (0x44) and about 0.13 otherwise
        // (0x22).
        int color = hovered ? 0x44FFFFFF : 0x22FFFFFF;
        Matrix4f pose = graphics.m_280168_().m_85850_().m_252922_();
        
        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferBuilder buf = Tesselator.m_85913_().m_85915_();
        buf.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
        
        // Splits the packed ARGB int into four 0-1 floats for the vertex colour.
        float a = (color >>> 24 & 0xFF) / 255f;
        float r = (color >>> 16 & 0xFF) / 255f;
        float g = (color >>> 8 & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        
        // Center point
        buf.m_252986_(pose, cx, cy, 0).m_85950_(r, g, b, a).m_5752_();
        
        // Draw circle points
        int segments = 32;
        // The loop runs to i == segments, so the last rim vertex repeats angle 0 at 2π and closes
        // the fan.
        for (int i = 0; i <= segments; i++) {
            double angle = 2.0 * Math.PI * i / segments;
            float x = (float) (cx + Math.cos(angle) * HAND_CIRCLE_RADIUS);
            float y = (float) (cy + Math.sin(angle) * HAND_CIRCLE_RADIUS);
            buf.m_252986_(pose, x, y, 0).m_85950_(r, g, b, a).m_5752_();
        }
        
        BufferUploader.m_231202_(buf.m_231175_());
        RenderSystem.disableBlend();
    }

    /**
     * Both flags are cleared first, so when there is no player or no hand is shown, no hand counts
     * as hovered.
     */
    private void checkHandCircleHover(double mouseX, double mouseY, int cx, int cy) {
        hoveredMainHand = false;
        hoveredOffHand = false;
        
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        
        ItemStack mainHand = this.f_96541_.f_91074_.m_21205_();
        ItemStack offHand = this.f_96541_.f_91074_.m_21206_();
        boolean isLeftHanded = this.f_96541_.f_91074_.m_5737_() == HumanoidArm.LEFT;
        
        boolean hasMain = !mainHand.m_41619_() && RadialConfig.CLIENT.showMainHand.get();
        boolean hasOff = !offHand.m_41619_() && RadialConfig.CLIENT.showOffHand.get();
        
        // These centres must match those in drawHandItems. With both hands shown, the two
        // radius-20 circles are 24 pixels apart and overlap, so both flags can be true at once.
        if (hasMain && hasOff) {
            int mainX = isLeftHanded ? cx - HAND_CIRCLE_RADIUS : cx + HAND_CIRCLE_RADIUS / 5;
            int offX = isLeftHanded ? cx + HAND_CIRCLE_RADIUS / 5 : cx - HAND_CIRCLE_RADIUS;
            
            hoveredMainHand = isPointInCircle(mouseX, mouseY, mainX + 8, cy, HAND_CIRCLE_RADIUS);
            hoveredOffHand = isPointInCircle(mouseX, mouseY, offX + 8, cy, HAND_CIRCLE_RADIUS);
        } else if (hasMain) {
            hoveredMainHand = isPointInCircle(mouseX, mouseY, cx, cy, HAND_CIRCLE_RADIUS);
        } else if (hasOff) {
            hoveredOffHand = isPointInCircle(mouseX, mouseY, cx, cy, HAND_CIRCLE_RADIUS);
        }
    }

    /**
     * Compares squared distances and counts a point exactly on the rim as inside.
     */
    private boolean isPointInCircle(double px, double py, int cx, int cy, int radius) {
        double dx = px - cx;
        double dy = py - cy;
        return dx * dx + dy * dy <= radius * radius;
    }

    

    /**
     * Selects the real hotbar slot holding the hovered stack by writing it to f_35977_, then
     * closes the screen whether or not anything was selected.
     */
    public void onKeyReleased() {
        if (hoveredIndex >= 0 && hoveredIndex < hotbarItems.size() && mc.f_91074_ != null) {
            ItemStack stack = hotbarItems.get(hoveredIndex);
            if (!stack.m_41619_()) {
                // The list index has to be mapped back to a slot, because empty slots were left
                // out of hotbarItems.
                int realSlot = findRealSlotIndex(stack);
                if (realSlot >= 0) {
                    mc.f_91074_.m_150109_().f_35977_ = realSlot;
                }
            }
        }
        this.m_7379_();
    }
    
    /**
     * Returns the first hotbar slot 0-8 for which m_41728_ matches, so of two matching stacks the
     * lower slot wins; returns -1 when there is no player or no match.
     */
    private int findRealSlotIndex(ItemStack targetStack) {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return -1;
        
        Inventory inv = this.f_96541_.f_91074_.m_150109_();
        for (int i = 0; i < HOTBAR_SIZE; i++) {
            ItemStack stack = inv.m_8020_(i);
            if (ItemStack.m_41728_(stack, targetStack)) {
                return i;
            }
        }
        return -1;
    }

    

    /**
     * Swaps a hotbar stack with the off hand through three PICKUP clicks: the hotbar slot, menu
     * slot 45, then the same hotbar slot again, so the cursor carries the stacks between them.
     */
    private void swapWithOffhand(int itemIndex) {
        if (mc.f_91074_ == null || mc.f_91072_ == null || itemIndex < 0 || itemIndex >= hotbarItems.size()) return;
        
        ItemStack stack = hotbarItems.get(itemIndex);
        if (!stack.m_41619_()) {
            int realSlot = findRealSlotIndex(stack);
            if (realSlot >= 0) {
                // Swap offhand with hotbar slot
                int offhandSlot = 45; // Offhand slot ID
                // realSlot is always 0-8 here, so the menu slot is realSlot+36; for example,
                // hotbar slot 2 is menu slot 38.
                mc.f_91072_.m_171799_(mc.f_91074_.f_36095_.f_38840_, realSlot < HOTBAR_SIZE ? realSlot + 36 : realSlot, 0, ClickType.PICKUP, mc.f_91074_);
                mc.f_91072_.m_171799_(mc.f_91074_.f_36095_.f_38840_, offhandSlot, 0, ClickType.PICKUP, mc.f_91074_);
                mc.f_91072_.m_171799_(mc.f_91074_.f_36095_.f_38840_, realSlot < HOTBAR_SIZE ? realSlot + 36 : realSlot, 0, ClickType.PICKUP, mc.f_91074_);
            }
        }
    }

    /**
     * Closes by passing null to m_91152_; every action that ends the menu goes through this.
     */
    @Override
    public void m_7379_() {
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(null);
        }
    }

    /**
     * Hand circles are checked before sectors, and the off hand before the main hand, so where
     * areas overlap the hand action wins. Left click moves a hand item to the hotbar; right click
     * throws it.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && hoveredOffHand) {
            moveOffhandToHotbar();
            return true;
        }
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && hoveredMainHand) {
            moveMainHandToHotbar();
            return true;
        }
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && hoveredOffHand) {
            dropOffhandItem();
            return true;
        }
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && hoveredMainHand) {
            dropMainHandItem();
            return true;
        }
        // For a sector, a left click selects that slot and closes; a right click swaps it with the
        // off hand and then closes.
        if (hoveredIndex >= 0 && hoveredIndex < hotbarItems.size()) {
            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                onKeyReleased();
                return true;
            }
            if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                this.swapWithOffhand(hoveredIndex);
                this.m_7379_();
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Each move turns the view by 0.15 degrees per pixel, then clamps the result to ±45° yaw and
     * ±30° pitch around the angles stored at setup.
     */
    @Override
    public void m_94757_(double mouseX, double mouseY) {
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            // -1 means no earlier position is known, so the first move only records where the
            // pointer is.
            if (lastMouseX < 0) {
                lastMouseX = mouseX;
                lastMouseY = mouseY;
                return;
            }
            double deltaX = mouseX - lastMouseX;
            double deltaY = mouseY - lastMouseY;
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            double sensitivity = 0.15;
            float currentYaw = this.f_96541_.f_91074_.m_146908_();
            float currentPitch = this.f_96541_.f_91074_.m_146909_();
            // Example: initial yaw 10, current yaw 50, deltaX 100 gives newYaw 65. The offset of
            // 55 is clamped to 45, so the yaw is set to 55.
            float newYaw = currentYaw + (float) (deltaX * sensitivity);
            float newPitch = currentPitch + (float) (deltaY * sensitivity);
            // The yaw offset is wrapped into -180 to 180 before clamping, so an offset of 350
            // counts as -10 rather than being pinned at +45.
            float yawOffset = newYaw - this.initialYaw;
            float pitchOffset = newPitch - this.initialPitch;
            while (yawOffset > 180) yawOffset -= 360;
            while (yawOffset < -180) yawOffset += 360;
            yawOffset = (float) Math.max(-MAX_YAW_OFFSET, Math.min(MAX_YAW_OFFSET, yawOffset));
            pitchOffset = (float) Math.max(-MAX_PITCH_OFFSET, Math.min(MAX_PITCH_OFFSET, pitchOffset));
            this.f_96541_.f_91074_.m_146922_(this.initialYaw + yawOffset);
            this.f_96541_.f_91074_.m_146926_(this.initialPitch + pitchOffset);
            // A second clamp keeps the pitch within -90 to 90 even when the initial pitch plus its
            // offset would go past that.
            this.f_96541_.f_91074_.m_146926_(Math.max(-90, Math.min(90, this.f_96541_.f_91074_.m_146909_())));
        }
        super.m_94757_(mouseX, mouseY);
    }

    /**
     * Moves the off-hand stack into the first empty hotbar slot by picking it up from menu slot 45
     * and putting it down at slot i+36; with no empty slot, nothing happens and the screen stays
     * open.
     */
    private void moveOffhandToHotbar() {
        if (mc.f_91074_ == null || mc.f_91072_ == null) return;
        Inventory inv = mc.f_91074_.m_150109_();
        ItemStack offhand = inv.f_35976_.get(0);
        if (offhand.m_41619_()) return;
        // Find first free hotbar slot
        for (int i = 0; i < HOTBAR_SIZE; i++) {
            if (inv.m_8020_(i).m_41619_()) {
                int offhandSlot = 45;
                int hotbarSlot = i + 36;
                mc.f_91072_.m_171799_(mc.f_91074_.f_36095_.f_38840_, offhandSlot, 0, ClickType.PICKUP, mc.f_91074_);
                mc.f_91072_.m_171799_(mc.f_91074_.f_36095_.f_38840_, hotbarSlot, 0, ClickType.PICKUP, mc.f_91074_);
                collectHotbarItems();
                break;
            }
        }
    }

    /**
     * The selected slot is skipped, so the main-hand stack moves to a different empty hotbar slot.
     * For example, with slot 2 selected and slot 0 empty, the clicks are on menu slots 38 then 36.
     */
    private void moveMainHandToHotbar() {
        if (mc.f_91074_ == null || mc.f_91072_ == null) return;
        int selectedSlot = mc.f_91074_.m_150109_().f_35977_;
        ItemStack mainHand = mc.f_91074_.m_21205_();
        if (mainHand.m_41619_()) return;
        for (int i = 0; i < HOTBAR_SIZE; i++) {
            if (i != selectedSlot && mc.f_91074_.m_150109_().m_8020_(i).m_41619_()) {
                int currentSlot = selectedSlot + 36;
                int targetSlot = i + 36;
                mc.f_91072_.m_171799_(mc.f_91074_.f_36095_.f_38840_, currentSlot, 0, ClickType.PICKUP, mc.f_91074_);
                mc.f_91072_.m_171799_(mc.f_91074_.f_36095_.f_38840_, targetSlot, 0, ClickType.PICKUP, mc.f_91074_);
                collectHotbarItems();
                break;
            }
        }
    }

    /**
     * Does nothing when the off hand is already empty; otherwise throws the off-hand stack and
     * closes.
     */
    private void dropOffhandItem() {
        if (mc.f_91074_ == null || mc.f_91072_ == null) return;
        ItemStack offhand = mc.f_91074_.m_21206_();
        if (offhand.m_41619_()) return;
    // A THROW click with button 1 has the server drop the whole stack from menu slot 45.
    mc.f_91072_.m_171799_(mc.f_91074_.f_36095_.f_38840_, 45, 1, ClickType.THROW, mc.f_91074_);
    // The offhand slot is set to f_41583_ after the throw, and the screen closes.
    mc.f_91074_.m_150109_().f_35976_.set(0, ItemStack.f_41583_);
    collectHotbarItems();
    this.m_7379_();
    }

    /**
     * Throws the stack in the selected hotbar slot through its menu slot, then clears that slot
     * locally and closes.
     */
    private void dropMainHandItem() {
        if (mc.f_91074_ == null || mc.f_91072_ == null) return;
        ItemStack mainHand = mc.f_91074_.m_21205_();
        if (mainHand.m_41619_()) return;
    // The menu slot is the selected index plus 36, so selected slot 3 is thrown from menu slot 39.
    mc.f_91072_.m_171799_(mc.f_91074_.f_36095_.f_38840_, mc.f_91074_.m_150109_().f_35977_ + 36, 1, ClickType.THROW, mc.f_91074_);
    // The selected main-hand slot is set to f_41583_ after the throw, and the screen closes.
    mc.f_91074_.m_150109_().m_6836_(mc.f_91074_.m_150109_().f_35977_, ItemStack.f_41583_);
    collectHotbarItems();
    this.m_7379_();
    }

    /**
     * Holds the ring geometry and the hit test shared by drawing and hovering, so sectors are
     * drawn exactly where they are picked.
     */
    private static final class RadialScreenMath {
    public static record Radii(double inner, double outer, int deadzone) {}
        public static Radii computeRadii(int items) {
            try {
                // The result does not depend on the item count: inner 40 (the larger of 30 and
                // 80-40), outer 80, deadzone 20. The 42/72/18 values are returned only if this
                // block throws.
                double rOuter = 80;
                double rInner = Math.max(30, rOuter - 40);
                int deadzone = 20;
                return new Radii(rInner, rOuter, deadzone);
            } catch (Throwable t) {
                return new Radii(42, 72, 18);
            }
        }
        /**
         * Returns the index of the sector under the pointer, or -1 when there are no items or the
         * pointer is inside the deadzone. There is no outer limit, so a point far past the ring
         * still picks a sector.
         */
        public static int pickSector(double mouseX, double mouseY, int cx, int cy, int n, Radii radii) {
            try {
                if (n <= 0) return -1;
                double dx = mouseX - cx;
                double dy = mouseY - cy;
                double dist2 = dx * dx + dy * dy;
                // Squared distances are compared, so a pointer 19 pixels from the centre returns
                // -1 and one at 20 pixels picks a sector.
                if (dist2 < radii.deadzone() * radii.deadzone()) return -1;
                double ang = Math.atan2(dy, dx);
                // Screen y points down, so straight up gives atan2 = -π/2, which shifts to 0.
                // Angles then grow clockwise, and the result stays within [0, 2π) once the
                // negative case wraps.
                ang += Math.PI / 2.0; // align 12 o'clock
                if (ang < 0) ang += Math.PI * 2.0;
                double step = Math.PI * 2.0 / n;
                // With n = 4 (step π/2): up gives 0, right gives π/2 and index 1, and left gives
                // 3π/2 and index 3.
                int idx = (int) Math.floor(ang / step);
                return (idx >= 0 && idx < n) ? idx : -1;
            } catch (Throwable t) { return -1; }
        }
    }

    /**
     * Draws one ring sector per item, then each item icon, then the hovered item's name; it uses
     * the same 12 o'clock clockwise layout that pickSector assumes.
     */
    private static final class RadialScreenDraw {
        public static void drawRing(GuiGraphics g, Font font, int cx, int cy, List<ItemStack> items, int hoveredIdx, RadialScreenMath.Radii radii) {
            try {
                // With no items, it draws only a small white plus sign at the centre.
                if (items == null || items.isEmpty()) {
                    // center cross when empty
                    g.m_280509_(cx - 1, cy - 6, cx + 1, cy + 6, 0xFFFFFFFF);
                    g.m_280509_(cx - 6, cy - 1, cx + 6, cy + 1, 0xFFFFFFFF);
                    return;
                }
                final int n = Math.max(1, items.size());
                // Start at 12 o'clock (top)
                final double step = Math.PI * 2.0 / n;
                boolean renderTexture = RadialConfig.CLIENT.renderTexture.get();
                // Segments
                for (int i = 0; i < n; i++) {
                    // Sector i covers the same angle range that pickSector maps to index i,
                    // because both start at -π/2 and use the same step.
                    final double a0 = -Math.PI / 2.0 + i * step;
                    final double a1 = a0 + step;
                    int color;
                    // A fully transparent colour is still passed on, so unhovered sectors are
                    // drawn but cannot be seen.
                    if (renderTexture) {
                        // with the texture drawn, only the hovered slice gets a tint
                        color = (i == hoveredIdx) ? 0x22FFFFFF : 0x00000000;
                    } else {
                        color = (i == hoveredIdx) ? 0x44FFFFFF : 0x22555555;
                    }
                    fillRingSector(g, cx, cy, radii.inner(), radii.outer(), a0, a1, color);
                }
                // Items at mid-radius
                final double rMidBase = (radii.inner() + radii.outer()) * 0.5;
                // Icons sit at mid-radius 60. For n = 4, item 0 is at angle -π/4, about (cx+42,
                // cy-42), and is shifted by 8 to centre the 16-pixel icon.
                for (int i = 0; i < n; i++) {
                    ItemStack s = items.get(i);
                    double ang = -Math.PI / 2.0 + (i + 0.5) * step; // center of segment
                    int ix = cx + (int) Math.round(Math.cos(ang) * rMidBase);
                    int iy = cy + (int) Math.round(Math.sin(ang) * rMidBase);
                    g.m_280480_(s, ix - 8, iy - 8);
                }
                // Hovered item name
                if (hoveredIdx >= 0 && hoveredIdx < items.size()) {
                    try {
                        ItemStack hovered = items.get(hoveredIdx);
                        if (!hovered.m_41619_()) {
                            Component name = hovered.m_41786_();
                            int tooltipWidth = font.m_92852_(name);
                            // place name just above ring
                            int tooltipY = cy - (int) radii.outer() - 15;
                            // The name is centred on cx by half its measured width and sits 15
                            // pixels above the outer edge, at cy-95.
                            g.m_280614_(font, name, (cx - tooltipWidth / 2), tooltipY, 0xFFFFFFFF, true);
                        }
                    } catch (Throwable ignored) {}
                }
            } catch (Throwable ignored) {}
        }
        /**
         * Fills an annular wedge between two radii as a triangle strip of outer/inner vertex pairs
         * in a single ARGB colour.
         */
        private static void fillRingSector(GuiGraphics g, int cx, int cy, double rInner, double rOuter, double a0, double a1, int argb) {
            try {
                // An empty or reversed span draws nothing. Otherwise the segment count is the span
                // times 48, rounded up, but at least 12: a quarter ring (about 1.571 rad) gets 76,
                // and a ninth (about 0.698 rad) gets 34.
                if (a1 <= a0) return;
                // Number of segments scaled by span; min for smoothness
                int segs = Math.max(12, (int) Math.ceil((a1 - a0) * 48.0));
                float a = (argb >>> 24 & 0xFF) / 255f;
                float r = (argb >>> 16 & 0xFF) / 255f;
                float gn = (argb >>> 8 & 0xFF) / 255f;
                float b = (argb & 0xFF) / 255f;
                Matrix4f pose = g.m_280168_().m_85850_().m_252922_();
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                RenderSystem.setShader(GameRenderer::m_172811_);
                BufferBuilder buf = Tesselator.m_85913_().m_85915_();
                buf.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);
                // segs+1 pairs are emitted so that the last pair lands exactly on a1 and the wedge
                // reaches its end edge.
                for (int i = 0; i <= segs; i++) {
                    final double t = (double) i / segs;
                    final double ang = a0 + (a1 - a0) * t;
                    float cos = (float) Math.cos(ang);
                    float sin = (float) Math.sin(ang);
                    // outer point
                    float xo = (float) (cx + cos * rOuter);
                    float yo = (float) (cy + sin * rOuter);
                    // inner point
                    float xi = (float) (cx + cos * rInner);
                    float yi = (float) (cy + sin * rInner);
                    // outer then inner to form a ring wedge strip
                    buf.m_252986_(pose, xo, yo, 0).m_85950_(r, gn, b, a).m_5752_();
                    buf.m_252986_(pose, xi, yi, 0).m_85950_(r, gn, b, a).m_5752_();
                }
                BufferUploader.m_231202_(buf.m_231175_());
                RenderSystem.disableBlend();
            } catch (Throwable ignored) {}
        }
    }
}
