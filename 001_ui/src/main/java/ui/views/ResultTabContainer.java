package ui.views;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * The view of object results (the objects that a command found, as trees): one tab a result,
 * titled after it. A result shown again replaces the tab of the same name, unless it is appended.
 */
public class ResultTabContainer extends ReportView {

  private static final long serialVersionUID = 1L;

  private final JTabbedPane tabs = new JTabbedPane(JTabbedPane.BOTTOM);

  public ResultTabContainer(ContentView host) {
    super(ViewType.FIND, host);
    setLayout(new BorderLayout());
    add(tabs, BorderLayout.CENTER);
  }

  /** Adds a tab for the component and selects it. */
  public Component addTab(String title, Icon icon, Component component) {
    // JTabbedPane.addTab puts the tab last; selecting it brings the new result in front.
    tabs.addTab(title, icon, component);
    tabs.setSelectedComponent(component);
    return component;
  }

  /** Adds a tab after the others, even when one of the title stands. */
  public Component appendTab(String title, Icon icon, Component component) {
    // Inserting at the tab count puts the tab last; the other tabs are left in place.
    tabs.insertTab(title, icon, component, null, tabs.getTabCount());
    tabs.setSelectedComponent(component);
    return component;
  }

  /** The content of the first tab whose title ends with the result's name, or null. */
  public Component findTab(String resultName) {
    for (int i = 0; i < tabs.getTabCount(); i++) {
      String title = tabs.getTitleAt(i);
      // The first match wins: "Find - nets" or "nets" matches "nets", but "mynets" does not.
      if (title.equals(resultName) || title.endsWith(" - " + resultName)) {
        return tabs.getComponentAt(i);
      }
    }
    return null;
  }

  public void removeTab(Component component) {
    tabs.remove(component);
  }

  public int getTabCount() {
    return tabs.getTabCount();
  }

  @Override
  public boolean isEmpty() {
    // The view counts as empty once its last tab is removed.
    return tabs.getTabCount() == 0;
  }
}
