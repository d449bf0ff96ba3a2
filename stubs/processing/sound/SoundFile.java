// Stands in for the Processing sound library, which no registry serves: only what leDecideur calls,
// played through javax.sound.sampled.
package processing.sound;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import processing.core.PApplet;

public class SoundFile {
  Clip clip;

  public SoundFile(PApplet parent, String path) {
    // Read through the sketch, so that the file is found where loadImage() finds its images; createInput()
    // already gives a buffered stream, as getAudioInputStream() needs
    try {
      clip = AudioSystem.getClip();
      clip.open(AudioSystem.getAudioInputStream(parent.createInput(path)));
    } catch (Exception e) {
      throw new RuntimeException("Could not load sound " + path, e);
    }
  }

  // Play without end
  public void loop() {
    clip.loop(Clip.LOOP_CONTINUOUSLY);
  }

  // Play once from the start
  public void play() {
    clip.stop();
    clip.setFramePosition(0);
    clip.start();
  }
}
