/*
 * Runs a full-screen splash sequence on its own thread: a two-second logo, a soft-key question
 * phase that lasts while menuVisible is set, then a scripted animation, after which it frees its
 * images and hands control back to the midlet through onSplashFinished. The constructor loads the
 * images, sets the shared phase flags and starts the thread. run moves through the phases by
 * clearing flags, and paint picks what to draw from those same flags. Key and pointer input reach
 * handleKey, which ends the question phase and records the answer. Each animation step is one row
 * of frames, read by paint for drawing and by run for its delay.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends FullCanvas
  implements Runnable
{
  private  GameMIDlet                 midlet;
  private  int                          screenWidth;
  private  int                          screenHeight;
  private boolean softKeysSwapped;
  /**
   * The phase flags and the frame index are static, so every instance shares them; the constructor
   * resets them each time.
   */
  private static boolean answerYes = false;
  private static boolean animating = false;
  private static boolean showingLogo = false;
  private static  boolean            menuVisible = false;
  private Image[] starImages;
  private Image[] askImages;
  private Image[] aniImages;
  private Thread  thread;
  private long           lastFrameTime;
  /**
   * Minimum gap in ms between animation steps, and also the delay of most rows in frames.
   */
  private static int minFrameMillis = 40;
  private static int currentFrame = 0;
  /**
   * Horizontal centres of the three animation slots, measured from the left edge of the centred
   * aniImages[0].
   */
  private int[] xPositions = { 35, 88, 140 };

  /**
   * Vertical offsets for slot kinds 2, 3 and 4: the image centre sits offset + 100 px below the
   * top of aniImages[0]. The run 16, 14, 5, 1, -3, -2 then rests at 2.
   */
  private int[] offsets={16, 14, 5, 1,-3,-2, 2};
  /**
   * Values for slot kind 5: 18 draws aniImages[7], 15 draws aniImages[6], -2 draws aniImages[8]
   * and 0 draws nothing.
   */
  private int[] codes = {18, 15, -2,  0};
  /**
   * One row per animation step: entries 0-5 are (kind, value) pairs for slots 0-2 and entry 6 is
   * the step's delay in ms. Kind -1 leaves the slot empty, kind 2 draws aniImages[3] at the slot's
   * own x, kinds 3 and 4 draw aniImages[4] and aniImages[5] at slot 0's and slot 2's x, and kind 5
   * draws by its codes value. The first step waits 500 ms and the last 1000 ms.
   */
  private int[][] frames = {
		  {2, offsets[6], 0, offsets[6],  1, offsets[6],   500},
		  {2, offsets[2], 0, offsets[2],  1, offsets[2],   minFrameMillis},
		  {2, offsets[1], 0, offsets[1],  1, offsets[1],   minFrameMillis},
		  {2, offsets[0], 0, offsets[0],  1, offsets[0],   minFrameMillis, 2},

		  {-1, codes[0], -1, codes[0], -1, codes[0],  minFrameMillis},
		  {-1, codes[0],  5, codes[0], -1, codes[0],  minFrameMillis},
		  {-1, codes[0],  5, codes[1], -1, codes[0],  minFrameMillis},
		  {-1, codes[0],  5, codes[2], -1, codes[0],  minFrameMillis},
		  {-1, codes[0],  5, codes[3], -1, codes[0],  minFrameMillis},
		  {-1, codes[0],  5, codes[0], -1, codes[0],  minFrameMillis},

		  {-1, codes[0],  5, codes[1],  5, codes[0],  minFrameMillis, 1},
		  {-1, codes[0],  5, codes[2],  5, codes[1],  minFrameMillis},
		  {5, codes[0],  5, codes[3],  5, codes[2],   minFrameMillis},
		  {5, codes[1],  5, codes[0],  5, codes[3],   minFrameMillis},
		  {5, codes[2],  5, codes[1],  5, codes[0],   minFrameMillis},
		  {5, codes[3],  5, codes[2],  5, codes[1],   minFrameMillis},

		  {5, codes[0],  5, codes[3],  5, codes[2],   minFrameMillis},
		  {5, codes[1],  5, codes[0],  5, codes[3],   minFrameMillis},
		  {5, codes[2],  2, offsets[0], 5, codes[0],  minFrameMillis},
		  {5, codes[3],  2, offsets[1], 5, codes[1],  minFrameMillis},
		  {5, codes[0],  2, offsets[2], 5, codes[2],  minFrameMillis},
		  {5, codes[1],  2, offsets[3], 5, codes[3],  minFrameMillis},
		  {5, codes[2],  2, offsets[4], 5, codes[0],  minFrameMillis},
		  {5, codes[3],  2, offsets[5], 5, codes[1],  minFrameMillis},

		  {3, offsets[0],  2, offsets[6], 5, codes[2], minFrameMillis},
		  {3, offsets[1],  2, offsets[6], 5, codes[3], minFrameMillis},
		  {3, offsets[2],  2, offsets[6], 5, codes[0], minFrameMillis},
		  {3, offsets[3],  2, offsets[6], 5, codes[1], minFrameMillis},
		  {3, offsets[4],  2, offsets[6], 5, codes[2], minFrameMillis},
		  {3, offsets[5],  2, offsets[6], 5, codes[3], minFrameMillis},

		  {4, offsets[0],  2, offsets[6], 3, offsets[6],   minFrameMillis},
		  {4, offsets[1],  2, offsets[6], 3, offsets[6],   minFrameMillis},
		  {4, offsets[2],  2, offsets[6], 3, offsets[6],   minFrameMillis},

		  {4, offsets[6],  2, offsets[6], 3, offsets[6],   1000}};
  public SplashCanvas(GameMIDlet midlet, boolean isShowAsk)
  {
    this.midlet = midlet;

    setFullScreenMode(true);
    lastFrameTime = 0L;
    softKeysSwapped = false;
    screenWidth = getWidth();
    screenHeight = getHeight();
    // The height is fixed at 208 whatever getHeight returned, and every vertical position in paint
    // and drawTitle uses it.
    screenHeight = 208;
    loadImages();
    animating = true;
    currentFrame = 0;
    showingLogo = true;
    menuVisible = true;
    // In a new object thread is still null, so the thread starts here, after the images and flags
    // are ready.
    if (thread == null)
    {
      thread = new Thread(this);
      thread.start();
    }
  }

  public final void keyPressed(int keyCode)
  {
	// 1024 = left soft key, 1025 = right soft key
	switch (keyCode) {
	case -6:
	case 21:
	case -21:
	  keyCode = 1024;
	  break;
	case -22:
	case -7:
	case 22:
	  keyCode = 1025;
	  break;
	}
	// Codes not mapped above reach handleKey unchanged and are ignored there.
	handleKey(keyCode);
  }

  /**
   * Acts only during the question phase. The left soft key answers yes and the right no, or the
   * reverse when softKeysSwapped is set; either answer closes the question and starts the
   * animation.
   */
  private void handleKey(int keyCode)
  {
	if (menuVisible)
	{
	  if ((softKeysSwapped && keyCode == 1025) || (!softKeysSwapped && keyCode == 1024)) {
		answerYes = true;
		animating = true;
		menuVisible = false;
	  }
	  else if ((!softKeysSwapped && keyCode == 1025) || (softKeysSwapped && keyCode == 1024)) {
		answerYes = false;
		animating = true;
		menuVisible = false;
	  }
	}
  }

  public final void paint(Graphics g)
  {
	try
	{
	  // White goes down first, then each phase branch paints black over it; only the last branch
	  // leaves white.
	  g.setColor(16777215);
	  g.fillRect(0, 0, screenWidth, screenHeight);
	  if (showingLogo)
	  {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		drawTitle(g);
	  }
	  else if (menuVisible)
	  {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		drawTitle(g);

		if (softKeysSwapped)
		{
		  // The swap flag exchanges the corner images to match the key handling in handleKey.
		  g.drawImage(askImages[3], 2, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
		  g.drawImage(askImages[2], screenWidth - 2, screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
		}
		else
		{
		  g.drawImage(askImages[2], 2, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
		  g.drawImage(askImages[3], screenWidth - 2, screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
		}
		// Tiles askImages[1] every 4 px across the full width as a strip 33 px above the bottom.
		int x = 0;
		while (x < screenWidth)
		{
		  g.drawImage(askImages[1], x, screenHeight - 33, 0);
		  x += 4;
		}
		g.drawImage(askImages[0], screenWidth >> 1, screenHeight - 46, Graphics.BOTTOM | Graphics.HCENTER);
	  }
	  else if (animating)
	  {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setClip(0, 0, g.getClipWidth(), g.getClipHeight());
		g.setColor(0);
		g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());


		// Shift binds looser than minus, so this is (screenWidth - width) / 2, which centres
		// aniImages[0]; e.g. a width of 176 and an image of 160 give x = 8. Slot positions below
		// are offsets from this corner.
		int x = screenWidth - aniImages[0].getWidth() >> 1;
		int y = screenHeight - aniImages[0].getHeight() >> 1;
		g.drawImage(aniImages[0], x, y, 0);
		for (int j = 0; j < 3; j ++)
		{
		  // Index 2j holds the slot's kind and 2j + 1 its value.
		  if (frames[currentFrame][j << 1] != -1)
		  {
			int x2 = xPositions[j];
			if (frames[currentFrame][j << 1] == 3) {
			  x2 = xPositions[0];
			}else if (frames[currentFrame][j << 1] == 4)x2 = xPositions[2];
			if (frames[currentFrame][j << 1] == 5) {
			  // Per-slot left shift used only for the aniImages[7] and aniImages[8] drawings.
			  int[] dxs = {
				  0, -1, -1 };
			  if (frames[currentFrame][(j << 1) + 1] == codes[0])
				g.drawImage(aniImages[7], x2 + dxs[j] + x, y + 73, Graphics.TOP | Graphics.HCENTER);
			  else if (frames[currentFrame][(j << 1) + 1] == codes[1])
				g.drawImage(aniImages[(frames[currentFrame][j << 1] + 1)], x2 + x,
							y + 100, Graphics.HCENTER | Graphics.VCENTER);
			  else if (frames[currentFrame][(j << 1) + 1] == codes[2])
				g.drawImage(aniImages[8], x2 + dxs[j] + x, y + 72, Graphics.TOP | Graphics.HCENTER);
			} else {
			  // Kinds 2, 3 and 4 map to aniImages[3], [4] and [5]; e.g. {3, 16} in slot 0 centres
			  // aniImages[4] at (x + 35, y + 116).
			  g.drawImage(aniImages[(frames[currentFrame][j << 1] + 1)], x2 + x,
						  frames[currentFrame][(j << 1) + 1] + 100 + y, Graphics.HCENTER | Graphics.VCENTER);
			}
		  }
		}
	  }
	  else
	  {
		g.setColor(16777215);
		g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
	  }
	}
	catch (Exception e)
	{
	}
  }

  /**
   * Centres starImages[3] 5 px from the top and starImages[0] directly under it, using the same
   * (screenWidth - w) / 2 form as paint.
   */
  private void drawTitle(Graphics g)
  {
	g.drawImage(starImages[3], screenWidth - starImages[3].getWidth() >> 1, 5, Graphics.TOP | Graphics.LEFT);
	g.drawImage(starImages[0], screenWidth - starImages[0].getWidth() >> 1,
				5 + starImages[3].getHeight(), Graphics.TOP | Graphics.LEFT);
  }

  public final void showNotify() {}

  public final void run()
  {
	try
	{
	  if (showingLogo)
	  {
		repaint();
		serviceRepaints();
		Thread.sleep(2000L);
		showingLogo = false;
		menuVisible = false;
	  }
	  // Repaints the question screen every 200 ms until handleKey clears menuVisible.
	  while (menuVisible) {
		repaint();
		serviceRepaints();
		Thread.sleep(200L);
	  }
	  while (animating)
	  {
		repaint();
		serviceRepaints();
		// Each step waits the delay in entry 6 of its row, then moves to the next row.
		Thread.sleep(frames[currentFrame][6]);
		currentFrame += 1;

		long time = 0L;
		// lastFrameTime is 0 only before the first step, which skips the check; later, if fewer
		// than 40 ms passed since the previous step, it sleeps the rest, e.g. 25 ms elapsed gives
		// a 15 ms sleep.
		if ((this.lastFrameTime != 0L) &&
			((time = System.currentTimeMillis() - this.lastFrameTime) < minFrameMillis)) {
		  Thread.sleep(minFrameMillis - time);
		}
		this.lastFrameTime = System.currentTimeMillis();
		// Once the index passes the last row the loop ends and the finally block runs.
		if (currentFrame >= frames.length) {
		  animating = false;
		}
	  }

	}
	catch (Exception e)
	{
	  // cleanup runs once in the finally block
	}
	finally
	{
	  // Reached when the animation ends or when any exception, such as an interrupted sleep,
	  // leaves the phases; it frees everything and returns control to the midlet.
	  stopThread();
	  releaseResources();
	  if (answerYes) {
		midlet.onSplashFinished();
	  }
	  else {
		midlet.onSplashFinished();
	  }
	}
  }

  public final void pointerPressed(int x, int y)
  {
	// Touches below y 290 act as soft keys: left of x 70 as the left key, right of x 170 as the
	// right key, and the gap between does nothing.
	if (y > 290) {
	  if (x < 70)
		handleKey(1024);
	  else if (x > 170) {
		handleKey(1025);
	  }
	}
  }

  private void loadImages()
  {

	try {
	  // If any createImage call throws, loading stops there and the slots after it stay null.
	  starImages = new Image[4];
	  for (int i = 0; i < starImages.length; i++) {
		starImages[i] = Image.createImage("/logo/star" + i + ".png");
	  }
	  askImages = new Image[4];
	  for (int i = 0; i < askImages.length; i++) {
		askImages[i] = Image.createImage("/logo/ask" + i + ".png");
	  }

	  aniImages = new Image[9];
	  for (int i = 0; i < aniImages.length; i++) {
		aniImages[i] = Image.createImage("/logo/ani" + i + ".png");
	  }
	} catch (Exception e) {
	  System.out.println("there is a error when init");
	}
  }

  /**
   * Only drops the thread reference; run calls it from its finally block on that same thread,
   * which then finishes by returning.
   */
  private synchronized void stopThread()
  {
	if (thread != null) {
	  thread = null;
	}
  }

  /**
   * Drops the images and animation tables so they can be collected, then requests a collection and
   * waits 40 ms before run hands control back.
   */
  private void releaseResources()
  {
	starImages = null;
	askImages = null;
	aniImages = null;
	xPositions = null;
	offsets = null;
	codes = null;
	frames = null;
	System.out.println(" play.deallocate();");
	try
	{
	  System.gc();
	  Thread.sleep(40L);
	}
	catch (InterruptedException e)
	{
	  e.printStackTrace();
	}
  }
  
}
