package ui.views.waveform;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The find command of a waveform view, bound to its find shortcut: it opens the find bar of the
 * view, or closes it when it shows.
 */
class FindInFilesAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    final WaveformView view;

    FindInFilesAction(WaveformView view) {
        super("Find");
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The same shortcut opens the bar or closes it, depending on whether it shows now.
        if (view.isFindBarVisible()) {
            view.hideFindBar();
        } else {
            view.showFindBar();
        }
    }
}
