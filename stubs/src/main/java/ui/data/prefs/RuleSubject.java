package ui.data.prefs;

/**
 * Stand-in for the native design database: what a rule of a design's signals is about, as the
 * signal tree asks the rules (see DataObject.IOSTANDARD and the others): a property of a signal
 * (its IO standard, drive, slew or bank), or the valid range of the objects that one object may be
 * placed with.
 */
public enum RuleSubject implements DataObject {
  IOSTANDARD,
  DRIVE,
  SLEW,
  IOBank,
  ValidByteGroupRangeForSignalGroup,
  ValidPackagePinRangeForSignal,
  ValidSignalGroupRangeForByteGroup,
  ValidSignalRangeForPackagePin;

  @Override
  public String getName() {
    return name();
  }
}
