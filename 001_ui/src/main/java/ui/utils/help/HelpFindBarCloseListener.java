package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Listens for clicks to the close button on the HelpFindBar and cancels the FindBar.
 *
 */
class HelpFindBarCloseListener implements ActionListener {
    
    final HelpFindBar findBar;
    
    /**
     * Keeps the bar so a click on its close button can cancel it.
     */
    HelpFindBarCloseListener(HelpFindBar findBar) {
        this.findBar = findBar;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Same effect as the find bar's own cancel, which also hides it.
        findBar.cancel();
    }

}
