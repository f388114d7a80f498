package ui.data.power;

/**
 * Stand-in for the native design database: the supplies (voltage rails) that the power analysis
 * reports on, in the order of its supply table; OVERALL is the row of all supplies together and
 * MAX the number of supplies. The id of a supply is its position here.
 */
public enum SupplyIndex {

  VCCINT("Vccint"),
  VCCINT_IO("Vccint_io"),
  VCCBRAM("Vccbram"),
  VCCAUX("Vccaux"),
  VCCAUX_IO("Vccaux_io"),
  VCCO33("Vcco33"),
  VCCO25("Vcco25"),
  VCCO18("Vcco18"),
  VCCO15("Vcco15"),
  VCCO135("Vcco135"),
  VCCO12("Vcco12"),
  VCCO10("Vcco10"),
  MGTAVCC("MGTAVcc"),
  MGTAVTT("MGTAVtt"),
  MGTVCCAUX("MGTVccaux"),
  VCCADC("Vccadc"),
  OVERALL("Overall"),
  MAX("");

  /** The id of the supply in the power analysis: its position. */
  public final int powerId;
  private final String label;

  SupplyIndex(String label) {
    this.label = label;
    this.powerId = ordinal();
  }

  /** The name of the supply as the supply table shows it. */
  public String getLabel() {
    return label;
  }

  /** The supply of the id; null for a number that is none. */
  public static SupplyIndex fromId(int id) {
    return (id >= 0 && id < values().length) ? values()[id] : null;
  }
}
