/*
 * Starts the MIDlet in a headless emulator, waits up to 5 seconds for the splash canvas, and
 * presses a raw soft key during it. It then expects the main canvas to appear within 15 seconds.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameMIDletTest {

    /**
     * Polls every 20 ms until the deadline and returns null on timeout. A missing MIDlet or
     * display gives null, which isInstance rejects, so polling simply goes on.
     */
    private static Displayable current(long waitUntil, Class expected) throws InterruptedException {
        while (System.currentTimeMillis() < waitUntil) {
            MIDlet midlet = MIDletBridge.getCurrentMIDlet();
            Displayable shown = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
            if (expected.isInstance(shown)) {
                return shown;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void splashLeadsToTheMenuEvenWhenASoftKeyIsPressedDuringTheLogo() throws Exception {
        Headless.main(new String[] { "--usesystemclassloader", "GameMIDlet" });
        Displayable splash = current(System.currentTimeMillis() + 5000, SplashCanvas.class);
        assertTrue(splash instanceof SplashCanvas);
        ((SplashCanvas) splash).keyPressed(-6);
        // -6 is one of the raw codes that MainCanvas also folds into its left soft key.
        assertTrue(current(System.currentTimeMillis() + 15000, MainCanvas.class) instanceof MainCanvas);
    }
}
