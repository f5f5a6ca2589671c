/*
 * Places the rooms and corridors of a fixed 13 by 15 grid on screen around the player's room and
 * draws them as a clipped minimap. loadImages sets the frame bounds and images, positionTiles
 * fills screenX and screenY, and draw reads them back. Both walk the grid row by row and count
 * only positive cells, so entry k of the position arrays matches the kth positive cell as long as
 * map is unchanged between the two calls. The position arrays must hold at least countTiles(1)
 * entries before positionTiles runs.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 13x15 room grid, 34px tiles
public final class MiniMap {

    /**
     * Zero marks an empty cell; every positive value is drawn and takes one slot in the position
     * arrays.
     */
    int[][] map = {
        {  0,  0,  0,  0, 13,100, 12,100, 11,  0,  0,  0,  0,  0,  0 },
        {  0,  0,  0,  0,  0,  0,101,  0,101,102,  0,  0,  0,  0,  0 },
        { 34,  0, 21,  0,  0,  0,101,  0, 10,100,  9,  0,  8,  0,  0 },
        {  0,  0,101,  0,  0,  0,101,  0,  0,  0,101,  0,101,102,  0 },
        { 22,100, 20,  0,  0,  0,  1,100,  2,100,  3,100,  4,100,  5 },
        {101,  0,101,102,  0,103,  0,  0,101,  0,101,  0,101,103,  0 },
        { 23,  0,101,  0, 18,  0,  0,  0,101,  0,101,  0,  6,100,  7 },
        {  0,  0, 19,100,100,100, 17,100, 15,100, 14,  0,  0,  0,  0 },
        {  0,  0, 25,  0,  0,  0,101,  0,  0,  0,101,  0, 36,  0,  0 },
        { 35,  0,101,  0,  0,  0,101,  0,  0,  0, 16,  0,  0,  0,  0 },
        {  0,  0, 26,100,100,100, 24,100, 28,  0, 31,100, 32,  0,  0 },
        {  0,  0,  0,  0,  0,  0,101,  0,101,  0,101,  0,101,  0,  0 },
        {  0,  0,  0,  0,  0,  0, 27,  0, 29,100, 30,  0, 33,  0,  0 },
    };

    // Minimap frame bounds: left, right, top, bottom
    int[] corners;

    // Minimap images (slots 3 and 4 are not loaded)
    Image[] images;
    int imageCount;

    // Staging arrays for drawing
    int[] screenX;
    int[] screenY;
    int[] prevX;
    int[] prevY;
    int[] cellX;
    int[] cellY;
    int[] cellIds;

    int tileSize = 34;

    public final void loadImages() {
        corners = new int[4];
        // The frame is 132 pixels wide and 159 high, set 21 and 18 pixels in from the GfxUtil
        // origin; draw clips its drawing to this area.
        corners[0] = GfxUtil.originX + 21;
        corners[1] = corners[0] + 132;
        corners[2] = GfxUtil.originY + 18;
        corners[3] = corners[2] + 159;

        imageCount = 9;
        images = new Image[imageCount];

        // One try covers every load, so a failure leaves that image and all later ones null.
        try {
            images[0] = Image.createImage("/miniMap0.png");
            images[1] = Image.createImage("/miniMap1.png");
            images[2] = Image.createImage("/miniMap2.png");
            images[5] = Image.createImage("/miniMap5.png");
            images[6] = Image.createImage("/miniMap6.png");
            images[7] = Image.createImage("/miniMap7.png");
            images[8] = Image.createImage("/miniMap8.png");
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public final int countTiles(int mode) {
        int count = 0;
        // Only mode 1 counts anything; any other mode returns 0.
        switch(mode) {
 case 1:
 for (int row = 0; row < map.length; row++) {
                    for (int col = 0; col < map[0].length; col++) {
                        if (map[row][col] > 0) {
                            count++;
                        }

                    }

                }

                break;
        }
        return count;
    }

    public final void copyPositions() {
        for (int row = 0; row < screenX.length; row++) {
            // Keeps the current positions in prevX and prevY, which need at least screenX.length
            // entries.
            prevX[row] = screenX[row];
            prevY[row] = screenY[row];
        }

    }

    public final void positionTiles(int playerTileX, int playerRoom) {
        int index = 0;
        int playerCol = 0, playerRow = 0;

        // Find player tile in grid
        for (int row = 0; row < map.length; row++) {
            for (int col = 0; col < map[0].length; col++) {
                // If the room number appears more than once, the last match in row order wins; if
                // it never appears, the centre stays on row 0, column 0.
                if (map[row][col] == playerRoom) {
                    playerCol = col;
                    playerRow = row;
                }
            }
        }

        // Center everything on player position
        for (int row = 0; row < map.length; row++) {
            for (int col = 0; col < map[0].length; col++) {
                if (map[row][col] > 0) {
                    // Example: with the player in room 1 at row 4, column 6, room 2 at column 8
                    // lands 2 * 34 = 68 pixels right of the screen centre, on the centre row.
                    screenX[index] = (col - playerCol) * tileSize + (GfxUtil.screenWidth  >> 1);
                    screenY[index] = (row - playerRow) * tileSize + (GfxUtil.screenHeight >> 1);                  
                    index++;
                }
            }
        }
    }

    /**
     * Draws the frame, then every room and corridor cell at its screen position, clipped to the
     * frame. Rooms use image 1 and the player's room image 2; corridor values 100 to 103 use
     * images 5 to 8.
     */
    public final void draw(Graphics g, int playerRoom) {
        g.drawImage(images[0], corners[0], corners[2], Graphics.TOP | Graphics.LEFT);
        g.setClip(corners[0], corners[2], corners[1] - corners[0], corners[3] - corners[2]);
        int index = 0;
        for (int row = 0; row < map.length; row++) {
            for (int col = 0; col < map[0].length; col++) {
                if (map[row][col] > 0) {
                    int cell = map[row][col];
                    // Corridor values map by cell - 95, so 100 gives image 5 and 103 gives image
                    // 8; the player-room test comes first and wins over both.
                    Image img = images[cell == playerRoom ? 2 : (cell < 100 ? 1 : cell - 95)];
                    g.drawImage(img, screenX[index], screenY[index], Graphics.HCENTER | Graphics.VCENTER);
                    index++;
                }
            }
        }
        // Resets the clip to the full screen so later drawing is not cut to the frame.
        g.setClip(0, 0, GfxUtil.screenWidth, GfxUtil.screenHeight);
    }
}
