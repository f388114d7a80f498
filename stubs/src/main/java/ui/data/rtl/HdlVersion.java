package ui.data.rtl;

import java.util.Comparator;

/**
 * Stand-in for the native design database: the versions of the hardware description languages
 * that the sources of a project are read in, each with the year of its standard.
 */
public enum HdlVersion {

  VHDL_2008(2008),
  VHDL_2K(2000),
  VERILOG_2001(2001),
  SYSTEMVERILOG_2012(2012);

  /** Orders the versions by the year of their standard. */
  public static final Comparator<HdlVersion> COMPARATOR = Comparator.comparingInt(HdlVersion::getID);

  private final int year;

  HdlVersion(int year) {
    this.year = year;
  }

  /** The id of the version as the database knows it: the year of its standard. */
  public int getID() {
    return year;
  }
}
