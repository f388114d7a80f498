package ui;

import java.util.ArrayList;

import ui.views.LayoutNames;

/**
 * The layouts that the layout choosers offer: those of the program (see {@link LayoutNames}) and
 * those the user saved under names of his own (see {@link UserLayouts}), with their titles and
 * descriptions.
 */
public final class AppSettings
{
  /**
   * Created once when the class loads.
   */
  private static final AppSettings instance = new AppSettings();

  private AppSettings()
  {
  }

  public static AppSettings getInstance()
  {
    return instance;
  }

  /** The names of the layouts the user saved, sorted. */
  public ArrayList<String> ids()
  {
    // Asked of the store on every call rather than kept here, so newly saved layouts show at once.
    return UserLayouts.getStore().ids();
  }

  /** Whether the name is one of a layout the user saved, rather than one of the program. */
  public boolean isUserLayout(String name)
  {
    return name != null && ids().contains(name);
  }

  /**
   * The title of the layout of that key: the key itself for a layout of the program or one the
   * user saved; null for a key that names no layout.
   */
  public String getLayoutTitle(String key)
  {
    if (key == null)
    {
      return null;
    }
    // A name counts if it is a program layout or a user layout.
    if (LayoutNames.getInstance().getLayoutFile(key) != null || isUserLayout(key))
    {
      // The title drops surrounding spaces, while lookups use the key as given.
      return key.trim();
    }
    return null;
  }

  /** The text that describes the layout of that key, or null for a key that names no layout. */
  public String getLayoutDescription(String key)
  {
    String title = getLayoutTitle(key);
    if (title == null)
    {
      return null;
    }
    // A name that is both a program layout and a user layout is described as the user's.
    return isUserLayout(key) ? "Layout \"" + title + "\", saved by the user"
        : "The " + title + " layout of the program's windows";
  }
}
