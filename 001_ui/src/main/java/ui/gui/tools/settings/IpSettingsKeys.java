package ui.gui.tools.settings;

/**
 * The names of the pages of the settings dialog of an IP project, as its commands open them.
 */
public final class IpSettingsKeys {

  /**
   * Holds only constants; no instances are made.
   */
  private IpSettingsKeys() {
  }

  /** The page of the bitstream settings. */
  public static final String BITSTREAM_KEY = "Bitstream";
}
