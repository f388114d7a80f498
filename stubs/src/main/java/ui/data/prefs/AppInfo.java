package ui.data.prefs;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the information of the running product (its name), as
 * the application context of the database keeps it. Its handle is that of the AppContext2 instance.
 */
public class AppInfo extends NativeObject {

  public AppInfo(long handle) {
    super(handle);
  }

  /** The information of the running product. */
  public static AppInfo getInstance() {
    return new AppInfo(AppContext2.getInstance().getHandle());
  }

  /** The product's name, as the application context keeps it. */
  public String getProductName() {
    return new AppContext2(getHandle()).getProductName();
  }
}
