package ui.views.fededitor;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The images of device areas that an editor rendered at a scale, kept to draw them again without
 * rendering while the view only moves; any change to what is drawn invalidates them. The oldest
 * images go when more than the limit are kept.
 */
public class TileImageCache {

  private static final int LIMIT = 64;

  /**
   * Access order (true): get makes an image the youngest, so the least recently used image goes
   * first once more than 64 are kept.
   */
  private final Map<String, BufferedImage> images = new LinkedHashMap<String, BufferedImage>(16, 0.75f, true) {
    private static final long serialVersionUID = 1L;

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, BufferedImage> eldest) {
      return size() > LIMIT;
    }
  };

  private static String key(Rectangle area, double scale) {
    return area.x + "," + area.y + "," + area.width + "," + area.height + "@" + scale;
  }

  public synchronized BufferedImage get(Rectangle area, double scale) {
    return images.get(key(area, scale));
  }

  public synchronized void put(Rectangle area, double scale, BufferedImage image) {
    images.put(key(area, scale), image);
  }

  /** Drops every image. */
  public synchronized void invalidate() {
    images.clear();
  }
}
