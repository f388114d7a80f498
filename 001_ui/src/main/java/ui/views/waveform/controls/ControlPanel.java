package ui.views.waveform.controls;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.jdesktop.swingx.JXPanel;

import ui.views.waveform.WaveformToplevel;
import ui.views.waveform.WaveformView;

/**
 * The controls above a live waveform: play follows the data as it arrives, pause keeps the
 * waveform still. The panel shows only while the waveform is live (setActive).
 */
public class ControlPanel extends JXPanel {
    private static final long serialVersionUID = 1L;

    private final WaveformView session;
    private final JButton playButton = new JButton("Play");
    private final JButton pauseButton = new JButton("Pause");
    private final JLabel statusLabel = new JLabel();
    private boolean playing;
    private boolean active;
    private boolean enabled = true;

    public ControlPanel(WaveformView session, WaveformToplevel toplevel) {
        super(new FlowLayout(FlowLayout.LEADING, 4, 2));
        this.session = session;
        playButton.setFocusable(false);
        pauseButton.setFocusable(false);
        // Play also asks the toplevel to reload the data, while pause only changes the state.
        playButton.addActionListener(e -> {
            play();
            toplevel.reloadData(true);
        });
        pauseButton.addActionListener(e -> pause());
        add(playButton);
        add(pauseButton);
        add(statusLabel);
        // The panel starts hidden and paused. update then enables play and disables pause.
        setVisible(false);
        update();
    }

    public boolean areControlsShown() {
        return active && isVisible();
    }

    public void setActive(boolean active) {
        this.active = active;
        setVisible(active);
        update();
    }

    public void enableControls(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    /** The waveform follows the data as it arrives. */
    public void play() {
        playing = true;
        update();
    }

    /** The waveform stays as it is until play. */
    public void pause() {
        playing = false;
        update();
    }

    public void refresh() {
        update();
        repaint();
    }

    private void update() {
        // At most one of the two buttons is enabled, and neither is while the controls are
        // disabled.
        playButton.setEnabled(enabled && !playing);
        pauseButton.setEnabled(enabled && playing);
        statusLabel.setText(playing ? "Live" : "Paused");
        // The status shows disabled when there is no view or the view is closed.
        statusLabel.setEnabled(session != null && !session.isDead());
    }
}
