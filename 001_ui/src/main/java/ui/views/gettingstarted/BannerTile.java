/*
 * Paints one start-page card. The form panel first paints itself, then sets the fixed tile colour
 * and applies it over the visible rectangle, then draws the tile image against the top and right
 * edges. The colour and the image are fixed when the card is built, so every repaint looks the
 * same apart from the visible width.
 */
package ui.views.gettingstarted;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

import ui.boards.widgets.FormBuilder;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.graphics.AntialiasingHelper;

class BannerTile extends FormBuilder {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final Color tileColor;
  final IconSet tileImage;

  final GettingStartedView view;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  BannerTile(final GettingStartedView view, final Color tileColor, final IconSet tileImage) {
    super();

    this.view = view;

    this.tileColor = tileColor;
    this.tileImage = tileImage;
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Interface Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Invoked to paint the component and its children onto the given graphics object.
   *
   * @param canvas The graphics object to paint.
   */
  @Override
  public void paintComponent(final Graphics canvas) {
    super.paintComponent(canvas);

    Graphics2D g2 = (Graphics2D) canvas;
    Rectangle visibleBounds = getVisibleRect();

    // Fill the background with the tile color
    g2.setColor(tileColor);
    // The tile colour is set just above so that this call uses it over the visible area. Setting
    // the colour after this call would leave the previous colour on the card.
    AntialiasingHelper.apply(g2, visibleBounds);

    // Draw the tile image
    if (tileImage == null) {
      // A card built with no image keeps only its colour.
      return;
    }

    // The target size goes through SwingUtils.scale, so the image grows with display scaling. A
    // missing scaled icon, or a missing image inside it, ends painting quietly.
    ImageIcon scaledIcon = tileImage.getScaled(SwingUtils.scale(350f), SwingUtils.scale(180f));
    if (scaledIcon == null) {
      return;
    }

    Image image = scaledIcon.getImage();
    if (image == null) {
      return;
    }

    int imageBoundsWidth = image.getWidth(null);
    // The image is drawn only when the visible width exceeds the image width. For example, a
    // 500-pixel visible width and a 350-pixel image put the image at x = 150, flush right. A card
    // narrower than its image shows no image at all.
    if (visibleBounds.width - imageBoundsWidth > 0) {
      g2.drawImage(image, visibleBounds.width - imageBoundsWidth, 0, null);
    }
  }
}
