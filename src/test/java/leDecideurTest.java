/*
 * Starts one leDecideur sketch for the whole class and checks it by posting mouse and key events
 * to it, then waiting for two more drawn frames before reading its fields. All tests share that
 * sketch, so each test that checks the question first sets it to empty. Clicks are expected to
 * focus the text box, keys to edit the question, and Enter to show a Oui or Non answer.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

// Runs the real sketch in a window (under Xvfb) and drives it with the events its window posts.
public class leDecideurTest {
  static leDecideur sketch = new leDecideur();

  @BeforeClass
  public static void start() throws Exception {
    PApplet.runSketch(new String[] { "leDecideur" }, sketch);
    waitFrames();
  }

  static void waitFrames() throws Exception {
    // Waiting for two more frames means at least one whole frame starts after the events were
    // posted.
    int target = sketch.frameCount + 2;
    // Gives up after 500 sleeps of 20 ms, about ten seconds, and the assertion below then fails.
    for (int i = 0; i < 500 && sketch.frameCount < target; i++) {
      Thread.sleep(20);
    }
    assertTrue("the sketch stopped drawing", sketch.frameCount >= target);
  }

  static void click(int x, int y) {
    // Only a left-button press with click count 1 is posted, with no release.
    sketch.postEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, x, y, PApplet.LEFT, 1));
  }

  // A key as the window sends it: pressed, then typed
  static void key(char c) {
    sketch.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, c, c));
    sketch.postEvent(new KeyEvent(null, 0, KeyEvent.TYPE, 0, c, 0));
  }

  static void type(String text) {
    for (char c : text.toCharArray()) {
      key(c);
    }
  }

  @Test
  public void startOpensTheWindowWithItsImagesAndSounds() throws Exception {
    assertEquals(1024, sketch.width);
    assertEquals(1024, sketch.bgImage.width);
    assertTrue(sketch.titreImage.width > 0 && sketch.ouiImage.width > 0 && sketch.nonImage.width > 0);
    assertNotNull(sketch.musiqueDeFond);
    assertNotNull(sketch.sound);
  }

  @Test
  public void clickFocusesOnlyInsideTheBox() throws Exception {
    click(512, 490);
    waitFrames();
    assertTrue(sketch.focus);
    // Below the box, which spans y 482 to 542
    click(512, 560);
    waitFrames();
    assertFalse(sketch.focus);
  }

  @Test
  public void typingAndBackspaceEditTheQuestionOnlyWhenFocused() throws Exception {
    sketch.question = "";
    // A click above the box removes focus, so the typed text must be ignored.
    click(512, 100);
    type("ignoré");
    click(512, 512);
    key(PApplet.BACKSPACE);
    waitFrames();
    assertEquals("", sketch.question);

    // Backspace must remove only the final x, leaving the accented letter and question mark.
    type("Vraiment é?x");
    key(PApplet.BACKSPACE);
    waitFrames();
    assertEquals("Vraiment é?", sketch.question);
  }

  @Test
  public void enterAnswersOuiOrNonAndKeepsTheQuestion() throws Exception {
    sketch.question = "";
    click(512, 512);
    type("Demain ?");
    boolean oui = false, non = false;
    // Presses Enter up to 40 times until both Oui and Non have been seen.
    for (int i = 0; i < 40 && !(oui && non); i++) {
      // Focus is set again each round, since Enter is expected to clear it.
      click(512, 512);
      key(PApplet.ENTER);
      // With focus cleared, this x must leave the question unchanged.
      type("x");
      waitFrames();
      assertTrue(sketch.afficherReponse);
      assertFalse(sketch.focus);
      assertEquals("Demain ?", sketch.question);
      oui |= sketch.reponse.equals("Oui");
      non |= sketch.reponse.equals("Non");
    }
    assertTrue(oui && non);
  }
}
