/*
 * Holds the report strategy row, pinning its preferred height to a scaled constant while its width
 * follows the layout manager.
 */
package ui.settings.pages;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

class FixedHeightPanel extends JPanel {
   final AbstractSettingsPanel owner;
   FixedHeightPanel(AbstractSettingsPanel owner, LayoutManager lm) {
      super(lm);
      this.owner = owner;
   }
   @Override
   public Dimension getPreferredSize() {
      Dimension d = super.getPreferredSize();
      // Only the height is replaced; the width from the layout is kept.
      d.height = SwingUtils.scale(27.0F);                                                       // Fixed height
      return d;
   }
}
