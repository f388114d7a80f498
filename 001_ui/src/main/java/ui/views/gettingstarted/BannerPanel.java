package ui.views.gettingstarted;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import ui.icons.IconSet;
import ui.views.BannerItem;
import ui.views.StaleBanner;
import ui.views.workspace.DialogOwner;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.graphics.AntialiasingHelper;

/**
 * Banner strip across the top of the start page: a white background, one image pinned to the right
 * edge and the welcome banner at the left.
 */
public class BannerPanel extends JPanel {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final StartPageBase view;

  /** The window whose banner area shows the items of a view (the hardware manager's); null on the start page. */
  private final DialogOwner owner;

  /** The banner that shows the items, made on the first show. */
  private StaleBanner itemBanner;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  BannerPanel(final StartPageBase view, final LayoutManager layout) {
    super(layout);
    this.view = view;
    this.owner = null;
  }

  /**
   * A banner of items (messages and their actions) for a view of the window: show puts it above
   * the views of the window.
   */
  public BannerPanel(final DialogOwner owner) {
    super(new BorderLayout());
    this.view = null;
    this.owner = owner;
    setOpaque(false);
  }

  /**
   * Shows the items in the window's banner area, above its views; with no items the banner goes
   * away.
   */
  public void show(List<BannerItem> items) {
    if (itemBanner == null) {
      itemBanner = new StaleBanner(false);
      add(itemBanner, BorderLayout.CENTER);
    }
    itemBanner.setItems(new ArrayList<BannerItem>(items));
    itemBanner.setVisible(!items.isEmpty());
    if (owner != null) {
      JPanel area = owner.getToolbarPanel();
      if (getParent() != area) {
        area.add(this, BorderLayout.NORTH);
      }
      setVisible(!items.isEmpty());
      owner.layoutToolbars();
    }
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Instance Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Invoked to paint the component and its children onto the given graphics object.
   *
   * @param canvas The graphics object to paint.
   */
  @Override
  public void paintComponent(final Graphics canvas) {
    super.paintComponent(canvas);
    if (view == null) {
      // A banner of items draws only its items.
      return;
    }

    Graphics2D g2 = (Graphics2D) canvas;
    Rectangle visibleBounds = getVisibleRect();

    // Fill the background with white
    g2.setColor(Color.white);
    // The fill is applied over the full component bounds, not just the visible part, after the
    // colour is set to white above.
    AntialiasingHelper.apply(g2, getBounds());

    Image image = IconSet.WELCOME_BANNER_ELLAREL.getImage();
    // With no right-hand image the method returns here, so the left welcome banner is not drawn
    // either.
    if (image == null) {
      return;
    }

    int imageBoundsWidth = image.getWidth(null);
    // The right image is drawn only when the visible width exceeds its width; for example 900 px
    // visible and a 300 px image gives x = 600, while a 300 px view skips it.
    if (visibleBounds.width - imageBoundsWidth > 0) {
      g2.drawImage(image, visibleBounds.width - imageBoundsWidth, 0, null);
    }

    // draw the welcome banner at the left edge
    g2.drawImage(IconSet.WELCOME_BANNER.getImage(), 0, 0, null);
  }

  /**
   * Gets the preferred size of the component.
   *
   * @return The preferred size.
   */
  @Override
  public Dimension getPreferredSize() {
    if (view == null) {
      return super.getPreferredSize();
    }
    // Height follows the display scale, but the width stays a fixed 900 regardless of scaling.
    int height = SwingUtils.scale(95f);
    return new Dimension(900, height);
  }
}
