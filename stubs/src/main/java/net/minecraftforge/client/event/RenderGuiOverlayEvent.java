// Stand-in for Forge's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    /**
     * Only the overlay; Forge's also carries GuiGraphics and partialTick.
     */
    private final VanillaGuiOverlay overlay;

    protected RenderGuiOverlayEvent(VanillaGuiOverlay overlay) {
        this.overlay = overlay;
    }

    public VanillaGuiOverlay getOverlay() {
        return overlay;
    }

    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(VanillaGuiOverlay overlay) {
            super(overlay);
        }
    }
}
