package ui.views.configmode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import ui.data.device.modes.DeviceMode;
import ui.data.device.part.Part;
import ui.data.prefs.DesignData;

/**
 * The details window of a device configuration mode: the mode's configuration diagram, the pins of
 * the part that the mode uses, a button that assigns the mode to the design and a print button for
 * the diagram. The configuration page makes one window that its mode tiles share; a tile shows its
 * mode in it.
 */
@SuppressWarnings("serial")
class Bus extends JDialog {

    /** The width and height that the diagram gets while the window has no size yet. */
    private static final Dimension DIAGRAM_SIZE = new Dimension(600, 560);

    final DevicePropertiesDialog owner;

    /** The mode that the window shows; null until a tile shows its mode. */
    DeviceMode mode;

    private final DiagramPanel diagram = new DiagramPanel();
    private final JEditorPane pinsPane = new JEditorPane("text/html", "");

    Bus(Component parent, DevicePropertiesDialog owner) {
        // The window belongs to the parent's top window and is modeless, so the page behind it
        // stays usable while it is open.
        super(SwingUtilities.getWindowAncestor(parent));
        this.owner = owner;
        setModal(false);

        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(new PrintConfigAction(this));

        pinsPane.setEditable(false);
        pinsPane.addHyperlinkListener(new HyperlinkOpener(this));
        JScrollPane pinsScroller = new JScrollPane(pinsPane);
        // The pins list is as wide as the default diagram and 160 pixels high.
        pinsScroller.setPreferredSize(new Dimension(DIAGRAM_SIZE.width, 160));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(new JButton(new SelectConfigModeAction(this, "Select", owner)));
        JButton closeButton = new JButton("Close");
        // Close only hides the window, so a tile can show its mode in the same window again.
        closeButton.addActionListener(e -> closeDialog());
        buttons.add(closeButton);

        JPanel south = new JPanel(new BorderLayout());
        south.add(pinsScroller, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);

        diagram.setPreferredSize(DIAGRAM_SIZE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(diagram, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
    }

    /** Shows the mode: its name as the title, its diagram and the pins that it uses. */
    void setMode(DeviceMode mode) {
        this.mode = mode;
        // mode must not be null: its display name is read here at once.
        setTitle("Configuration Mode: " + mode.getDisplayName());
        pinsPane.setText(describePins(mode));
        // After setText the caret goes back to the start, so a new list shows from its top.
        pinsPane.setCaretPosition(0);
        diagram.repaint();
    }

    /** The pins of the design's part that the mode uses, as a list in HTML. */
    private String describePins(DeviceMode mode) {
        // A missing design, part or pin list is shown like an empty list: the mode uses no
        // configuration pins.
        DesignData design = owner.designView.getDesign();
        Part part = (design != null) ? design.getPart() : null;
        List<String> pins = (part != null) ? mode.getPins(part) : null;
        StringBuilder html = new StringBuilder("<html><body><b>").append(mode.getDisplayName()).append("</b>");
        if (pins == null || pins.isEmpty()) {
            html.append("<p>The mode uses no configuration pins of the part.</p>");
        } else {
            html.append("<p>Configuration pins:</p><ul>");
            for (String pin : pins) {
                html.append("<li>").append(pin).append("</li>");
            }
            html.append("</ul>");
        }
        return html.append("</body></html>").toString();
    }

    void closeDialog() {
        setVisible(false);
    }

    /** Draws the configuration diagram of the mode at the size of the panel. */
    private final class DiagramPanel extends JPanel {

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            // Nothing is drawn until a mode is set, and a panel with no area yet has no size to
            // ask an image for.
            if (mode == null || getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            // The image is asked for at the panel's current size on every paint and drawn to fill
            // it; a null image leaves the panel blank.
            Image image = mode.createImage(new Rectangle2D.Double(0, 0, getWidth(), getHeight()));
            if (image != null) {
                g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
            }
        }
    }
}
