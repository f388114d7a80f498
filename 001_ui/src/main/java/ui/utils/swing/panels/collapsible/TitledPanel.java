/*
 * Adds collapsing to the titled panel: each constructor installs a mouse listener on the panel,
 * and a click whose y lies within the title bar's height flips the collapsed state. Collapsing
 * hides the content container and lays the panel out again. The collapsed flag can be true only
 * while the panel is collapsible, and turning collapsing off opens a folded panel again.
 */
package ui.utils.swing.panels.collapsible;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A titled panel whose content can be collapsed: once it is made collapsible, a click on the title
 * bar hides or shows the content.
 */
public class TitledPanel extends ui.utils.swing.panels.titled.TitledPanel {

   private static final long serialVersionUID = 1L;

   private boolean collapsible;
   private boolean collapsed;

   public TitledPanel(String title) {
      super(title);
      installTitleClick();
   }

   public TitledPanel(String title, Container content) {
      super(title, content);
      installTitleClick();
   }

   public TitledPanel(String title, boolean stacked, boolean titleable) {
      super(title, stacked, titleable);
      installTitleClick();
   }

   public TitledPanel(String title, Container content, boolean stacked, boolean titleable) {
      super(title, content, stacked, titleable);
      installTitleClick();
   }

   private void installTitleClick() {
      addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            JComponent titleBar = getTitleComponent();
            // The title bar is the BorderLayout NORTH child; with a bar 24 high, a click at y 20
            // toggles and a click at y 30 does nothing.
            if (collapsible && titleBar != null && e.getY() <= titleBar.getHeight()) {
               setCollapsed(!collapsed);
            }
         }
      });
   }

   /** The title bar, or null while the look and feel has made none. */
   private JComponent getTitleComponent() {
      java.awt.LayoutManager layout = getLayout();
      if (layout instanceof java.awt.BorderLayout) {
         java.awt.Component bar = ((java.awt.BorderLayout) layout).getLayoutComponent(java.awt.BorderLayout.NORTH);
         return bar instanceof JComponent ? (JComponent) bar : null;
      }
      return null;
   }

   public boolean isCollapsible() {
      return collapsible;
   }

   public void setCollapsible(boolean collapsible) {
      this.collapsible = collapsible;
      setCursor(collapsible ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
      // A panel that stops being collapsible could no longer be opened by a click, so folded
      // content is shown again here.
      if (!collapsible && collapsed) {
         setCollapsed(false);
      }
   }

   public boolean isCollapsed() {
      return collapsed;
   }

   /** Hides or shows the content; only a collapsible panel is collapsed. */
   public void setCollapsed(boolean collapsed) {
      // A request to fold a panel that is not collapsible becomes false, so it stays open; an
      // unchanged state returns before any relayout.
      boolean value = collapsed && collapsible;
      if (value == this.collapsed) {
         return;
      }
      this.collapsed = value;
      Container content = getContentContainer();
      // With no content container, only the flag changes.
      if (content != null) {
         content.setVisible(!value);
      }
      revalidate();
      repaint();
   }
}
