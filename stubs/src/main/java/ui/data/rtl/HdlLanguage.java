package ui.data.rtl;

/**
 * Stand-in for the native design database: the languages that the database writes the HDL of IP
 * (its wrappers and simulation models) in.
 */
public enum HdlLanguage {

  VERILOG("Verilog"),
  VHDL("VHDL");

  private final String name;

  HdlLanguage(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
