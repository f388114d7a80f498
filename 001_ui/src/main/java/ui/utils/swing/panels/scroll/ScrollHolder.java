package ui.utils.swing.panels.scroll;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.utils.swing.panels.collapsible.TitledPanel;

/**
 * A titled panel that holds its content in a scroll pane, so content taller or wider than the
 * panel scrolls.
 */
public class ScrollHolder extends TitledPanel {

   private static final long serialVersionUID = 1L;

   private JScrollPane scrollPane;

   public ScrollHolder(String title, boolean stacked, boolean titleable) {
      super(title, stacked, titleable);
   }

   public ScrollHolder(String title, Component content, boolean stacked, boolean titleable) {
      super(title, stacked, titleable);
      // The content must be a container, so a plain component is wrapped in a panel first.
      setContentContainer(asContainer(content));
   }

   private static Container asContainer(Component content) {
      // Every Swing component is a Container, so only plain AWT components get wrapped.
      if (content instanceof Container) {
         return (Container) content;
      }
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(content, BorderLayout.CENTER);
      return panel;
   }

   /** Shows the content in the scroll pane of the holder. */
   @Override
   public void setContentContainer(Container content) {
      // A scroll pane is set as it is, so it is never nested in a second one. A null content
      // leaves getScrollPane returning null.
      if (content == null || content instanceof JScrollPane) {
         super.setContentContainer(content);
         scrollPane = (JScrollPane) content;
         return;
      }
      scrollPane = new JScrollPane(content);
      // With the border removed, the scroll pane draws no frame of its own inside the panel.
      scrollPane.setBorder(null);
      super.setContentContainer(scrollPane);
   }

   public JScrollPane getScrollPane() {
      return scrollPane;
   }
}
