/**
 * Adds a map position, a sheet index, a vertical draw offset and a visibility flag to the
 * inherited animation state; the getters only read these package fields.
 */
public class Sprite extends Animation {

    int x;
    int y;
    int sheetIndex;   // index into LevelScene.spriteSheets
    int offset;       // drawn this far above y
    boolean visible = true;

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getSheetIndex() {
        return this.sheetIndex;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}
