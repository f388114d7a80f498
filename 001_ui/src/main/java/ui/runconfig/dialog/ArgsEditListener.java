/*
 * Opens a popup editor for the arguments field when the dots button is pressed, with one argument
 * per line in a wrapping text area. The popup is an ArgsPopup, which writes the lines back to the
 * field as a single space-separated string when it closes.
 */
package ui.runconfig.dialog;

import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

class ArgsEditListener implements ActionListener {

    final RunConfigFormPanel panel;

    ArgsEditListener(RunConfigFormPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        showArgsPopup();
    }

    private void showArgsPopup() {
        JTextArea textArea = new JTextArea();
        textArea.setLineWrap(true);

        //Setto il testo dall'argomento field
        String argText = panel.panel.argsField.getText().trim();
        if (StringUtils2.isValid(argText)) {
            StringBuilder sbText = new StringBuilder();
            // Splits on single spaces, so "-a  -b" gives "-a", "" and "-b", and the area shows an
            // empty line between them. ArgsPopup later collapses that back to "-a -b".
            for(String arg : argText.split(" ")) {
                sbText.append(String.format("%s\n", arg.trim()));
            }
            textArea.setText(sbText.toString());
        }

        //Una volta che chiudo l'edit setto nuovamente la riga
        JidePopup popup = new ArgsPopup(this, textArea);

        JideScrollPane scrollPane = new JideScrollPane(textArea);
        scrollPane.setBorder(SwingUtils.getDefaultBorder());
        scrollPane.setVerticalScrollBarPolicy(JideScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(SwingUtils.scaledDimension(625, 275)));

        JPanel base = new JPanel(new BorderLayout());
        base.add(scrollPane);

        popup.getContentPane().add(base);
        popup.setResizable(false);
        popup.setMovable(false);
        popup.setDefaultFocusComponent(textArea);
        popup.setOwner(panel.panel.argsField);
        popup.setPopupBorder(SwingUtils.getDefaultBorder());
        // The point starts at the field's own origin (0,0), so after conversion the popup opens at
        // the top-left corner of the arguments field in screen coordinates.
        Point point = new Point();
        SwingUtilities.convertPointToScreen(point, panel.panel.argsField);
        popup.showPopup(point.x, point.y);

    }

}
