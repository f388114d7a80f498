package ui.views.packageview;

import java.awt.Paint;

import ui.data.device.DeviceType;
import ui.views.device.colors.DeviceColors;

/**
 * The paint with which the package view highlights the banks of a bank type: the paints that the
 * device views give banks of that kind; banks of no particular kind get the dedicated banks'.
 */
final class TypePaints {

  private TypePaints() {
  }

  static Paint paintFor(DeviceType type) {
    // Calling equals on the constants means a null type needs no check and falls through to the
    // last return.
    if (DeviceType.HIGH_PERFORMANCE.equals(type)) {
      return DeviceColors.HP_BANK_PAINT;
    }
    if (DeviceType.HIGH_RANGE.equals(type)) {
      return DeviceColors.HR_BANK_PAINT;
    }
    if (DeviceType.HIGH_DENSITY.equals(type)) {
      return DeviceColors.HD_BANK_PAINT;
    }
    // Any other type, null included, gets the dedicated banks' paint.
    return DeviceColors.DEDICATED_BANK_PAINT;
  }
}
