package ui.utils.swing.panels.collapsible;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jidesoft.pane.CollapsiblePane;

import ui.frmwork.resources.Resource;

/**
 * A titled section whose content a click on the title hides or shows. The content sits in a
 * content panel, whose border the caller may change.
 */
public class CollapsiblePanel extends CollapsiblePane {

   private static final long serialVersionUID = 1L;

   private final JPanel contentPanel = new JPanel(new BorderLayout());
   private final Resource resource;

   public CollapsiblePanel(String title, Component content, Resource resource) {
      super(title);
      this.resource = resource;
      // A null content leaves an empty content panel, which the caller can still fill through
      // getContentPanel.
      if (content != null) {
         contentPanel.add(content, BorderLayout.CENTER);
      }
      // The content panel is not opaque, so the pane's own background shows behind the content.
      contentPanel.setOpaque(false);
      setContentPane(contentPanel);
      setCollapsible(true);
      setShowExpandButton(true);
      setFocusPainted(false);
      // Without a resource the section has no tooltip.
      if (resource != null) {
         setToolTipText(resource.getDescription());
      }
   }

   public JComponent getContentPanel() {
      return contentPanel;
   }

   public Resource getResource() {
      return resource;
   }

   /** Opens (true) or folds (false) the panel. */
   public void setExpanded(boolean expanded) {
      // This is the inverse of setCollapsed: setExpanded(true) is setCollapsed(false).
      setCollapsed(!expanded);
   }
}
