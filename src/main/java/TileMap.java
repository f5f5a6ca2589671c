import javax.microedition.lcdui.Image;

// One room, 480x640 pixels
public final class TileMap {

    /**
     * Movement and the camera clamp to these sizes, as the tests check.
     */
    int width = 480;
    int height = 640;

    // This room's cell on the MiniMap grid
    int room = 1;

    // Tiles whose corner lies up to this far left of or above the view still draw
    int marginX = 48;
    int marginY = 48;

    // 0 ground, 1 pillar, 2 glow
    Image[] tileImages;

    // {x, y, w, h}
    int[][] solids = {
        { 200, 170, 32, 40 },
        { 380, 420, 32, 40 },
        {  60, 480, 32, 40 },
    };

    // {id, type, x, y, w, h}; the id is the item's index in LevelScene.items
    int[][] itemSpawns = {
        { 0, 13, 150, 188, 16, 16 },
        { 1,  5,  40, 300, 16, 16 },
    };

    // {image, x, y, orientation 0..3}; the pillars stand on the solids
    int[][] frontTiles = {
        { 1, 200, 162, 0 },
        { 1, 380, 412, 0 },
        { 1,  60, 472, 1 },
    };

    int[][] decorTiles = {
        { 0,  40,  40, 0 },
        { 0, 300, 100, 1 },
        { 0, 100, 380, 2 },
        { 0, 260, 560, 3 },
        { 0, 420,  40, 0 },
    };

    int[][] effectTiles = {
        { 2, 160, 120, 0 },
        { 2, 330, 500, 1 },
    };

    public TileMap() {
        tileImages = new Image[3];
        try {
            for (int i = 0; i < tileImages.length; i++) {
                // The images load as /tile0.png to /tile2.png, in the order of the tile codes. One
                // failure leaves that image and every later one null.
                tileImages[i] = Image.createImage("/tile" + i + ".png");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
