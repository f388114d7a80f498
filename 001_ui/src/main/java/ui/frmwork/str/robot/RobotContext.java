package ui.frmwork.str.robot;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.views.ReportView;

/**
 * What the robot script writer asks of the components it records and of the files it writes: the
 * report view that a component lies in (its title names the context of a step), the key handlers of
 * dialogs and panels (whether Enter or Escape is kept from the component), the time of a message,
 * and the paths and texts of the files of the script.
 */
public final class RobotContext {

    /** The client property of a dialog's root pane (or of a panel) that holds its key handler. */
    public static final String DIALOG_HANDLER_KEY = "robot.dialogHandler";
    /**
     * Kept on the panel itself, not on its root pane; getPanelHandler finds it by walking up the
     * parents.
     */
    public static final String PANEL_HANDLER_KEY = "robot.panelHandler";

    private RobotContext() {
    }

    /**
     * What a dialog or a panel does with the Enter and Escape keys of its components: a key kept
     * from the components is not recorded as a step.
     */
    public interface KeyHandler {

        boolean isEnterSuppressed();

        boolean isEscapeSuppressed();
    }

    //======================================================================
    // Key handlers
    //======================================================================

    /** The dialog or window of the component keeps the keys as the handler says. */
    public static void setDialogHandler(JComponent component, KeyHandler handler) {
        // A component not yet in a window has no root pane, and the handler is then silently not
        // set; call this after the component is added.
        JRootPane root = SwingUtilities.getRootPane(component);
        if (root != null) {
            root.putClientProperty(DIALOG_HANDLER_KEY, handler);
        }
    }

    /** The panel keeps the keys of its components as the handler says. */
    public static void setPanelHandler(JComponent panel, KeyHandler handler) {
        panel.putClientProperty(PANEL_HANDLER_KEY, handler);
    }

    /** The key handler of the dialog of the component; null when it has none. */
    public static KeyHandler getDialogHandler(JComponent component) {
        // A null component, or one outside any window, gives null.
        JRootPane root = (component == null) ? null : SwingUtilities.getRootPane(component);
        Object handler = (root == null) ? null : root.getClientProperty(DIALOG_HANDLER_KEY);
        return (handler instanceof KeyHandler) ? (KeyHandler) handler : null;
    }

    public static boolean hasDialogHandler(JComponent component) {
        return getDialogHandler(component) != null;
    }

    /** The key handler of the nearest panel around the component that has one; null when none has. */
    public static KeyHandler getPanelHandler(JComponent component) {
        // The walk starts at the component itself, so the innermost handler wins over any outer
        // one.
        for (Component c = component; c != null; c = c.getParent()) {
            if (c instanceof JComponent) {
                Object handler = ((JComponent) c).getClientProperty(PANEL_HANDLER_KEY);
                if (handler instanceof KeyHandler) {
                    return (KeyHandler) handler;
                }
            }
        }
        return null;
    }

    public static boolean hasPanelHandler(JComponent component) {
        return getPanelHandler(component) != null;
    }

    //======================================================================
    // Report views
    //======================================================================

    /** The report view that the component is (or lies in); null when it lies in none. */
    public static ReportView getReportView(Component component) {
        // SwingUtilities.getAncestorOfClass looks only at the parents, so the component itself is
        // checked first.
        if (component instanceof ReportView) {
            return (ReportView) component;
        }
        return (component == null) ? null : (ReportView) SwingUtilities.getAncestorOfClass(ReportView.class, component);
    }

    //======================================================================
    // Time and files
    //======================================================================

    /** The time of day now, as the messages of the robot give it ("HH:mm:ss"). */
    public static String currentTime() {
        // A new format on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    /** The canonical path of the file (its absolute path when the canonical one cannot be had), without a trailing separator. */
    public static String canonicalPath(File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = file.getAbsolutePath();
        }
        // The length check keeps a bare "/"; "/tmp/" becomes "/tmp".
        while (path.length() > 1 && (path.endsWith("/") || path.endsWith("\\"))) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    /** The folder the program was started in, as a path: the robot writes its script files there. */
    public static String getWorkingDirectory() {
        return AppEnvironment.getWorkingDirectoryPath();
    }

    /** Copies the file into the destination file, replacing what that held. */
    public static void copy(File source, File destination) throws IOException {
        FileUtils2.copyStream(source, destination);
    }

    /** The name under which a comment of the script names the component: its own name, else its class name. */
    public static String getDisplayName(Component component) {
        return SwingUtils.getDisplayName(component, false);
    }

    /** The path with forward slashes, as the Java and jar command lines take it on every system. */
    public static String formatPath(String path) {
        // Null passes through as null.
        return (path == null) ? null : path.replace('\\', '/');
    }

    /** Writes the text into the file (made with its folders when missing), replacing what it held. */
    public static void writeText(String text, File file) {
        try {
            // The absolute file has a parent even for a bare name such as "out.txt". A failed
            // mkdirs shows up as an IOException when the file is opened.
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // Written as UTF-8 whatever the platform default; a file already there is truncated.
            try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                writer.write(text);
            }
        } catch (IOException e) {
            // Wrapped unchecked, so callers declare no IOException.
            throw new IllegalStateException("Cannot write " + file + ": " + e.getMessage(), e);
        }
    }
}
