/*
 * The constructor takes the IP name options from a BlockEditor built for the context and canvas,
 * puts them in the combo box and binds Enter to addSelected. showPopup turns the position the
 * popup opens at into a canvas point and keeps it. addSelected hides the popup, clears the
 * canvas's popup flag and asks the canvas to confirm adding the one chosen core at that point.
 */
package ui.views.schematic;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import ui.data.coregen.IpCoreRef;
import ui.strings.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBox;
import ui.utils.swing.label.ResourceLabel;

/**
 * The quick Add IP popup of a canvas: the IPs of the project's catalog in a searchable combo box;
 * Enter adds the chosen IP where the popup was opened.
 */
class QuickAddPopup extends JidePopup {
    private static final long serialVersionUID = 1L;

    final DesignContext context;
    final SchematicView canvas;
    private final BlockDesignComboBox combo;
    /**
     * Stays at (0, 0) until showPopup runs, and is replaced each time the popup is shown again.
     */
    private Point location = new Point(0, 0);

    QuickAddPopup(DesignContext context, SchematicView canvas) {
        this.context = context;
        this.canvas = canvas;
        setMovable(false);
        setResizable(false);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(4, 2, 2, 2));
        ArrayList<Object> cores = new ArrayList<>();
        // The editor gets an empty selection; it is used here only to supply the IP name options.
        for (Object core : new BlockEditor(context, canvas, Collections.emptyList()).getIpNameOptions()) {
            cores.add(core);
        }
        combo = new BlockDesignComboBox("", cores.toArray(), ResourceStrings.SystemBuilderMenu_ENTER_IP_NAME);
        panel.add(new ResourceLabel("<HTML><B>Enter IP name:</B></HTML>", ResourceStrings.SystemBuilderMenu_ENTER_IP_NAME),
                BorderLayout.PAGE_START);
        panel.add(combo);
        getContentPane().add(panel);
        setDefaultFocusComponent(combo);
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Enter fire while focus is in any part inside
        // the combo box, such as its editor.
        combo.registerKeyboardAction(e -> addSelected(), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    @Override
    public void showPopup(int x, int y, java.awt.Component owner) {
        location = canvas.toCanvasPoint(x, y);
        super.showPopup(x, y, owner);
    }

    private void addSelected() {
        Object item = combo.getSelectedItem();
        // If no item is selected, or the item is not an IpCoreRef, Enter adds nothing and the
        // popup stays open.
        if (item instanceof IpCoreRef) {
            hidePopup();
            canvas.setPopupActive(false);
            canvas.confirmAddCores(location, Collections.singletonList(item));
        }
    }
}
