package ui.views.reports;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewSource;

/**
 * The Reports view of a design for the reports that have no view of their own: each report (its
 * text, or a panel) in a tab of its own, the newest in front. A report of the same name replaces
 * the old one.
 */
public class GenericReportsView extends ReportView {

  private final ProjectView view;
  private final JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);

  public GenericReportsView(ViewSource type, ProjectView view) {
    super(type, view);
    this.view = view;
    setLayout(new BorderLayout());
    add(tabs, BorderLayout.CENTER);
  }

  public ProjectView getProjectView() {
    return view;
  }

  /** Shows the report's text in a tab of its name. */
  public void addReport(String name, String text) {
    // A null text shows as an empty report.
    JTextArea area = new JTextArea(text != null ? text : "");
    area.setEditable(false);
    // The font turns monospaced but keeps the area's size, so columns in the report line up.
    area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, area.getFont().getSize()));
    // The caret goes to the start, so a long report opens scrolled to its top.
    area.setCaretPosition(0);
    addReport(name, new JScrollPane(area));
  }

  /** Shows the report's panel in a tab of its name (in place of an older report of the name). */
  public void addReport(String name, Component content) {
    // An older tab of the same name goes first, so names stay unique and the new tab is added last
    // and selected.
    removeReport(name);
    tabs.addTab(name, content);
    tabs.setSelectedComponent(content);
  }

  public void removeReport(String name) {
    // indexOfTab finds the first tab with this title and gives -1 when there is none, so an
    // unknown name is ignored.
    int index = tabs.indexOfTab(name);
    if (index >= 0) {
      tabs.removeTabAt(index);
    }
  }

  public List<String> getReportNames() {
    List<String> names = new ArrayList<String>();
    for (int i = 0; i < tabs.getTabCount(); i++) {
      names.add(tabs.getTitleAt(i));
    }
    return names;
  }

  public void clear() {
    tabs.removeAll();
  }
}
