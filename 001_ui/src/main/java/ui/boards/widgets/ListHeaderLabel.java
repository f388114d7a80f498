package ui.boards.widgets;

import javax.swing.JLabel;

/**
 * The title line over the list of a ListEditor; its mnemonic moves the focus to the list.
 */
public class ListHeaderLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public ListHeaderLabel(String text) {
        super(text);
    }

    public void setMnemonic(char mnemonic) {
        // Only the letter is shown. The focus goes to the component given with setLabelFor.
        setDisplayedMnemonic(mnemonic);
    }
}
