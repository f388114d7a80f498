package ui.data.labtools.probes;

import java.util.List;

import ui.data.bd.PortType;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the vio probe.
 */
public class VioProbe extends NativeObject {

  public VioProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public VioProbe() {
    super(NativeRecord.create("VIO_PROBE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public PortType getPortType() {
    return data().wrap("PORT_TYPE", PortType::new);
  }

  public String getInputRadix() {
    return data().getString("INPUT_RADIX");
  }

  public String getInputValue() {
    return data().getString("INPUT_VALUE");
  }

  public int getWidth() {
    return data().getInt("WIDTH");
  }

  public String getOutputRadix() {
    return data().getString("OUTPUT_RADIX");
  }

  public String getOutputValue() {
    return data().getString("OUTPUT_VALUE");
  }

  public List<String> getInputProbeTypes() {
    return data().getStrings("INPUT_PROBE_TYPES");
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }
}
