package ui.views.device.colors;

import java.awt.Color;
import java.awt.Paint;

/**
 * The paints that the device views give the I/O banks of each kind: high performance, high range,
 * high density and dedicated banks.
 */
public final class DeviceColors {

  /** High performance banks: blue. */
  public static final Paint HP_BANK_PAINT = new Color(120, 160, 230);

  /** High range banks: green. */
  public static final Paint HR_BANK_PAINT = new Color(130, 200, 130);

  /** High density banks: orange. */
  public static final Paint HD_BANK_PAINT = new Color(235, 175, 95);

  /** Dedicated banks (configuration, transceivers): grey. */
  public static final Paint DEDICATED_BANK_PAINT = new Color(175, 175, 175);

  /**
   * Holds constants only. Color objects cannot change, so all views share these instances.
   */
  private DeviceColors() {
  }
}
