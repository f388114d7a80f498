package ui.views.editor.actions;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The progress of a find or replace in files: a bar, the message of what is done now, and a
 * Cancel button that the running search polls through the monitor.
 */
public class SearchProgressDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    /** What the running search reports to and polls. */
    public final class Monitor {
        private volatile boolean canceled;

        public boolean isCanceled() {
            return canceled;
        }

        public void cancel() {
            canceled = true;
        }

        /** Sets the part done, in percent. */
        public void setPercent(int percent) {
            SwingUtilities.invokeLater(() -> bar.setValue(Math.max(0, Math.min(100, percent))));
        }

        public void setProgress(int percent) {
            setPercent(percent);
        }

        public void setMessage(String message) {
            SwingUtilities.invokeLater(() -> label.setText(message == null || message.isEmpty() ? " " : message));
        }
    }

    private final JProgressBar bar = new JProgressBar(0, 100);
    private final JLabel label = new JLabel(" ");
    private final Monitor monitor = new Monitor();

    public SearchProgressDialog(Window owner, String title) {
        super(owner, title, ModalityType.MODELESS);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(label, BorderLayout.NORTH);
        panel.add(bar, BorderLayout.CENTER);
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> monitor.cancel());
        JPanel buttons = new JPanel();
        buttons.add(cancel);
        panel.add(buttons, BorderLayout.SOUTH);
        setContentPane(panel);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        pack();
        setSize(Math.max(getWidth(), 400), getHeight());
        setLocationRelativeTo(owner);
    }

    public Monitor getProgressMonitor() {
        return monitor;
    }

    /** Closes the dialog (from any thread). */
    public void closeDialog() {
        SwingUtilities.invokeLater(() -> {
            setVisible(false);
            dispose();
        });
    }
}
