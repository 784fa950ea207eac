/*
 * Provides a radial hotbar mod: the constructor registers with the Forge event bus and calls
 * RadialConfig.register(), while client-only static handlers react to input, overlay rendering and
 * ticks. Pressing the middle mouse button opens a RadialMenuScreen, and releasing it starts a
 * delayed close that onClientTick finishes by calling onKeyReleased. The handlers share three
 * static fields (isButtonPressed, releaseTime, waitingToClose), which must stay in step across
 * press, release and tick events. The vanilla hotbar overlay is hidden at all times, and the
 * crosshair and mouse scrolling are blocked while the radial screen is open.
 */
package dev.nortezo;

import com.mojang.logging.LogUtils;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod("nortezo")
public class Nortezo {
    public static final String MODID = "nortezo";
    private static final Logger LOGGER = LogUtils.getLogger();
    
    /**
     * Close delay after release: with a release at time t, a tick at t+150 does nothing and the
     * first END tick at or after t+200 closes the menu.
     */
    private static final long CLOSE_DELAY_MS = 200;
    
    public static KeyMapping RADIAL_KEY;

    /**
     * Blocks repeated press events from reopening the menu until a release comes through.
     */
    private static boolean isButtonPressed = false;
    /**
     * Release time in milliseconds, used only while waitingToClose is true.
     */
    private static long releaseTime = 0;
    private static boolean waitingToClose = false;

    public Nortezo() {
        MinecraftForge.EVENT_BUS.register(this);
        RadialConfig.register();
        LOGGER.info("Radial Hotbar initialized!");
    }

    /**
     * Registers the static handlers below on the Forge bus, on the client only.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {

        @SubscribeEvent
        public static void onRenderCrosshair(RenderGuiOverlayEvent.Pre event) {
            if (Minecraft.m_91087_().f_91080_ instanceof RadialMenuScreen) {
                if (event.getOverlay().id().equals(VanillaGuiOverlay.CROSSHAIR.id())) {
                    event.setCanceled(true);
                }
            }
        }

        @SubscribeEvent
        public static void onRenderHotbar(RenderGuiOverlayEvent.Pre event) {
            // Not tied to the radial screen, so the hotbar overlay is cancelled in every state.
            if (event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
                event.setCanceled(true);
            }
        }

        // --- ЗАБИРАЕМ УПРАВЛЕНИЕ КОЛЕСОМ МЫШИ ЗДЕСЬ ---
        @SubscribeEvent
        public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
            Minecraft mc = Minecraft.m_91087_();
            
            // Если открыто наше радиальное меню...
            if (mc.f_91080_ instanceof RadialMenuScreen) {
                // УНИЧТОЖАЕМ событие. Миру Minecraft оно вообще не доходит (он даже не ворохнется)
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onMouseInput(InputEvent.MouseButton.Pre event) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;

            // Middle mouse button: action 1 is press, action 0 is release
            if (event.getButton() == 2) {
                boolean pressed = event.getAction() == 1;
                boolean released = event.getAction() == 0;

                if (pressed && !isButtonPressed) {
                    // Only opens the menu when f_91080_ is null, but the press is still recorded
                    // and cancelled.
                    if (mc.f_91080_ == null) {
                        mc.m_91152_(new RadialMenuScreen());
                    }
                    // A new press cancels any close that is still pending from an earlier release.
                    waitingToClose = false;
                    releaseTime = 0;
                    isButtonPressed = true;
                    event.setCanceled(true);
                } 
                else if (released && isButtonPressed) {
                    // If another screen replaced the menu, no close is scheduled.
                    if (mc.f_91080_ instanceof RadialMenuScreen) {
                        waitingToClose = true;
                        releaseTime = System.currentTimeMillis();
                    }
                    isButtonPressed = false;
                    event.setCanceled(true);
                }
            }
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Runs once per tick, since the START phase is skipped.
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;

            if (waitingToClose && !isButtonPressed) {
                long elapsed = System.currentTimeMillis() - releaseTime;
                if (elapsed >= CLOSE_DELAY_MS) {
                    if (mc.f_91080_ instanceof RadialMenuScreen radialScreen) {
                        radialScreen.onKeyReleased();
                    }
                    // Cleared even if the radial screen was already gone, so a stale close never
                    // fires later.
                    waitingToClose = false;
                }
            }
        }
    }
}
