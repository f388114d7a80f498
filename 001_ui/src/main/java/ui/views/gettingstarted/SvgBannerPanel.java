package ui.views.gettingstarted;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import javax.swing.JPanel;

import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;

/**
 * The welcome banner of the start page drawn from its vector graphic: the graphic is scaled to
 * the height of the panel inside its insets, keeping its proportions, at the left edge. It stands
 * in for WelcomeBannerPanel when the banner's graphic can be read.
 */
class SvgBannerPanel extends JPanel {

  final GettingStartedView provider;

  SvgBannerPanel(GettingStartedView provider) {
    this.provider = provider;
    setBorder(provider.createPanelBorder());
    setOpaque(false);
  }

  @Override
  public Insets getInsets() {
    // Scaled on every call, so the margins follow the display scale.
    return SwingUtils.scaleInsets(new Insets(10, 40, 10, 20));
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension size = IconSet.WELCOME_BANNER.getSize();
    Insets insets = getInsets();
    // The graphic's own size plus the margins, so the layout offers room for the banner at its
    // natural size.
    return new Dimension(size.width + insets.left + insets.right, size.height + insets.top + insets.bottom);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Insets insets = getInsets();
    Dimension size = IconSet.WELCOME_BANNER.getSize();
    double height = getHeight() - insets.top - insets.bottom;
    // A panel squeezed to no inner height, or a graphic with no height, paints nothing; this also
    // keeps the division below off zero.
    if (height <= 0 || size.height <= 0) {
      return;
    }
    // Keeps the graphic's aspect: a 400x100 graphic in 50 pixels of height is drawn 200 wide.
    double width = size.width * height / size.height;
    // Draws on a copy so the antialiasing hint does not stay on the caller's graphics.
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      IconSet.WELCOME_BANNER.render(g2, new Rectangle2D.Double(insets.left, insets.top, width, height));
    } catch (IOException e) {
      // an unreadable graphic leaves the banner empty
    } finally {
      g2.dispose();
    }
  }
}
