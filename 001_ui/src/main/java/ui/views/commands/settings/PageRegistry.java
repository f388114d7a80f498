package ui.views.commands.settings;

import java.util.Map;
import java.util.WeakHashMap;

import ui.boards.settings.SettingsContext;
import ui.project.Project2;

/**
 * The settings dialogs of the projects that are open now, by project: the views that link to a
 * page of the settings (the IP packager to its IP page) reach the pages through them.
 */
public final class PageRegistry {

  /** The open project settings dialog of each project; an entry goes with its project. */
  public static final Map<Project2, SettingsContext> ipPages = new WeakHashMap<>();

  /**
   * Not instantiable. The map is a plain WeakHashMap and is not synchronized, so it must be used
   * from one thread.
   */
  private PageRegistry() {
  }
}
