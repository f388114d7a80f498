/*
 * Draws a horizontal bar whose length tracks a ratio: preferred width is the ratio times a maximum
 * length plus 3, scaled, and height is 9 scaled, and getWidth and getHeight return that size so
 * painting follows it. Colors follow the state: actual data uses a set color or a default blue,
 * while estimates switch to limit colors above 100 percent.
 */
package ui.views.ratio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

public class RatioBar extends JComponent {

  /**
   * Width for a ratio of 1 before scaling; setState lowers it to 110, and nothing shown sets it
   * back.
   */
  private int M = 250;
  private double R = 0.0D;

  private Color C;

  private RatioState S = RatioState.ESTIMATE;

  public void setRatio(double R1) {
    R = R1;
  }

  public void setColor(Color c) {
    C = c;
  }

  public ImageIcon getIcon() {
    BufferedImage lImage =
      new BufferedImage(getPreferredSize().width, getPreferredSize().height,
        BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = lImage.createGraphics();
    this.paint(g2d);
    g2d.dispose();
    return new ImageIcon(lImage);
  }

  @Override
  protected void paintComponent(Graphics g) {
   
    g.setColor(getFillColor());
    g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
    g.setColor(getBorderColor());
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
  }

  protected Color getFillColor() {
    if (S.equals(RatioState.AVAILABLE)) {
      return C != null ? C : new Color(108, 177, 240);
    } else {
      // Above a ratio of 1 the estimate turns over-limit; 1.2 gives 120.
      return getRatio() * 100 > 100 ? Colors.overLimitColor() : Colors.withinLimitColor();
    }
  }

  protected Color getBorderColor() {
    if (S.equals(RatioState.AVAILABLE)) {
      return C != null ? Color.GRAY : new Color(0, 89, 156);
    } else {
      return getRatio() * 100 > 100 ? new Color(127, 38, 32) : new Color(47, 138, 17);
    }
  }

  public void setState(RatioState state, boolean shrink) {
    S = state;
    if (S == RatioState.AVAILABLE && shrink) {
      M = 110;
    }
  }

  public RatioState getState() {
    return S;
  }

  @Override
  public Dimension getPreferredSize() {

    // An effectively infinite ratio draws at full length, 250 + 3 = 253 before scaling; a ratio of
    // 0.5 gives 125 + 3 = 128.
    if (getRatio() >= Double.MAX_VALUE) {
      return new Dimension(SwingUtils.scale(Math.round(M) + 3), SwingUtils.scale(9.0F));
    }

    return new Dimension(SwingUtils.scale((int) Math.round(M * getRatio()) + 3), SwingUtils.scale(9.0F));
  }

  @Override
  public int getWidth() {
    return getPreferredSize().width;
  }

  @Override
  public int getHeight() {
    return getPreferredSize().height;
  }

  public double getRatio() {
    return R;
  }

  @Override
  public Dimension getMaximumSize() {
    return new Dimension((int) getPreferredSize().getWidth(), SwingUtils.scale(9.0F));
  }
}
