package ui.views.packageview;

import java.awt.Rectangle;
import java.util.LinkedHashMap;

import ui.data.device.pins.DeviceConstraint;

/**
 * Package view data of one package pin: its name, its connection and alias, its row and column in
 * the package grid and its bounds there, its bank, and the nets that it carries, in the order in
 * which they are drawn (the first visible one wins).
 */
class PinInfo {
  DeviceConstraint constraint;
  String name;
  String connected;
  int row;
  int column;
  String alias;
  Rectangle bounds;
  BankView bank;
  /**
   * Insertion order is the order of drawing, so a replacement map must keep the intended order.
   */
  LinkedHashMap<String, NetView> nets;

  LinkedHashMap<String, NetView> getNets() {
    return nets;
  }

  /**
   * The given map itself is kept, not a copy.
   */
  void setNets(LinkedHashMap<String, NetView> nets) {
    this.nets = nets;
  }
}
