/*
 * Builds a MicroEmulator device with no window and registers a GameMIDlet as the current MIDlet,
 * then gives the tests three helpers. newGame calls start itself and returns a MainCanvas with a
 * level already begun. paint renders a canvas into an off-screen image of its size, and rgb reads
 * one pixel of it back. paint and rgb rely on start having run first.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/** The headless MicroEmulator device the tests draw on, set once per JVM. */
final class Phone {

    private static boolean ready;
    // Images load through the current MIDlet's class.
    static GameMIDlet midlet;

    static synchronized void start() throws Exception {
        if (ready) {
            return;
        }
        ready = true;
        // The context supplies a display with no window, J2SE input and fonts, and loads resources
        // from the test classpath through Phone's class.
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent display = new NoUiDisplayComponent();
            private final InputMethod input = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return display;
            }

            public InputMethod getDeviceInputMethod() {
                return input;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fonts;
            }

            public InputStream getResourceAsStream(String name) {
                return Phone.class.getResourceAsStream(name);
            }

            // Platform requests are always refused.
            public boolean platformRequest(String url) {
                return false;
            }
        };
        // The device is created from MicroEmulator's default device description, found through
        // Phone's class loader, with J2SEDevice as its class.
        DeviceFactory.setDevice(DeviceImpl.create(context, Phone.class.getClassLoader(),
                "org/microemu/device/default/device.xml", J2SEDevice.class));
        midlet = new GameMIDlet();
        MIDletBridge.setCurrentMIDlet(midlet);
    }

    /** A menu as GameMIDlet makes it, with its first entry chosen: a new level. */
    static MainCanvas newGame() throws Exception {
        start();
        MainCanvas game = new MainCanvas(midlet);
        // KEY_NUM5 chooses the entry the menu opens on, where menuAt uses code -6 instead.
        game.keyPressed(Canvas.KEY_NUM5);
        return game;
    }

    /** Paints the canvas into an image of its size. */
    static Image paint(MainCanvas canvas) {
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        // paint is called directly on the image's Graphics, so no display or repaint cycle is
        // involved.
        canvas.paint(image.getGraphics());
        return image;
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte, so results compare with plain 0xRRGGBB values and opaque
        // black reads as 0.
        return pixel[0] & 0xFFFFFF;
    }
}
