public final class Door extends Sprite {

    byte        zone;
    private byte        type2;
    byte        type ;
    byte state;
    byte phase;
    int  level;
    private int  hitWidth;
    private int  hitHeight;

    int velZ;
    int velX, velY;

    int posZ;

    String name;
    short  defense;
    short  speed;
    short  attack;
    short  range;
    short  delay;

    int hp;    
    int lives;
    int age;

    int[] hitBox;

    /** Loads animation frames from a resource file. */
    public final void loadAndInit(String path) {
        super.load(path);
        this.hitWidth  = super.boxWidth(0);
        this.hitHeight = super.boxHeight(0);
    }

    /** Copies animation data and part of the state from another Door instance. */
    public final void copyState(Door source) {
        super.copyFrom(source);
        // Only zone, type2, type, state and level are copied; phase, position, velocity, stats and
        // hitBox keep this object's values.
        this.zone    = source.zone;
        this.type2   = source.type2;
        this.type    = source.type;
        this.state = source.state;
        this.level  = source.level;
        // These come after copyFrom because box 0 is read from the newly copied data; reading it
        // first would keep the old extents.
        this.hitWidth  = super.boxWidth(0);
        this.hitHeight = super.boxHeight(0);
    }

    /** Returns the width of the hit box for collision detection. */
    public final int getHitWidth() {
        // hitWidth holds the horizontal extent of box 0 from boxWidth(0); getHitHeight returns the
        // vertical one.
        return this.hitWidth;
    }

    /** Returns the height of the hit box for collision detection. */
    public final int getHitHeight() {
        return this.hitHeight;
    }

    /** Sets the 3D world position of this door. */
    public final void setPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.posZ = z;
    }

    /** Gets the X position. */
    public final int getPosX() {
        return this.x;
    }

    /** Gets the Y position. */
    public final int getPosY() {
        return this.y;
    }

    /** Applies velocity to the position. */
    public final void move() {
        this.x += this.velX;
        this.y += this.velY;
        // Z moves opposite to its velocity, unlike X and Y.
        this.posZ -= this.velZ;
    }

    /** Sets the door type. */
    public final void setType(byte type) {
        this.type = type;
    }

    /** Gets the door type. */
    public final byte getType() {
        return this.type;
    }

    /** Sets the door state. */
    public final void setState(byte state) {
        this.state = state;
    }

    /** Sets the door phase. */
    public final void setPhase(byte phase) {
        this.phase = phase;
    }

    /** Sets the level. */
    public final void setLevel(int level) {
        this.level = level;
    }

    /** Gets the level. */
    public final int getLevel() {
        return this.level;
    }

    /** Sets up the hit box collision rectangle. */
    public final void setHitBox(byte x, byte y, byte width, byte height) {
        // A new array on every call, so a reference taken earlier keeps the old values.
        this.hitBox = new int[4];
        this.hitBox[0] = x;
        this.hitBox[1] = y;
        this.hitBox[2] = width;
        this.hitBox[3] = height;
    }

    /** Gets the attack value. */
    public final short getAttack() {
        return this.attack;
    }

    /** Gets the Z position. */
    public final int getPosZ() {
        return this.posZ;
    }
}
