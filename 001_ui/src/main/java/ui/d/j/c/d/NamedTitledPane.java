/*
 * A scroll holder whose component name comes from its owning panel's section name plus a suffix,
 * so a section named cpu yields cpu_titledPane.
 */
package ui.d.j.c.d;

import ui.utils.swing.panels.scroll.ScrollHolder;

class NamedTitledPane extends ScrollHolder {

  final ReportBasePanel owner;

  NamedTitledPane(ReportBasePanel owner, String title,
                  boolean expanded, boolean scrollbar) {
    super(title, expanded, scrollbar);
    this.owner = owner;
  }

  @Override
  public String getName() {
    return owner.getSectionName() + "_titledPane";
  }
}
