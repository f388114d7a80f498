package ui.views.opensource;

import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;

/**
 * Finds the entry of a source name in a library of sources: the entry of the set for the
 * (normalized) name, or null when the library does not know it.
 */
public interface ItemResolver {

  /**
   * Callers normalize the name first. A null result means the library does not know the name.
   */
  BlockDesign resolve(ConstraintSet set, String normalizedName);
}
