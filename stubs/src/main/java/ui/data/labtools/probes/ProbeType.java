package ui.data.labtools.probes;

/**
 * Stand-in for the native design database: how a bit of a VIO input probe is shown in the
 * dashboard: as text, as an LED or as an activity light. A probe's types are kept as a string of
 * one letter a bit ("T", "L", "A"); any other letter, or none, is NONE.
 */
public enum ProbeType {

  NONE('\0'),
  TEXT('T'),
  LED('L'),
  ACTIVITY('A');

  private final char code;

  ProbeType(char code) {
    this.code = code;
  }

  /** The letter of the type in a probe's type string. */
  public char getCode() {
    return code;
  }

  public static ProbeType fromChar(char value) {
    for (ProbeType type : values()) {
      if (type != NONE && type.code == Character.toUpperCase(value)) {
        return type;
      }
    }
    return NONE;
  }
}
