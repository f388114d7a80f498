package ui.customizerjni;

/**
 * Stand-in for the native design database: turns the customizer spec that the IP catalog gives a
 * core (JSON text, or the path of a JSON file) into the spec of its customizer (see
 * CustomizerBridge).
 */
public final class CustomizerJniUtils {

  private CustomizerJniUtils() {
  }

  /** The spec of the text (see CustomizerBridge.wrap). */
  public static CustomizerBridge convert(String spec) {
    return CustomizerBridge.wrap(spec);
  }
}
