package ui.views.simulation.panel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.ProjectWindow;
import ui.StatusBar;
import ui.utils.swing.SwingUtils;
import ui.views.actions.simulation.live.RunForTimeCommand;
import ui.views.simulation.settings.SimulationSession;

/**
 * The span that the simulation tool bar's "Run For Time" runs for: a number and its unit. The
 * span belongs to the session that the panel shows; it is handed to the run command as it is
 * edited.
 */
public class SimulationPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private static final String[] UNITS = {"fs", "ps", "ns", "us", "ms", "s"};

    final ProjectWindow context;
    private final JTextField valueField = new JTextField(5);
    private final JComboBox<String> unitBox = new JComboBox<>(UNITS);
    private SimulationSession session;

    public SimulationPanel(ProjectWindow context) {
        super(new FlowLayout(FlowLayout.LEADING, 2, 0));
        this.context = context;
        setOpaque(false);
        setBorder(SwingUtils.createEmptyBorder(0, 2, 0, 2));
        valueField.setToolTipText("Time to run the simulation for");
        unitBox.setToolTipText("Unit of the time to run the simulation for");
        add(valueField);
        add(unitBox);
        // The span is handed on when Enter is pressed, when the number field loses focus and when
        // another unit is chosen.
        valueField.addActionListener((ActionEvent e) -> apply());
        valueField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                apply();
            }
        });
        unitBox.addActionListener((ActionEvent e) -> apply());
        // The fields start from the span that the run command holds now.
        show(RunForTimeCommand.getRunTime());
    }

    /** The session whose run span the panel shows; with refresh set, the fields show its span. */
    public void setSession(SimulationSession session, boolean refresh) {
        this.session = session;
        if (refresh && session != null) {
            show(session.getRunTime());
            // The command takes the session's span as well, so a run uses what the fields show.
            RunForTimeCommand.setRunTime(session.getRunTime());
        }
    }

    public SimulationSession getSession() {
        return session;
    }

    /** The window's tool bar that holds the simulation's run commands. */
    public StatusBar getToolBar() {
        return context.getStatusBar();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        valueField.setEnabled(enabled);
        unitBox.setEnabled(enabled);
    }

    /** Splits a span such as "10us" into its number and unit (the two-letter units first). */
    private void show(String time) {
        String value = time;
        // Text ending in no known unit is taken whole as the number, in ns.
        String unit = "ns";
        for (int i = UNITS.length - 1; i >= 0; i--) {
            // The index starts one back and wraps, so the order tried is ms, us, ns, ps, fs, then
            // s. The one-letter "s" ends every other unit, so it must come last; tried first, it
            // would split "10ms" into "10m" and "s".
            String u = UNITS[(i + UNITS.length - 1) % UNITS.length];
            if (time.endsWith(u)) {
                value = time.substring(0, time.length() - u.length());
                unit = u;
                break;
            }
        }
        // The number is set before the unit, because choosing the unit notifies the box's
        // listener. The apply() that follows then reads the new number with it.
        valueField.setText(value);
        unitBox.setSelectedItem(unit);
    }

    /** Hands the span in the fields to the run command and to the session. */
    private void apply() {
        String value = valueField.getText().trim();
        // An empty number leaves the span as it was.
        if (value.isEmpty()) {
            return;
        }
        try {
            // This only checks that the number parses; the text goes out as typed, so "1e3" with
            // ns becomes "1e3ns".
            Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // A number that does not parse is replaced in the fields by the command's span.
            show(RunForTimeCommand.getRunTime());
            return;
        }
        String time = value + unitBox.getSelectedItem();
        RunForTimeCommand.setRunTime(time);
        if (session != null) {
            session.setRunTime(time);
        }
    }
}
