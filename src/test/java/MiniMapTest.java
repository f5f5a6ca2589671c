/*
 * Checks MiniMap's tile count and the screen positions that positionTiles writes. The slot helper
 * maps a grid cell to its index in screenX and screenY, and the tests compare those entries with
 * the centre of a 240 by 320 screen.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MiniMapTest {

    /** The slot positionTiles gives a grid cell: one per positive cell before it. */
    private static int slot(MiniMap mini, int row, int col) {
        int slot = 0;
        // Walks cells in row-major order up to, but not including, the target; a row whose first
        // three cells are 0, 5, 7 gives column 2 slot 1.
        for (int i = 0; i < row * mini.map[0].length + col; i++) {
            if (mini.map[i / mini.map[0].length][i % mini.map[0].length] > 0) {
                slot++;
            }
        }
        return slot;
    }

    @Test
    public void countTilesCountsOnlyInMode1() {
        MiniMap mini = new MiniMap();
        assertEquals(84, mini.countTiles(1));
        assertEquals(0, mini.countTiles(0));
        assertEquals(0, mini.countTiles(2));
    }

    @Test
    public void positionTilesCentresThePlayersRoomAndTakesTheLastMatch() throws Exception {
        Phone.start();
        // A 240 by 320 screen puts the centre at 120, 160.
        GfxUtil.screenWidth = 240;
        GfxUtil.screenHeight = 320;
        MiniMap mini = new MiniMap();
        // 84 entries, the count that countTiles(1) returns.
        mini.screenX = new int[84];
        mini.screenY = new int[84];
        mini.positionTiles(0, 1);
        assertEquals(120, mini.screenX[slot(mini, 4, 6)]);
        assertEquals(160, mini.screenY[slot(mini, 4, 6)]);
        // Two columns right of the centred room lie two steps of 34 pixels further.
        assertEquals(120 + 2 * 34, mini.screenX[slot(mini, 4, 8)]);
        // Corridor 100 stands in many cells; the last, row 12 column 9, is centred.
        mini.positionTiles(0, 100);
        assertEquals(120, mini.screenX[slot(mini, 12, 9)]);
        assertEquals(160, mini.screenY[slot(mini, 12, 9)]);
    }
}
