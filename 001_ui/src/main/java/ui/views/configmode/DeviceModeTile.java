/*
 * A clickable tile for one device mode. It paints a gradient background, the mode image fitted to
 * a square, hover and press tints, a thick yellow frame when the mode is among the design's
 * selected modes, and a bottom row with a check box and the display name. Mouse input arrives
 * through enabled event masks. A press followed by a release opens the dialog's shared details
 * window for this mode. The check box reports to DeviceModeToggleListener, which applies or clears
 * the mode and calls back into showDetailsDialog to refresh the window.
 */
package ui.views.configmode;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ui.data.prefs.DesignData;
import ui.data.device.modes.DeviceMode;
import ui.data.device.modes.DeviceModeHlpr;
import ui.utils.swing.SwingUtils;

class DeviceModeTile extends JComponent {

    public DeviceModeTile(final DevicePropertiesDialog view, DeviceMode mode) {
        super();
        this.owner = view;
        // Enabling these masks routes mouse and motion events to processMouseEvent and
        // processMouseMotionEvent even though no listener is registered on the tile.
        enableEvents(MouseEvent.MOUSE_EVENT_MASK);
        enableEvents(MouseEvent.MOUSE_MOTION_EVENT_MASK);

        this.mode = mode;

        setLayout(new BorderLayout());

        // label
        Container labelContainer = new Container();
        labelContainer.setLayout(new FlowLayout());

        // check box
        JCheckBox cb = new JCheckBox();
        cb.setName(this.mode.getName());
        DesignData design = view.designView.getDesign();
        DeviceMode selectedMode = DeviceModeHlpr.getInstance().getDefaultMode(design);
        // The box starts ticked when the design's selected modes already include this tile's mode.
        if (DeviceModeHlpr.getInstance().getSelectedModes(design).contains(this.mode)) {
            cb.setSelected(true);
        }
        // The default mode's box stays out of the button group, so it can stay ticked alongside
        // the single choice the group allows among the other modes.
        if (!mode.equals(selectedMode)) {
            view.modeButtonGroup.add(cb);
        }
        // The listener receives the default mode and the box so it can force the default back on.
        cb.addActionListener(new DeviceModeToggleListener(this, view, selectedMode, cb, design));
        cb.setOpaque(false);
        labelContainer.add(cb);

        JLabel label = new JLabel(this.mode.getDisplayName());
        labelContainer.add(label);

        add(labelContainer, BorderLayout.SOUTH);
    }

    DeviceMode mode;
    /**
     * Rebuilt on every paint from the mode at the current square size.
     */
    private Image image;
    /**
     * The last point inside the tile from a move or press; non-null means the pointer is hovering.
     */
    private Point pressPoint;
    /**
     * True from a press until the next release or exit.
     */
    private boolean pressed;
    final DevicePropertiesDialog owner;

    /**
     * Tracks hover and press state and opens the details dialog when the
     * tile is clicked.
     */
    private void handleMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_MOVED) {
            // The point is tested against a rectangle at the origin with the tile's size, so
            // moving outside the tile clears the hover.
            pressPoint = ((new Rectangle(getBounds().getSize())).contains(e.getPoint()) ?
                          e.getPoint() : null);
            repaint(new Rectangle(getSize()));
        } else if (e.getID() == MouseEvent.MOUSE_DRAGGED ||
                   e.getID() == MouseEvent.MOUSE_CLICKED) {
            // ignored
        } else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            pressed = true;
            // A press with no earlier move still records its point, so the following release
            // counts as a click.
            if (pressPoint == null)
                pressPoint = ((new Rectangle(getBounds().getSize())).contains(e.getPoint()) ?
                              e.getPoint() : null);
            repaint(new Rectangle(getSize()));
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
            // The window opens only when a press was seen and a point was recorded; the release
            // position itself is not tested.
            if (pressPoint != null && pressed) {
                showDetailsDialog();
            }
            pressed = false;
            repaint(new Rectangle(getSize()));
        } else {
            // Other events, such as entered and exited, clear the hover and press state,
            // repainting only when something was set.
            if (pressPoint != null || pressed) {
                pressPoint = null;
                pressed = false;
                repaint(new Rectangle(getSize()));
            }
        }
    }

    final void showDetailsDialog() {
        boolean cr = false;
        // A window with no size yet has never been placed. Later openings keep whatever bounds the
        // window already has.
        if (owner.auxWindow.getWidth() == 0 ||
            owner.auxWindow.getHeight() == 0) {
            cr = true;
        }
        if (cr) {
            Point pt = new Point();
            SwingUtilities.convertPointToScreen(pt, this);
            Rectangle bo = new Rectangle(640, 820);
            int x = ((bo.width + 100 > pt.x) ? 0 : pt.x - 100 - bo.width);
            // The 640x820 window goes 100 pixels left of and above the tile's screen origin. A
            // tile at (900, 1000) gives x = 900-100-640 = 160 and y = 1000-100-820 = 80. A tile
            // closer than 740 to the left edge gets x = 0.
            int y = ((bo.height + 100 > pt.y) ? 0 : pt.y - 100 - bo.height);
            owner.auxWindow.setBounds(x, y, bo.width, bo.height);
        }
        // The mode is set before the window is shown, so it opens on the clicked tile's details.
        owner.auxWindow.setMode(mode);
        owner.auxWindow.setVisible(true);
    }


    @Override
    protected void processMouseEvent(MouseEvent e) {
        // The tile's own state is updated before the superclass dispatches the event to any
        // listeners.
        handleMouseEvent(e);
        super.processMouseEvent(e);
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        handleMouseEvent(e);
        super.processMouseMotionEvent(e);
    }

    @Override
    public void paint(Graphics graphics) {
        super.paint(graphics);
        // Selection is read from the design on every paint, so the yellow marking follows changes
        // made elsewhere.
        boolean chosen = DeviceModeHlpr.getInstance().getSelectedModes(owner.designView.getDesign()).contains(mode);
        Color color = (chosen ? Color.yellow :Color.lightGray);
        Graphics2D g2 = (Graphics2D) graphics;

        // The gradient runs from white at a quarter of the size to yellow or gray at the
        // bottom-right corner.
        GradientPaint gradient = new GradientPaint(getWidth()/4,getHeight()/4, Color.white,
                                                   getWidth(),getHeight(), color);
        g2.setPaint(gradient);
        graphics.fillRect(0,0, getWidth(), getHeight());

        // the image
        double size= Math.min((double)getWidth(), (double)(getHeight() - 50));
        double x = (getWidth() - size)/2.0;
        double y = (getHeight() - size)/2.0;

        image = mode.createImage(new Rectangle2D.Double(0, 0, size, size));

        graphics.drawImage(image, (int)x, (int)y, null);

        // pressed or hovered highlight
        if (pressed) {
            // A press gets a stronger blue tint than a hover; both tints are a quarter opaque.
            graphics.setColor(new Color(0, 128, 255, 64));
            graphics.fillRect(0, 0, getWidth(), getHeight());
        } else if (pressPoint != null) {
            graphics.setColor(new Color(0xCC, 0xE5, 0xFF, 64));
            graphics.fillRect(0, 0, getWidth(), getHeight());
        }
        // Children were already painted by super.paint. Painting them again keeps the check box
        // and label above the background and tints.
        paintChildren(graphics); // paint the checkbox


        if (chosen) {
            graphics.setColor(Color.yellow);
            ((Graphics2D) graphics).setStroke(new BasicStroke
                    ((float) 10));
            // The 10-pixel stroke is centred on the tile's edge, so only about half of it falls
            // inside. The stroke is then set back to 1 for the outline.
            graphics.drawRect(0, 0, getWidth()-1, getHeight()-1);
            ((Graphics2D) graphics).setStroke(new BasicStroke
                    ((float) 1));
        }

        // outline
        graphics.setColor(Color.black);
        graphics.drawRect(0, 0, getWidth()-1, getHeight()-1);
    }


    @Override
    public Dimension getPreferredSize() {
        return SwingUtils.createDimension(200, 300);
    }


}
