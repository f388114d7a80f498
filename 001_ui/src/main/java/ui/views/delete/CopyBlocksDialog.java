/*
 * Shows an OK/Cancel dialog whose body is an information icon beside an HTML-wrapped message in a
 * scroll pane, with the standard button row below. SystemPasteAction uses it to ask whether a
 * paste should go on after some blocks were refused.
 */
package ui.views.delete;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.HelpTitled;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;

class CopyBlocksDialog extends HelpTitled {
    private String message;

    private void buildPanel() {
        JPanel jpanel = new JPanel(new BorderLayout());
        Icon icon = UIManager.getIcon("OptionPane.informationIcon");
        // Wrapping in html lets the br tags in the caller's message render as line breaks; 10 is
        // SwingConstants.LEADING.
        JLabel jlabel = new JLabel("<html>" + message + "</html>", icon, 10);
        jlabel.setIconTextGap(SwingUtils.scale(20.0F));
        jlabel.setVerticalTextPosition(1);
        jlabel.setBorder(SwingUtils.createEmptyBorder(20, 20, 20, 20));
        jpanel.add(new ScrollPaneFactory(jlabel), "Center");
        jpanel.add(createButtonPanel(), "South");
        setContentPane(jpanel);
    }

    public CopyBlocksDialog(SystemPasteAction systempasteaction, Component component, String s, String s1) {
        super(component, s, DialogOption.OK_CANCEL_OPTION);
        owner = systempasteaction;
        // message must be set before buildPanel, which reads it.
        message = s1;
        buildPanel();
        setMaximumSize(SwingUtils.scaledDimension(600, 600));
    }

    final SystemPasteAction owner;
}
