package ui.views.schematic;

import ui.views.catalog.CatalogItem;
import ui.utils.sort.ComparatorBase;

/**
 * Orders catalog items by their VLNV key strings, using ComparatorBase's comparison.
 * VlnvTableModel uses it to sort its rows, and both arguments must be CatalogItem instances.
 */
class VlnvComparator extends ComparatorBase {
  final CreateInterfaceDialog dialog;
  final VlnvTableModel model;

  VlnvComparator(VlnvTableModel model, CreateInterfaceDialog dialog) {
    this.model = model;
    this.dialog = dialog;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return super.compare(((CatalogItem)o1).getEntry().getVlnv().getKey(), ((CatalogItem)o2).getEntry().getVlnv().getKey());
  }
}
