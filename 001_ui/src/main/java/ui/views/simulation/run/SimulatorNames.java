package ui.views.simulation.run;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The internal names of the simulators (as the project's simulator property takes them) and the
 * names that the dialogs show for them.
 */
public final class SimulatorNames {

  /**
   * Keys are lower case. The insertion order is the order in which fromDisplayName tries them.
   */
  private static final Map<String, String> DISPLAY = new LinkedHashMap<String, String>();

  static {
    DISPLAY.put("xsim", SimulationUtils.VIVADO_NAME);
    DISPLAY.put("modelsim", "ModelSim Simulator");
    DISPLAY.put("questa", "Questa Advanced Simulator");
    DISPLAY.put("ies", "Incisive Enterprise Simulator (IES)");
    DISPLAY.put("xcelium", "Xcelium Parallel Simulator");
    DISPLAY.put("vcs", "Verilog Compiler Simulator (VCS)");
    DISPLAY.put("riviera", "Riviera-PRO Simulator");
    DISPLAY.put("activehdl", "Active-HDL Simulator");
  }

  private SimulatorNames() {
  }

  /** The name shown for the simulator; an unknown name is shown as it is. */
  public static String toDisplayName(String name) {
    // The lookup ignores the case of the name given, and a null name comes back as null.
    String display = (name != null) ? DISPLAY.get(name.toLowerCase()) : null;
    return display != null ? display : name;
  }

  /** The internal name of a shown name; an unknown name is taken as internal already. */
  public static String fromDisplayName(String displayName) {
    for (Map.Entry<String, String> entry : DISPLAY.entrySet()) {
      // Display names must match exactly, case included.
      if (entry.getValue().equals(displayName)) {
        return entry.getKey();
      }
    }
    // An unmatched name comes back unchanged, so a name missing from the table survives a round
    // trip through both methods.
    return displayName;
  }
}
