import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class LevelSceneTest {

    private LevelScene s;

    @Before
    public void newLevel() throws Exception {
        s = Phone.newGame().level;
    }

    @Test
    public void entitiesCollideWithSolidsAndStayInsideTheMap() {
        int[] solid = s.map.solids[0];
        Walker w = s.walkers[0];
        assertTrue(w.checkCollision(solid[0] - 5, solid[1] + 10, solid[0], solid[1], solid[2], solid[3], 0, 1));

        // A step into the solid is undone and the walker comes to rest.
        w.x = solid[0] - 12;
        w.y = solid[1] + 10;
        w.vx = 4;
        s.moveEntity(0, 0);
        assertEquals(solid[0] - 12, w.x);
        assertEquals(0, w.vx);

        w.x = 5;
        w.y = s.map.height + 30;
        w.vx = -20;
        w.vy = 0;
        s.moveEntity(0, 0);
        assertEquals(w.width >> 1, w.x);
        assertEquals(s.map.height, w.y);
        assertTrue(w.grounded);

        Player p = s.player;
        p.setVx(s.map.width);
        p.setVy(-s.map.height);
        s.movePlayer(0);
        assertEquals(s.map.width - (p.getWidth() >> 1), p.getX());
        assertEquals(p.getHeight(), p.getY());
    }

    @Test
    public void drawablesAreDrawnByTheirBottomWithAShadowUnderThePlayer() {
        s.buildDrawOrder(0);
        assertEquals(s.map.frontTiles.length + 1 + s.walkers.length + s.items.length + s.projectiles.length
                + s.doors.length + s.platforms.length + s.hazards.length + s.pickups.length, s.drawOrder.length);
        for (int i = 1; i < s.drawOrder.length; i++) {
            assertTrue(s.drawOrder[i - 1][2] <= s.drawOrder[i][2]);
        }
        Image image = Image.createImage(s.viewport.width, s.viewport.height);
        s.renderAll(image.getGraphics());
        assertEquals(2238242, Phone.rgb(image, s.player.x - s.viewport.x, s.player.y - s.viewport.y + 3));
    }

    @Test
    public void theCameraFollowsThePlayerAndStopsAtTheFarEdges() {
        int startX = s.viewport.x;
        s.player.x += 40;
        s.updateCamera((byte) 0, (byte) 0);
        assertEquals(startX + 10, s.viewport.x);

        s.player.x = s.map.width;
        s.player.y = s.map.height;
        for (int i = 0; i < 60; i++) {
            s.updateCamera((byte) 0, (byte) 0);
        }
        assertEquals(s.map.width - s.viewport.width, s.viewport.x);
        assertEquals(s.map.height - s.viewport.height, s.viewport.y);
    }
}
