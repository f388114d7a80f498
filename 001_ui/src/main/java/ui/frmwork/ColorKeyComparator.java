package ui.frmwork;

import java.util.Comparator;

/**
 * Orders the colour keys as the preference files list them: by key string, so the files do not
 * depend on the order of a hash map.
 */
public class ColorKeyComparator implements Comparator<ColorKey> {

  public ColorKeyComparator(Preferences preferences) {
  }

  @Override
  public int compare(ColorKey a, ColorKey b) {
    // Key strings equal the constant names, so this follows ColorKey's declaration order, with
    // IO_BANK_10 before IO_BANK_2.
    return a.getKey().compareTo(b.getKey());
  }
}
