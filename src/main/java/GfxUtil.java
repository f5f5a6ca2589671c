import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GfxUtil {

    // Where the 176x208 layout of MiniMap and SplashCanvas sits on the screen
    static int originX;
    static int originY;
    static int screenWidth;
    static int screenHeight;

    // The projectile under the lock-on cursor; -1 for none
    static int selectedIndex = -1;

    /**
     * Icons are 12x12 cells: frame f of category c sits at f*12, c*12, so frame 3 of category 1
     * starts at 36, 12.
     */
    private static final int ICON_SIZE = 12;
    private static Image marker;
    private static Image pointer;
    private static Image icons;   // one row of 16 frames per category

    static {
        try {
            marker = Image.createImage("/marker.png");
            pointer = Image.createImage("/pointer.png");
            icons = Image.createImage("/icons.png");
        } catch (Exception e) {
            // A failed load leaves that image and every image after it null.
            e.printStackTrace();
        }
    }

    /** Draws the whole image with a transform. */
    public static void drawTransformed(Graphics g, Image img, int transform, int x, int y, int anchor) {
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }

    public static void drawMarker(Graphics g, int x, int y) {
        g.drawImage(marker, x, y, Graphics.BOTTOM | Graphics.HCENTER);
    }

    public static void drawPointer(Graphics g, int x, int y) {
        g.drawImage(pointer, x, y, Graphics.BOTTOM | Graphics.HCENTER);
    }

    /** Draws icon frame of a category: 0 the player's, 1 a walker's. */
    public static void drawIcon(Graphics g, int x, int y, int category, int frame) {
        // The icon's bottom centre lands on x, y, like the marker and the pointer.
        g.drawRegion(icons, frame * ICON_SIZE, category * ICON_SIZE, ICON_SIZE, ICON_SIZE, 0,
                x, y, Graphics.BOTTOM | Graphics.HCENTER);
    }
}
