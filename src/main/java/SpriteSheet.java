import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** One image cut into equal frames side by side. */
public final class SpriteSheet {

    private Image image;
    private int frameW;

    public SpriteSheet(String path, int frameCount) {
        try {
            this.image = Image.createImage(path);
            // This is integer division: a 50-pixel image cut into 4 frames gives 12-wide frames,
            // and its last 2 columns are never drawn.
            this.frameW = this.image.getWidth() / frameCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Gets a frame's width; every frame has the same. */
    public final int frameWidth(int frame, int x) {
        return this.frameW;
    }

    /** Draws a frame with a transform, its bottom centre at x, y. */
    public final void drawFrame(Graphics g, int x, int y, int frame, int flags) {
        g.drawRegion(this.image, frame * this.frameW, 0, this.frameW, this.image.getHeight(), flags,
                x, y, Graphics.BOTTOM | Graphics.HCENTER);
    }
}
