package ui.utils.swing.panels.collapsible;

import java.awt.Component;

import ui.frmwork.resources.Resource;

/**
 * A collapsible section of a details page: its title is drawn as a separator line across the page,
 * and the section starts expanded.
 */
public class CollapsibleSection extends CollapsiblePanel {

   private static final long serialVersionUID = 1L;

   public CollapsibleSection(String title, Component content, Resource resource) {
      super(title, content, resource);
      // The separator style draws the title as a line across the page.
      setStyle(SEPARATOR_STYLE);
      // The section is set expanded explicitly, whatever state the pane would otherwise start in.
      setCollapsed(false);
   }
}
