package ui;

/**
 * The layout that a view takes when it has no layout key of its own: a new main window applies
 * the program's default layout here before it builds its views.
 */
public final class LayoutDefaults
{
  /**
   * One default for the whole process, shared by every window; null until apply is called and
   * again after reset.
   */
  private static String defaultLayout;

  private LayoutDefaults()
  {
  }

  /** Forgets the default layout. */
  public static void reset()
  {
    defaultLayout = null;
  }

  /** Makes the named layout the default. */
  public static void apply(String layoutName)
  {
    defaultLayout = layoutName;
  }

  /** The default layout, or null when none was applied. */
  public static String getDefaultLayout()
  {
    return defaultLayout;
  }
}
