package ui;

import java.io.File;

import ui.utils.AppEnvironment;
import ui.views.UserLayoutStore;

/**
 * The layouts the user saved under names of his own, kept in the "user" folder of the program's
 * layout directory.
 */
public final class UserLayouts
{
  static final String FOLDER = "user";

  private UserLayouts()
  {
  }

  /** The store of the saved layouts; the folder is made when missing. */
  public static UserLayoutStore getStore()
  {
    return new UserLayoutStore(getDirectory());
  }

  /** The folder of the saved layouts; made when missing. */
  public static File getDirectory()
  {
    File directory = new File(AppEnvironment.getLayoutDirectory(), FOLDER);
    // Checked on every call, so callers may write into the folder at once; missing parent folders
    // are made too.
    if (!directory.isDirectory())
    {
      directory.mkdirs();
    }
    return directory;
  }
}
