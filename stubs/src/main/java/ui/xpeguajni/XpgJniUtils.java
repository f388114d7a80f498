package ui.xpeguajni;

import ui.customizerjni.CustomizerBridge;

/**
 * Stand-in for the native design database: turns the generated view spec that the IP catalog gives
 * a core into the spec of the view: the same JSON form as a customizer's spec (see
 * CustomizerBridge), whose items are the view's groups, pages, parameters, texts and images.
 */
public final class XpgJniUtils {

  private XpgJniUtils() {
  }

  /** The spec of the text (see CustomizerBridge.wrap). */
  public static CustomizerBridge convert(String spec) {
    return CustomizerBridge.wrap(spec);
  }
}
