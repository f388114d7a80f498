package ui.data.experiment;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the report strategy.
 */
public class ReportStrategy extends NativeObject {

  public ReportStrategy(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ReportStrategy() {
    super(NativeRecord.create("REPORT_STRATEGY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public Flow getFlow() {
    return data().wrap("FLOW", Flow::new);
  }

  public boolean isUserDefined() {
    return data().getBoolean("USER_DEFINED");
  }

  public String sameAs(ui.data.experiment.ReportStrategy reportStrategy) {
    // The value that the program set; the arguments do not select it.
    return data().getString("SAME_AS");
  }

  public String getDescriptor() {
    return data().getString("DESCRIPTOR");
  }

  public String getDisplayName(boolean flag) {
    // The value that the program set; the arguments do not select it.
    return data().getString("DISPLAY_NAME");
  }

  public List<String> getSettings() {
    return data().getStrings("SETTINGS");
  }

  public boolean matches(ui.data.experiment.ReportStrategy reportStrategy) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("MATCHES");
  }
}
