package ui.frmwork;

/**
 * Completes the colour palette of the preferences once their file is loaded: a highlight or mark
 * slot that the file left without a colour gets its built-in colour. It runs on its own thread of
 * low priority (see Preferences.load).
 */
public class ColorPaletteInitializer extends Thread {

  private final Preferences owner;

  public ColorPaletteInitializer(Preferences owner, String name) {
    super(name);
    this.owner = owner;
    // A daemon thread, so an unfinished fill does not keep the JVM from exiting.
    setDaemon(true);
  }

  @Override
  public void run() {
    for (ColorKey key : ColorKey.values()) {
      // Only empty slots are filled; colours the file set stay.
      if ((key.isHighlight() || key.isMark()) && owner.getColor(key) == null) {
        owner.setColor(key, owner.getDefaultColor(key));
      }
    }
  }
}
