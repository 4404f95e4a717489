/*
 * Drives the Stinger_comp sketch end to end: it starts the stubs/device process, collects
 * everything that process prints into a shared buffer, and opens the sketch once COM5 exists. Each
 * press clears that buffer, clicks in the window with a Robot, checks one sample pixel against the
 * expected image, and returns what the stub printed for that click.
 */
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.*;
import processing.core.PApplet;
import processing.core.PImage;

// Runs the sketch against stubs/device and presses its buttons with a Robot.
public class Stinger_compTest {
  static Process device;
  /**
   * StringBuffer is synchronized, because the reader thread appends while the test thread clears
   * and reads it.
   */
  static final StringBuffer got = new StringBuffer();
  static Stinger_comp s;
  static Robot robot;

  @BeforeClass public static void start() throws Exception {
    device = new ProcessBuilder("stubs/device").start();
    Thread t = new Thread(() -> {
      // The loop stops at end of stream (-1), and any exception ends it silently.
      try { for (int c; (c = device.getInputStream().read()) >= 0; ) got.append((char) c); } catch (Exception e) { }
    });
    // As a daemon thread, this blocking reader cannot keep the JVM alive after the tests finish.
    t.setDaemon(true);
    t.start();
    assertTrue(waitFor(() -> new File("COM5").exists()));
    s = new Stinger_comp();
    PApplet.runSketch(new String[] {"Stinger_comp"}, s);
    robot = new Robot();
    // lock == 1 is the same idle state that press waits for after every release.
    assertTrue(waitFor(() -> s.isShowing() && s.lock == 1));
  }

  @AfterClass public static void stop() {
    s.dispose();
    s.frame.dispose();
    device.destroy();
  }

  static boolean waitFor(BooleanSupplier done) throws InterruptedException {
    // Ten-second deadline; it returns false rather than throwing, so callers assert on the result.
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) return false;
      Thread.sleep(20);
    }
    return true;
  }

  static void frames(int n) throws InterruptedException {
    int f = s.frameCount;
    // The result is ignored, so a stalled sketch just costs the full timeout.
    waitFor(() -> s.frameCount > f + n);
  }

  // True once the window's screen shows img.
  static boolean shows(PImage img) throws InterruptedException {
    return waitFor(() -> {
      Point p = s.getLocationOnScreen();
      // Both colours are masked to RGB so alpha is ignored, e.g. 0xFF123456 becomes 0x123456.
      return (robot.getPixelColor(p.x + 400, p.y + 100).getRGB() & 0xFFFFFF) == (img.get(400, 100) & 0xFFFFFF);
    });
  }

  // Presses at x,y, holds ten frames, dragged to drag[0],drag[1] if given, releases; returns the bytes sent.
  static String press(int x, int y, PImage down, int... drag) throws InterruptedException {
    // Clearing first means the returned text covers only this press.
    got.setLength(0);
    Point p = s.getLocationOnScreen();
    robot.mouseMove(p.x + x, p.y + y);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    assertTrue(waitFor(() -> s.mousePressed));
    if (down != null) assertTrue(shows(down));
    if (drag.length > 0) robot.mouseMove(p.x + drag[0], p.y + drag[1]);
    frames(10);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    assertTrue(waitFor(() -> !s.mousePressed && s.lock == 1));
    assertTrue(shows(s.bs));
    // Lets output sent after the release reach the buffer.
    frames(5);
    return got.toString();
  }

  @Test public void startShowsBackground() throws Exception {
    assertEquals(800, s.getWidth());
    assertEquals(600, s.getHeight());
    assertTrue(shows(s.bs));
  }

  @Test public void oneShotButtonsSendTheirByteOncePerPress() throws Exception {
    assertEquals("1", press(87, 497, s.dw));
    assertEquals("3", press(237, 497, s.dw1));
    assertEquals("5", press(391, 497, s.dw2));
    assertEquals("7", press(541, 497, s.dw3));
    assertEquals("d", press(732, 480, s.dw6));
  }

  @Test public void volumeButtonsRepeatWhileHeld() throws Exception {
    assertTrue(press(240, 420, s.dw4).matches("9{2,}"));
    assertTrue(press(391, 420, s.dw5).matches("b{2,}"));
  }

  @Test public void pressOutsideEveryButtonOrDraggedOntoAnotherSendsNothingMore() throws Exception {
    assertEquals("", press(5, 5, null));
    // Dragging from 87,497 onto 237,497 still yields only "1".
    assertEquals("1", press(87, 497, s.dw, 237, 497));
  }
}
