package ui.views;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import ui.icons.IconSet;

/**
 * The icons that the toolbars of a window share: each icon is made once, on first use, and then
 * handed out from the cache. A window clears the cache when its look and feel changes.
 */
public class ImageCache {

  /**
   * One map holds both IconSet keys and String keys.
   */
  private final Map<Object, Icon> icons = new HashMap<>();

  /** The icon of the set, made on first use. */
  public synchronized Icon getIcon(IconSet iconSet) {
    if (iconSet == null) {
      return null;
    }
    Icon icon = icons.get(iconSet);
    if (icon == null) {
      icon = iconSet.getIcon();
      // A null icon is not cached, so the set is asked again on the next call.
      if (icon != null) {
        icons.put(iconSet, icon);
      }
    }
    return icon;
  }

  /** The icon kept under the key, or null. */
  public synchronized Icon getIcon(String key) {
    return icons.get(key);
  }

  /** Keeps the icon under the key. */
  public synchronized void putIcon(String key, Icon icon) {
    icons.put(key, icon);
  }

  public synchronized void clear() {
    icons.clear();
  }
}
