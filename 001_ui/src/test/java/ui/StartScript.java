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
 * {@code wait:SECONDS} waits, {@code windows} prints the titles of the shown frames,
 * {@code field:TEXT=VALUE} fills the text field after the label or button of that text,
 * {@code search:TEXT} types in the menu bar's command search field and prints its suggestions, and
 * {@code pick:TEXT} chooses that suggestion, {@code lists} prints the entries of the lists of the
 * dialog shown last and {@code showing:NAME} waits for a shown component of that name.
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
        case "choose" -> {
          javax.swing.JFileChooser chooser = waitFor(() -> find(visibleDialog(), javax.swing.JFileChooser.class));
          java.io.File chosen = new java.io.File(part[1]);
          SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(chosen);
            if (chooser.isMultiSelectionEnabled()) chooser.setSelectedFiles(new java.io.File[] {chosen});
            chooser.approveSelection();
          });
        }
        case "type" -> {
          ui.frmwork.SingleLineCommandField input = waitFor(() -> find(mainWindow(), ui.frmwork.SingleLineCommandField.class));
          onEdt(() -> { input.setText(part[1]); input.postActionEvent(); });
        }
        case "console" -> onEdt(() -> {
          for (String line : find(mainWindow(), ui.views.TclConsoleView.class).getEditor().getText().split("\n")) System.out.println("CONSOLE " + line);
        });
        case "wait" -> Thread.sleep((long) (Double.parseDouble(part[1]) * 1000));
        case "select" -> {
          // select:TEXT picks the first entry of a shown list whose text contains TEXT (a click on it)
          javax.swing.JList<?> list = waitFor(() -> listWith(mainWindow(), part[1]));
          onEdt(() -> { for (int i = 0; i < list.getModel().getSize(); i++) if (String.valueOf(list.getModel().getElementAt(i)).contains(part[1])) { list.setSelectedIndex(i); return; } });
        }
        case "windows" -> onEdt(() -> { for (Window w : Window.getWindows()) if (w.isShowing() && w instanceof Frame f) System.out.println("SHOWN " + f.getTitle()); });
        case "field" -> {
          // field:TEXT=VALUE fills the text field after the label or button of that text in the dialog shown last
          String[] field = part[1].split("=", 2);
          onEdt(() -> { JTextComponent text = fieldAfterText(visibleDialog(), field[0], new boolean[1]); if (text != null) text.setText(field[1]); });
        }
        case "search" -> {
          // search:TEXT types TEXT in the command search field of the menu bar and prints its suggestions
          ui.utils.swing.fields.SearchField field = waitFor(() -> find(find(mainWindow(), ui.frmwork.CommandSearchPanel.class), ui.utils.swing.fields.SearchField.class));
          onEdt(() -> { field.onRebuild(); field.setText(part[1]); });
          javax.swing.JList<?> list = waitFor(() -> suggestions());
          onEdt(() -> { for (int i = 0; i < list.getModel().getSize(); i++) System.out.println("SUGGEST " + list.getModel().getElementAt(i)); });
        }
        case "pick" -> {
          // pick:TEXT moves to that suggestion of the command search field and presses Enter
          ui.utils.swing.fields.SearchField field = find(find(mainWindow(), ui.frmwork.CommandSearchPanel.class), ui.utils.swing.fields.SearchField.class);
          javax.swing.JList<?> list = waitFor(() -> suggestions());
          onEdt(() -> {
            list.setSelectedValue(part[1], false);
            java.awt.event.KeyEvent enter = new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ENTER, '\n');
            for (java.awt.event.KeyListener listener : field.getKeyListeners()) listener.keyPressed(enter);
          });
        }
        case "tcl" -> onEdt(() -> {
          int code = TclConsole.getInstance().evalTclCommand(part[1]);
          System.out.println("TCL " + code + " " + TclConsole.getInstance().getResult());
        });
        case "lists" -> onEdt(() -> {
          // lists prints the entries of the lists in the dialog shown last
          for (javax.swing.JList<?> list : findAll(visibleDialog(), javax.swing.JList.class)) {
            for (int i = 0; i < list.getModel().getSize(); i++) System.out.println("ENTRY " + list.getModel().getElementAt(i));
          }
        });
        case "showing" -> {
          // showing:NAME waits for a shown component of that name and prints its kind
          Component named = waitFor(() -> { for (Window w : Window.getWindows()) { Component c = named(w, part[1]); if (c != null) return c; } return null; });
          System.out.println("SHOWING " + part[1] + " " + named.getClass().getSimpleName());
        }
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

  /** The first component of the type in the container, or null. */
  static <T extends Component> T find(Container c, Class<T> type) {
    if (c == null) return null;
    for (Component k : c.getComponents()) {
      if (type.isInstance(k)) return type.cast(k);
      if (k instanceof Container cc) { T t = find(cc, type); if (t != null) return t; }
    }
    return null;
  }

  /** The shown list that has an entry whose text contains the text, or null. */
  static javax.swing.JList<?> listWith(Container c, String text) {
    for (Component k : c.getComponents()) {
      if (k instanceof javax.swing.JList<?> l && l.isShowing()) {
        for (int i = 0; i < l.getModel().getSize(); i++) if (String.valueOf(l.getModel().getElementAt(i)).contains(text)) return l;
      }
      if (k instanceof Container cc) { javax.swing.JList<?> l = listWith(cc, text); if (l != null) return l; }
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

  /** The list of a shown pop-up menu (the suggestions of a search field), or null. */
  static javax.swing.JList<?> suggestions() {
    for (Window w : Window.getWindows()) {
      javax.swing.JPopupMenu popup = w.isShowing() ? find(w, javax.swing.JPopupMenu.class) : null;
      if (popup != null && popup.isShowing()) return find(popup, javax.swing.JList.class);
    }
    return null;
  }

  /** The first text field that follows the label or the button of exactly that text. */
  static JTextComponent fieldAfterText(Container c, String text, boolean[] seen) {
    for (Component k : c.getComponents()) {
      if ((k instanceof JLabel l && text.equals(l.getText())) || (k instanceof AbstractButton b && text.equals(b.getText()))) seen[0] = true;
      if (seen[0] && k instanceof JTextComponent t && t.isEditable() && t.isShowing()) return t;
      if (k instanceof Container cc) { JTextComponent t = fieldAfterText(cc, text, seen); if (t != null) return t; }
    }
    return null;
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

  static <T> java.util.List<T> findAll(Container c, Class<T> type) {
    java.util.List<T> found = new java.util.ArrayList<>();
    if (c == null) return found;
    for (Component k : c.getComponents()) {
      if (type.isInstance(k) && k.isShowing()) found.add(type.cast(k));
      if (k instanceof Container cc) found.addAll(findAll(cc, type));
    }
    return found;
  }

  /** The shown component of that name in the container, or null. */
  static Component named(Container c, String name) {
    for (Component k : c.getComponents()) {
      if (name.equals(k.getName()) && k.isShowing()) return k;
      if (k instanceof Container cc) { Component n = named(cc, name); if (n != null) return n; }
    }
    return null;
  }
}
