/*
 * Shows modal message, question, choice and text-input dialogs built on JOptionPane, and keeps the
 * one most recently created in the static currentDialog. Most public show methods normalize their
 * text, format it if needed, and pass it to showOptionDialog; promptInput takes its own path for
 * text entry. Both paths resolve an owner, build a pane and have createDialog place it in a modal
 * FrameOptionDialog or DialogOptionDialog. They then block in setVisible(true), dispose the dialog
 * and read the answer from the pane. configureDialog adds listeners, recording equal-width buttons
 * and size caps, and logs error and warning dialogs.
 */
package ui.utils.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import sun.awt.AppContext;

import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.HRobot;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.color.Colors;
import ui.utils.swing.fields.HtmlLabel;

/**
* Dialog paradigm
 * A JOptionPane within an application wide JFrame.
 * The JFrame is shared by the JDialogs created by this JOptionPane.
*/
public class CustomOptionPane extends JOptionPane {
    /**
     * Caps on the dialog size, scaled by SwingUtils.scale before use in configureDialog; a 900 by
     * 400 dialog keeps its height and has its width cut to the scaled 700.
     */
    private static final int MAX_WIDTH = 700;
    private static final int MAX_HEIGHT = 600;

    /**
     * Holds the dialog last created by createDialog or promptInput; being public and static, this
     * one slot is shared by all callers, and DialogCloseListener sets it back to null when a
     * prompt dialog closes.
     */
    static public JDialog currentDialog;

    /**
     * Convenience method for showing a debug message.
     * @param content - Message that will appear in a visual cue.
     * @return the chosen option.
     */
    public static int showDebugDialog(Component parentComponent, String content) {
        // Yes and No buttons with an information icon, titled "Debug", so the result is YES_OPTION
        // (0), NO_OPTION (1) or CLOSED_OPTION (-1).
        return showTypedDialog(parentComponent, content, "Debug", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
    }

    public static JDialog getCurrentDialog() {
        return CustomOptionPane.currentDialog;
    }

    /**
     * True while a dialog is recorded in currentDialog, even a hidden one; isDialogVisible also
     * checks that it is showing.
     */
    public static boolean hasDialog() {
       return CustomOptionPane.currentDialog != null;
    }

    /**
     * Same test as hasDialog.
     */
    public static boolean isDialogOpen() {
       return CustomOptionPane.currentDialog != null;
    }

    /**
     * False whenever AppEnvironment.isTclBusy() is true, whatever the dialog state; otherwise true
     * only for a recorded dialog that is currently visible.
     */
    public static boolean isDialogVisible() {
       return !AppEnvironment.isTclBusy() && CustomOptionPane.currentDialog != null && CustomOptionPane.currentDialog.isVisible();
    }

    public static int showConfirmDialog(Component parentComponent, String content) {
        String c = StringUtils2.normalize(content);
        // Text that TextUtils2 does not report as already formatted goes through
        // TextUtils2.format; the same normalize-then-format step comes before showTypedDialog,
        // showChoiceDialog, showTextDialog and showIconDialog.
        if (!TextUtils2.isFormatted(c)) { c = TextUtils2.format(c);};
        // Uses the look and feel's default title from UIManager and Yes, No and Cancel buttons, so
        // the answer is 0, 1, 2 or CLOSED_OPTION.
        return showOptionDialog(parentComponent, c, UIManager.getString("OptionPane.titleText"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
        }


    /**
     * The icon is always the question icon; only the option type chooses the buttons.
     */
    public static int showTitledDialog(Component parentComponent, String content, String title, int optionType) {
        return showTypedDialog(parentComponent, content, title, optionType, JOptionPane.QUESTION_MESSAGE);
    }

    /** Asks a question with the buttons of the option type (JOptionPane's); the answer chosen. */
    public static int showConfirm(Component parentComponent, String content, String title, int optionType) {
        return showTitledDialog(parentComponent, content, title, optionType);
    }

    /** Asks a question with the buttons of the option type and the icon of the message type (JOptionPane's). */
    public static int showConfirm(Component parentComponent, String content, String title, int optionType, int messageType) {
        // Unlike the four-argument form, the caller picks the icon through the message type.
        return showTypedDialog(parentComponent, content, title, optionType, messageType);
    }

    /** Asks a question with the buttons of the option type (a question message). */
    public static int showTypedDialog(Component parentComponent, String content, String title, int optionType) {
        return showTypedDialog(parentComponent, content, title, optionType, JOptionPane.QUESTION_MESSAGE);
    }

    /** Tells the user something, as a message of the type given (JOptionPane's). */
    public static void showMessage(Component parentComponent, String message, String title, int messageType) {
        // Shown with the default OK button only, so the user's answer is not returned.
        showTextDialog(parentComponent, message, title, messageType);
    }

    public static void showNotificationDialog(Component parentComponent, String message, String title, int messageType) {
        showTextDialog(parentComponent, message, title, messageType);
    }

    public static int showTypedDialog(Component parentComponent, String content, String title, int optionType, int messageType) {
        String c = StringUtils2.normalize(content);
        if (!TextUtils2.isFormatted(c)) { c = TextUtils2.format(c); };
        return showOptionDialog(parentComponent, c, title, optionType, messageType, null, null, null);
    }

    /**
     * With a non-null options array the result is the index of the chosen option in that array
     * rather than a JOptionPane constant.
     */
    public static int showChoiceDialog(Component parentComponent, String content, String title, int optionType, int messageType, Object[] options, Object initialValue) {
        String c = StringUtils2.normalize(content);
        if (!TextUtils2.isFormatted(c)) { c = TextUtils2.format(c); };
        return showOptionDialog(parentComponent, c, title, optionType, messageType, null, options, initialValue);
    }

    public static String promptText(Component parentComponent, Object message, Resource resource , String title, int messageType) {
        // With null selection values the pane uses a text field, so the entered text is returned,
        // or null when nothing was committed.
        return  (String)promptInput(parentComponent, message, resource , title, messageType, null, null, null);
    }

    public static Object promptInput(Component parentComponent, Object message, Resource resource , String title, int messageType, final Icon icon, final Object[] values, final Object initialSelectionValue) {
        // The owner is resolved as in showOptionDialog, and orientation follows it, falling back
        // to the root frame's when there is no owner.
        final Component refComponent = resolveParent(parentComponent);

        // Input prompts always get OK and Cancel buttons; the message must be a String or null
        // because of the cast.
        final CustomOptionPane pane = new CustomOptionPane((String)message, messageType, JOptionPane.OK_CANCEL_OPTION, icon,null, null);
        // Set before createDialog, so the dialog already holds the input component when it is
        // searched for below.
        pane.setWantsInput(true);
        pane.setSelectionValues(values);
        pane.setInitialSelectionValue(initialSelectionValue);

        ComponentOrientation orientation =
            (refComponent == null) ? getRootFrame().
                                         getComponentOrientation()
                             : refComponent.getComponentOrientation();
        pane.setComponentOrientation(orientation);

        BorderProvider.apply(pane);

        final JDialog dialog = pane.createDialog(refComponent, title, message, mapMessageType(messageType), messageType);
        currentDialog = dialog;
        // This listener clears currentDialog again once this prompt's dialog is closed.
        dialog.addWindowListener(new DialogCloseListener(dialog));

        // The first text field found is given the resource's enum name as its component name;
        // without a resource it keeps its default name.
        final JTextField textField = (JTextField) ComponentFinder.findFirstInstance(dialog, JTextField.class);
        if (textField!= null && resource!= null ) {
          textField.setName(resource.getEnumName());
        }
        JButton okButton = (JButton) ComponentFinder.findFirstInstance(dialog, JButton.class);
        // Enter in the field clicks the first button found, but only when that button's label is
        // exactly "OK"; with any other label no key listener is added.
        if (textField!= null && okButton != null && okButton.getText().equals("OK")){
            final EnterKeyListener listener = new EnterKeyListener(okButton);
            textField.addKeyListener(listener);
        }

        pane.selectInitialValue();
        dialog.pack();
        dialog.setLocationRelativeTo(refComponent);
        // Blocks until the modal dialog closes; only after that is the robot line for the text
        // field recorded, with applyEnterChecked given false.
        dialog.setVisible(true);
        if (textField!= null ) {
            ActionRunner.recordLine(RobotScriptWriter.buildLine(RobotScriptWriter.applyEnterChecked(textField, false), null));
        }
        dialog.dispose();

        // The input value stays UNINITIALIZED_VALUE when nothing was committed, for example on
        // Cancel or when the window is closed, and that case is returned as null.
        Object value = pane.getInputValue();

        if(value == UNINITIALIZED_VALUE) {
            return null;
        } else {
            return value;
        }
    }

    /**
     * On Windows a given parent is used as is; otherwise, including a null parent on Windows,
     * SwingUtils.resolveOwner picks the owner, with this class as the first argument.
     */
    private static Component resolveParent(Component parentComponent) {
        if (AppEnvironment.isWindows() && parentComponent!= null) {
            // don't override
        } else {
            parentComponent = SwingUtils.resolveOwner(CustomOptionPane.class, parentComponent, true);
        }
        return parentComponent;
    }

    public static void showExceptionDialog(Component parentComponent, Exception e, String title, int messageType) {
        // A null exception message becomes a single space before normalizing; when
        // StringUtils2.isValid rejects the result, "Error in Tcl command" is shown instead,
        // otherwise " Application Exception" is removed from the text.
        String c = StringUtils2.normalize(StringUtils2.defaultIfNull(e.getMessage()," "));
        if (!TextUtils2.isFormatted(c)) { c = TextUtils2.format(c); };
        String content = StringUtils2.isValid(c) ? StringUtils2.replace(c, " Application Exception", "") : "Error in Tcl command";

        if (StringUtils2.isValid(content)) {
            content = StringUtils2.cleanUp(content);
        }

        // For text longer than five characters, a trailing ".." that endsWithEllipsis does not
        // accept loses one dot: "Disk full.." becomes "Disk full.".
        if (StringUtils2.isValid(content) && content.length() > 5 && !StringUtils2.endsWithEllipsis(content) && content.endsWith("..") ) {
            content = content.substring(0, content.length()-1);
        }
        showOptionDialog(parentComponent, content, title, JOptionPane.DEFAULT_OPTION, messageType, null, null, null);
    }

    public static void showMessageDialog(Component parentComponent, Object content, String title, int messageType) {
        // Content is passed on unchanged, with no normalizing or formatting, so it may be a
        // component or any other object JOptionPane can display.
        showOptionDialog(parentComponent, content, title, JOptionPane.DEFAULT_OPTION, messageType, null, null, null);
    }

    public static void showTextDialog(Component parentComponent, String message, String title, int messageType) {
        String c = StringUtils2.normalize(message);
        if (!TextUtils2.isFormatted(c)) { c = TextUtils2.format(c); };
        showOptionDialog(parentComponent, c, title, JOptionPane.DEFAULT_OPTION, messageType, null, null, null);
    }

    /**
     * When async is true the dialog is queued on the event dispatch thread and this method returns
     * at once; otherwise it blocks until the dialog closes.
     */
    public static void showDialogAsync(Component parentComponent, String content, String title, int messageType, boolean async) {
        if (!async) {
           showIconDialog(parentComponent, content, title, messageType, null);
        } else {
           SwingUtilities.invokeLater(() -> {
              showIconDialog(parentComponent, content, title, messageType, null);
           });
        }
    }

    public static void showIconDialog(Component parentComponent, String content, String title, int messageType, Icon icon) {
        String c = StringUtils2.normalize(content);
        if (!TextUtils2.isFormatted(c)) { c = TextUtils2.format(c); };
        showOptionDialog(parentComponent, c, title, JOptionPane.DEFAULT_OPTION, messageType, icon, null, null);
    }

    /**
     * Every dialog except the text prompts goes through here: resolve the owner, build and adjust
     * the pane, show it modally, then map the pane's value to an int.
     */
    public static int showOptionDialog(Component parentComponent, Object prompt, String title, int optionType, int messageType, Icon icon, Object[] options, Object initialValue) {
        parentComponent = resolveParent(parentComponent);

        Window window = null;

        if (parentComponent instanceof Window) {
            window = (Window) parentComponent;
            // An owner window that has no icon images is given IconSet.LOGO16 as its icon.
            if (window.getIconImages().isEmpty()) {
               window.setIconImage(IconSet.LOGO16.getImage());
            }
        }

        // In restricted Tcl mode nothing is shown and 0 is returned, the value of YES_OPTION and
        // OK_OPTION; the owner icon above has already been set by then.
        if (AppEnvironment.isRestrictedTcl()) {
            return 0;
        }

        final CustomOptionPane pane = new CustomOptionPane(prompt, messageType, optionType, icon, options, initialValue);

        if (AppEnvironment.isWindows()) {
            // On Windows this listener turns resizing back on once the pane sits in a dialog,
            // after configureDialog has turned it off.
            pane.addHierarchyListener(new ResizableDialogListener(pane));
        }
        pane.setInitialValue(initialValue);

        // Each JLabel of the UI's "OptionPane.body" panel is replaced by an HtmlLabel in the same
        // parent, one GridBag row lower per label; gridy starts at RELATIVE (-1), so the labels
        // land in rows 0, 1, 2 and so on.
        List<JLabel> labels = collectLabels(null, pane);
        if (labels != null && !labels.isEmpty()) {
           GridBagConstraints gbc = new GridBagConstraints();
           gbc.fill = GridBagConstraints.HORIZONTAL;
           gbc.weightx = 1;
           for(JLabel l : labels) {
              ++gbc.gridy;
              String content = l.getText();

              Container p = l.getParent();
              p.remove(l);

              HtmlLabel html = new HtmlLabel(content, (Resource) null);
              // The text whose pixel width sets the minimum label width is chosen by character
              // count, either the first line or the title. A newline ends the first line, or else
              // the first <br> does. For content "Delete file?\nIt cannot be undone" and title
              // "Confirm", 12 - 7 = 5 > 0 picks "Delete file?".
              String firstLine = content;
              if (content != null) {
                 if (content.contains("\n")) {
                    firstLine = content.substring(0, content.indexOf("\n"));
                 }
                 else if (content.contains("<br>")) {
                    firstLine = content.substring(0, content.indexOf("<br>"));
                 }
              } 
              final int firstLineDiff = (firstLine !=null?firstLine.length():0) - (title!=null?title.length():0);
              String value = firstLineDiff > 0 ? (firstLine !=null?firstLine:"") : (title!=null?title:""); 
              // With isRevertOptionPane set, the whole content is compared with the title instead
              // of its first line only.
              if (AppEnvironment.isRevertOptionPane()) {
                   final int contentDiff = (content !=null?content.length():0) - (title!=null?title.length():0);
                   value = contentDiff > 0 ? (content !=null?content:"") : (title!=null?title:""); 
              }
              // If the chosen text, measured in the label's font, is wider than the label's
              // preferred width, it becomes that width; in every case the preferred height grows
              // by 5 pixels.
              final int width = html.getFontMetrics(html.getFont()).stringWidth (value);
              final int additionalHeight = 5;
              if (html.getPreferredSize().width < width) {
                 html.setPreferredSize(new Dimension(width, html.getPreferredSize().height + additionalHeight));
              }
              else 
               {
                 html.setPreferredSize(new Dimension(html.getPreferredSize().width, html.getPreferredSize().height + additionalHeight));
               }
              p.add(html, gbc);
           }
        }

        ComponentOrientation orientation =
            (parentComponent == null) ? getRootFrame().getComponentOrientation()
                   : parentComponent.getComponentOrientation();
        BorderProvider.apply(pane);
        pane.setComponentOrientation(orientation);

        int style = mapMessageType(messageType);
        JDialog dialog = pane.createDialog(parentComponent, title, prompt, style, messageType);

        // Requests focus for the initial value before the dialog is shown.
        pane.selectInitialValue();

        // The size after createDialog, plus 25 by 15 pixels, becomes the minimum size before pack,
        // so pack cannot shrink the dialog below it: 400 by 150 gives a minimum of 425 by 165.
        final Dimension size = dialog.getSize();
        int prefWidth = size.width;
        int prefHeight = size.height;
        dialog.setMinimumSize(new Dimension(prefWidth+25, prefHeight+15));
        dialog.pack();
        dialog.setLocationRelativeTo(parentComponent);
        // Modal, so this blocks until a button press or a close ends the dialog; dispose then
        // releases it before the value is read.
        dialog.setVisible(true);
        dialog.dispose();

        // A null value means the dialog was closed without a choice and gives CLOSED_OPTION (-1).
        // Without options, an Integer value such as YES_OPTION (0) is returned as is. With
        // options, the index of the matching option is returned, so {"Save", "Discard"} with
        // "Discard" chosen gives 1, and no match gives CLOSED_OPTION.
        Object selectedValue = pane.getValue();

        if (selectedValue == null) {
            return JOptionPane.CLOSED_OPTION;
        } else if (options == null) {
            if (selectedValue instanceof Integer) {
                return ((Integer)selectedValue).intValue();
            }
            return JOptionPane.CLOSED_OPTION;
        } else {
            int counter = 0;
            int maxCounter = options.length;
            for(; counter < maxCounter; counter++) {
                if (options[counter].equals(selectedValue)) {
                    return counter;
                }
            }
            return JOptionPane.CLOSED_OPTION;
        }
    }

    public static void showRefusalDialog(Component parentComponent) {
        // A fixed error text and a fixed title, shown through showTextDialog.
        showTextDialog(parentComponent, "I\u2019m afraid I can\u2019t do that", "I'm sorry Dave", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Maps a JOptionPane message type to the JRootPane decoration style used when the look and
     * feel draws dialog frames; any other type, such as PLAIN_MESSAGE, gives PLAIN_DIALOG.
     */
    private static int mapMessageType(int type) {
        int result = 0;
        switch (type){
            case JOptionPane.ERROR_MESSAGE:
                result = JRootPane.ERROR_DIALOG;
              break;
            case JOptionPane.INFORMATION_MESSAGE:
                result = JRootPane.INFORMATION_DIALOG;
              break;
            case JOptionPane.WARNING_MESSAGE:
                result = JRootPane.WARNING_DIALOG;
              break;
            case JOptionPane.QUESTION_MESSAGE:
                result = JRootPane.QUESTION_DIALOG;
              break;
            default:
                result = JRootPane.PLAIN_DIALOG;
                break;
        }
        return result;
    }

    public CustomOptionPane(Object messageList, int messageType, int optionType, final Icon icon, final Object[] options, final Object initialValue) {
        setDropTarget(null);
        // Fields are set directly, and then updateUI installs the look-and-feel delegate, which
        // builds the body and buttons from them; so these assignments must come before updateUI.
        this.message = messageList;
        this.options = options;
        this.initialValue = initialValue;
        this.icon = icon;
        setMessageType(messageType);
        setOptionType(optionType);
        // Both results start as UNINITIALIZED_VALUE; promptInput maps an input value still equal
        // to it to null.
        value = JOptionPane.UNINITIALIZED_VALUE;
        inputValue = JOptionPane.UNINITIALIZED_VALUE;
        updateUI();
        if (AppEnvironment.isWindows()) {
            addHierarchyListener(new OptionPaneHierarchyListener(this));
        }
    }

    /**
     * Empty hook, called by DialogCloseListener just before currentDialog is cleared.
     */
    protected static void onDialogClosed(Window window) {
    }

    /**
     * The dialog class follows the owner window: a Frame gives FrameOptionDialog, otherwise a
     * DialogOptionDialog. The cast to Dialog holds because findWindow returns only frames or
     * dialogs, or the root frame when it finds none. The new dialog is stored in currentDialog.
     */
    private JDialog createDialog(Component parentComponent, String title, Object prompt, int style, int messageType) {
        Window window = findWindow(parentComponent);
        if (window instanceof Frame) {
            currentDialog = new FrameOptionDialog(this, (Frame)window, title, true);
        }
        else {
            currentDialog = new DialogOptionDialog(this, (Dialog)window, title, true);
        }
        // When the owner is the shared owner frame, that frame is also registered as a window
        // listener on the dialog.
        if (window instanceof SharedOwnerFrame) {
            WindowListener l = getSharedOwnerListener();
            currentDialog.addWindowListener(l);
        }
        configureDialog(currentDialog, title, prompt, style, messageType);
        return currentDialog;
    }

    private void configureDialog(JDialog dialog, String title, Object prompt, int style, int messageType) {

        dialog.setDropTarget(null);
        // The title is built into the component name, for example "HOptionPane Dialog: 'Save'".
        dialog.setName("HOptionPane Dialog: '"+title+"'");
        dialog.setComponentOrientation(this.getComponentOrientation());
        Container contentPane = dialog.getContentPane();
        contentPane.setDropTarget(null);

        contentPane.setLayout(new BorderLayout());
        if (LookAndFeelManager.isSynthetica() && AppEnvironment.isWindows10()) {
            // Under Synthetica on Windows 10, a top matte line of 3 in the accent color is placed
            // outside the pane's existing border.
            setBorder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(3, 0, 0, 0, Colors.getAccentColor()), getBorder()));
        }
        contentPane.add(this, BorderLayout.CENTER);
        // On Windows, ResizableDialogListener and the hierarchy listener from the constructor may
        // turn resizing back on later.
        dialog.setResizable(false);
        // When the look and feel draws window decorations itself, the native frame is removed and
        // the root pane draws one in the style from mapMessageType.
        if (JDialog.isDefaultLookAndFeelDecorated()) {
            boolean supportsWindowDecorations =
            UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations) {
                dialog.setUndecorated(true);
                getRootPane().setWindowDecorationStyle(style);
            }
        }
        // This only ever shrinks the dialog: each dimension becomes the smaller of its current
        // value and the scaled cap.
        Dimension size = dialog.getSize();
        size.width = Math.min(SwingUtils.scale(MAX_WIDTH), size.width);
        size.height = Math.min(SwingUtils.scale(MAX_HEIGHT), size.height);
        dialog.setSize(size);
        // One listener object receives both window events and focus events.
        OptionPaneWindowListener adapter = new OptionPaneWindowListener(this);
        dialog.addWindowListener(adapter);
        dialog.addWindowFocusListener(adapter);
        dialog.addComponentListener(new OptionPaneComponentListener(this));

        addPropertyChangeListener(new OptionPanePropertyListener(this, dialog));

        // Runs after the pane is in the content pane, because the buttons are found by searching
        // the dialog.
        installButtonHandlers(dialog);

        // Message type 0 is ERROR_MESSAGE. With a valid title, a String prompt is flattened into a
        // log line such as "HOptionPane Error: 'Disk full (Save)'" for prompt "Disk full" and
        // title "Save"; other prompts log the title alone.
        if (messageType == 0 && StringUtils2.isValid(title)) {
            String content;
            if (prompt != null && prompt instanceof String) {
                String p = (String)StringUtils2.valueOrDefault(prompt, "");
                p = StringUtils2.flatten(p);
                content = "HOptionPane Error: '" + p + " (" + title + ")'";
            } else {
                content = "HOptionPane Error: '" + title + "'";
            }
            AppEnvironment.log(content);
            // Interactive error dialogs are printed unless their text contains "Concept Schematic
            // Error". Unless HRobot.isSkipPause is set, the run then either gets a queued warning
            // (isMjaFlag) or calls exitTclOrGui with 0 under the V report flag and -1 otherwise.
            // That early return skips signalError.
            if (AppEnvironment.isInteractive() && !content.contains("Concept Schematic Error")) {
                AppEnvironment.printLine(StringUtils2.formatLine(content, ""));
                if (!HRobot.isSkipPause()) {
                    if (AppEnvironment.isMjaFlag()) {
                        SwingUtilities.invokeLater(() -> AppEnvironment.showWarning("On replay, Robot will fail this test due to errors. Please re-record.", "Robot", true));
                    } else {
                        AppEnvironment.exitTclOrGui(AppEnvironment.isReportFlagV() ? 0 : -1, true, false, false);
                    }
                    return;
                }
            }
            SwingUtils.signalError();
        } else if (messageType == 2 && StringUtils2.isValid(title)) {
            String content;
            if (prompt != null && prompt instanceof String) {
                String p = (String)StringUtils2.valueOrDefault(prompt, "");
                p = StringUtils2.flatten(p);
                content = "HOptionPane Warning: '" + p+ " (" + title + ")'";
            } else {
                content = "HOptionPane Warning: '" + title + "'";
            }
            AppEnvironment.log(content);
            if (AppEnvironment.isInteractive()) {
                AppEnvironment.printLine(content);
            }
        }
    }

    /**
     * Depth-first search from the pane. In a JPanel named "OptionPane.body", only its direct
     * JLabel children are collected and its subtree is not searched further; any other component
     * is searched recursively through its children.
     */
    private static List<JLabel> collectLabels(List<JLabel> list, Component c) {
        if (list == null) 
           list = new ArrayList<>();
        if (c instanceof JPanel && "OptionPane.body".equals(c.getName())) {
           for (Component component : ((Container)c).getComponents()) {
              if (component instanceof JLabel) {
                 list.add((JLabel)component);
              }
           }
           return list;
        }
        for (Component component : ((Container)c).getComponents()) {
           collectLabels(list, component);
        }
        return list;
    }

    /**
     * The shared owner frame itself is cast to WindowListener and returned.
     */
    private static WindowListener getSharedOwnerListener() {

       Frame sharedOwnerFrame = CustomOptionPane.getSharedOwnerFrame();
        return (WindowListener)sharedOwnerFrame;
    }

    /**
     * Walks up the parent chain until it reaches a Frame or a Dialog; a null parent, or reaching
     * the top of the chain without one, gives the root frame.
     */
    private static Window findWindow(Component parentComponent) {
        if (parentComponent == null) {
           return getRootFrame();
        }
        if (parentComponent instanceof Frame || parentComponent instanceof Dialog) {
            return (Window)parentComponent;
        }
        return CustomOptionPane.findWindow(parentComponent.getParent());
    }

    /**
     * Each button gets its own ButtonActionListener, so every press records a robot line naming
     * that button.
     */
    private static void addButtonListeners( ArrayList<AbstractButton> buttons) {
       for (AbstractButton jb : buttons) {
          ButtonActionListener listener = new ButtonActionListener(jb);
          jb.addActionListener(listener);
       }
    }

    private static void installButtonHandlers(JDialog dialog){
        ArrayList<AbstractButton> buttons = ComponentFinder.getButtons(dialog);
        // A dialog without buttons gets neither recording listeners nor width changes.
        if (buttons.isEmpty()) {
           return;
        }
        addButtonListeners(buttons);
        equalizeButtonWidths(dialog, buttons);
    }

    /**
     * All buttons get one width, the largest value over the buttons that have text. Each candidate
     * is at least 75, the text width plus the left and right margins, and the preferred width.
     * Text 40 wide with margins of 14 and 14 and a preferred width of 70 gives max(75, 68, 70) =
     * 75.
     */
    private static void equalizeButtonWidths(JDialog dialog, ArrayList<AbstractButton> buttons) {
        int width = 0;
        final FontMetrics fontMetrics = SwingUtils.getFontMetrics(dialog);
        // Without font metrics the buttons keep their sizes.
        if (fontMetrics == null){
                return;
        }
        for (AbstractButton ab : buttons) {
           String text = ab.getText();
            if (!StringUtils2.isValid(text)) {
              continue;
            }
            width = Math.max(width, Math.max(75, Math.max(StringUtils2.stringWidth(text, fontMetrics) + ab.getMargin().left + ab.getMargin().right, ab.getPreferredSize().width)));
        }
        // Buttons without text were not measured but still receive the common width.
        for (AbstractButton b : buttons) {
           SwingUtils.setButtonWidth(b, width);
        }
    }

    /**
     * Values stored here are scoped to the current AppContext and looked up by key identity.
     */
    static Object appContextGet(Object key) {
        return AppContext.getAppContext().get(key);
    }

    static void appContextPut(Object key, Object value) {
        AppContext.getAppContext().put(key, value);
    }

    /**
     * Identity key known only to this class, used for the shared owner frame entry.
     */
    private static final Object APP_CONTEXT_KEY = new Object();

    /**
     * Creates a SharedOwnerFrame on the first request and caches it in the AppContext, so later
     * calls in the same context return that same frame.
     */
    static Frame getSharedOwnerFrame() {
        Frame sharedFrame = (Frame)appContextGet(APP_CONTEXT_KEY);
        if (sharedFrame == null) {
           sharedFrame = new SharedOwnerFrame();
            CustomOptionPane.appContextPut(APP_CONTEXT_KEY, sharedFrame);
        }
        return sharedFrame;
    }

}
