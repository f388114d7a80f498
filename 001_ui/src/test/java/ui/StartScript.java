package ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: starts the program in this process as ui.Launcher2 does, then runs the steps of the
 * system property "script" (separated by ';') and prints what it finds on standard output:
 * {@code window} waits for the main window, {@code tcl:COMMAND} runs a Tcl command and prints its code and result, {@code title} prints its title, {@code menu:NAME}
 * lists the shown items of a menu,
 * {@code click:TEXT} clicks the button or menu item of that text, {@code dialog} waits for a dialog
 * and prints its texts, {@code set:LABEL=TEXT} fills the text field after that label in the dialog
 * shown last, {@code sources} prints the open project's file sets, and
 * {@code wait:SECONDS} waits, {@code windows} prints the titles of the shown frames.
 */
public class StartScript {

  public static void main(String[] args) throws Exception {
    Thread start = new Thread(() -> Launcher2.main(args), "start");
    start.setDaemon(true);
    start.start();
    for (String step : System.getProperty("script", "window").split(";")) {
      String[] part = step.split(":", 2);
      switch (part[0]) {
        case "window" -> System.out.println("WINDOW " + waitFor(() -> mainWindow()).getTitle());
        case "title" -> onEdt(() -> System.out.println("TITLE " + mainWindow().getTitle()));
        case "sources" -> onEdt(StartScript::sources);
        case "menu" -> onEdt(() -> listMenu(mainWindow(), part[1]));
        case "click" -> {
          AbstractButton button = waitFor(() -> find(part[1]));
          SwingUtilities.invokeLater(button::doClick);
        }
        case "dialog" -> {
          Dialog dialog = waitFor(() -> visibleDialog());
          onEdt(() -> { System.out.println("DIALOG " + dialog.getTitle()); texts(dialog); });
        }
        case "set" -> {
          String[] field = part[1].split("=", 2);
          onEdt(() -> { JTextComponent text = fieldAfter(visibleDialog(), field[0]); if (text != null) text.setText(field[1]); });
        }
        case "wait" -> Thread.sleep((long) (Double.parseDouble(part[1]) * 1000));
        case "windows" -> onEdt(() -> { for (Window w : Window.getWindows()) if (w.isShowing() && w instanceof Frame f) System.out.println("SHOWN " + f.getTitle()); });
        case "tcl" -> onEdt(() -> {
          int code = TclConsole.getInstance().evalTclCommand(part[1]);
          System.out.println("TCL " + code + " " + TclConsole.getInstance().getResult());
        });
        default -> throw new IllegalArgumentException(step);
      }
    }
    System.out.println("DONE");
    System.out.flush();
    // the script's end, not the program's: a status of its own, without the program's shutdown
    Runtime.getRuntime().halt(3);
  }

  interface Probe<T> { T get() throws Exception; }

  static <T> T waitFor(Probe<T> probe) throws Exception {
    for (int i = 0; i < 600; i++) {
      Object[] found = new Object[1];
      SwingUtilities.invokeAndWait(() -> { try { found[0] = probe.get(); } catch (Exception e) { found[0] = null; } });
      if (found[0] != null) {
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
      }
      Thread.sleep(100);
    }
    throw new IllegalStateException("timed out");
  }

  static void onEdt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

  static JFrame mainWindow() {
    for (Frame frame : Frame.getFrames()) {
      if (frame instanceof JFrame j && j.isShowing() && menu(j, "File") != null) return j;
    }
    return null;
  }

  /** The showing dialog made last (a file chooser over the wizard, say). */
  static Dialog visibleDialog() {
    Dialog last = null;
    for (Window w : Window.getWindows()) {
      if (w instanceof Dialog d && d.isShowing()) last = d;
    }
    return last;
  }

  /** The active project's type and file sets, as the program's project object answers them. */
  static void sources() {
    ui.project.Project2 project = PlanAhead.getInstance().getActiveProject();
    System.out.println("PROJECT " + project.getName() + " rtl=" + project.isRtlProject());
    for (ui.data.design.ConstraintSet set : project.getSourceManager().getFileSets()) {
      StringBuilder files = new StringBuilder();
      for (ui.data.design.BlockDesign file : set.getFiles()) files.append(' ').append(file.getFile());
      System.out.println("FILESET " + set.getName() + " top=" + set.getTopModuleName() + " files:" + files);
    }
  }

  static JMenu menu(Container c, String name) {
    for (Component k : c.getComponents()) {
      if (k instanceof JMenu m && name.equals(m.getText())) return m;
      if (k instanceof Container cc && !(k instanceof JMenu)) { JMenu m = menu(cc, name); if (m != null) return m; }
    }
    return null;
  }

  static void listMenu(Container window, String name) {
    JMenu menu = menu(window, name);
    for (Component k : menu.getMenuComponents()) {
      if (k instanceof AbstractButton b && b.isVisible()) System.out.println("ITEM " + name + " > " + b.getText() + (b.isEnabled() ? "" : " (disabled)"));
    }
  }

  /** The shown button of that text, or the shown, enabled menu item of that text in any menu. */
  static AbstractButton find(String text) {
    for (Window w : Window.getWindows()) {
      if (!w.isShowing()) continue;
      AbstractButton b = find(w, text);
      if (b != null) return b;
    }
    return null;
  }

  static AbstractButton find(Container c, String text) {
    Component[] kids = c instanceof JMenu m ? m.getMenuComponents() : c.getComponents();
    for (Component k : kids) {
      if (k instanceof AbstractButton b && text.equals(b.getText()) && b.isVisible() && b.isEnabled()
          && (b.isShowing() || c instanceof JMenu)) return b;
      if (k instanceof Container cc) { AbstractButton b = find(cc, text); if (b != null) return b; }
    }
    return null;
  }

  static void texts(Container c) {
    for (Component k : c.getComponents()) {
      if (!k.isVisible()) continue;
      if (k instanceof JLabel l && l.getText() != null) System.out.println("TEXT " + l.getText());
      if (k instanceof JTextComponent t && !t.isEditable()) {
        try {
          System.out.println("TEXT " + t.getDocument().getText(0, t.getDocument().getLength()).strip());
        } catch (javax.swing.text.BadLocationException e) {
          throw new IllegalStateException(e);
        }
      }
      if (k instanceof Container cc) texts(cc);
    }
  }

  /** The first text field that follows the label of that text in the dialog. */
  static JTextComponent fieldAfter(Container c, String label) {
    boolean[] seen = new boolean[1];
    return fieldAfter(c, label, seen);
  }

  static JTextComponent fieldAfter(Container c, String label, boolean[] seen) {
    for (Component k : c.getComponents()) {
      if (k instanceof JLabel l && l.getText() != null && l.getText().contains(label)) seen[0] = true;
      if (seen[0] && k instanceof JTextComponent t && t.isEditable() && t.isShowing()) return t;
      if (k instanceof Container cc) { JTextComponent t = fieldAfter(cc, label, seen); if (t != null) return t; }
    }
    return null;
  }
}
