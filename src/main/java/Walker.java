public class Walker extends Sprite {

    int vx;
    int vy;
    // Footprint: x is its centre and y its bottom
    int width;
    int height;
    boolean grounded;

    int effectTimer = -1;   // label countdown; below 0 no label shows
    int effectFrame;        // icon frame of the label
    boolean markerLabel;    // the label is a marker, not an icon

    public final void nudge(int dx, int dy) {
        this.x += dx;
        this.y += dy;
    }

    /** Brings a walker that hit a solid to rest. */
    public final void snapToGround() {
        // Only the speed is zeroed; the position stays wherever the caller left it.
        this.vx = 0;
        this.vy = 0;
    }
}
