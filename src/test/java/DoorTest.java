/*
 * Checks that Door.copyState takes zone, type, state, level and box 0's 20x12 size from a loaded
 * source while keeping the copy's own position. It also checks that move adds the x and y speeds
 * but subtracts the z speed.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoorTest {

    @Test
    public void copyStateCopiesStateAndBoxZeroButKeepsThePosition() {
        Door source = new Door();
        source.loadAndInit("/sprites.anim");
        source.zone = 7;
        source.setType((byte) 3);
        source.setState((byte) 2);
        source.setLevel(4);
        source.setPosition(10, 20, 30);
        Door copy = new Door();
        copy.setPosition(1, 2, 3);
        copy.copyState(source);
        assertEquals(7, copy.zone);
        assertEquals(3, copy.getType());
        assertEquals(2, copy.state);
        assertEquals(4, copy.getLevel());
        assertEquals(20, copy.getHitWidth());
        assertEquals(12, copy.getHitHeight());
        assertEquals(1, copy.getPosX());
        assertEquals(2, copy.getPosY());
        assertEquals(3, copy.getPosZ());
    }

    @Test
    public void moveMovesZAgainstItsSpeed() {
        Door door = new Door();
        door.setPosition(10, 20, 30);
        door.velX = 1;
        door.velY = 2;
        door.velZ = 3;
        door.move();
        assertEquals(11, door.getPosX());
        assertEquals(22, door.getPosY());
        // 30 - 3 = 27: z moves against velZ, while x and y move with their speeds.
        assertEquals(27, door.getPosZ());
    }
}
