/*
 * Draws the welcome banner as two icons scaled to the panel's inner height. The first is anchored
 * on the left, and the second is anchored on the right and clipped to the area to the right of the
 * first icon's drawn bounds. paintBanner maps each icon's bounds into the inset rectangle and
 * returns where it landed, and paintComponent uses that result to place the second icon's clip.
 */
package ui.views.gettingstarted;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;

class WelcomeBannerPanel extends JPanel {

  final GettingStartedView provider;

  public WelcomeBannerPanel(GettingStartedView provider) {
    this.provider = provider;
    setBorder(provider.createPanelBorder());
    setOpaque(false);
  }

  @Override
  public Insets getInsets() {
    int inset = 20;
    Insets insets = new Insets(inset, inset, inset, inset);
    return SwingUtils.scaleInsets(insets);
  }

  @Override
  public void paintComponent(Graphics g) {
    Insets insets = getInsets();
    // The left icon uses half the top and bottom insets and twice the left inset; with unscaled
    // 20-pixel insets that gives 10, 40, 10 and 20.
    Insets westInsets = new Insets(insets.top / 2, insets.left * 2, insets.bottom / 2, insets.right);
    Rectangle2D labBounds = paintBanner(g, ((IconSet) null).WELCOME_BANNER, SwingConstants.WEST, null, westInsets);
    // The clip begins at the left icon's right edge, so the right icon cannot paint over it.
    Rectangle2D.Double rect = new Rectangle2D.Double(labBounds.getMaxX(), 0, getWidth() - labBounds.getMaxX(),
        getVisibleRect().getHeight());
    Insets eastInsets = new Insets(insets.top + SwingUtils.scale(14f), insets.left,
        insets.bottom + SwingUtils.scale(7f), insets.right);
    paintBanner(g, ((IconSet) null).WELCOME_BANNER_ELLAREL, SwingConstants.EAST, rect, eastInsets);
  }

  private Rectangle2D paintBanner(Graphics g, IconSet icon, int side, Shape clip, Insets insets) {
    // Any side other than WEST or EAST throws before anything is drawn.
    if ((side != SwingConstants.WEST) && (side != SwingConstants.EAST)) {
      throw new IllegalArgumentException("side must be either WEST or EAST");
    }
    Rectangle2D b = null;
    try {
      Graphics2D g2d = (Graphics2D) g;
      Insets ins = (insets == null) ? getInsets() : insets;
      Rectangle br =
          new Rectangle(ins.left, ins.top,
              getWidth() - ins.left - ins.right, getHeight() - ins.top - ins.bottom);
      AffineTransform transform = new AffineTransform();
      Rectangle2D iconBounds = icon.getGraphicsNode().getBounds().getBounds2D();
      // One factor fits the icon's height to the rectangle's height and is applied to both axes,
      // so the icon keeps its aspect ratio.
      double scale = br.getHeight() / iconBounds.getHeight();
      transform.translate(iconBounds.getX(), iconBounds.getY());
      transform.scale(scale, scale);
      transform.preConcatenate(AffineTransform.getTranslateInstance(br.getX(), br.getY()));
      // For EAST the icon is moved right by the rectangle's width and back by the icon's scaled
      // width, which places it against the right side of the rectangle.
      if (side == SwingConstants.EAST) {
        transform.preConcatenate(AffineTransform.getTranslateInstance(br
            .getWidth(), 0));
        transform.translate(-iconBounds.getWidth(), 0);
      }
      b = transform.createTransformedShape(iconBounds).getBounds2D();
      if (clip != null) {
        g2d.setClip(clip);
      }
      icon.render(g2d, b);
    } catch (IOException e) {
      b = null;
    }
    return b;
  }

  @Override
  public Dimension getPreferredSize() {
    // The preferred width is a fixed 900 pixels without scaling; only the 95-pixel height is
    // scaled.
    int height = SwingUtils.scale(95f);
    return new Dimension(900, height);
  }
}
