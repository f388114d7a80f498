package ui.views.gadgetpane.power.data;

import ui.views.gadgetpane.power.proto.PowerSummary;

/**
 * The power summary of a run as the power panels of the project summary show it: the figures of
 * the report's {@link PowerSummary} message, with the sums and shares that the panels derive from
 * them. The device's total on-chip power is static power (of the programmable logic and of the
 * processing system), the transceivers, and the design's dynamic power of clocks, signals, logic,
 * I/O, block RAM, DSP, clocking, PCIe, XADC, processing system and transceivers.
 */
public class PowerSummaryData {

  private final PowerSummary summary;

  public PowerSummaryData(PowerSummary summary) {
    this.summary = summary;
  }

  /** The data of a parsed summary, or null when no summary could be read. */
  public static PowerSummaryData of(PowerSummary summary) {
    // Null passes through, so callers test for null rather than for an empty summary.
    return (summary == null) ? null : new PowerSummaryData(summary);
  }

  /** The report's message. */
  public PowerSummary getSummary() {
    return summary;
  }

  /** The share of part in whole, in percent; 0 for an empty whole. */
  private static float percent(float part, float whole) {
    // A zero whole gives 0 instead of NaN or infinity. For example, part 0.5 of whole 2.0 gives
    // 25.
    return (whole == 0) ? 0 : part * 100f / whole;
  }

  // ---------------------------------------------------------------------------------------------
  // totals

  public float getTotalOnChipPower() {
    return summary.getTotalPower();
  }

  public String getPowerUnit() {
    // "W" is used when the report's message does not set a unit.
    return summary.hasPowerUnit() ? summary.getPowerUnit() : "W";
  }

  /** Static power: of the programmable logic and of the processing system. */
  public float getStaticPower() {
    return summary.getPlStatic() + summary.getPsStatic();
  }

  public float getStaticPercent() {
    // A share of the total on-chip power. For example, 0.5 static of a 2.0 total gives 25.
    return percent(getStaticPower(), getTotalOnChipPower());
  }

  /** The design's dynamic power: the sum of its dynamic parts. */
  public float getDynamicPower() {
    // The sum of the dynamic parts as the report lists them. It need not equal getDynamicSubtotal.
    return summary.getClocks() + summary.getSignals() + summary.getLogic() + summary.getIo()
        + summary.getBram() + summary.getDsp() + summary.getPll() + summary.getMmcm()
        + summary.getPhaser() + summary.getPcie() + summary.getXadc() + summary.getPs7()
        + summary.getPs() + summary.getTransceiver();
  }

  public float getDynamicPercent() {
    // Static and dynamic percent need not add to 100, because the dynamic power is a sum of parts,
    // not the total minus static.
    return percent(getDynamicPower(), getTotalOnChipPower());
  }

  /** What the total on-chip power holds beyond static power. */
  public float getDynamicSubtotal() {
    // For example, a 2.0 total with 0.5 static gives 1.5, whatever the parts sum to.
    return getTotalOnChipPower() - getStaticPower();
  }

  public float getOffChipPower() {
    return summary.getOffChipPower();
  }

  // ---------------------------------------------------------------------------------------------
  // thermal figures

  public float getThermalMargin() {
    return summary.getThermalMargin();
  }

  public float getThermalMarginPower() {
    return summary.getThermalMarginPower();
  }

  public float getEffectiveThetaJA() {
    return summary.getEffectiveThetaJa();
  }

  public float getJunctionTemperature() {
    return summary.getJunctionTemperature();
  }

  public boolean isJunctionTempExceeded() {
    return summary.getJunctionTempExceeded();
  }

  public boolean isJunctionTempUserSet() {
    return summary.getJunctionTempUserSet();
  }

  public boolean isThetaJAUserSet() {
    return summary.getThetaJaUserSet();
  }

  // ---------------------------------------------------------------------------------------------
  // confidence

  public String getConfidenceLevel() {
    return summary.getConfidenceLevel();
  }

  public String getDesignStateLevel() {
    return summary.getDesignStateLevel();
  }

  public String getDesignStateDetails() {
    return summary.getDesignStateDetails();
  }

  public String getClockActivityLevel() {
    return summary.getClockActivityLevel();
  }

  public String getClockActivityDetails() {
    return summary.getClockActivityDetails();
  }

  public String getIoActivityLevel() {
    return summary.getIoActivityLevel();
  }

  public String getIoActivityDetails() {
    return summary.getIoActivityDetails();
  }

  public String getInternalActivityLevel() {
    return summary.getInternalActivityLevel();
  }

  public String getInternalActivityDetails() {
    return summary.getInternalActivityDetails();
  }

  public String getCharacterizationLevel() {
    return summary.getCharacterizationLevel();
  }

  public String getCharacterizationDetails() {
    return summary.getCharacterizationDetails();
  }

  // ---------------------------------------------------------------------------------------------
  // dynamic parts, each with its share of the dynamic power

  public float getClockPower() {
    return summary.getClocks();
  }

  public float getClockPercent() {
    // The dynamic parts are shares of getDynamicPower, so together they add to about 100 percent.
    return percent(getClockPower(), getDynamicPower());
  }

  public float getSignalPower() {
    return summary.getSignals();
  }

  public float getSignalPercent() {
    return percent(getSignalPower(), getDynamicPower());
  }

  public float getLogicPower() {
    return summary.getLogic();
  }

  public float getLogicPercent() {
    return percent(getLogicPower(), getDynamicPower());
  }

  public float getIoPower() {
    return summary.getIo();
  }

  public float getIoPercent() {
    return percent(getIoPower(), getDynamicPower());
  }

  public float getBramPower() {
    return summary.getBram();
  }

  public float getBramPercent() {
    return percent(getBramPower(), getDynamicPower());
  }

  public float getDspPower() {
    return summary.getDsp();
  }

  public float getDspPercent() {
    return percent(getDspPower(), getDynamicPower());
  }

  public float getPllPower() {
    return summary.getPll();
  }

  public float getPllPercent() {
    return percent(getPllPower(), getDynamicPower());
  }

  public float getMmcmPower() {
    return summary.getMmcm();
  }

  public float getMmcmPercent() {
    return percent(getMmcmPower(), getDynamicPower());
  }

  public float getPhaserPower() {
    return summary.getPhaser();
  }

  public float getPhaserPercent() {
    return percent(getPhaserPower(), getDynamicPower());
  }

  public float getPciePower() {
    return summary.getPcie();
  }

  public float getPciePercent() {
    return percent(getPciePower(), getDynamicPower());
  }

  public float getXadcPower() {
    return summary.getXadc();
  }

  public float getXadcPercent() {
    return percent(getXadcPower(), getDynamicPower());
  }

  public float getPs7Power() {
    return summary.getPs7();
  }

  public float getPs7Percent() {
    return percent(getPs7Power(), getDynamicPower());
  }

  public float getPsPower() {
    return summary.getPs();
  }

  public float getPsPercent() {
    return percent(getPsPower(), getDynamicPower());
  }

  public float getTransceiverPower() {
    return summary.getTransceiver();
  }

  public float getTransceiverPercent() {
    return percent(getTransceiverPower(), getDynamicPower());
  }

  // ---------------------------------------------------------------------------------------------
  // transceivers, each with its share of the total on-chip power

  public float getGtxPower() {
    return summary.getGtx();
  }

  public float getGtxPercent() {
    // Unlike the dynamic parts, each transceiver is a share of the total on-chip power, not of the
    // dynamic power.
    return percent(getGtxPower(), getTotalOnChipPower());
  }

  public float getGthPower() {
    return summary.getGth();
  }

  public float getGthPercent() {
    return percent(getGthPower(), getTotalOnChipPower());
  }

  public float getGtpPower() {
    return summary.getGtp();
  }

  public float getGtpPercent() {
    return percent(getGtpPower(), getTotalOnChipPower());
  }

  public float getGtzPower() {
    return summary.getGtz();
  }

  public float getGtzPercent() {
    return percent(getGtzPower(), getTotalOnChipPower());
  }

  // ---------------------------------------------------------------------------------------------
  // static parts, each with its share of the static power

  public float getPlStaticPower() {
    return summary.getPlStatic();
  }

  public float getPlStaticPercent() {
    // The two static parts are shares of the static power and add to 100 unless both are 0.
    return percent(getPlStaticPower(), getStaticPower());
  }

  public float getPsStaticPower() {
    return summary.getPsStatic();
  }

  public float getPsStaticPercent() {
    return percent(getPsStaticPower(), getStaticPower());
  }
}
