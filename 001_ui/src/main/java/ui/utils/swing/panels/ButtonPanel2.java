package ui.utils.swing.panels;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.CompactButton;

/**
 * Panel with horizontal alignment.
 *
 */
public class ButtonPanel2 extends JPanel {
    /** Button. */
    private final CompactButton button;

    /**
     * Constructor with default alignment.
     *
     * @param action Button action
     * @param resource Text resource
     */
    public ButtonPanel2(Action action, Resource resource) {
        // Null text leaves the button showing the action's own text.
        this(null, action, resource);
    }

    /**
     * Create a new the panel with horizontal alignment.
     *
     * @param text Button text
     * @param action Button action
     * @param resource Resource model
     */
    public ButtonPanel2(String text, Action action, Resource resource) {
        // Left aligned, with no gaps, so the button sits flush with the panel edge.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // One pixel above and below the button only.
        setBorder(SwingUtils.createEmptyBorder(1, 0, 1, 0));

        // createButton can be overridden and runs inside this constructor, so overrides must not
        // rely on subclass fields.
        button = createButton(text, action, resource);
        add(button);

        // Starts hidden; callers must make the panel visible themselves.
        setVisible(false);
    }

    // --------------------------- CREATE SUBMETHODS --------------------------
    /**
     * Create a new the button with standard size.
     *
     * @param text Button text
     * @param action Button action
     * @param resource Text resource
     * @return Button
     */
    protected CompactButton createButton(String text, Action action, Resource resource) {
        CompactButton result = new CompactButton(action, resource);
        if (StringUtils2.isValid(text)) {
            result.setText(text);
        }
        // Height is fixed at SwingUtils.scale(200.0F), and the width stays at the natural
        // preferred width.
        result.setPreferredSize(new Dimension(result.getPreferredSize().width, SwingUtils.scale(200.0F)));

        return result;
    }

    // ----------------------------- GETTERS/SETTERS --------------------------
    /**
     * Returns the button.
     *
     * @return Button
     */
    public CompactButton getButton() {
        return button;
    }
}
