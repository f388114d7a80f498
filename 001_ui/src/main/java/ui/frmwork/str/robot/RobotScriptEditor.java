package ui.frmwork.str.robot;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import ui.frmwork.str.ActionRunner;
import ui.utils.AppEnvironment;

/**
 * A window that shows the script recorded so far (the STR log without its header) for editing:
 * the text can be saved to a file, or compiled into the robot (ROBOT.java, see
 * RobotScriptWriter.exportRobot) that replays it. Each editor opens on its own.
 */
public class RobotScriptEditor extends JFrame {

    /**
     * Holds the editable script; edits stay here until Save As or Export Robot writes them out.
     */
    private final JTextArea scriptArea = new JTextArea(30, 100);

    public RobotScriptEditor() {
        super("Robot Script Editor");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        String script = ActionRunner.readLog(true);
        // A null log opens the editor empty instead of failing.
        scriptArea.setText(script == null ? "" : script);
        // Keeps the default font size and only switches to a monospaced family, so the columns of
        // the script line up.
        scriptArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, scriptArea.getFont().getSize()));
        // Opens on the top of the script rather than scrolled to the end of a long text.
        scriptArea.setCaretPosition(0);

        JButton reload = new JButton("Reload");
        // Reload replaces the text with the current log, so any unsaved edits are lost.
        reload.addActionListener(e -> {
            String current = ActionRunner.readLog(true);
            scriptArea.setText(current == null ? "" : current);
        });
        JButton save = new JButton("Save As...");
        save.addActionListener(e -> saveAs());
        JButton export = new JButton("Export Robot");
        export.addActionListener(e -> exportRobot());
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(reload);
        buttons.add(save);
        buttons.add(export);
        buttons.add(close);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(scriptArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pack before placing, so the centring over the main frame uses the final size.
        pack();
        setLocationRelativeTo(AppEnvironment.getMainFrame());
        setVisible(true);
    }

    /** Writes the edited script to a file that the user chooses. */
    private void saveAs() {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File("robot_script.str"));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            // Always UTF-8, whatever the platform default; Files.write replaces an existing file
            // of that name.
            Files.write(chooser.getSelectedFile().toPath(), scriptArea.getText().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            RobotScriptWriter.warning("The script could not be saved: " + ex.getMessage());
        }
    }

    /** Builds the robot from the edited script, which is written to a file first. */
    private void exportRobot() {
        try {
            // RobotScriptWriter.exportRobot reads a path, so the edited text goes through a
            // temporary file; it is deleted when the JVM exits, not after the export.
            File file = File.createTempFile("robot_script", ".str");
            file.deleteOnExit();
            Files.write(file.toPath(), scriptArea.getText().getBytes(StandardCharsets.UTF_8));
            RobotScriptWriter.exportRobot(file.getPath(), false, false);
        } catch (IOException ex) {
            RobotScriptWriter.warning("The robot could not be built: " + ex.getMessage());
        }
    }
}
