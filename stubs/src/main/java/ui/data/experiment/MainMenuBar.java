package ui.data.experiment;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the main menu bar.
 */
public class MainMenuBar extends NativeObject {

  public MainMenuBar(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public MainMenuBar() {
    super(NativeRecord.create("MAIN_MENU_BAR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  private static final MainMenuBar INSTANCE = new MainMenuBar();

  /** The one main menu bar of the database. */
  public static ui.data.experiment.MainMenuBar getInstance() {
    return INSTANCE;
  }

  public List<ReportType> getReportTypes() {
    return data().wrapAll("REPORT_TYPES", ReportType::new);
  }
}
