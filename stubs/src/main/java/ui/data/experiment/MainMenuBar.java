package ui.data.experiment;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the main menu bar objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MainMenuBar extends NativeObject {

  private static final MainMenuBar INSTANCE = new MainMenuBar();

  public MainMenuBar(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public MainMenuBar() {
    this(DbObject.create("MainMenuBar").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MainMenuBar");
  }

  /** The one main menu bar of the database. */
  public static MainMenuBar getInstance() {
    return INSTANCE;
  }

  public ArrayList<ReportType> getReportTypes() {
    return new ArrayList<>(DeviceData.objects(record(), "reportTypes", ReportType::new));
  }
}
