/*
 * Turns user interface actions into lines of a replayable robot script and manages the script file
 * built from them. Each per-action method builds one Java-style call: an identity argument from
 * resourceArg, componentArg or namedComponentArg, the displayed value from componentText and
 * quoteArg, then a trailing "//" comment from componentComment. Calls with a mouse part are left
 * open and closed by modifierArgs. The shared static state (the enabled flag, the last component
 * name, time and comment) gates recording and lets buildLine and commentIfChanged add elapsed-time
 * notes and drop repeats. Export methods wrap the recorded script in a generated ROBOT class and
 * write it to disk, and compileRobot compiles and jars a given source by running external javac
 * and jar processes.
 */
package ui.frmwork.str.robot;

import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.JideToggleButton;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.boards.widgets.FileChooserField;
import ui.data.prefs.AppContext2;
import ui.data.common.AppMode;
import ui.actions3.ResourceMenu;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.frmwork.CommandFailedException;
import ui.frmwork.canvas.Canvas;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.resources.ResourceHelper;
import ui.utils.Clock;
import ui.utils.AnimationTimer;
import ui.utils.EventDispatcher;
import ui.utils.StreamPump;
import ui.utils.StringUtils2;
import ui.utils.UniqueId;
import ui.utils.collections.CollectionUtils;
import ui.utils.base.types.TriState;
import ui.utils.debug.ErrorLogger;
import ui.utils.files.FileUtils2;
import ui.utils.svg.SvgCanvas;
import ui.utils.setup.checkbox.CheckBoxList;
import ui.utils.radio.LabeledRadioButton;
import ui.utils.table.TableHelper;
import ui.utils.table.DataTable;
import ui.utils.table.BaseTable;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.DotsButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceEditorPane;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.tree.ClickInfo;
import ui.utils.swing.tree.IpStatusPanel;
import ui.utils.swing.tree.tristate.TriStateTree;
import ui.views.analysis.ViewPanel;
import ui.views.editor.actions.CodeEditorBase;
import com.jidesoft.docking.DockableFrame;
import ui.views.ReportView;

import static ui.frmwork.str.ActionRunner.readCurrentScript;
import static ui.frmwork.str.ActionRunner.readScript;
import static ui.resources.ResourceHelper.getResourceArg;
import static ui.resources.ResourceHelper.hasResource;
import static ui.utils.AnimationTimer.isDisableAllTimers;
import static ui.utils.AppEnvironment.exitTclOrGui;
import static ui.utils.AppEnvironment.exitWithStatus;
import static ui.frmwork.str.robot.RobotContext.getWorkingDirectory;
import static ui.utils.AppEnvironment.isGuiMode;
import static ui.utils.AppEnvironment.isLinux;
import static ui.utils.AppEnvironment.isParamEnabled;
import static ui.utils.AppEnvironment.isPrintMissingResourcesFlag;
import static ui.utils.AppEnvironment.isReportFlagV;
import static ui.utils.AppEnvironment.isTestMode;
import static ui.utils.AppEnvironment.isWindowsXP;
import static ui.utils.AppEnvironment.log;
import static ui.utils.AppEnvironment.logError;
import static ui.utils.AppEnvironment.printLine;
import static ui.utils.AppEnvironment.printMessage;
import static ui.utils.AppEnvironment.showError;
import static ui.utils.AppEnvironment.showInfoDialog;
import static ui.frmwork.str.robot.RobotContext.currentTime;
import static ui.utils.StringUtils2.abbreviate;
import static ui.utils.StringUtils2.capitalize;
import static ui.utils.StringUtils2.cleanUp;
import static ui.utils.StringUtils2.enclose;
import static ui.utils.StringUtils2.flattenLines;
import static ui.utils.StringUtils2.isPlainText;
import static ui.utils.StringUtils2.isValid;
import static ui.utils.StringUtils2.matches;
import static ui.utils.StringUtils2.newLine;
import static ui.utils.StringUtils2.normalize;
import static ui.utils.StringUtils2.quote;
import static ui.utils.StringUtils2.stripTags;
import static ui.utils.StringUtils2.substringBefore;
import static ui.utils.StringUtils2.substringBeforeChar;
import static ui.utils.StringUtils2.withNewline;
import static ui.utils.files.FileUtils2.LINE_SEPARATOR;
import static ui.frmwork.str.robot.RobotContext.canonicalPath;
import static ui.frmwork.str.robot.RobotContext.copy;
import static ui.utils.files.FileUtils2.copyFile;
import static ui.utils.files.FileUtils2.deleteFile;
import static ui.utils.files.FileUtils2.existsFile;
import static ui.frmwork.str.robot.RobotContext.formatPath;
import static ui.utils.files.FileUtils2.getParentPath;
import static ui.utils.files.FileUtils2.isValidPath;
import static ui.utils.files.FileUtils2.replaceExtension;
import static ui.frmwork.str.robot.RobotContext.writeText;
import static ui.utils.html.HtmlUtils.stripHtml;
import static ui.utils.swing.SwingUtils.describeComponent;
import static ui.utils.swing.SwingUtils.getAncestor;
import static ui.utils.swing.SwingUtils.getComponentTitle;
import static ui.frmwork.str.robot.RobotContext.getDialogHandler;
import static ui.frmwork.str.robot.RobotContext.getDisplayName;
import static ui.frmwork.str.robot.RobotContext.getPanelHandler;
import static ui.frmwork.str.robot.RobotContext.getReportView;
import static ui.utils.swing.SwingUtils.getTopContainer;
import static ui.utils.swing.SwingUtils.getWindowAncestor;
import static ui.frmwork.str.robot.RobotContext.hasDialogHandler;
import static ui.frmwork.str.robot.RobotContext.hasPanelHandler;
import static ui.utils.swing.SwingUtils.isDoubleClick;
import static ui.utils.swing.SwingUtils.isPopupTrigger;
import static ui.utils.swing.combo.ComboBoxUtils.getPopupList;
import static ui.utils.swing.tree.IpStatusPanel.treePathToString;

/**
 * Every member is static, so the class acts as a set of functions over the module-wide recording
 * state held in the fields below; callers never create an instance.
 */
public class RobotScriptWriter {

    //~ BEGIN HRobot Script Record ------------------------------------------------------------------------------

    public static final String NULL_RESOURCE_LITERAL = "(HResource) null";

    /**
     * When false, the per-action builders that test it return null instead of a script line;
     * exportRobot clears it while it writes the ROBOT source and sets it back afterwards.
     */
    public static boolean enabled = true;
    /**
     * Written only by buildLine, and only when a component name is given; recordOnce and
     * commentIfChanged compare new names against it to suppress repeated lines for the same
     * component.
     */
    private static String lastComponentName;
    /**
     * Holds the Clock.now() value stored beside lastComponentName; buildLine treats the gap as
     * milliseconds (it tests for more than 10000 and divides by 1000 for seconds), and
     * isElapsedGreater and isElapsedLess measure from it.
     */
    private static long lastTime;     // previous time
    /**
     * Set by buildLine's comment-only branch to the flattened text of the most recent comment
     * line, and read back through getLastComment.
     */
    private static String lastComment;

    //~ BEGIN Code ------------------------------------------------------------------------------

    public static boolean writeException(Throwable ex) {
        // The trace is split on CRLF so that each frame becomes its own entry, and writeComments
        // then prefixes each one with "// " and appends it to the output file.
        String[] stackTrace = ErrorLogger.splitStackTrace(ex, "\r\n");
        return writeComments(stackTrace);
    }

    /**
     * Null or invalid entries are skipped rather than written as empty comments; if every entry is
     * skipped, writeLines still opens the file, writes nothing and reports true.
     */
    public static boolean writeComments(String... comments) {
        List<String> lines = new ArrayList<>();
        for (String comment : comments) {
            if (isValid(comment)) {
                comment = "// " + comment;
                lines.add(comment);
            }
        }
        return writeLines(lines);
    }

    /**
     * Unlike writeComments, the text is written exactly as given, with no "// " prefix and no
     * validity check.
     */
    public static boolean writeComment(String comment) {
        return writeLines(Arrays.asList(comment));
    }

    /**
     * Opens the ActionRunner output file in append mode on every call, so earlier lines survive,
     * and ends each line with CRLF; it returns true after flushing and false if opening or writing
     * throws an IOException.
     */
    public static boolean writeLines(List<String> lines) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(ActionRunner.getOutputFile(), true);
            for (String line : lines) {
                fw.append(line);
                fw.append("\r\n");
            }
            // Flushing before returning true means a true result is reported only after the data
            // has been handed from the writer to the file.
            fw.flush();
            return true;
        } catch (IOException ignore) {
        } finally {
            // The writer is closed in finally on both the success and failure paths; a failure
            // while closing is ignored and does not change the returned value.
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException ignore) {
                }
            }
        }
        return false;
    }

    /**
     * Reduces a label to a short key for loose comparisons by cutting it at the first occurrence
     * of several markers in turn. For example, "Open File (Ctrl+O)\nmore" becomes "Open File
     * (Ctrl+O)" at the newline step and "Open File" at the "(" step, and then passes through
     * cleanUp and the 50-character abbreviate. Invalid input is returned unchanged.
     */
    public static String abbreviateText(String text) {
        if (!isValid(text)) {
            return text;
        }
        text = substringBefore(text, "\n").trim();
        text = substringBefore(text, "\t").trim();
        // Tags are stripped after the cuts at line and tab but before the cuts at '&', '>' and
        // '<', so a whole HTML tag is removed instead of the text ending at its first angle
        // bracket.
        text = stripTags(text).trim();
        text = substringBeforeChar(text, '&').trim();
        text = substringBeforeChar(text, '>').trim();
        text = substringBeforeChar(text, '<').trim();
        text = substringBeforeChar(text, '\'').trim();
        text = normalize(text);
        // Cutting at a double space happens only after normalize, so only the runs of spaces that
        // normalize leaves in place end the key here.
        text = substringBefore(text, "  ").trim();
        text = substringBefore(text, "(").trim();
        text = substringBefore(text, ".[").trim();
        text = substringBefore(text, "[").trim();
        text = cleanUp(text);
        return abbreviate(text, 50, false);
    }

    /**
     * A null or empty array yields a new empty list. Otherwise the result keeps the input order,
     * so index i in the abbreviated list matches index i in the array, which indexOfString relies
     * on.
     */
    public static List<String> abbreviateArray(String[] array) {
        if (!CollectionUtils.isNotEmpty(array)) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>(array.length);
        for (String item : array) {
            result.add(abbreviateText(item));
        }
        return result;
    }

    /**
     * Unlike abbreviateArray, an invalid list is returned as the same reference (possibly null)
     * instead of a new empty list.
     */
    public static List<String> abbreviateList(List<String> list) {
        if (!isValid(list)) {
            return list;
        }
        List<String> result = new ArrayList<>(list.size());
        for (String item : list) {
            result.add(abbreviateText(item));
        }
        return result;
    }

    /**
     * Only two Strings go through the abbreviation- and case-aware stringsEqual; any other pair
     * uses value1.equals, so value1 must be non-null.
     */
    public static boolean valuesEqual(Object value1, Object value2, boolean isCaseSensitive, boolean isAbbreviate, int abbrev_length) {
        if ((value1 instanceof String) && (value2 instanceof String)) {
            return stringsEqual((String) value1, (String) value2, isCaseSensitive, isAbbreviate, abbrev_length);
        }
        return value1.equals(value2);
    }

    /**
     * When either string fails isValid, the comparison falls back to plain equals on value1, so
     * the case and abbreviation options only apply when both sides have content.
     */
    public static boolean stringsEqual(String value1, String value2, boolean isCaseSensitive, boolean isAbbreviate, int abbrev_length) {

        if (!isValid(value1) || !isValid(value2)) {
            return value1.equals(value2);
        }

        // Both sides are abbreviated together so that labels differing only after a cut marker,
        // such as "Run" and "Run (F5)", compare equal.
        if (isAbbreviate) {
            value1 = abbreviateText(value1);
            value2 = abbreviateText(value2);
        }
        return matches(value1, value2, isCaseSensitive, abbrev_length);
    }

    /**
     * Returns -1 at once for an empty or null array or an invalid item. Without abbreviation it
     * searches the array directly; with it, both the item and the whole array are abbreviated
     * first, and the index found in the abbreviated list is valid in the original because
     * abbreviateArray preserves order.
     */
    public static int indexOfString(String[] list, String item, boolean isCaseInsensitive, boolean isAbbreviate, int abbrev_length) {
        if (!CollectionUtils.isNotEmpty(list) || !isValid(item)) {
            return -1;
        }

        if (!isAbbreviate) {
            return CollectionUtils.indexOf(list, item, isCaseInsensitive);
        }

        item = abbreviateText(item);
        List<String> abbrev_list = abbreviateArray(list);
        return CollectionUtils.indexOfInList(abbrev_list, item, isCaseInsensitive);
    }

    /**
     * Append once if the last component name doesn't match.
     *
     * @return builder or null
     */
    public static StringBuilder recordOnce(String componentName, boolean once) {
        // With once false, the line is always built. With once true, null is returned for an
        // invalid name or when the name equals the last recorded one. For example, two calls of
        // recordOnce("ok", true) produce one line, because the first call's buildLine stores "ok"
        // as lastComponentName.
        if (!once) {
            return buildLine(componentName, null);
        } else {
            String lastCompName = getLastComponentName();
            if (!isValid(componentName) || (isValid(lastCompName) && componentName.equals(getLastComponentName()))) {
                return null;
            }
            return buildLine(componentName, null);
        }
    }

    /**
     * Builds one script entry. It is either a named line ("name // text"), where buildLine also
     * records the name and time, or a comment-only line ("// text"); each ends with a newline from
     * withNewline or newLine.
     */
    public static StringBuilder buildLine(String compName, String text) {
        // Very long text is dropped
        if (isValid(text) && (text.length() > 750)) {
            text = null;
        }

        StringBuilder builder = new StringBuilder();
        // When neither part has content, the empty builder is returned before any shared state
        // changes.
        if (!isValid(compName) && !isValid(text)) {
            return builder;
        }

        // Folding line breaks into spaces keeps the whole entry on one script line, which the
        // replayed script needs because the comment runs to the end of the line.
        text = flattenLines(text, " ");
        if (isValid(compName)) {
            long time = Clock.now();
            // The elapsed-time note is added only once a previous named line exists. For example,
            // if the last named line was at time t and this one is at t + 25000, "// Elapsed time:
            // 25 seconds" is written above it; a gap of 9000 adds nothing.
            if (isValid(lastComponentName)) {
                if ((time - lastTime) > 10000) {
                    builder.append(withNewline("// Elapsed time: " + ((time - lastTime) / 1000) + " seconds"));
                }
            }
            // Name and time are updated on every named line, so the elapsed gap is measured
            // between named lines only; comment-only lines never reset it.
            lastComponentName = compName;
            lastTime = time;

            builder.append(compName);
            if (isValid(text)) {
                // If the name already carries its own "//" comment, the text is appended right
                // after it with no separator, which avoids a second comment marker on the line.
                if (!compName.contains("//")) {
                    builder.append(" // ");
                }
                builder.append(text);
            }
            newLine(builder);
        } else {
            // This branch runs only when the name is invalid and the text is valid, because the
            // case where both are invalid has already returned.
            lastComment = text;
            builder.append(withNewline("// " + lastComment));
        }
        return builder;
    }

    public static StringBuilder commentOnComponent(Component component, String comment) {
        // The display name comes from RobotContext and goes through commentLine, so
        // lastComponentName and lastTime are left unchanged.
        return commentLine(getDisplayName(component) + ": " + comment);
    }

    public static StringBuilder commentOnResource(ResourceHolder holder, String comment) {
        // A holder without a resource yields an empty builder, which adds nothing to the script.
        if (holder.getResource() != null) {
            return commentLine(holder.getResource().getEnumName() + ": " + comment);
        }
        return new StringBuilder();
    }

    public static StringBuilder commentLine(String comment) {
        return buildLine((String) null, comment);
    }

    public static StringBuilder commentOnNamed(ActionSource named, String comment) {
        // Unlike commentLine, this goes through buildLine's named branch, so the source name
        // becomes lastComponentName and may trigger an elapsed-time note.
        return buildLine(named.getSourceName(), comment);
    }

    /**
     * Prints comment if different than last comment
     */
    public static StringBuilder commentIfChanged(ActionSource named, String comment, boolean compressOutput) {
        // Without compression, every call produces a line.
        if (!compressOutput) {
            return commentOnNamed(named, comment);
        }

        // NOTE:  Get the component name
        String prevCompName = lastComponentName;
        String componentName = named.getSourceName();

        // With compression, the cases are: both parts invalid gives null; no previous name gives a
        // line; a valid name equal to the previous one gives null; anything else gives a line. For
        // example, an empty name with comment "x" after a line for "tree" reaches the last branch,
        // and buildLine writes it as the comment-only line "// x".
        if (!isValid(componentName) && !isValid(comment)) {
            return null;
        } else if (!isValid(prevCompName)) {
            return buildLine(componentName, comment);
        } else if (isValid(componentName) && componentName.equals(prevCompName)) {
            return null;
        } else {
            return buildLine(componentName, comment);
        }
    }

    /**
     * Error during robot execution; exits when the report flag is set, otherwise optionally stops the robot
     */
    public static void error(String errorText, boolean exit) {
        // Invalid text is ignored entirely, so nothing is printed and the robot keeps going.
        if (!isValid(errorText)) {
            return;
        }

        // Print error to log & console
        String errorComment = "ERROR: Robot Error " + stripLeadingNewline(errorText);
        // The error is printed and logged before any exit or throw, so it is recorded even when
        // the process ends on the next step.
        printLine(LINE_SEPARATOR + errorComment);
        log(LINE_SEPARATOR + errorComment);

        // When isReportFlagV is set, the application exits through exitTclOrGui with status 0, and
        // the exit flag is not consulted.
        if (isReportFlagV()) {
            exitTclOrGui(0, false, false, true);
            return;
        }

        // Keep processing the remaining commands
        if (!exit) {
            return;
        }

        // While timers are enabled, the error is raised as an IllegalStateException carrying the
        // message, so the caller's control flow stops instead of the process exiting.
        if (!isDisableAllTimers()) {
            throw new IllegalStateException(errorComment);
        }

        // Exiting Robot
        error("Error encountered (" + currentTime() + "). Exiting Robot...", false);
        exitWithStatus(-1, false);
    }

    /**
     * Print component error
     *
     * @param stopOnErrFlag - throw instead of continuing with the remaining commands
     */
    public static void componentError(String errorText, Component component, boolean stopOnErrFlag) {
        // Unlike error, there is no validity check and no process exit with -1. The message
        // includes the component's toString and its description, and stopOnErrFlag decides between
        // returning and throwing IllegalStateException.
        String errorComment = "Robot Error: " + stripLeadingNewline(errorText) + " [" + component + ": " +
                describeComponent(component, true, true) + "]";
        printLine(LINE_SEPARATOR + errorComment);
        log(LINE_SEPARATOR + errorComment);

        if (isReportFlagV()) {
            exitTclOrGui(0, false, false, true);
            return;
        }

        // Keep processing the remaining commands
        if (!stopOnErrFlag) {
            return;
        } else {
            throw new IllegalStateException(errorComment);
        }
    }

    /**
     * Parameters are inserted exactly as given, so callers quote string arguments themselves;
     * command("foo", "a", "b") yields "foo(a, b);".
     */
    public static String command(String name, String... param) {
        return commandSkipNulls(name, false, param);
    }

    public static String commandSkipNulls(String name, boolean ignoreNulls, String... param) {
        return buildCommand(name, null, ignoreNulls, param);
    }

    public static String commandWithComment(String name, String comment, String... param) {
        return buildCommand(name, comment, false, param);
    }

    /**
     * Joins the parameters as a call statement and optionally appends " // comment". With
     * ignoreNulls, invalid parameters and the literal "null" in any case are skipped: ("f", null,
     * true, "x", "null", "") gives "f(x);". With no parameters, or all of them skipped, the result
     * is "f();".
     */
    public static String buildCommand(String name, String comment, boolean ignoreNulls, String... params) {
        StringBuilder result = new StringBuilder(25);
        result.append(name);
        result.append("(");
        for (String param : params) {
            if (ignoreNulls && ((!isValid(param)) || (param.equalsIgnoreCase("null")))) {
                continue;
            }
            result.append(param);
            result.append(", ");
        }
        // NOTE: Remove the ', ' from the last parameter;
        if (result.charAt(result.length() - 1) != '(') {
            result.setLength(result.length() - 2);
        }
        result.append(")");
        result.append(";");

        if (isValid(comment)) {
            result.append(" // " + comment);
        }
        return result.toString();
    }

    /**
     * Records an Enter key press on a recordable component as applyEnter with its identity
     * (namedComponentArg, which can fall back to the component's plain name) and its current
     * quoted text, followed by the descriptive comment.
     */
    public static String applyEnter2(JComponent component) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(component, true)) {
            return null;
        }

        String componentText = componentText(component);

        String script = "applyEnter(" + namedComponentArg(component) + ", " + componentText + ");";
        // Use the original component when building the component comment
        script += componentComment(component, null);
        return script;
    }

    /**
     * Returns null when enter handling is suppressed and the check is requested
     */
    public static String applyEnterChecked(JComponent component, boolean failOnSuppress) {
        // failOnSuppress asks whether the component's dialog or panel handler suppresses Enter; if
        // it does, nothing is recorded, so the replay does not send a key the UI would ignore.
        if (failOnSuppress && isEnterSuppressed(component)) {
            return null;
        }
        return applyEnter2(component);
    }

    /**
     * Records the text typed into a field as the setting of its text, followed on the same line
     * by the Enter key press that ended the typing when enter is set. It returns null when
     * recording is disabled or the field is not recordable.
     */
    public static String applyPending(JTextComponent textField, boolean enter) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(textField, true)) {
            return null;
        }

        // The text is computed once and reused, so setText and the optional applyEnter on the same
        // line carry the same quoted value.
        String componentText = componentText(textField);

        String script = "setText(" + namedComponentArg(textField) + ", " + componentText + ");";
        if (enter) {
            script += " applyEnter(" + namedComponentArg(textField) + ", " + componentText + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(textField, null);
        return script;
    }

    /**
     * Records an Escape key press as applyEscape with the same argument layout as applyEnter2.
     */
    public static String applyEscape2(JComponent component) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(component, true)) {
            return null;
        }

        String componentText = componentText(component);

        String script = "applyEscape(" + namedComponentArg(component) + ", " + componentText + ");";
        // Use the original component when building the component comment
        script += componentComment(component, null);
        return script;
    }

    /**
     * Returns null when escape handling is suppressed and the check is requested
     */
    public static String applyEscapeChecked(JComponent component, boolean failOnSuppress) {
        // Only a dialog handler can suppress Escape (see isEscapeSuppressed), so components under
        // a panel handler alone are always recorded.
        if (failOnSuppress && isEscapeSuppressed(component)) {
            return null;
        }
        return applyEscape2(component);
    }

    /**
     * When isWallEEnabled is true, only the frame's title text is recorded; otherwise the resource
     * identity from componentArg comes first.
     */
    public static String closeFrame2(DockableFrame dockableFrame) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(dockableFrame, true)) {
            return null;
        }

        String script;
        if (isWallEEnabled()) {
            script = "closeFrame(" + componentText(dockableFrame) + ");";
        } else {
            script = "closeFrame(" + componentArg(dockableFrame) + ", " + componentText(dockableFrame) + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(dockableFrame, null);
        return script;
    }

    /**
     * There is no isRecordable check here. The frame title is placed between quotes directly
     * rather than through quoteArg, so its quotes, backslashes and line breaks are not processed.
     */
    public static String closeMainWindow2(JFrame component) {
        if (!enabled) {
            return null;
        }

        String script = "closeMainWindow(\"" + component.getTitle() + "\");";
        // Use the original component when building the component comment
        script += componentComment(component, null);
        return script;
    }

    public static String closeTask2(String view_name, String category, String task_name) {
        if (!enabled) {
            return null;
        }
        // quoteArg is called with a null component, so embedded double quotes are removed rather
        // than escaped, and an invalid part becomes the literal (String) null.
        return "closeTask(" + quoteArg(null, view_name) + ", " + quoteArg(null, category) + ", " +
                quoteArg(null, task_name) + ");";
    }

    public static String closeView2(ReportView reportView) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(reportView, true)) {
            return null;
        }

        // Records closing a report view by resource identity and title text; componentText reads a
        // ReportView's title.
        String script = "closeView(" + componentArg(reportView) + ", " + componentText(reportView) + ");";
        // Use the original component when building the component comment
        script += componentComment(reportView, null);
        return script;
    }

    public static String collapseTree2(JTree tree, TreePath path) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(tree, true)) {
            return null;
        }

        // getRowForPath returns -1 when the path is not currently shown, and that -1 is recorded
        // as the row.
        int row = tree.getRowForPath(path);
        String pathString = treePathToString(path);
        // The call is left open on purpose: mouseComment begins with modifierArgs, which with a
        // null event closes it with ");" before the " //" comment, giving for example
        // collapseTree("t", "a/b", 3); // description.
        String script = "collapseTree(" + namedComponentArg(tree) + ", " + quoteArg(tree, pathString) + ", " + row;

        script += mouseComment(tree, null);
        return script;
    }

    public static String collapseTreeTable2(DataTable table, int row) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(table, true)) {
            return null;
        }

        // The whole row is recorded as its cells joined by " ; ", which identifies the row during
        // replay even if its index changes.
        String cell_value = TableHelper.getRowText(table, row, " ; ");
        // quoteArgOrLiteral with false removes quotes and escapes backslashes but does not trim,
        // strip HTML or enforce quoteArg's 1000-character limit.
        cell_value = quoteArgOrLiteral(table, cell_value, false);
        String script = "collapseTreeTable(" + componentArg(table) + ", " + cell_value + ", " + row;
        // use original table here when getting component name, path would be wrong
        script += mouseComment(table, null);
        return script;
    }

    public static String componentWithModifiers(Component component, boolean hasShiftKey, boolean hasControlKey,
                                                boolean hasAltKey, boolean isPopup, boolean isDoubleClick) {
        // The description comes from describeComponent and is then decorated with " - Shift Key"
        // and similar suffixes by commentWithModifiers.
        String componentName = describeComponent(component, true, true);
        return commentWithModifiers(componentName, hasShiftKey, hasControlKey, hasAltKey, isPopup, isDoubleClick);
    }

    /**
     * Returns "" for a null component, otherwise " // " plus the description and, for a non-null
     * event, the modifier suffixes.
     */
    public static String componentComment(Component component, MouseEvent event) {
        if (component == null) {
            return "";
        }
        String componentName = describeComponent(component, true, true);

        String result = " // " + componentName;
        if (event != null) {
            result += mouseDescription(event);
        }
        // With the missing-resources flag on, a console warning is printed for any component
        // without a resource except windows; this is a side effect of building the comment, so it
        // fires each time such a component is recorded.
        if (isPrintMissingResourcesFlag()) {
            if (!ResourceHelper.hasResource(component) && !(component instanceof Window)) {
                String resourceName = componentText(component);
                printLine("===========================================================================================================");
                if (isValid(resourceName)) {
                    printLine("WARNING: MISSING RESOURCE: " + resourceName + " [" + describeComponent(component, true, true) + "]");
                } else {
                    printLine("WARNING: MISSING RESOURCE: " + describeComponent(component, true, true));
                }
                printLine("===========================================================================================================");
            }
        }
        return result;
    }

    public static String commentWithModifiers(String componentName, boolean hasShiftKey, boolean hasControlKey,
                                              boolean hasAltKey, boolean isPopup, boolean isDoubleClick) {
        return " // " + componentName + modifierDescription(hasShiftKey, hasControlKey, hasAltKey, isPopup,
                isDoubleClick);
    }

    public static String delay2(int milliseconds) {
        if (!enabled) {
            return null;
        }
        return "delay(" + milliseconds + ");";
    }

    public static String dismissDialog2(Dialog dialog) {
        if (!enabled) {
            return null;
        }

        // The title is quoted with the dialog as the component; a Dialog is not a JTextComponent,
        // so quotes in the title are removed rather than escaped.
        String script = "dismissDialog(" + quoteArg(dialog, dialog.getTitle()) + ");";
        // Use the original component when building the component comment
        script += componentComment(dialog, null);
        return script;
    }

    public static String dismissFileChooser2() {
        if (!enabled) {
            return null;
        }
        return "dismissFileChooser();";
    }

    public static String dismissFolderChooser2() {
        if (!enabled) {
            return null;
        }
        return "dismissFolderChooser();";
    }

    /**
     * Unlike most builders there is no isRecordable check, so any menu is recorded while enabled
     * is true.
     */
    public static String dismissMenu2(JMenu menu) {
        if (!enabled) {
            return null;
        }

        String script;
        if (isWallEEnabled()) {
            script = "dismissMenu(" + componentText(menu) + ");";
        } else {
            script = "dismissMenu(" + componentArg(menu) + ", " + componentText(menu) + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(menu, null);
        return script;
    }

    public static String dockFrame2(DockableFrame dockableFrame) {
        if (!enabled) {
            return null;
        }
        // Records docking a frame by resource identity and title text, with no variant for the
        // isWallEEnabled mode.
        if (!ResourceHelper.isRecordable(dockableFrame, true)) {
            return null;
        }

        String script = "dockFrame(" + componentArg(dockableFrame) + ", " + componentText(dockableFrame) + ");";
        // Use the original component when building the component comment
        script += componentComment(dockableFrame, null);
        return script;
    }

    /**
     * Original tree node where mouse pressed
     */
    public static String dragTree2(JTree tree, MouseEvent mousePressed) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(tree, true)) {
            return null;
        }

        // The node is taken from the press location rather than the release, so the drag is
        // recorded from where it started; a null press, or a press on empty space, returns null.
        TreePath path = ((mousePressed == null) ? null : tree.getPathForLocation(mousePressed.getX(),
                mousePressed.getY()));
        int row = ((path == null) ? -1 : tree.getRowForPath(path));
        if (path == null) {
            return null;
        }
        // path.toString() is used here rather than treePathToString, so the recorded path text is
        // JTree's default bracketed form and differs from what expandTree2 and selectTree2 record.
        String pathString = path.toString();

        String script = "dragTree(" + componentArg(tree) + ", " + quoteArg(tree, pathString) + ", " + row;

        script += mouseComment(tree, mousePressed);
        return script;
    }

    public static String editTable2(JTable table, int row, int column) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(table, true)) {
            return null;
        }

        // Only non-empty String, Float, Double and Integer cell values are recorded; Boolean or
        // other cell types return null and produce no line.
        Object obj = table.getValueAt(row, column);
        if ((obj == null) || !isValid(obj.toString())) {
            return null;
        }

        if (!(obj instanceof String) && !(obj instanceof Float) && !(obj instanceof Double) && !(obj instanceof Integer)) {
            return null;
        }

        String cellValue = quoteArgOrLiteral(table, obj.toString(), false);
        String columnName = "";
        // The header value names the column in the script alongside its index, so replay can find
        // the column by name or by position, for example editTable("grid", "12", 3, "Width", 1);.
        if ((table.getColumnModel() != null) && (table.getColumnModel().getColumn(column) != null)) {
            final Object header_value = table.getColumnModel().getColumn(column).getHeaderValue();
            columnName = header_value.toString();
        }
        columnName = quoteArgOrLiteral(table, columnName, false);

        String script = "editTable(" + namedComponentArg(table) + ", " + cellValue + ", " + row + ", " + columnName + ", " + column + ");";

        // Use the original component when building the component comment
        script += componentComment(table, null);
        return script;
    }

    public static String expandTree2(JTree tree, TreePath path) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(tree, true)) {
            return null;
        }

        // This mirrors collapseTree2: the row is -1 for a path that is not shown, and the open
        // call is closed by mouseComment with no modifiers.
        int row = tree.getRowForPath(path);
        String pathString = treePathToString(path);
        String script = "expandTree(" + namedComponentArg(tree) + ", " + quoteArg(tree, pathString) + ", " + row;

        script += mouseComment(tree, null);
        return script;
    }

    public static String expandTreeTable2(DataTable table, int row) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(table, true)) {
            return null;
        }

        // As in collapseTreeTable2, the row is identified by its joined cell text and its index.
        String cellValue = TableHelper.getRowText(table, row, " ; ");
        cellValue = quoteArgOrLiteral(table, cellValue, false);
        String script = "expandTreeTable(" + componentArg(table) + ", " + cellValue + ", " + row;

        // use original table here when getting component name, path would be wrong
        script += mouseComment(table, null);
        return script;
    }

    public static String floatFrame2(DockableFrame dockableFrame) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(dockableFrame, true)) {
            return null;
        }

        // Records floating a dockable frame, with identity and title text; there is no
        // isWallEEnabled variant.
        String script = "floatFrame(" + componentArg(dockableFrame) + ", " + componentText(dockableFrame) + ");";
        // Use the original component when building the component comment
        script += componentComment(dockableFrame, null);
        return script;
    }

    public static String maximizeFrame2(DockableFrame dockableFrame) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(dockableFrame, true)) {
            return null;
        }

        // When isWallEEnabled is true, the frame is named only by its title, as in closeFrame2.
        String script;
        if (isWallEEnabled()) {
            script = "maximizeFrame(" + componentText(dockableFrame) + ");";
        } else {
            script = "maximizeFrame(" + componentArg(dockableFrame) + ", " + componentText(dockableFrame) + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(dockableFrame, null);
        return script;
    }

    public static String maximizeView2(ReportView reportView) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(reportView, true)) {
            return null;
        }

        String script;
        // In that mode the title comes from getComponentTitle and is placed between quotes raw,
        // without quoteArg processing.
        if (isWallEEnabled()) {
            script = "maximizeView(\"" + getComponentTitle(reportView) + "\");";
        } else {
            script = "maximizeView(" + componentArg(reportView) + ", " + componentText(reportView) + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(reportView, null);
        return script;
    }

    public static String minimizeFrame2(DockableFrame dockableFrame) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(dockableFrame, true)) {
            return null;
        }

        // Same two forms as maximizeFrame2.
        String script;
        if (isWallEEnabled()) {
            script = "minimizeFrame(" + componentText(dockableFrame) + ");";
        } else {
            script = "minimizeFrame(" + componentArg(dockableFrame) + ", " + componentText(dockableFrame) + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(dockableFrame, null);
        return script;
    }

    /**
     * Finishes an argument list left open by the caller. With every flag false it is just ");".
     * Otherwise it appends all five booleans in the fixed order shift, control, alt, popup,
     * double-click: shift plus double-click gives ", true, false, false, false, true);", and
     * ignoreClickCount alone forces the five-argument form with all false.
     */
    public static String modifierArgs(boolean hasShiftKey, boolean hasControlKey, boolean hasAltKey, boolean isPopup,
                                      boolean isDoubleClick, boolean ignoreClickCount) {
        String script = "";  // no clickCount
        String shiftKey = Boolean.toString(hasShiftKey);
        String controlKey = Boolean.toString(hasControlKey);
        String altKey = Boolean.toString(hasAltKey);
        String popupTrigger = Boolean.toString(isPopup);
        String doubleClick = Boolean.toString(isDoubleClick);

        // ignoreClickCount takes part only in this test; it forces the long form but is never
        // written as an argument itself.
        if (!hasShiftKey && !hasControlKey && !hasAltKey && !isPopup && !isDoubleClick && !ignoreClickCount) {
            script += ");";  // No mouse parameters
        } else {
            // with parameters
            script += ", " + shiftKey + ", " + controlKey + ", " + altKey + ", " + popupTrigger +
                    ", " + doubleClick + ");";
        }
        return script;
    }

    public static String mouseArgs(MouseEvent mouse, boolean ignoreClickCount) {
        // A null event means no modifiers, so a keyboard-driven selection records the short ");"
        // ending unless ignoreClickCount is set.
        if (mouse == null) {
            return modifierArgs(false, false, false, false, false, ignoreClickCount);
        }

        boolean hasShiftKey = mouse.isShiftDown();
        boolean hasControlKey = mouse.isControlDown();
        boolean hasAltKey = mouse.isAltDown();
        boolean isPopup = isPopupTrigger(mouse);
        boolean isDoubleClick = isDoubleClick(mouse);
        return modifierArgs(hasShiftKey, hasControlKey, hasAltKey, isPopup, isDoubleClick, ignoreClickCount);
    }

    public static String mouseComment(Component component, MouseEvent mouse) {
        // Always passes ignoreClickCount=false, so the five-flag form appears only when some
        // modifier is present.
        return mouseCommentChecked(component, mouse, false);
    }

    public static String mouseCommentChecked(Component component, MouseEvent mouse, boolean ignoreClickCount) {
        // The closing arguments must come first, because the caller's open call has to end with
        // ");" before the " //" comment begins.
        return mouseArgs(mouse, ignoreClickCount) + componentComment(component, mouse);
    }

    /**
     * Each true flag appends its own suffix in fixed order; shift plus popup gives " - Shift Key -
     * Popup Trigger", and no flags give "".
     */
    public static String modifierDescription(boolean hasShiftKey, boolean hasControlKey, boolean hasAltKey,
                                             boolean isPopup, boolean isDoubleClick) {
        String result = "";
        if (hasShiftKey) {
            result += " - Shift Key";
        }
        if (hasControlKey) {
            result += " - Control Key";
        }
        if (hasAltKey) {
            result += " - Alt Key";
        }
        if (isPopup) {
            result += " - Popup Trigger";
        }
        if (isDoubleClick) {
            result += " - Double Click";
        }
        return result;
    }

    /**
     * The event must be non-null; componentComment only calls this after checking.
     */
    public static String mouseDescription(MouseEvent mouse) {
        boolean hasShiftKey = mouse.isShiftDown();
        boolean hasControlKey = mouse.isControlDown();
        boolean hasAltKey = mouse.isAltDown();
        boolean isPopup = isPopupTrigger(mouse);
        boolean isDoubleClick = isDoubleClick(mouse);
        return modifierDescription(hasShiftKey, hasControlKey, hasAltKey, isPopup, isDoubleClick);
    }

    public static String crossProbeTree(JTree tree, String locationName) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(tree, true)) {
            return null;
        }

        // The location name is placed between quotes raw, without quoteArg, and the open call is
        // closed by mouseComment with a null event.
        String script = "messagesViewCrossProbe(" + namedComponentArg(tree) + ", \"" + locationName + "\"";
        script += mouseComment(tree, null);  // null since will not find a selected row
        return script;
    }

    public static String restoreFrame2(DockableFrame dockableFrame) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(dockableFrame, true)) {
            return null;
        }

        // Records restoring a dockable frame to its normal state, with identity and title text.
        String script = "restoreFrame(" + componentArg(dockableFrame) + ", " + componentText(dockableFrame) + ");";
        // Use the original component when building the component comment
        script += componentComment(dockableFrame, null);
        return script;
    }

    public static String runCommand2(String command) {
        // Unlike the other builders, this does not test enabled, so it returns a line even while
        // recording is off.
        String script = "runCommand(" + quoteArg(null, command) + ");";
        return script;
    }

    /**
     * Produces the source of a test class that extends a robot base type and overrides runTest,
     * endTest and exceptionCaught; the two handler overrides only delegate to super. The content
     * argument goes to indentLines, which reads the script file at that path (or the current
     * script when it is invalid) and indents each line inside runTest.
     */
    public static StringBuilder generateTestClass(String content, boolean isXtclOption) {
        String margin = "     ";
        StringBuilder sb = new StringBuilder(100000);

        sb.append("import com.ellarel.sdx.robot.SDXRobot;");
        newLine(sb);
        newLine(sb);

        // The header comment records the user name, timestamp, product and build info at
        // generation time.
        sb.append("// generated by " + AppEnvironment.getUserName() + " on " + Clock.timestamp());
        newLine(sb);
        sb.append("// " + AppContext2.getInstance().getProductInfo());
        newLine(sb);
        sb.append("// " + AppContext2.getInstance().getBuildInfo());
        newLine(sb);
        sb.append("// Copyright 1986-2018 Example Corp. All Rights Reserved.");
        newLine(sb);
        newLine(sb);

        sb.append("public class SDXRobotTest extends SDXRobot {");
        newLine(sb);
        newLine(sb);

        sb.append("    @Override");
        newLine(sb);
        sb.append("    public void runTest() {");
        newLine(sb);
        newLine(sb);

        sb.append(margin + "   // STR");
        newLine(sb);
        sb.append(indentLines(content, margin + "   "));
        newLine(sb);
        sb.append("    }");
        newLine(sb);
        newLine(sb);

        sb.append("    @Override");
        newLine(sb);
        sb.append("    public void endTest(boolean hasErrors) {");
        newLine(sb);
        sb.append(margin + "   super.endTest(hasErrors);");
        newLine(sb);
        sb.append("    }");
        newLine(sb);
        newLine(sb);

        sb.append("    @Override");
        newLine(sb);
        sb.append("    public void exceptionCaught(Exception ex) {");
        newLine(sb);
        sb.append(margin + "   super.exceptionCaught(ex);");
        newLine(sb);
        sb.append("    }");
        newLine(sb);
        newLine(sb);


        sb.append("}");
        newLine(sb);

        return sb;
    }

    public static String selectAbstractButton(AbstractButton button) {
        if (!enabled) {
            return null;
        }
        // Dispatches by concrete type. JMenu is tested before JMenuItem because JMenu is a
        // JMenuItem subclass and would otherwise be recorded as a plain item; other buttons, such
        // as toggle buttons, return null.
        if (button instanceof JButton) {
            return selectButton2(button);
        } else if (button instanceof JRadioButton) {
            return selectRadioButton2((JRadioButton) button);
        } else if (button instanceof JCheckBox) {
            return selectCheckBox2((JCheckBox) button, false);
        } else if (button instanceof JMenu) {
            return selectMenu2((JMenu) button);
        } else if (button instanceof JMenuItem) {
            return selectMenuItem2((JMenuItem) button);
        }
        return null;
    }

    public static String selectButton2(AbstractButton button) {
        if (!enabled) {
            return null;
        }
        // Buttons that are neither recordable nor have usable text produce no line.
        if (!hasUsableName(button)) {
            return null;
        }

        String script;
        if (isWallEEnabled()) {

            // when the component has a valid name then output that
            if ((button instanceof ResourceButton && ((ResourceButton) button).isFixedName()) ||
                    (button instanceof ResourceJideButton && ((ResourceJideButton) button).isTooltipFlag())) {
                // With both name and text, both are quoted; with only a name, the null resource
                // literal comes first and the name is given as the text argument.
                if (isValid(button.getName()) && isValid(button.getText())) {
                    script = "selectButton(" + quoteArg(button, button.getName()) + ", " +
                            quoteArg(button, button.getText()) + ");";
                } else {
                    script = "selectButton(" + NULL_RESOURCE_LITERAL + ", " +
                            quoteArg(button, button.getName()) + ");";
                }
            } else if (button instanceof DotsButton) {
                String tool_tip_text = button.getToolTipText();
                script = "selectMoreButton(\"" + button.getClass().getSimpleName() + "\", " + "\"" + tool_tip_text + "\");";
            } else {
                // The context is chosen in priority order: enclosing report view title, enclosing
                // JDialog title, enclosing ViewPanel title, then the window title.
                String ctx_name = "";
                if (getReportView(button) != null) {
                    ctx_name = getReportView(button).getTitle();
                } else if (getWindowAncestor(button) instanceof JDialog) {
                    ctx_name = ((JDialog) getWindowAncestor(button)).getTitle();
                } else if (getAncestor(button, ViewPanel.class) != null) {
                    ctx_name = getComponentTitle(getAncestor(button, ViewPanel.class));
                } else {
                    ctx_name = getComponentTitle(getWindowAncestor(button));
                }
                script = "selectButton(" + quoteArg(button, ctx_name) + ", " + componentText(button) + ");";
            }
        } else {
            if ((button instanceof ResourceButton && ((ResourceButton) button).isFixedName()) ||
                    (button instanceof ResourceJideButton && ((ResourceJideButton) button).isTooltipFlag())) {
                if (isValid(button.getName()) && isValid(button.getText())) {
                    script = "selectButton(" + quoteArg(button, button.getName()) + ", " +
                            quoteArg(button, button.getText()) + ");";
                } else {
                    script = "selectButton(" + NULL_RESOURCE_LITERAL + ", " +
                            quoteArg(button, button.getName()) + ");";
                }
            } else if (!hasResource(button) && isValid(button.getName()) && isValid(button.getText())) {
                script = "selectButton(" + quoteArg(button, button.getName()) + ", " +
                        componentText(button) + ");";
            } else {
                script = "selectButton(" + componentArg(button) + ", " + componentText(button) + ");";
            }
        }
        // Use the original component when building the component comment
        script += componentComment(button, null);
        // For Jide toggle buttons the comment ends with the inverse of isSelected() in upper case,
        // so a button that is currently unselected adds ": TRUE".
        if (button instanceof JideToggleButton) {
            script += ": " + Boolean.toString(!((JideToggleButton) button).isSelected()).toUpperCase();
        }

        return script;
    }

    public static String selectCheckBox2(JCheckBox checkBox, boolean ignoreText) {
        if (!enabled) {
            return null;
        }
        if (!hasUsableName(checkBox)) {
            return null;
        }

        // ignoreText inverts the recorded state. For example, a selected box with ignoreText false
        // records "true" in the call and ": TRUE" in the comment, while with ignoreText true it
        // records "false".
        boolean checkIsPressed = ignoreText ? !checkBox.isSelected() : checkBox.isSelected();
        String selected = Boolean.toString(checkIsPressed).toLowerCase();
        String script = "selectCheckBox(" + componentArg(checkBox) + ", " +
                componentText(checkBox) + ", " + selected + ");";
        // Use the original component when building the component comment
        script += componentComment(checkBox, null) + ": " + selected.toUpperCase();
        return script;
    }

    public static String selectCheckBoxList2(CheckBoxList list, MouseEvent source) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(list, true)) {
            return null;
        }

        // Only a mouse event can locate the row; a null event gives -1 and produces no line.
        int row = ((source == null) ? -1 : list.locationToIndex(source.getPoint()));
        if (row == -1) {
            return null;
        }

        Object obj_value = list.getModel().getElementAt(row);
        if (obj_value == null) {
            return null;
        }
        String row_value = obj_value.toString();

        String script = "selectCheckBoxList(" + componentArg(list) + ", " + quoteArg(list, row_value) + ", " + row;
        // Special case - The mouse point is not within the CheckBox's bounds, so use NULL instead
        script += mouseComment(list, null);

        // The row's checked state is read from the check-box selection model and appended to the
        // comment as " - True" or " - False".
        boolean checked = list.getCheckBoxListSelectionModel().isSelectedIndex(row);
        String result = capitalize(Boolean.toString(checked));
        script += " - " + result;

        return script;
    }

    public static String selectCheckBoxTree2(TriStateTree tree, MouseEvent source, KeyEvent keyEvent) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(tree, true)) {
            return null;
        }

        // Keyboard events use the current selection
        TreePath path = ((source == null) && (keyEvent == null) ? null : ((source != null) ?
                tree.getPathForLocation(source.getX(), source.getY()) : tree.getSelectionPath()));
        if ((path == null) && (source != null)) {
            path = tree.getClosestPathForLocation(source.getX(), source.getY());
        } else if ((path == null) && (source == null) && (keyEvent == null)) {
            PointerInfo info = MouseInfo.getPointerInfo();
            Point screenPoint = info.getLocation();
            SwingUtilities.convertPointFromScreen(screenPoint, tree);
            path = tree.getClosestPathForLocation(screenPoint.x, screenPoint.y);
        }
        int row = ((path == null) ? -1 : tree.getRowForPath(path));
        boolean isNode = false;
        String script;
        // If no path could be found, such as a key event with no selection, the call is recorded
        // with fixed placeholders: null path, row -1, false flags and an unknown tri-state
        // literal.
        if (path == null) {
            script = "selectCheckBoxTree(" + namedComponentArg(tree) + ", " + "null" + ", " +
                    "-1" + ", " + "false" + ", " + "false" + ", " + "ui.utils.collection.couples.TriState.Unknown";
        } else {
            // The call records whether the event hit the check box itself and the node's current
            // tri-state, so replay can tell a box toggle from a row click.
            boolean isEventOnBox = tree.isEventOnBox(path, source);
            TriState state = tree.getState(path);
            Object component = path.getLastPathComponent();
            String pathString = treePathToString(path);
            // Only DefaultMutableTreeNode paths are tested with IpStatusPanel.isNode; other node
            // types always record false, and only a true result appends " - Node" to the comment.
            if (component instanceof DefaultMutableTreeNode) {
                isNode = IpStatusPanel.isNode(path);
                script = "selectCheckBoxTree(" + namedComponentArg(tree) + ", " + quoteArg(tree, pathString) +
                        ", " + row + ", " + isNode + ", " + isEventOnBox + ", " + state;
            } else {
                script = "selectCheckBoxTree(" + namedComponentArg(tree) + ", " + quoteArg(tree, pathString) + ", " + row +
                        ", " + "false" + ", " + isEventOnBox + ", " + state;
            }
        }
        script += mouseCommentChecked(tree, source, false);
        if (isNode) {
            script += " - Node";
        }
        return script;
    }

    public static String selectCodeEditor2(CodeEditorBase codeEditor, MouseEvent source,
                                           KeyEvent keyEvent) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(codeEditor, true)) {
            return null;
        }

        // The source event is dereferenced here, so this method needs a non-null mouse event; the
        // recorded arguments are the raw pixel x and y of that event.
        codeEditor.xToColumn(codeEditor.yToLine(source.getY()), source.getX());
        String script = "selectCodeEditor(" + namedComponentArg(codeEditor) + ", " + source.getX() + ", " + source.getY();
        script += mouseComment(codeEditor, source);
        return script;
    }

    public static String selectComboBox2(JComboBox<?> comboBox) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(comboBox, true)) {
            return null;
        }

        // During popup navigation the popup list's highlighted row is preferred over the combo's
        // committed selection, so the item the user actually picked is recorded.
        int selectedIndex = comboBox.getSelectedIndex();
        JList list = getPopupList(comboBox);
        if (list != null) {
            selectedIndex = list.getSelectedIndex();
        }
        // Without a selection, record only when there is text
        if ((selectedIndex == -1) && !hasText(comboBox)) {
            return null;
        }
        String script = "selectComboBox(" + namedComponentArg(comboBox) + ", " +
                componentText(comboBox) + ", " + selectedIndex + ");";
        // Use the original component when building the component comment
        script += componentComment(comboBox, null);
        return script;
    }

    public static String selectGraphicalView2(Canvas graphicalView, Point logicalPoint,
                                              MouseEvent source, KeyEvent keyEvent) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(graphicalView, true)) {
            return null;
        }

        // The point is given in the canvas's logical coordinates rather than screen pixels, so
        // replay does not depend on zoom or scroll.
        String script = "selectGraphicalView(" + componentArg(graphicalView) + ", " +
                logicalPoint.x + ", " + logicalPoint.y;

        script += mouseComment(graphicalView, source);
        return script;
    }

    public static String selectHyperlink2(ResourceEditorPane editorPane, String reference, MouseEvent event) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(editorPane, true)) {
            return null;
        }

        // The reference is quoted with the editor pane as the component, and the trailing comment
        // includes the event's modifier suffixes.
        String script = "selectHyperlink(" + componentArg(editorPane) + ", " + quoteArg(editorPane, reference);
        script += componentComment(editorPane, event);
        return script;
    }

    public static String selectLabel2(JLabel label, MouseEvent source) {
        if (!enabled) {
            return null;
        }

        String script;
        if (isWallEEnabled()) {
            // When isWallEEnabled is true, the label is placed by its enclosing report view title,
            // falling back to the view's class name when the title is empty; with no enclosing
            // view the context is the empty string.
            ReportView ctx_view = getReportView(label);
            String ctx_name = "";
            if (ctx_view != null) {
                ctx_name = ctx_view.getTitle();
                if (ctx_name.isEmpty()) {
                    ctx_name = ctx_view.getClass().getSimpleName();
                }
            }
            script = "selectLabel(" + quoteArg(null, ctx_name) + ", " + componentText(label);
        } else {
            script = "selectLabel(" + componentArg(label) + ", " + componentText(label);
        }

        script += mouseComment(label, source);
        return script;
    }

    public static String selectList2(JList<?> list, MouseEvent source, KeyEvent keyEvent) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(list, true)) {
            return null;
        }

        String script;
        // The row comes from the mouse location for a mouse event, the current selection for a key
        // event, and is -1 with neither; with -1, a null value is recorded with the row.
        int row = ((source == null) && (keyEvent == null) ? -1 : ((source != null) ?
                list.locationToIndex(source.getPoint()) : list.getSelectedIndex()));
        if (row == -1) {
            script = "selectList(" + namedComponentArg(list) + ", " + "null" + ", " + row;
        } else {
            Object obj_value = list.getModel().getElementAt(row);
            if (obj_value == null) {
                return null;
            }

            // Components in the list are recorded by name
            if (obj_value instanceof Component) {
                obj_value = ((Component) obj_value).getName();
            }

            script = "selectList(" + namedComponentArg(list) + ", " +
                    quoteArg(list, obj_value.toString()) + ", " + row;
        }
        script += mouseComment(list, source);
        return script;
    }

    public static String selectMenu2(JMenu menu) {
        if (!enabled) {
            return null;
        }
        if (!hasUsableName(menu)) {
            return null;
        }

        String name = componentArg(menu);

        String script;
        // When componentArg yields the null resource literal, only the text is recorded, which
        // gives the shorter one-argument selectMenu form.
        if (name.equals(NULL_RESOURCE_LITERAL)) {
            script = "selectMenu(" + componentText(menu) + ");";
        } else {
            script = "selectMenu(" + name + ", " + componentText(menu) + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(menu, null);
        return script;
    }

    public static String selectMenuItem2(JMenuItem menuItem) {
        if (!enabled) {
            return null;
        }
        if (!hasUsableName(menuItem)) {
            return null;
        }

        String script;
        String name = componentArg(menuItem);

        // The text-only form is used only when isWallEEnabled is true and the identity is the null
        // literal or the quoted string "null".
        if (isWallEEnabled() && (name.equals(NULL_RESOURCE_LITERAL) || name.equals("\"null\""))) {
            script = "selectMenuItem(" + componentText(menuItem) + ");";
        } else {
            script = "selectMenuItem(" + name + ", " + componentText(menuItem) + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(menuItem, null);
        return script;
    }

    public static String selectRadioButton2(JRadioButton radioButton) {
        if (!enabled) {
            return null;
        }
        if (!hasUsableName(radioButton)) {
            return null;
        }

        String script = "selectRadioButton(" + componentArg(radioButton) + ", " + componentText(radioButton) + ");";
        // Use the original component when building the component comment
        script += componentComment(radioButton, null);
        return script;
    }

    public static String selectRadioButtonNamed(JRadioButton radioButton, String buttonName) {
        if (!enabled) {
            return null;
        }
        if (!hasUsableName(radioButton)) {
            return null;
        }

        // The caller-supplied buttonName replaces the button's own text as the second argument.
        String script = "selectRadioButton(" + componentArg(radioButton) + ", " + quoteArg(radioButton, buttonName) + ");";
        // Use the original component when building the component comment
        script += componentComment(radioButton, null);
        return script;
    }

    public static String selectSVGCanvas2(SvgCanvas svgCanvas, String targetId, MouseEvent source) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(svgCanvas, true)) {
            return null;
        }

        // The target id is enclosed with quote rather than quoteArg, so it does not get quoteArg's
        // trimming, newline and quote processing.
        String script = "selectSVGCanvas(" + componentArg(svgCanvas) + ", " + quote(targetId);
        script += mouseComment(svgCanvas, source);
        return script;
    }

    public static boolean isWallEEnabled() {
        // The parameter is read on every call, so changing it affects the next recorded action
        // without restarting recording.
        return isParamEnabled("enableWallE");
    }

    public static void printIfWallEEnabled(String text) {
        if (isWallEEnabled()) {
            printLine(text);
        }
    }

    //~ BEGIN Tab Control ----------------------------------

    public static String selectTab2(JideTabbedPane comp, MouseEvent mouse) {
        if (!enabled) {
            return null;
        }

        // The mouse event must be non-null; a click outside any tab gives a negative index and no
        // line.
        int tabIndex = comp.getTabAtLocation(mouse.getX(), mouse.getY());
        if (tabIndex < 0) return null;
        String tabTitle = comp.getTitleAt(tabIndex);

        String script;
        if (isWallEEnabled()) {
            String name = "";
            // In this mode, tabbed panes inside a report view use the view title as context;
            // otherwise the window title is used.
            if ((comp instanceof TabbedPane) && (getReportView(comp) != null)) {
                name = quoteArg(null, getReportView(comp).getTitle());
            } else {
                name = quoteArg(comp, getComponentTitle(getWindowAncestor(comp)));
            }
            // Popup and double-click selections record the two extra booleans and no trailing
            // comment; plain clicks record the component comment instead.
            if (isPopupTrigger(mouse) || isDoubleClick(mouse)) {
                script = "selectTab(" + name + ", " + componentText(comp) + ", " + tabIndex + ", " +
                        isPopupTrigger(mouse) + ", " + isDoubleClick(mouse) + ");";
            } else {
                script = "selectTab(" + name + ", " + componentText(comp) + ", " + tabIndex + ");";
                script += componentComment(comp, null);
            }
        } else if (isPopupTrigger(mouse) || isDoubleClick(mouse)) {
            String id = "(HResource) null";
            // For popup or double-click outside that mode, the tab's own resource enum name is
            // recorded when the pane is a TabbedPane that has one, together with the pane's name
            // or the (String) null marker.
            Resource resourceId = comp instanceof TabbedPane ? ((TabbedPane) comp).getTabResource(tabTitle) : null;
            if (resourceId != null) {
                id = resourceId.getEnumName();
            }

            String name = null;
            if (isValid(comp.getName())) {
                name = comp.getName();
            }
            script = "selectTab(" + componentArg(comp) + ", " + quoteArg(null, name) + ", " +
                    id + ", " + componentText(comp) + ", " + tabIndex + ", " + isPopupTrigger(mouse) + ", " +
                    isDoubleClick(mouse) + ");";

            script += componentComment(comp, mouse);
        } else {
            // A plain click records the tab's resource enum name when available; otherwise it
            // records namedComponentArg for the pane with a null resource literal.
            if ((comp instanceof TabbedPane) && (((TabbedPane) comp).getTabResource(tabTitle) != null)) {
                TabbedPane tpane = (TabbedPane) comp;
                Resource resourceId = tpane.getTabResource(tabTitle);
                String id = resourceId.getEnumName();
                script = "selectTab(" + componentArg(comp) + ", " + id + ", " + componentText(comp) +
                        ", " + tabIndex + ");";
            } else {
                script = "selectTab(" + namedComponentArg(comp) + ", " + "(HResource) null" + ", " +
                        componentText(comp) + ", " + tabIndex + ");";
            }
            // Use the original component when building the component comment
            script += componentComment(comp, null);
        }
        return script;
    }

    //~ END TAB Control ----------------------------------

    // -----------------------------------------------------------------------------

    public static String selectTable2(JTable table, MouseEvent source, KeyEvent keyEvent) {
        // DataTable instances are routed to selectTreeTable2 before the enabled check, because
        // that method makes its own enabled and recordable checks.
        if (table instanceof DataTable) {
            return selectTreeTable2((DataTable) table, source, keyEvent);
        }

        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(table, true)) {
            return null;
        }

        // capture keyboard 'ENTER' if not mouse
        int row = ((source == null) && (keyEvent == null) ? -1 : ((source != null) ?
                table.rowAtPoint(source.getPoint()) : table.getSelectedRow()));
        // The column is known only from a mouse event, so keyboard selections record a (String)
        // null column value and index -1.
        int column = (source == null) ? -1 : table.columnAtPoint(source.getPoint());
        String script;
        if (row == -1) {
            script = "selectTable(" + namedComponentArg(table) + ", " + "null" + ", " + "-1" + ", " +
                    "null" + ", " + "-1";
        } else {
            String cell_value = TableHelper.getRowText(table, row, " ; ");
            cell_value = quoteArgOrLiteral(table, cell_value, false);

            // The clicked cell's value is read from the table model and recorded beside the
            // whole-row text.
            Object obj = ((column == -1) ? null : table.getModel().getValueAt(row, column));
            String column_value = (obj == null) ? null : obj.toString();
            column_value = quoteArgOrLiteral(table, column_value, false);
            script = "selectTable(" + namedComponentArg(table) + ", " + cell_value + ", " + row + ", " +
                    column_value + ", " + column;
        }

        script += mouseComment(table, source);
        return script;
    }

    public static String selectTableHeader2(BaseTable table, MouseEvent source, int col) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(table, true)) {
            return null;
        }

        JTableHeader tableHeader = table.getTableHeader();
        // The column under the mouse wins; the supplied col is used when there is no event or the
        // point misses every column, and -1 in both cases produces no line.
        int column = (source != null) ? tableHeader.columnAtPoint(source.getPoint()) : col;
        if (column == -1) {
            column = col;
        }
        if (column == -1) {
            return null;
        }

        // The header value is quoted with the header as the component, so quotes in it are
        // removed.
        String columnName = tableHeader.getColumnModel().getColumn(column).getHeaderValue().toString();
        columnName = quoteArg(tableHeader, columnName);
        String script = "selectTableHeader(" + namedComponentArg(table) + ", " + columnName + ", " + column;

        script += mouseComment(table, source);
        return script;
    }

    /**
     * Without a mouse or key event, the closest path to the current pointer location is used.
     */
    public static String selectTree2(JTree tree, MouseEvent source, KeyEvent keyEvent) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(tree, true)) {
            return null;
        }

        // Path resolution matches selectCheckBoxTree2: the mouse location, then the selection for
        // keys, then the closest path, then the pointer position when no event exists.
        TreePath path = ((source == null) && (keyEvent == null) ? null : ((source != null) ?
                tree.getPathForLocation(source.getX(), source.getY()) : tree.getSelectionPath()));
        if ((path == null) && (source != null)) {
            path = tree.getClosestPathForLocation(source.getX(), source.getY());
        } else if ((path == null) && (source == null) && (keyEvent == null)) {
            PointerInfo info = MouseInfo.getPointerInfo();
            Point screenPoint = info.getLocation();
            SwingUtilities.convertPointFromScreen(screenPoint, tree);
            path = tree.getClosestPathForLocation(screenPoint.x, screenPoint.y);
        }
        int row = ((path == null) ? -1 : tree.getRowForPath(path));
        boolean isNode = false;
        String script;
        if (path == null) {
            script = "selectTree(" + namedComponentArg(tree) + ", " + "null" + ", " + row;
        } else {
            Object component = path.getLastPathComponent();
            String pathString = treePathToString(path);
            // As in selectCheckBoxTree2, only DefaultMutableTreeNode paths record the isNode flag;
            // other node types leave that argument out.
            if (component instanceof DefaultMutableTreeNode) {
                isNode = IpStatusPanel.isNode(path);
                script = "selectTree(" + namedComponentArg(tree) + ", " + quoteArg(tree, pathString) +
                        ", " + row + ", " + isNode;
            } else {
                script = "selectTree(" + namedComponentArg(tree) + ", " + quoteArg(tree, pathString) + ", " + row;
            }
        }
        script += mouseComment(tree, source);
        if (isNode) {
            script += " - Node";
        }

        return script;
    }

    public static String selectTreeTable2(DataTable table, MouseEvent source, KeyEvent keyEvent) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(table, true)) {
            return null;
        }

        // capture keyboard 'ENTER' if not mouse
        int row = ((source == null) && (keyEvent == null) ? -1 : ((source != null) ?
                table.rowAtPoint(source.getPoint()) : table.getSelectedRow()));
        int column = (source == null) ? -1 : table.columnAtPoint(source.getPoint());
        String script;
        boolean isNode = false;
        if (row == -1) {
            script = "selectTreeTable(" + namedComponentArg(table) + ", " + "null" + ", " + "-1" + ", " +
                    "null" + ", " + "-1" + ", " + "false";
        } else {
            String cell_value = TableHelper.getRowText(table, row, " ; ");
            cell_value = quoteArgOrLiteral(table, cell_value, false);

            Object obj = ((column == -1) ? null : table.getModel().getValueAt(row, column));
            String column_value = (obj == null) ? null : obj.toString();
            column_value = quoteArgOrLiteral(table, column_value, false);
            // isNodeRow comes from the DataTable and is recorded as the last argument; a true
            // value also adds " - Node" to the comment.
            isNode = table.isNodeRow(row);
            script = "selectTreeTable(" + namedComponentArg(table) + ", " + cell_value + ", " + row + ", " +
                    column_value + ", " + column + ", " + isNode;
        }
        script += mouseComment(table, source);
        if (isNode) {
            script += " - Node";
        }

        return script;
    }

    public static String selectTreeTableHeader2(DataTable table, MouseEvent source) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(table, true)) {
            return null;
        }

        JTableHeader tableHeader = table.getTableHeader();

        // The event must be non-null; unlike selectTableHeader2, there is no fallback column
        // index.
        int col = tableHeader.columnAtPoint(source.getPoint());
        if (col == -1) {
            return null;
        }
        String columnName = tableHeader.getColumnModel().getColumn(col).getHeaderValue().toString();
        columnName = quoteArg(tableHeader, columnName);
        String script = "selectTreeTableHeader(" + namedComponentArg(table) + ", " + columnName + ", " + col;
        // use original table here when getting component name, path would be wrong
        script += mouseComment(table, source);
        return script;
    }

    public static String selectViewAt(ReportView reportView, int column, int row, MouseEvent source) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(reportView, true)) {
            return null;
        }

        // The view's current width and height are recorded with the click position, so the
        // position can be related to the view's size at recording time.
        String script = "selectView(" + componentArg(reportView) + ", " + componentText(reportView) + ", " +
                column + ", " + row + ", " + reportView.getWidth() + ", " + reportView.getHeight();
        script += mouseComment(reportView, source);
        return script;
    }

    public static String selectView2(ReportView reportView, MouseEvent source) {
        // The event's x is passed as the column argument and its y as the row argument of
        // selectViewAt.
        return selectViewAt(reportView, source.getX(), source.getY(), source);
    }

    //~ BEGIN File Chooser & Folder Chooser ----------------------------------

    public static String setFileChooser2(String filename) {
        if (!enabled) {
            return null;
        }
        // The file name is quoted with a null component, so quotes in it are removed and
        // backslashes are doubled.
        return "setFileChooser(" + quoteArg(null, filename) + ");";
    }

    public static String setFileChooserFiles(String[] files) {
        if (!enabled) {
            return null;
        }
        // UniqueId.next gives each declared array its own variable name, so several file
        // selections in one script body do not collide. For example, {"a", "b"} becomes String[]
        // filenames7 = {"a", "b"}; and then setFileChooser(filenames7); on the next line.
        String filenames_variable = "filenames" + UniqueId.next();
        String script = "String[] " + filenames_variable + " = {";
        for (int i = 0; i < files.length; i++) {
            script += quoteArg(null, files[i]);
            if (i + 1 < files.length) {
                script += ", ";
            }
        }
        script += "};\r\n";
        script += "setFileChooser(" + filenames_variable + ");";
        return script;
    }

    public static String setFolderChooser2(String folderName) {
        if (!enabled) {
            return null;
        }
        return "setFolderChooser(" + quoteArg(null, folderName) + ");";
    }

    public static String setSpinner2(IntSpinner intSpinner, boolean isIntegralAndCommaFormatted) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(intSpinner, true)) {
            return null;
        }

        String text = componentText(intSpinner);
        Component editor = intSpinner.getEditorComponent();
        // When isWallEEnabled is true and the spinner's editor has a name, that name is placed in
        // front of the value as an extra quoted argument.
        if (isWallEEnabled() && (editor != null) && isValid(editor.getName())) {
            text = "\"" + editor.getName() + "\", " + text;
        }

        String script;
        // The extra true argument marks integral values shown with comma grouping, so replay can
        // enter the value in that form.
        if (isIntegralAndCommaFormatted) {
            script = "setSpinner(" + namedComponentArg(intSpinner) + ", " + text + ", " + "true" + ");";
        } else {
            script = "setSpinner(" + namedComponentArg(intSpinner) + ", " + text + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(intSpinner, null);

        return script;
    }

    public static String setText2(JTextComponent textComponent, boolean isIntegralAndCommaFormatted) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(textComponent, true)) {
            return null;
        }

        String script;
        // Same choice as setSpinner2: the trailing true is added only for integral,
        // comma-formatted fields.
        if (isIntegralAndCommaFormatted) {
            script = "setText(" + namedComponentArg(textComponent) + ", " + componentText(textComponent) +
                    ", " + "true" + ");";
        } else {
            script = "setText(" + namedComponentArg(textComponent) + ", " + componentText(textComponent) + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(textComponent, null);
        return script;
    }

    public static String typeText(JComponent component, String content) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(component, true)) {
            return null;
        }

        // The typed content is quoted with the component, so for text components embedded quotes
        // are escaped rather than removed.
        String script = "type(" + componentArg(component) + ", " + componentText(component) + ", " +
                quoteArg(component, content) + ");";
        // Use the original component when building the component comment
        script += componentComment(component, null);
        return script;
    }

    public static String typeControlKey2(JComponent component, char ctrl_key) {
        if (!enabled) {
            return null;
        }

        String script;
        // isRecordable is asked with false here; a null or non-recordable component still records
        // the key, with null identity and text, and the comment is empty for a null component.
        if ((component == null) || !ResourceHelper.isRecordable(component, false)) {
            script = "typeControlKey(" + "null" + ", " + "null" + ", '" + ctrl_key + "');";
        } else {
            script = "typeControlKey(" + componentArg(component) + ", " + componentText(component) + ", '" +
                    ctrl_key + "');";
        }
        // Use the original component when building the component comment
        script += componentComment(component, null);
        return script;
    }

    public static String unMaximizeFrame2(DockableFrame dockableFrame) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(dockableFrame, true)) {
            return null;
        }

        String script;
        // Same two forms as maximizeFrame2.
        if (isWallEEnabled()) {
            script = "unMaximizeFrame(" + componentText(dockableFrame) + ");";
        } else {
            script = "unMaximizeFrame(" + componentArg(dockableFrame) + ", " + componentText(dockableFrame) +
                    ");";
        }
        // Use the original component when building the component comment
        script += componentComment(dockableFrame, null);
        return script;
    }

    public static String unmaximizeView2(ReportView reportView) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(reportView, true)) {
            return null;
        }

        String script;
        // Same two forms as maximizeView2.
        if (isWallEEnabled()) {
            script = "unmaximizeView(\"" + getComponentTitle(reportView) + "\");";
        } else {
            script = "unmaximizeView(" + componentArg(reportView) + ", " + componentText(reportView) + ");";
        }
        // Use the original component when building the component comment
        script += componentComment(reportView, null);
        return script;
    }

    //~ BEGIN Other names ------------------------------------------
    // The names under which the components ask for their script lines.

    public static StringBuilder toAction(String compName, String text) {
        // Same as buildLine, so a valid name here also updates lastComponentName and lastTime.
        return buildLine(compName, text);
    }

    public static StringBuilder createStep(String compName, String text) {
        return buildLine(compName, text);
    }

    public static String buildLabel(JCheckBox checkBox, boolean ignoreText) {
        // Forwards ignoreText unchanged, so true records the inverted check-box state.
        return selectCheckBox2(checkBox, ignoreText);
    }

    public static String commentOnDialog(Dialog dialog) {
        return dismissDialog2(dialog);
    }

    public static String createEnterScript(JComponent component, boolean failOnSuppress) {
        return applyEnterChecked(component, failOnSuppress);
    }

    public static String createScript(JTextComponent textField, boolean enter) {
        return applyPending(textField, enter);
    }

    public static String scriptFor(JTextComponent textField, boolean enter) {
        return applyPending(textField, enter);
    }

    public static boolean isExcluded(JComponent component) {
        // Reports only Enter suppression; Escape suppression is not considered.
        return isEnterSuppressed(component);
    }

    public static String getComponentId(AbstractButton button) {
        return selectButton2(button);
    }

    public static String toScript(AbstractButton button) {
        return selectButton2(button);
    }

    public static String selectTab(JideTabbedPane comp, MouseEvent mouse) {
        return selectTab2(comp, mouse);
    }

    //~ END Other names --------------------------------------------

    //~ BEGIN Compile ROBOT file ----------------------------------

    /**
     * Writes the recorded script as ROBOT.java; recording is paused meanwhile.
     */
    public static void exportRobot(String cmd, boolean closeAfterRun, boolean isAutoStart) {
        // Recording is turned off while the ROBOT source is built and written, so actions during
        // the export are not appended to the script being exported.
        enabled = false;

        // isAutoStart is passed as buildRobotSource's closeAfterRun parameter, so it decides
        // whether the generated robot calls exit() after its commands.
        StringBuilder sb = buildRobotSource(cmd, isAutoStart);

        try {
            // closeAfterRun is passed as writeRobotFiles' compileOnly parameter, so true skips the
            // dialog that reports where the files were saved.
            writeRobotFiles(sb, closeAfterRun);
        } catch (Exception ex) {
            // Recording is switched back on in the failure path too, so a write error does not
            // leave the recorder disabled.
            enabled = true;
            logError(ex);

            if (AppMode.isEnabled() && isGuiMode()) {
                if (isTestMode() && isWindowsXP() && isLinux()) {
                    new HRobot();
                }
            }
        }
        enabled = true;
    }

    /**
     * Generates a ROBOT class whose constructor starts a minimum-priority thread. The thread runs
     * the recorded commands inside a try block, and on any exception it calls debug(ex) and
     * returns, so a failed run never reaches the optional exit() call. The cmd argument goes to
     * indentLines, which treats it as a script file path.
     */
    public static StringBuilder buildRobotSource(String cmd, boolean closeAfterRun) {
        String margin = "                ";
        StringBuilder sb = new StringBuilder(100000);

        sb.append("import ui.frmwork.str.robot.HRobot;");
        newLine(sb);
        sb.append("import ui.resource.*;");
        newLine(sb);
        sb.append("import ui.frmwork.resource.*;");
        newLine(sb);
        sb.append("import ui.frmwork.*;");
        newLine(sb);
        newLine(sb);

        sb.append("// generated by " + AppEnvironment.getUserName() + " on " + Clock.timestamp());
        newLine(sb);
        sb.append("//  " + AppContext2.getInstance().getProductInfo());
        newLine(sb);
        sb.append("//  " + AppContext2.getInstance().getBuildInfo());
        newLine(sb);
        sb.append("// Copyright 1986-2018 Example Corp. All Rights Reserved.");
        newLine(sb);
        newLine(sb);

        sb.append("public class ROBOT extends HRobot {");
        newLine(sb);
        sb.append("    public ROBOT() {");
        newLine(sb);
        sb.append("        Thread thread = new Thread(\"Robot Thread\") {");
        newLine(sb);
        sb.append("            @Override");
        newLine(sb);
        sb.append("            public void run() {");
        newLine(sb);

        newLine(sb);
        sb.append(margin + "try {");
        newLine(sb);

        newLine(sb);
        sb.append(margin + "    // STR");
        newLine(sb);

        // The commands are indented to sit inside the try block of run().
        sb.append(indentLines(cmd, margin + "    "));

        newLine(sb);
        sb.append(margin + "} catch (Exception ex) {");
        newLine(sb);
        sb.append(margin + "    debug(ex);");
        newLine(sb);
        sb.append(margin + "    return;");
        newLine(sb);
        sb.append(margin + "}");
        newLine(sb);

        newLine(sb);
        // exit() is written after the try block, so it runs only when every command has completed
        // without an exception.
        if (closeAfterRun) {
            sb.append(margin + "exit();");
            newLine(sb);
        }

        newLine(sb);
        sb.append("            }");
        newLine(sb);
        sb.append("        };");
        newLine(sb);
        sb.append("        thread.setPriority(Thread.MIN_PRIORITY);");
        newLine(sb);
        sb.append("        thread.start();");
        newLine(sb);
        sb.append("    }");
        newLine(sb);
        sb.append("}");
        newLine(sb);
        return sb;
    }

    //~ END Compile ROBOT file ----------------------------------

    //~ BEGIN Helper Methods ------------------------------------------------------------------------------

    public static String getLastComponentName() {
        return lastComponentName;
    }

    public static long getLastTime() {
        return lastTime;
    }

    public static String getLastComment() {
        return lastComment;
    }

    public static File getRobotJarFile() {
        // This is the same app-data robot folder that writeRobotFiles deletes and recreates on
        // each export.
        return new File(FileUtils2.getAppDataDir() + "/robot/ROBOT.jar");
    }

    public static File getRobotSourceFile() {
        return new File(FileUtils2.getAppDataDir() + "/robot/ROBOT.java");
    }

    /**
     * A dialog handler takes precedence over a panel handler, and a component with neither is
     * never suppressed.
     */
    public static boolean isEnterSuppressed(JComponent component) {
        boolean result = false;

        if (!hasDialogHandler(component) && !hasPanelHandler(component)) {
            return false;
        }
        if (hasDialogHandler(component)) {
            result = getDialogHandler(component).isEnterSuppressed();
        } else {
            result = getPanelHandler(component).isEnterSuppressed();
        }
        return result;
    }

    /**
     * Only a dialog handler is consulted; a component with a panel handler alone is never
     * suppressed for Escape.
     */
    public static boolean isEscapeSuppressed(JComponent component) {
        boolean result = false;

        if (!hasDialogHandler(component)) {
            return false;
        }

        result = getDialogHandler(component).isEscapeSuppressed();
        return result;
    }

    public static boolean isCommandFailure(Exception ex) {
        // A sluggish-GUI exception always counts as a command failure. Otherwise all of the
        // following are required: test mode, skipped pauses, and a CommandFailedException either
        // as the type or by name in toString, which also matches wrapped instances.
        if ((ex != null) && ErrorLogger.isGuiSluggishException(ex)) {
            return true;
        } else {
            return (ex != null) && isTestMode() && HRobot.isSkipPause() &&
                    ((ex instanceof CommandFailedException) || ex.toString().contains("CommandFailedException"));
        }
    }

    /**
     * Return true if more than the given seconds have elapsed since lastTime was updated
     */
    public static boolean isElapsedGreater(float seconds) {
        // Before any named line has been recorded, lastTime is 0, so the measured span runs from
        // that zero value.
        return Clock.secondsSince(lastTime) > seconds;
    }

    /**
     * Return true if less than the given seconds have elapsed since lastTime was updated
     */
    public static boolean isElapsedLess(float seconds) {
        return Clock.secondsSince(lastTime) < seconds;
    }

    public static void message(String simpleMessage) {
        // Print message to log & console
        simpleMessage = stripLeadingNewline(simpleMessage);
        // Only plain text gets the "Robot Message: " prefix, so HTML messages pass through
        // unchanged; invalid input prints an empty message.
        if (isValid(simpleMessage) && isPlainText(simpleMessage)) {
            simpleMessage = "Robot Message: " + simpleMessage;
        }
        if (!isValid(simpleMessage)) {
            simpleMessage = "";
        }
        printMessage(simpleMessage, false, true);
    }

    public static void numberedMessage(String simpleMessage, int messageNumber) {
        // Print message to log & console
        simpleMessage = stripLeadingNewline(simpleMessage);
        // Single-digit numbers get two spaces after the dot, so for example "3.  " and "12. " keep
        // message text aligned for numbers up to 99.
        String tabbed_number = (messageNumber < 10) ? (messageNumber + ".  ") : (messageNumber + ". ");
        if (isValid(simpleMessage) && isPlainText(simpleMessage)) {
            simpleMessage = "Robot Message: " + tabbed_number + simpleMessage;
        }
        if (!isValid(simpleMessage)) {
            simpleMessage = "";
        }
        printMessage(simpleMessage, false, true);
    }

    public static void timedMessage(String simpleMessage, boolean includeTime) {
        if (!includeTime) {
            message(simpleMessage);
            return;
        }

        // Print message to log & console
        simpleMessage = "Robot Message: " + stripLeadingNewline(simpleMessage) + "; Current Time: " + currentTime();
        printMessage(simpleMessage, false, true);
    }

    /**
     * Decides whether a missing resource is a warning or a fatal error. A non-null resource only
     * warns when exitGui is false, when its lower-cased name matches or starts with an optional
     * name, or when the trimmed text is an optional name; otherwise error is called with
     * exit=true.
     */
    public static void warnResourceNotFound(Resource resource, String text, boolean exitGui) {
        if (resource != null) {
            if (!exitGui) {
                if (isValid(text)) {
                    warning(resource.getEnumName() + " (" + text + ") was not found.");
                } else {
                    warning(resource.getEnumName() + " was not found.");
                }
                return;
            }

            // The resource's toString is lower-cased before being matched against the optional
            // names, so matching does not depend on case.
            if (CollectionUtils.contains(RobotConstants.OPTIONAL_NAMES, resource.toString().toLowerCase()) || CollectionUtils.startsWithAny(RobotConstants.OPTIONAL_NAMES, resource.toString().toLowerCase())) {
                if (isValid(text)) {
                    warning(resource.getEnumName() + " (" + text + ") was not found.");
                } else {
                    warning(resource.getEnumName() + " was not found.");
                }
                return;
            }

            if (isValid(text) && CollectionUtils.contains(RobotConstants.OPTIONAL_NAMES, text.toLowerCase().trim())) {
                warning(resource.getEnumName() + " (" + text.trim() + ") was not found.");
            } else {
                error(resource.getEnumName() + " was not found.", true);
            }
        } else {
            // No resource
            if (CollectionUtils.containsAny(RobotConstants.OPTIONAL_NAMES, text.toLowerCase()) || !exitGui) {
                warning("'" + text + "' was not found.");
                return;
            }
            error("'" + text + "' was not found.", true);
        }
    } // warnResourceNotFound

    public static void deleteOutputFile() {
        // Deletes the same ActionRunner output file that writeLines appends to, so the next
        // recording starts with an empty script.
        deleteFile(ActionRunner.getOutputFile());
    }

    public static String unMinimizeFrame2(DockableFrame dockableFrame) {
        if (!enabled) {
            return null;
        }
        if (!ResourceHelper.isRecordable(dockableFrame, true)) {
            return null;
        }

        String script;
        // Same two forms as minimizeFrame2.
        if (isWallEEnabled()) {
            script = "unMinimizeFrame(" + componentText(dockableFrame) + ");";
        } else {
            script = "unMinimizeFrame(" + componentArg(dockableFrame) + ", " + componentText(dockableFrame) +
                    ");";
        }
        // Use the original component when building the component comment
        script += componentComment(dockableFrame, null);
        return script;
    }

    public static void warning(String simpleMessage) {
        // Print message to log & console
        simpleMessage = "Robot Warning: " + stripLeadingNewline(simpleMessage);
        printLine(LINE_SEPARATOR + simpleMessage);
        log(LINE_SEPARATOR + simpleMessage);
    }

    public static void timedWarning(String simpleMessage, boolean includeTime) {
        if (!includeTime) {
            warning(simpleMessage);
            return;
        }

        // Print message to log & console
        simpleMessage = "Robot Warning: " + stripLeadingNewline(simpleMessage) + "; Current Time: " + currentTime();
        printLine(LINE_SEPARATOR + simpleMessage);
        log(LINE_SEPARATOR + simpleMessage);
    }

    public static void componentWarning(String simpleMessage, Component component) {
        // Print message to log & console
        simpleMessage = "Robot Warning: " + stripLeadingNewline(simpleMessage) + " [" + component + ": " +
                describeComponent(component, true, true) + "]";
        printLine(LINE_SEPARATOR + simpleMessage);
        log(LINE_SEPARATOR + simpleMessage);
    }

    private static void printWorkingDirs() {
        // The working directory comes from RobotContext and is printed in canonical form, together
        // with the ROBOT.java path inside it.
        String java_folder = canonicalPath(new File(getWorkingDirectory()));
        java_folder += "/";
        printLine("Working Dir: " + java_folder);
        printLine("ROBOT.java: " + canonicalPath(new File(java_folder + "ROBOT.java")));
    }

    /**
     * Writes ROBOT.java to the working folder and the robot folder.
     *
     * @param compileOnly - true to skip the dialog that shows where the files were saved
     */
    private static void writeRobotFiles(StringBuilder sb, boolean compileOnly) {
        // Order matters here: back up any previous ROBOT.java as ROBOT.java.sav, delete it, wipe
        // and recreate the app-data robot folder, then write the same text to both folders and
        // convert each copy's line endings to Unix form.
        printWorkingDirs();
        File java_folder = new File(getWorkingDirectory());
        String java_folder_path = canonicalPath(java_folder);
        java_folder_path += "/";

        String absolute_folder = FileUtils2.getAppDataDir() + "/robot/";
        File jar_folder = new File(absolute_folder);
        String jar_folder_path = canonicalPath(jar_folder);
        jar_folder_path += "/";

        // Keep a backup of the previous ROBOT.java
        File src_file = new File(java_folder_path + "ROBOT.java");
        if (existsFile(src_file)) {
            copyFile(src_file, new File(java_folder_path + "ROBOT.java.sav"));
        }
        // The old file is deleted only after the backup copy, so the previous script can still be
        // recovered if the new write fails.
        src_file.delete();

        // A failure while clearing or recreating the robot folder is ignored, and the writes below
        // are still attempted.
        try {
            FileUtils2.deleteRecursively(jar_folder);
            FileUtils2.logDirectoryCreation(jar_folder);
        } catch (Exception ex) {
            //
        }

        String robot_java_text = sb.toString();

        src_file = new File(java_folder_path + "ROBOT.java");
        writeText(robot_java_text, src_file);
        FileUtils2.convertDosToUnix(src_file);

        src_file = new File(jar_folder_path + "ROBOT.java");
        writeText(robot_java_text, src_file);
        FileUtils2.convertDosToUnix(src_file);

        // compileOnly skips only the informational dialog; both source files have already been
        // written by this point.
        if (compileOnly) {
            return;
        }

        // The dialog text is HTML listing both save locations and three ways to replay the file.
        String folderPath = FileUtils2.getDisplayPath(jar_folder);
        String comment = "<b>ROBOT.java</b> was saved to: <b>'" + folderPath + "'</b>";
        comment += "<br>and to: ";
        comment += "<b>'" + FileUtils2.getDisplayPath(java_folder) + "'</b>";

        comment += "<br><br>Replay instuctions:" + "<ol>";
        folderPath += "/ROBOT.java";
        comment += "<li>Standalone: <b><font color=green>'vivado -robot " + folderPath + "' </b></li>";
        comment += "<li>Vivado: <b><font color=green>'Help->Robot->Replay'</b></li>";
        comment += "<li>Tcl console: <b><font color=green>'set_param gui.loadJar " + folderPath + "'</b></li>";
        comment += "</ol>";
        showInfoDialog(comment, "ROBOT.java");
    }

    /**
     * Builds the jar with an external assemble script found under the root path, with a fixed
     * alternate location when that one is missing or not executable. The script runs in an xterm
     * and is awaited; a nonzero exit shows its error stream and returns false, and success copies
     * ROBOT.java and ROBOT.jar back to the Java folder. If no usable script exists, it delegates
     * to buildJarFallback.
     */
    private static boolean buildJarWithAssemble(File sourceFile, File destFile, String javaFolderPath, String jarFolderPath) throws IOException, InterruptedException {
        copy(new File(javaFolderPath + "ROBOT.java"), new File(jarFolderPath + "ROBOT.java"));

        String rootPath = AppEnvironment.getRootPath();
        // Without a root path nothing is run; an error is shown and false is returned.
        if (!isValid(rootPath)) {
            showError("The 'RDI_ROOT' environment variable is required. For example: setenvroot RDI_ROOT /home/jdoe/work1/HEAD", "Robot", true);
            return false;
        }
        String assemblePath = rootPath + "/regression/gui/robot/assemble.sh";
        File assembleFile;
        Runtime runtimeObj;
        Process process_result;
        assembleFile = new File(assemblePath);
        if (!assembleFile.exists() || !assembleFile.canExecute()) {
            assembleFile = new File("/home/jdoe/assemble.sh");
        }
        if (assembleFile.exists() && assembleFile.canExecute()) {
            runtimeObj = Runtime.getRuntime();
            process_result = runtimeObj.exec(new String[] { "xterm", "-e", assembleFile.getAbsolutePath()});
        } else {
            AppEnvironment.printLine("Robot Jar Generator Error: unable to locate assemble.sh. Please verify that your RDI_ROOT (" + AppEnvironment.getRootPath() + ") is correct");
            return buildJarFallback(sourceFile, destFile, javaFolderPath, jarFolderPath);
        }
        process_result.waitFor();

        // Failure
        int exitStatus = process_result.exitValue();
        if (exitStatus != 0) {
            showInfoDialog("'assemble.sh' Failed " + EventDispatcher.toString(process_result.getErrorStream()), "assemble.sh");
            return false;
        }

        copyFile(new File(jarFolderPath + "ROBOT.java"), new File(javaFolderPath + "ROBOT.java"));
        copyFile(new File(jarFolderPath + "ROBOT.jar"), new File(javaFolderPath + "ROBOT.jar"));
        return true;
    } // buildJarWithAssemble

    /**
     * Copies the source directory and the three ROBOT files into the jar folder, then runs jar
     * inside an xterm from that folder. A fixed JDK's jar tool is used when its directory exists,
     * and otherwise jar is taken from the PATH.
     */
    private static boolean buildJarFallback(File sourceFile, File destFile, String javaFolderPath, String jarFolderPath) throws IOException, InterruptedException {
        EventDispatcher.copyDirectory(sourceFile, destFile);

        copy(new File(javaFolderPath + "ROBOT.java"), new File(jarFolderPath + "ROBOT.java"));
        copy(new File(javaFolderPath + "ROBOT.class"), new File(jarFolderPath + "ROBOT.class"));
        copy(new File(javaFolderPath + "ROBOT$1.class"), new File(jarFolderPath + "ROBOT$1.class"));

        Runtime runtimeObj;
        Process process_result;
        String jar_cmd = "/tools/batonroot/rodin/devkits/lnx24/jdk1.8.0_112/bin/jar";
        File java_file = new File("/tools/batonroot/rodin/devkits/lnx24/jdk1.8.0_112");
        if (!java_file.exists()) {
            jar_cmd = "jar";
        }
        runtimeObj = Runtime.getRuntime();
        process_result = runtimeObj.exec(new String[] { "xterm", "-e", "cd " + jarFolderPath + " ; " + jar_cmd + " cf ROBOT.jar * " });
        process_result.waitFor();

        // Failure
        int exitStatus = process_result.exitValue();
        // A nonzero exit from the xterm shows a failure dialog, and the class files are left in
        // place.
        if (exitStatus != 0) {
            showInfoDialog("JAR File Generation Failed", "ROBOT.jar");
            return false;
        }

        // Removes both class files from the jar folder after packing. For example, "/x/robot/" +
        // "ROBOT.class" is deleted, then dropping its last 6 characters (".class") and adding
        // "$1.class" gives "/x/robot/ROBOT$1.class", which is deleted too.
        jarFolderPath += "ROBOT.class";
        new File(jarFolderPath).delete();
        jarFolderPath = jarFolderPath.substring(0, jarFolderPath.length() - 6);
        jarFolderPath += "$1.class";
        new File(jarFolderPath).delete();
        return true;
    } // buildJarFallback

    /**
     * The Windows counterpart of buildJarFallback: it copies the directory and the ROBOT files,
     * picks a 32-bit or 64-bit fixed JDK jar tool or falls back to jar on the PATH, runs it
     * through cmd, and then removes the two class files.
     */
    private static boolean buildJarWindows(File sourceFile, String javaFolderPath, File destFile, File jarFileName, String sourceFolderPath, String jarFolderPath) throws
            IOException, InterruptedException {
        EventDispatcher.copyDirectory(sourceFile, jarFileName);

        File java_file;
        copy(new File(sourceFolderPath + "ROBOT.java"), java_file = new File(jarFolderPath + "ROBOT.java"));
        copy(new File(sourceFolderPath + "ROBOT.class"), new File(jarFolderPath + "ROBOT.class"));
        copy(new File(sourceFolderPath + "ROBOT$1.class"), new File(jarFolderPath + "ROBOT$1.class"));

        String cmd;
        Runtime runtimeObj = Runtime.getRuntime();

        String cygwin_jar_cmd = "c:/cygwin/tools/batonroot/rodin/devkits/win32/jdk1.8.0_112";
        File cygwin_file = new File(cygwin_jar_cmd);
        if (cygwin_file.exists()) {
            cygwin_jar_cmd = "c:/cygwin/tools/batonroot/rodin/devkits/win32/jdk1.8.0_112/bin/jar";
        } else {
            String winjdk_64 = "c:/cygwin/tools/batonroot/rodin/devkits/win64/jdk1.8.0_112";
            cygwin_file = new File(winjdk_64);
            if (cygwin_file.exists()) {
                cygwin_jar_cmd = "c:/cygwin/tools/batonroot/rodin/devkits/win64/jdk1.8.0_112/bin/jar";
            } else {
                cygwin_jar_cmd = "jar";
            }
        }
        // The inner cmd.exe changes to the jar folder, packs every file in it into ROBOT.jar, and
        // closes its window once jar succeeds.
        cmd = "cmd /c start cmd.exe /K \"cd " + jarFolderPath + " && " + cygwin_jar_cmd + " cf ROBOT.jar * && exit\"";
        printLine("Jar Generator: " + cmd);
        Process process_result = runtimeObj.exec(cmd);
        process_result.waitFor();

        // In debug mode the copied ROBOT.java is opened, so the packed source can be inspected.
        if (AppEnvironment.isDebug()) {
            EventDispatcher.openFile(canonicalPath(java_file));
        }

        String 			cls_path = jarFolderPath + "ROBOT.class";
        File 			class_file = new File(cls_path);
        class_file.delete();
        // The inner-class name is derived as in buildJarFallback, by replacing the trailing
        // ".class" with "$1.class".
        class_file = new File(cls_path.substring(0, cls_path.length() - 6) + "$1.class");
        class_file.delete();
        return true;
    } // buildJarWindows

    private static String componentNameArg(Component component) {
        // Quotes the component's name through quoteArg; when the name is invalid, the substituted
        // text is what gets passed to quoteArg.
        String name = component.getName();
        if (!isValid(name)) {
            name = "(String) null";
        }
        return quoteArg(component, name);
    }

    /**
     * Context argument used when WallE recording is enabled; null otherwise or when no context applies.
     */
    private static String resourceArg(Component component) {
        // Gives the identity argument used when isWallEEnabled is true; in the other mode it
        // returns null, so componentArg and namedComponentArg fall through to resource lookup. A
        // null result in either mode means "no context here, use the next source".
        String arg = null;
        if (!isWallEEnabled()) {
            return arg;
        }

        // Menus, menu items and dockable frames always get the null resource literal in this mode,
        // so they are identified by their text alone.
        if (component instanceof CategoryMenu) {
            arg = NULL_RESOURCE_LITERAL;
            return arg;
        }
        // Special Case in menu command
        if (component instanceof ResourceMenu) {
            arg = NULL_RESOURCE_LITERAL;
            return arg;
        }
        if (component instanceof MenuItem) {
            arg = NULL_RESOURCE_LITERAL;
            return arg;
        }

        if (component instanceof DockableFrame) {
            arg = NULL_RESOURCE_LITERAL;
            return arg;
        }

        // Text components are identified by the text of a ResourceTextField's JLabel when it has
        // one, and otherwise by an empty string, which still goes through quoteArg.
        if (component instanceof JTextComponent) {
            arg = "";
            // Only a ResourceTextField whose label component is a JLabel contributes its label
            // text; other text components leave the argument empty.
            if (component instanceof ResourceTextField) {
                ResourceTextField jt_resource = (ResourceTextField) component;
                if (jt_resource.getLabelComponent() instanceof JLabel) {
                    arg = ((JLabel) jt_resource.getLabelComponent()).getText();
                }
            }
            return quoteArg(component, arg);
        }

        if ((component instanceof JCheckBox)) {
            String ctx_name = null;
            ReportView ctx_view = getReportView(component);
            if (ctx_view != null) ctx_name = ctx_view.getTitle();
            String window_name = getComponentTitle(((JComponent) component).getTopLevelAncestor());
            // Check boxes get two quoted arguments in one string, the context and their own title:
            // for example "Timing", "Show all" when inside a report view titled Timing. With no
            // view title, the top-level window's title is the context. Titles are inserted raw,
            // without quoteArg.
            arg = "\"" + (isValid(ctx_name) ? ctx_name : window_name) + "\", \"" + getComponentTitle(component) + "\"";
            return arg;
        }

        // Radio buttons and spinners get the top-level window title and their own title as two raw
        // quoted arguments.
        if ((component instanceof JRadioButton) || (component instanceof JSpinner)) {
            arg = "\"" + getComponentTitle(((JComponent) component).getTopLevelAncestor()) + "\", \"" + getComponentTitle(component) + "\"";
            return arg;
        }

        if (component instanceof IntSpinner) {
            arg = NULL_RESOURCE_LITERAL;
            return arg;
        }

        if (component instanceof BlockDesignComboBoxBase) {
            String name = ((BlockDesignComboBoxBase) component).getName();
            boolean has_name = (name != null) && !name.isEmpty();
            // An unnamed combo gives null, so the caller falls through to the resource lookup.
            arg = has_name ? ("\"" + name + "\"") : null;
            return arg;
        }

        if (component instanceof ClickInfo) {
            String name = component.getName();
            boolean has_name = (name != null) && !name.isEmpty();
            arg = has_name ? ("\"" + name + "\"") : null;
            return arg;
        }

        if (component instanceof JTree) {
            // Trees are identified by their component title when it is non-empty.
            String name = getComponentTitle(component);
            boolean has_name = (name != null) && !name.isEmpty();
            arg = has_name ? ("\"" + name + "\"") : null;
            return arg;
        }

        if (component instanceof FileChooserField) {
            // File chooser fields deliberately return null here, so they fall through to resource
            // lookup.
            arg = null;
            return arg;
        }

        // Jide resource buttons are identified by their report view's title, and give null outside
        // a view or when the title is null.
        if (component instanceof ResourceJideButton) {
            ReportView ctx = getReportView(component);
            if (ctx == null) {
                return null;
            }

            String title = ctx.getTitle();
            if (title != null) {
                arg = quoteArg(component, title);
                return arg;
            }
            return null;
        }

        // Any other component is identified by the title of its top container; a null component
        // gets the null literal.
        if (component != null) {
            arg = "\"" + getComponentTitle(getTopContainer(component)) + "\"";
        } else {
            arg = NULL_RESOURCE_LITERAL;
        }
        return arg;
    } // resourceArg

    /**
     * The precedence is the resourceArg context, then the resource argument, then the null
     * literal. Unlike namedComponentArg, the component's plain name is never used.
     */
    private static String componentArg(Component component) {
        String arg = null;

        arg = resourceArg(component);
        if (arg != null) {
            return arg;
        }

        if (hasResource(component)) {
            String resource_arg = getResourceArg(component);
            return resource_arg;
        }

        arg = NULL_RESOURCE_LITERAL;
        return arg;
    }

    /**
     * Adds the component's own name as a third choice before the null literal. For example, with
     * isWallEEnabled false, a tree named "netlist" with no resource yields "netlist" in quotes.
     */
    private static String namedComponentArg(Component component) {
        String arg = null;

        arg = resourceArg(component);
        if (arg != null) {
            return arg;
        }

        if (hasResource(component)) {
            String resource_arg = getResourceArg(component);
            return resource_arg;
        }

        String name = component.getName();
        if (isValid(name)) {
            arg = quoteArg(component, name);
            return arg;
        }

        arg = NULL_RESOURCE_LITERAL;
        return arg;
    }

    /**
     * Reads the recorded script and prefixes every line with the given margin.
     */
    private static String indentLines(String filePath, String margin) {
        // An invalid path reads the current script instead of a file, and empty contents are
        // returned unchanged.
        String contents = "";
        if (isValid(filePath)) {
            contents = readScript(new File(filePath), true);
        } else {
            contents = readCurrentScript(true);
        }
        if (StringUtils2.isEmpty(contents)) return contents;

        StringBuilder sb = new StringBuilder(contents.length() * 2);
        // StringTokenizer treats consecutive newlines as one delimiter and returns no empty
        // tokens, so blank lines are dropped. For example, "a\n\nb" with margin "  " becomes "
        // a\n  b\n", and a '\r' before a newline stays at the end of its line.
        StringTokenizer line_tokens_obj = new StringTokenizer(contents, "\n");
        while (line_tokens_obj.hasMoreTokens()) {
            sb.append(margin + line_tokens_obj.nextToken() + "\n");
        }

        return sb.toString();
    }

    /**
     * Quoted text or value shown by the component.
     */
    private static String componentText(Component component) {
        // Picks the text a component shows for the script, type by type, then quotes it with
        // quoteArg; when no text is found the result is the (String) null marker.
        String text = null;
        // A radio button inside a LabeledRadioButton takes the label's text. Here, and for other
        // buttons, a name that equals the resource's enum name is not used as the text.
        if ((component instanceof ResourceRadioButton) && (component.getParent() instanceof LabeledRadioButton)) {
            ResourceRadioButton ha_component = (ResourceRadioButton) component;
            LabeledRadioButton bi_parent = (LabeledRadioButton) component.getParent();
            text = bi_parent.getText();
            if (!isValid(text)) {
                String button_name = ha_component.getName();
                if (isValid(button_name)) {
                    Resource resource_obj = ha_component.getResource();
                    if ((resource_obj != null) && resource_obj.getEnumName().equals(button_name)) {
                        // name is resource; leave text null
                    } else {
                        text = button_name;
                    }
                }
            }
        } else if (component instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) component;
            text = button.getText();
            if (!isValid(text)) {
                String button_name = button.getName();
                if (isValid(button_name)) {
                    if (component instanceof ResourceHolder) {
                        ResourceHolder bq_holder = (ResourceHolder) component;
                        Resource resource_obj = bq_holder.getResource();
                        if ((resource_obj != null) && resource_obj.getEnumName().equals(button_name)) {
                            // name is resource; leave text null
                        } else {
                            text = button_name;
                        }
                    } else {
                        text = button_name;
                    }
                }

                // When isWallEEnabled is true, a button with neither text nor usable name falls
                // back to its tooltip.
                if (isWallEEnabled() && !isValid(text)) {
                    String tool_tip = button.getToolTipText();
                    if (isValid(tool_tip)) {
                        text = tool_tip;
                    }
                }
            }
        } else if (component instanceof JTextComponent) {
            JTextComponent jt_component = (JTextComponent) component;
            text = jt_component.getText();
        } else if (component instanceof JComboBox) {
            // Copy text from jlist, if exists
            JComboBox b_comp = (JComboBox) component;
            JList list_value = getPopupList(b_comp);
            Object value_obj = b_comp.getSelectedItem();
            // The popup list's selection wins over the combo's selected item, matching the index
            // choice in selectComboBox2.
            if ((list_value != null) && (list_value.getSelectedValue() != null)) {
                value_obj = list_value.getSelectedValue();
            }
            // With nothing selected, the editor's current item is used, which covers text typed
            // into an editable combo.
            if (value_obj == null) {
                // fall back to the editor's text
                value_obj = b_comp.getEditor().getItem();
            }
            if (value_obj != null) {
                if (value_obj instanceof String) {
                    text = (String) value_obj;
                } else {
                    text = value_obj.toString();
                }
            }
        } else if (component instanceof JList) {
            JList<?> b_comp = (JList<?>) component;
            Object value_obj = b_comp.getSelectedValue();
            if (value_obj != null) {
                if (value_obj instanceof String) {
                    text = (String) value_obj;
                } else {
                    text = value_obj.toString();
                }
            }
        } else if ((component instanceof JTabbedPane)) {
            JTabbedPane tabbedPane_tab = (JTabbedPane) component;
            int tabSelected = tabbedPane_tab.getSelectedIndex();
            if (tabSelected >= 0) {
                text = tabbedPane_tab.getTitleAt(tabbedPane_tab.getSelectedIndex());
            }
        } else if (component instanceof JSpinner) {
            JSpinner spinner = (JSpinner) component;
            if (spinner.getValue() != null) {
                text = spinner.getValue().toString();
            }
        } else if (component instanceof ReportView) {
            ReportView tileWindow = (ReportView) component;
            text = tileWindow.getTitle();
        } else if (component instanceof DockableFrame) {
            DockableFrame cframe = (DockableFrame) component;
            text = cframe.getTitle();
        } else if (component instanceof JLabel) {
            JLabel label = (JLabel) component;
            text = label.getText();
        } else if (component instanceof CodeEditorBase) {
            CodeEditorBase codeEditor = (CodeEditorBase) component;
            // Code editors have no single visible value, so their component name is recorded.
            text = codeEditor.getName();
        }

        return quoteArg(component, text);
    } // componentText

    /**
     * Check for null resource name and null text.
     */
    private static boolean hasText(Component component) {
        String s = componentText(component);
        // componentText turns missing text into the (String) null marker, so that marker is what
        // is tested for here.
        boolean result = isValid(s) && !s.contains("(String) null");
        return result;
    }

    /**
     * Check for null resource name and null text.
     */
    private static boolean hasUsableName(Component component) {
        // Recordable components always pass. Otherwise the component must have quoted text that
        // does not contain "null", which rules out the (String) null marker.
        if (ResourceHelper.isRecordable(component, false)) {
            return true;
        }

        String text = componentText(component);
        boolean result = isValid(text) && !text.contains("null");
        return result;
    }

    /**
     * Enclose text in quotes, and escape text that contains quotes.
     */
    private static String quoteArg(Component cmp, String text) {
        // Text that is invalid or longer than 1000 characters becomes the (String) null marker,
        // which keeps huge values out of the script.
        if (!isValid(text) || (text.length() > 1000)) {
            return "(String) null";
        }

        // remove surrounding spaces
        text = text.trim();
        // Multi-line text; The quoted arguments must not have line separators
        text = text.replaceAll("\n", ". ");
        // Text components keep their quotes escaped because their content is user data; all other
        // components have quotes removed and backslashes doubled.
        if ((cmp != null) && (cmp instanceof JTextComponent)) {
            text = StringUtils2.replace(text, "\"", "\\\"");
        } else {
            text = text.replaceAll("\"", "");
            if (text.contains("\\")) {
                text = StringUtils2.replace(text, "\\", "\\\\");
            }
        }
        // Must strip html tags BEFORE quoting the string
        if (text.startsWith("<html>")) {
            text = stripHtml(text);
        }
        // Remove leading and trailing spaces and quote the string
        text = text.trim();
        text = enclose(text, '"');
        return text;
    }

    /**
     * When remove_quotes is false, the text is never trimmed, has no 1000-character limit and is
     * not stripped of HTML; quotes are always removed and backslashes doubled. For example, `a"b`
     * with a newline and `c` becomes "ab. c" in quotes.
     */
    private static String quoteArgOrLiteral(Component component, String text, boolean remove_quotes) {
        if (remove_quotes) {
            return quoteArg(component, text);
        }
        if (!isValid(text)) {
            return "(String) null";
        }
        text = text.replaceAll("\n", ". ");

        text = text.replaceAll("\"", "");
        if (text.contains("\\")) {
            text = StringUtils2.replace(text, "\\", "\\\\");
        }

        text = "\"" + text + "\"";
        return text;
    }

    /**
     * Strips one leading line break (or a double '\n') and prints it to the console
     */
    private static String stripLeadingNewline(String text) {
        // Strips at most one leading line-break group and prints it first, so blank lines still
        // appear before the message. "\n\nERR" prints two newlines and returns "ERR", while
        // "\n\n\nX" returns "\nX".
        if (!isValid(text) || (!text.startsWith("\n") && !text.startsWith("\r\n"))) {
            return text;
        } else if (text.startsWith("\n\n")) {
            printLine("\n\n");
            text = text.substring(2);
        } else if (text.startsWith("\n")) {
            printLine("\n");
            text = text.substring(1);
        } else if (text.startsWith("\r\n")) {
            printLine("\r\n");
            text = text.substring(2);
        }
        return text;
    }

    /**
     * Runs the compile command in the given folder; exits on failure.
     */
    private static void runCompile(String workingFolderCompile, String[] compileRobotCmd) {
        // Runs the compile command in the given folder. A separate thread drains each of the error
        // and output streams, so the child process cannot stall on a full pipe. A nonzero exit
        // ends the application through exitTclOrGui, while IO and interrupt exceptions are
        // ignored.
        printMessage("\nExecuting: " + Arrays.toString(compileRobotCmd) + " in " + workingFolderCompile, false, true);
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(compileRobotCmd);
            processBuilder.directory(new File(workingFolderCompile));
            Process process = processBuilder.start();

            // any error message?
            StreamPump errorPump = new StreamPump(process.getErrorStream(), "EXEC ERROR");
            Thread t_errorPump = new Thread(errorPump);
            t_errorPump.start();

            // any output message?
            StreamPump outputPump = new StreamPump(process.getInputStream(), "EXEC OUTPUT");
            Thread t_outputPump = new Thread(outputPump);
            t_outputPump.start();

            // any error???
            int exitVal = process.waitFor();
            if (exitVal != 0) {
                printMessage("Vivado Error: Failed to compile ROBOT.java file in: " + workingFolderCompile, false, true);
                exitTclOrGui(-1, true, false, false);
            }
        } catch (IOException | InterruptedException ex) {
        }
    } // runCompile

    private static void runJar(String workingFolderJar, String[] jar_cmd) {
        // Same pattern as runCompile, with its own failure message for the jar step.
        printMessage("\nExecuting: " + Arrays.toString(jar_cmd) + " in " + workingFolderJar, false, true);
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(jar_cmd);
            processBuilder.directory(new File(workingFolderJar));
            Process process = processBuilder.start();

            StreamPump errorPump = new StreamPump(process.getErrorStream(), "EXEC ERROR");
            Thread t_errorPump = new Thread(errorPump);
            t_errorPump.start();

            StreamPump outputPump = new StreamPump(process.getInputStream(), "EXEC OUTPUT");
            Thread t_outputPump = new Thread(outputPump);
            t_outputPump.start();

            int exitVal = process.waitFor();
            if (exitVal != 0) {
                printMessage("Vivado Error: Failed to jar Java file: ROBOT.jar in " + workingFolderJar, false, true);
                exitTclOrGui(-1, true, false, false);
            }
        } catch (IOException | InterruptedException ex) {
        }
    } // runJar

    /**
     * Saves an existing ROBOT.jar as a backup, then deletes it
     */
    private static void backupJar(String robotJavaFilePath) {
        // The jar path is the source path with its extension replaced by jar; its backup replaces
        // the jar's extension with jar.sav.
        String 		absolute_jar_path = FileUtils2.replaceExtension(new File(robotJavaFilePath), "jar");

        File 		jar_file = new File(absolute_jar_path);
        // Without an existing jar there is nothing to back up or delete.
        if (!existsFile(jar_file)) return;

        try {
            if (false) throw new IOException();
            String jar_backup_path = "jar";
            jar_backup_path = FileUtils2.replaceExtension(jar_file, String.format("%s.sav", jar_backup_path));
            File jar_backup = new File(jar_backup_path);
            FileUtils2.copyFile(jar_file, jar_backup);
        } catch (IOException ignore) {
            //
        }
        // The jar is deleted even if the backup copy failed, so any jar found after compiling must
        // come from this run.
        jar_file.delete();
    } // backupJar

    /**
     * Compiles the given ROBOT.java and packs it into ROBOT.jar; returns the jar path or null on failure.
     */
    public static String compileRobot(String robotJavaFilePath) throws IOException {
        // Order matters: find the working folder, require a classpath, delete stale class files
        // and move the old jar aside, compile, jar, delete the class files again, then confirm
        // that the new jar exists. Every failure path exits the application through exitTclOrGui,
        // and success returns the jar's canonical path in formatPath form.
        printMessage("\nCompiling ROBOT Java: " + robotJavaFilePath, false, true);

        // NOTE: 'Working' means target dir
        String workingFolderJavac = getParentPath(robotJavaFilePath);
        // The compile runs in the source file's folder; if that path is not valid, the normalized
        // robot working directory is used.
        if (!isValidPath(workingFolderJavac)) {
            workingFolderJavac = FileUtils2.normalizePath(getWorkingDirectory());
        }

        String classpath = EventDispatcher.getClasspath();
        if (!isValid(classpath)) {
            printMessage("Vivado Error: Failed to find planAhead.jar when compiling ROBOT.java file: " + robotJavaFilePath, false, true);
            exitTclOrGui(-1, true, false, false);
            return null;
        }

        // Removing old class files and the old jar first keeps stale output from being packed or
        // reported as this run's result.
        deleteClassFiles(workingFolderJavac);
        backupJar(robotJavaFilePath);

        String[] compile_cmd;
        String[] jar_cmd;
        // Each platform uses fixed JDK tool paths; the jar step goes through a shell (cmd start
        // /wait, or sh -c) so that the *.class and *.java wildcards are expanded.
        if (AppEnvironment.isWindows()) {
            // Windows compile
            compile_cmd = new String [] {
                    // Java 9.
                    "c:/cygwin/tools/batonroot/rodin/devkits/win64/jdk9.0.4/bin/javac",
                    "-classpath",
                    classpath,
                    "ROBOT.java"
            };
            // Windows jar
            jar_cmd = new String [] {
                    // From Windows cmd, a 'cmd /c start' shell command
                    "cmd", "/c", "start", "/wait",
                    "cmd.exe", "/c", "c:/cygwin/tools/batonroot/rodin/devkits/win64/jdk9.0.4/bin/jar cf ROBOT.jar *.class *.java"
            };
        } else {
            // Unix compile
            compile_cmd = new String [] {
                    "/tools/batonroot/rodin/devkits/lnx64/jdk9.0.4/bin/javac",
                    "-classpath",
                    classpath,
                    "ROBOT.java"
            };
            jar_cmd = new String [] {
                    // From Unix, a "sh -c" shell command
                    "sh",
                    "-c",
                    "/tools/batonroot/rodin/devkits/lnx64/jdk9.0.4/bin/jar cf ROBOT.jar *.class *.java"
            };
        }
        runCompile(workingFolderJavac, compile_cmd);
        runJar(workingFolderJavac, jar_cmd);

        // The class files are removed once they are inside the jar, leaving only ROBOT.java and
        // ROBOT.jar in the folder.
        deleteClassFiles(workingFolderJavac);

        @SuppressWarnings("SpellCheckingInspection")
        String absolute_jar_path = "jar";
        // The jar is expected beside the source with the same base name, because jar was run in
        // the source's folder with the output name ROBOT.jar.
        absolute_jar_path = replaceExtension(new File(robotJavaFilePath), absolute_jar_path);
        File jar_file = new File(absolute_jar_path);
        if (!jar_file.exists()) {
            printMessage("Vivado Error: Failed to find ROBOT.jar file: " + jar_file.getCanonicalPath(), false, true);
            exitTclOrGui(-1, true, false, false);
            return null;
        }

        String jar_path = formatPath(jar_file.getCanonicalPath());
        return jar_path;
    } // compileRobot

    /**
     * Deletes exactly two files because the generated ROBOT class contains one anonymous Thread
     * subclass, which compiles to ROBOT$1.class beside ROBOT.class.
     */
    private static void deleteClassFiles(String folder) {
        File file = new File(FileUtils2.normalizePath(folder + "/ROBOT.class"));
        file.delete();
        // remove the inner class file
        file = new File(FileUtils2.normalizePath(folder + "/ROBOT$1.class"));
        file.delete();
    } // deleteClassFiles

    //~ END COMPILE Robot ----------------------------------
}
