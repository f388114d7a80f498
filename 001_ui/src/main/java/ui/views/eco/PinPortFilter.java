/*
 * Guava predicate accepting cell pins and ports; ConnectNets uses it to choose its warning when no
 * connection is found.
 */
package ui.views.eco;

import com.google.common.base.Predicate;

import ui.data.ahier.HierCellPin;
import ui.data.ahier.HierarchyNames;

class PinPortFilter implements Predicate<Object> {
  final ConnectNets owner;
  
  PinPortFilter(ConnectNets owner) {
    this.owner = owner;
  }

  @Override
  public boolean apply(Object input) {
    return ((input instanceof HierCellPin) || (input instanceof HierarchyNames));
  }

}
