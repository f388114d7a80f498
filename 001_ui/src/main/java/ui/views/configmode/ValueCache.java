package ui.views.configmode;

import java.util.Comparator;
import java.util.List;

/**
 * Orders the pages of the device properties dialog, or the categories of one page, as the dialog
 * lists them: the known names in their order, then the others alphabetically. A page whose
 * categories have no order cannot be given one.
 */
class ValueCache implements Comparator<String> {

  private final List<String> order;

  /** @throws IllegalStateException when the page of the name has no order of categories */
  ValueCache(String name) {
    // Built once per comparator; each compare then only looks names up in this list.
    order = DevicePropertiesDialog.getOrder(name);
    if (order == null) {
      throw new IllegalStateException("no order of categories for " + name);
    }
  }

  @Override
  public int compare(String name1, String name2) {
    int index1 = order.indexOf(name1);
    int index2 = order.indexOf(name2);
    // With order [Timing, Power], the names sort as Timing, Power, then Area, Clocks. Two unknown
    // names use String.compareTo, so uppercase comes before lowercase.
    if (index1 >= 0 && index2 >= 0) {
      return Integer.compare(index1, index2);
    }
    if (index1 >= 0) {
      return -1;
    }
    if (index2 >= 0) {
      return 1;
    }
    return name1.compareTo(name2);
  }
}
