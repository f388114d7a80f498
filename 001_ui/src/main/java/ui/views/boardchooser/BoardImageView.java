/*
 * Draws the selected board's picture scaled to fit and centered in the visible area, inside a
 * border that changes color on hover and press; a click on the picture opens the image file. paint
 * reloads and rescales the file on each call and stores the picture's rectangle in imageBounds as
 * a side effect. The mouse handlers test points against that stored rectangle, so hit testing
 * follows the last paint.
 */
package ui.views.boardchooser;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import ui.data.prefs.Board;
import ui.utils.AppUtils;
import ui.utils.ImageUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

class BoardImageView extends JComponent implements PropertyChangeListener {
  private Board board;
  /**
   * This is written only by loadScaledImage during paint; while it is empty, no mouse point counts
   * as inside the picture.
   */
  private Rectangle imageBounds = new Rectangle();
  private boolean pressed, hovered;

  BoardImageView() {
    // Enabling these events without listeners lets the overridden process methods receive them.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }
  
  @Override public void paint(Graphics g) {
    super.paint(g);
    
    Image image = loadScaledImage(imageBounds);
    if (image != null) {
      g.translate(imageBounds.x, imageBounds.y);
      g.drawImage(image, 0, 0, null);
      g.translate(-imageBounds.x, -imageBounds.y);
    }
    
    // Press wins over hover: a press gives a darker blue, and hover alone gives the hover color.
    Color borderColor = Colors.borderColor;
    if (pressed || hovered)
      borderColor = pressed ? Color.blue.darker() : Colors.getHoverColor();
    g.setColor(borderColor);
    ((Graphics2D) g).draw(imageBounds);
  }
  
  public void setBoard(Board newBoard) {
    if (board != newBoard) {
      board = newBoard;
      repaint();
    }
  }
  
  @Override public void propertyChange(final PropertyChangeEvent evt) {
  }
  
  /**
   * A null board, a missing file name or an unreadable file leaves src null (ImageIO.read rejects
   * a null file with IllegalArgumentException). The computed bounds are then empty, so null is
   * returned.
   */
  private Image loadScaledImage(Rectangle outBounds) {
    String filename = board != null ? board.getBoardImage() : null;
    File file = filename != null ? new File(filename) : null;
    BufferedImage src = null;
    try {
      src = ImageIO.read(file);
    } catch (IOException | IllegalArgumentException noImage) {
    }
    
    if (outBounds == null)
      outBounds = new Rectangle();
    outBounds.setBounds(computeImageBounds(src));
    
    if (outBounds.width <= 0 || outBounds.height <= 0)
      return null;
    
    BufferedImage dst = ImageUtils.createCompatibleImage(outBounds.width, outBounds.height);
    Graphics2D g = dst.createGraphics();
    g.drawImage(src, 0, 0, outBounds.width, outBounds.height, null);
    g.dispose();
    return dst;
  }
  
  /**
   * Example: a 300 by 200 visible area and a 600 by 300 image give a factor of min(0.5, 0.667) =
   * 0.5. After subtracting one, the picture is 299 by 149, placed at x 0 and y 25.
   */
  private Rectangle computeImageBounds(Image image) {
    Rectangle bounds = getVisibleRect();
    int maxWidth = bounds.width, maxHeight = bounds.height;
    int imageWidth = image != null ? image.getWidth(null) : 0;
    int imageHeight = image != null ? image.getHeight(null) : 0;
    
    // verify dimensions of image area and image
    if (maxWidth <= 0 || maxHeight <= 0 || imageWidth <= 0 || imageHeight <= 0)
      return new Rectangle();
    
    // scale to largest possible size while fitting in viewport and preserving
    // aspect ratio
    float factor = Math.min(maxWidth / (float) imageWidth, maxHeight / (float) imageHeight);
    imageWidth = (int) (imageWidth * factor) - 1;
    imageHeight = (int) (imageHeight * factor) - 1;
    
    // verify computed size of image
    if (imageWidth <= 0 || imageHeight <= 0)
      return new Rectangle();
    
    // compute position of image so that it is centered
    int x = (maxWidth - imageWidth) / 2;
    int y = (maxHeight - imageHeight) / 2;
    
    return new Rectangle(x, y, imageWidth, imageHeight);
  }
  
  @Override protected void processMouseEvent(final MouseEvent e) {
    super.processMouseEvent(e);
    boolean oldPressed = pressed;
    // Every mouse event clears pressed, and only a press inside the picture sets it again, so a
    // release ends the pressed look.
    pressed = false;
    
    if (e.getID() == MouseEvent.MOUSE_CLICKED) {
      if (board != null && imageBounds.contains(e.getPoint()))
        AppUtils.getSession().openFile(this, board.getBoardImage());
    } else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      pressed = imageBounds.contains(e.getPoint());
    }
    
    // The new hover state is assigned inside the comparison, so the old value is compared with the
    // new one and a change repaints.
    if (hovered != (hovered = imageBounds.contains(e.getPoint())))
      repaint();
    
    if (oldPressed != pressed)
      repaint();
    
    // A null cursor makes the component use its parent's cursor.
    Cursor cursor = hovered ? SwingUtils.handCursor : null;
    if (getCursor() != cursor)
      setCursor(cursor);
  }
  
  @Override protected void processMouseMotionEvent(final MouseEvent e) {
    super.processMouseMotionEvent(e);
    boolean oldHovered = hovered;
    // Only MOUSE_MOVED can set hover; a drag clears it, even over the picture.
    hovered = false;
    
    if (e.getID() == MouseEvent.MOUSE_MOVED) {
      hovered = imageBounds.contains(e.getPoint());
    }
    
    if (oldHovered != hovered)
      repaint();
    
    Cursor cursor = hovered ? SwingUtils.handCursor : null;
    if (getCursor() != cursor)
      setCursor(cursor);
  }
}
