/*
 * Timer callback that runs its work once. It stops the timer that fired it and flushes pending
 * graphics through the toolkit. It then queues, on the event thread, a step that raises and
 * focuses the project window if that window is visible.
 */
package ui.newproject.pages;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ui.ProjectWindow;

class FocusRaiseListener implements ActionListener {

    final ProjectWindow frame;
    final EducationalProjectDialog owner;
    FocusRaiseListener(
        EducationalProjectDialog host, ProjectWindow projectWindow ) {
        owner = host;
        frame = projectWindow;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event source must be a Timer; any other source throws ClassCastException.
        Timer timer = (Timer)e.getSource();
        timer.stop();
        Toolkit.getDefaultToolkit().sync();

        final ProjectWindow window = frame;
        SwingUtilities.invokeLater(
            () -> {
                try {
                    // An invisible window is left alone, and any exception from raising or
                    // focusing is swallowed.
                    if (window.isVisible()) {
                        window.toFront();
                        window.requestFocus();
                    }
                } catch (Exception ex) {
                    // ignored
                }
            });
    }

}
