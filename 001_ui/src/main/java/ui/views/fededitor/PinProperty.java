/*
 * Hands the mouse events of a Swing component to a BaseEditor and paints that editor. Presses,
 * releases, drags, moves, enters and exits go to the editor's matching handlers. The wheel goes to
 * zoomAbout, and a resize goes to updateViewFlags. Painting fills the background, applies the
 * editor's transform, lets the editor paint and outlines its drag area, then greys the whole
 * component while busy is set. The editor can be swapped with setEditor, and every handler reads
 * the field when its event arrives.
 */
package ui.views.fededitor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JComponent;

/**
 * The canvas of a device editor: it paints the editor in device coordinates, hands the mouse to
 * the editor, zooms about the mouse with the wheel, and shows while the editor is busy (loading
 * its device data).
 */
public class PinProperty extends JComponent {

  private static final long serialVersionUID = 1L;

  private BaseEditor editor;
  private boolean busy = false;

  PinProperty(BaseEditor editor) {
    this.editor = editor;
    setOpaque(true);
    setFocusable(true);
    // One adapter serves as mouse, motion and wheel listener. Each handler checks for a null
    // editor, so events are dropped while no editor is set.
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        // Focus is taken on every press, even with no editor, so later key input reaches the
        // canvas.
        requestFocusInWindow();
        if (editor() != null) {
          editor().onMousePressed(e);
        }
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        if (editor() != null) {
          editor().onMouseReleased(e);
        }
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        if (editor() != null) {
          editor().onMouseDragged(e);
        }
      }

      @Override
      public void mouseMoved(MouseEvent e) {
        if (editor() != null) {
          editor().onMouseMoved(e);
        }
      }

      @Override
      public void mouseEntered(MouseEvent e) {
        if (editor() != null) {
          editor().onMouseEntered(e);
        }
      }

      @Override
      public void mouseExited(MouseEvent e) {
        if (editor() != null) {
          editor().onMouseExited(e);
        }
      }

      @Override
      public void mouseWheelMoved(MouseWheelEvent e) {
        if (editor() != null) {
          // The zoom direction comes from the rotation's sign: rotation -1 passes true, and 0 or 1
          // passes false.
          editor().zoomAbout(e.getPoint(), e.getWheelRotation() < 0);
        }
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
    addMouseWheelListener(mouse);
    addComponentListener(new ComponentAdapter() {
      @Override
      public void componentResized(ComponentEvent e) {
        // A dead editor is skipped, as in paintComponent.
        if (editor() != null && !editor().isDead()) {
          editor().updateViewFlags();
        }
      }
    });
  }

  private BaseEditor editor() {
    return editor;
  }

  void setEditor(BaseEditor editor) {
    this.editor = editor;
  }

  /** Shows that the editor is busy: a wait cursor, and the device greyed while it loads. */
  public void setBusy(boolean busy) {
    this.busy = busy;
    // The repaint lets the grey overlay appear or vanish at once, together with the cursor.
    setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
    repaint();
  }

  public boolean isBusy() {
    return busy;
  }

  @Override
  protected void paintComponent(Graphics g) {
    // A copy of the Graphics takes the editor's transform, so g stays untransformed. The finally
    // block disposes the copy, also on the early return.
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      // With no background set the fill is black, so the component is cleared even with no editor.
      g2.setColor(getBackground() != null ? getBackground() : Color.black);
      g2.fillRect(0, 0, getWidth(), getHeight());
      if (editor == null || editor.isDead()) {
        return;
      }
      // After this transform the editor and the drag rectangle are drawn in the editor's own
      // coordinates, not in pixels.
      g2.transform(editor.getTransform());
      editor.paintEditor(g2);
      Rectangle drag = editor.getDragArea();
      if (drag != null) {
        g2.setColor(Color.white);
        g2.draw(drag);
      }
    } finally {
      g2.dispose();
    }
    // The overlay is drawn on the untransformed g, so it covers the component in pixels. Its alpha
    // of 96 out of 255 keeps the device visible beneath.
    if (busy) {
      g.setColor(new Color(128, 128, 128, 96));
      g.fillRect(0, 0, getWidth(), getHeight());
    }
  }
}
