package ui.views.packageview;

import java.awt.Paint;

import ui.data.device.DeviceType;

/**
 * Package view data of one bank type: whether its banks are highlighted and their paint.
 */
class TypeView {
  DeviceType deviceType;
  /**
   * Starts false, so banks stay unhighlighted until a type is turned on.
   */
  boolean visible;
  Paint paint;
}
