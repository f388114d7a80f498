package ui.utils.swing.panels.titled;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXTitledPanel;

/**
 * A panel with a title bar over its content. The title bar can be hidden, and given a fixed
 * height; a stacked panel (one of several placed one under another) has no border of its own.
 */
public class TitledPanel extends JXTitledPanel {

   /** The height of the title bar; 0 keeps the height that its title and decorations need. */
   protected int titleHeight;

   /**
    * The flag is kept here because the look and feel can replace the bar, and updateUI sets the
    * new bar from it.
    */
   private boolean titleBarVisible = true;

   public TitledPanel(String title) {
      // With no content given, an empty panel is used. The panel is not stacked and the title bar
      // is shown.
      this(title, new JPanel(), false, true);
   }

   public TitledPanel(String title, Container content) {
      this(title, content, false, true);
   }

   /** A titled panel whose content is an empty panel with the layout. */
   public TitledPanel(String title, LayoutManager layout) {
      this(title, new JPanel(layout), false, true);
   }

   public TitledPanel(String title, LayoutManager layout, boolean stacked, boolean titleable) {
      this(title, new JPanel(layout), stacked, titleable);
   }

   public TitledPanel(String title, boolean stacked, boolean titleable) {
      this(title, new JPanel(), stacked, titleable);
   }

   public TitledPanel(String title, Container content, boolean stacked, boolean titleable) {
      super(title, content);
      // This runs at the end of every constructor. Field initializers of a subclass have not run
      // yet when its override is called from here.
      buildPanel(stacked, titleable);
   }

   /**
    * Lays the panel out: with {@code titleable} false the title bar is hidden, and a stacked panel
    * drops its border. Subclasses add their own parts here.
    */
   protected void buildPanel(boolean stacked, boolean titleable) {
      setTitleBarVisible(titleable);
      if (stacked) {
         // A stacked panel has no border, so panels placed one under another show no frames
         // between them.
         setBorder(null);
      }
   }

   public boolean isTitleBarVisible() {
      return titleBarVisible;
   }

   public void setTitleBarVisible(boolean visible) {
      titleBarVisible = visible;
      Component titleBar = getTitleBar();
      if (titleBar != null) {
         titleBar.setVisible(visible);
      }
      // Showing or hiding the bar changes the panel's height, so the panel is laid out again.
      revalidate();
   }

   /** The title bar that the look and feel puts at the top of the panel. */
   private Component getTitleBar() {
      LayoutManager layout = getLayout();
      // This is null when the layout is not a BorderLayout or holds nothing at NORTH.
      return layout instanceof BorderLayout ? ((BorderLayout) layout).getLayoutComponent(BorderLayout.NORTH) : null;
   }

   @Override
   public void updateUI() {
      super.updateUI();
      // The look and feel makes the title bar again: it keeps being hidden when it was.
      Component titleBar = getTitleBar();
      if (titleBar != null) {
         titleBar.setVisible(titleBarVisible);
      }
   }

   @Override
   public void doLayout() {
      Component titleBar = getTitleBar();
      // A height of 0 leaves the bar's own preferred height, and the width stays what the bar
      // asks. It is set before super.doLayout, so this pass already uses it.
      if (titleHeight > 0 && titleBar instanceof JComponent) {
         JComponent bar = (JComponent) titleBar;
         bar.setPreferredSize(new Dimension(bar.getPreferredSize().width, titleHeight));
      }
      super.doLayout();
   }
}
