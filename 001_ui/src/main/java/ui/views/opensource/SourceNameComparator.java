/*
 * Comparator that orders block designs by name ignoring case; the panel uses it to sort its source
 * rows. Arguments that are not designs fail the cast.
 */
package ui.views.opensource;

import java.util.Comparator;

import ui.data.design.BlockDesign;

class SourceNameComparator implements Comparator {
  final OpenSourceTreePanel owner;

  SourceNameComparator(OpenSourceTreePanel panel) {
    owner = panel;
  }

  public int compareSources(BlockDesign src1, BlockDesign src2) {
    // "top" and "Top" compare equal, so the stable sort keeps them in their given order.
    return src1.getName().compareToIgnoreCase(src2.getName());
  }

  @Override
  public int compare(Object first, Object second) {
    return compareSources((BlockDesign) first, (BlockDesign) second);
  }

}
