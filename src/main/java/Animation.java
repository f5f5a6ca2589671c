import java.io.DataInputStream;
import java.io.InputStream;

public class Animation {
    private short[][] animations;   // [{length, frameCount, mode, frameData...}]
    private int animationCount;
    private short[][] offsets;       // [{dx, dy, w, h}]
    private int boxCount;

    int current;
    int frame;
    boolean active;

    /** Loads animation data from a resource path. */
    public final void load(String path) {
        InputStream is = null;
        try {
            is = this.getClass().getResourceAsStream(path);
            DataInputStream dis = new DataInputStream(is);

            // Layout, all big-endian shorts: box count, four shorts per box, animation count, then
            // per animation a count n followed by n + 3 shorts (length, frame count, mode, n frame
            // values).
            this.boxCount = dis.readShort();
            this.offsets  = new short[this.boxCount][4];

            for (short row = 0; row < this.boxCount; row++) {
                this.offsets[row][0] = dis.readShort();  // dx
                this.offsets[row][1] = dis.readShort();  // dy
                this.offsets[row][2] = dis.readShort();  // w
                this.offsets[row][3] = dis.readShort();  // h
            }

            this.animationCount = dis.readShort();
            this.animations     = new short[this.animationCount][];

            for (short anim = 0; anim < this.animationCount; anim++) {
                short frameCount = dis.readShort();
                this.animations[anim] = new short[(short)(frameCount + 3)];

                this.animations[anim][0] = dis.readShort();  // array length
                this.animations[anim][1] = dis.readShort();  // frameCount
                this.animations[anim][2] = dis.readShort();  // mode

                short frameIdx = 3;
                for (short f = 0; f < frameCount; f++) {
                    this.animations[anim][frameIdx] = dis.readShort();
                    frameIdx++;
                }
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read leaves this animation unset and inactive, its stream closed.
            try {
                if (is != null) is.close();
            } catch (Exception closeFailed) {
            }
            return;
        }
        // current starts at 0 on a new object, so this returns at once unless another animation
        // was chosen earlier; setFrame then reads animation 0, which must exist.
        this.setAnimation(0);
        this.setFrame(0);
        this.active = true;
    }

    /** Copies all animation data from another Animation instance. */
    public final void copyFrom(Animation source) {
        this.animationCount = source.animationCount;
        this.boxCount       = source.boxCount;

        this.animations = new short[this.animationCount][];
        this.offsets    = new short[this.boxCount][];

        for (int a = 0; a < this.animationCount; a++) {
            // Element 0 sizes the copy, so it must not exceed the source row length; a smaller
            // value drops the tail of the frame data.
            short len = source.animations[a][0];
            this.animations[a] = new short[len];
            System.arraycopy(source.animations[a], 0, this.animations[a], 0, len);
        }

        for (int b = 0; b < this.boxCount; b++) {
            this.offsets[b] = new short[4];
            System.arraycopy(source.offsets[b], 0, this.offsets[b], 0, 4);
        }

        // active is not copied.
        this.current = source.current;
        this.frame   = source.frame;
    }

    /** Sets the current animation index with validation. */
    public final void setAnimation(int animIndex) {
        // Selecting the current animation again keeps the frame and skips the range check.
        if (animIndex == this.current) {
            return;
        }
        if (animIndex < 0 || animIndex >= this.animationCount) {
            System.out.println("IndexOutOfBoundsException(): " + animIndex);
            throw new IndexOutOfBoundsException();
        }

        this.current = animIndex;
        this.frame = 0;
    }

    /** Sets whether this animation object is active for collision detection. */
    public final void setActive(boolean active) {
        this.active = active;
    }

    /** Returns whether this animation object is active. */
    public final boolean isActive() {
        return this.active;
    }

    /** Sets the current frame index. */
    public final void setFrame(int frameIndex) {
        // Out-of-range indexes fall back to frame 0 instead of throwing.
        if (frameIndex >= 0 && frameIndex < this.getFrameCount()) {
            this.frame = frameIndex;
        } else {
            this.frame = 0;
        }
    }

    /** Gets the current frame index. */
    public final int getFrame() {
        return this.frame;
    }

    /** Sets the mode for all animations at once. */
    public final void setMode(int mode) {
        // Valid modes are 0 to 7; the change applies to every animation, not only the current one.
        if (mode < 0 || mode > 7) {
            throw new IllegalArgumentException();
        }
        for (int a = 0; a < this.animationCount; a++) {
            this.animations[a][2] = (short)mode;
        }
    }

    /** Gets the current animation mode. */
    public final int getMode() {
        return this.animations[this.current][2];
    }

    /** Advances to the next frame (modulo frame count). */
    public final void nextFrame() {
        // Example: with 4 frames, frame 3 wraps to 0; a frame count of 0 throws
        // ArithmeticException.
        this.frame = (this.frame + 1) % this.getFrameCount();
    }

    /** Returns the current frame's data value. */
    public final int getFrameData() {
        return this.animations[this.current][3 + this.frame];
    }

    /** Gets the total frame count for the current animation. */
    public final int getFrameCount() {
        return this.animations[this.current][1];
    }

    /** Gets the X position of a specific bounding box (mirrored in mode 2). */
    public final int boxX(int baseX, int boxIndex) {
        if (boxIndex < 0 || boxIndex >= this.boxCount) {
            // An out-of-range box gives position -1000 and zero extents from boxWidth and boxHeight.
            return -1000;
        }
        // Mode 2 mirrors the box about baseX. Example: dx 5, width 20, baseX 100 spans 105 to 125
        // normally and 75 to 95 mirrored.
        return (this.getMode() == 2) 
            ? -(this.offsets[boxIndex][0] + this.boxWidth(boxIndex)) + baseX
            : this.offsets[boxIndex][0] + baseX;
    }

    /** Gets the Y position of a specific bounding box. */
    public final int boxY(int baseY, int boxIndex) {
        if (boxIndex < 0 || boxIndex >= this.boxCount) {
            return -1000;
        }
        return this.offsets[boxIndex][1] + baseY;
    }

    /** Gets the horizontal extent of a specific bounding box, read as an unsigned byte. */
    public final int boxWidth(int boxIndex) {
        if (boxIndex < 0 || boxIndex >= this.boxCount) {
            return 0;
        }
        // Example: a stored -56 is read as 200.
        return (this.offsets[boxIndex][2] < 0) 
            ? this.offsets[boxIndex][2] + 256
            : this.offsets[boxIndex][2];
    }

    /** Gets the vertical extent of a specific bounding box. */
    public final int boxHeight(int boxIndex) {
        if (boxIndex < 0 || boxIndex >= this.boxCount) {
            return 0;
        }
        return this.offsets[boxIndex][3];
    }

    /** Checks whether a bounding box of another animation overlaps one of this animation's boxes. */
    public final boolean collidesWith(Animation other, int otherX, int otherY, int otherBox, int dx, int dy, int box, int extra) {
        // The test is always overlap (mode 1), with this object based at dx, dy.
        return (!other.active || !this.active) 
            ? false 
            : this.checkCollision(dx, dy, other.boxX(otherX, otherBox), other.boxY(otherY, otherBox),
                  other.boxWidth(otherBox), other.boxHeight(otherBox), box, 1);
    }

    /** Checks whether the given box overlaps (mode 1) or lies inside (mode 2) one of this animation's boxes. */
    public final boolean checkCollision(int baseX, int baseY, int boxX, int boxY, int boxWidth, int boxHeight, int box, int mode) {
        if (!this.active) {
            return false;
        }

        int selfX = this.boxX(baseX, box);
        int selfY = this.boxY(baseY, box);
        int selfWidth = this.boxWidth(box);
        int selfHeight = this.boxHeight(box);

        if (mode == 1) {
            // Edges are inclusive: boxes spanning 0 to 10 and 10 to 20 count as colliding.
            return (boxY + boxHeight < selfY || boxY > selfY + selfHeight 
                    || boxX + boxWidth < selfX || boxX > selfX + selfWidth) 
                ? false : true;
        }
        
        if (mode == 2) {
            // Passes when the given box lies fully inside this one; shared edges are allowed.
            return (boxY < selfY || boxY + boxHeight > selfY + selfHeight 
                    || boxX < selfX || boxX + boxWidth > selfX + selfWidth) 
                ? false : true;
        }
        
        return false;
    }
}
