package ui.views.tabs;

import java.awt.Component;

/**
 * A tab of a view's tab folder: its title and the component it shows. A task that switches tabs
 * keeps the tab that was in front to bring it back when it ends.
 */
public class ViewTab {

  private final String title;
  private final Component component;

  public ViewTab(String title, Component component) {
    this.title = title;
    this.component = component;
  }

  public String getTitle() {
    return title;
  }

  public Component getComponent() {
    return component;
  }

  @Override
  public boolean equals(Object other) {
    // Tabs are equal only when they hold the very same component. The title plays no part, and
    // hashCode agrees.
    return other instanceof ViewTab && ((ViewTab) other).component == component;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(component);
  }

  @Override
  public String toString() {
    return title;
  }
}
