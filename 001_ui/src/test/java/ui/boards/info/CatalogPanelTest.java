package ui.boards.info;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.Launcher2;
import ui.frmwork.CommandId;
import ui.utils.table.ExpandableTableRow;

/**
 * The catalog panel of the board store lists the apps of the store's catalog: the desktop program
 * runs in a process of its own (as its start command starts it), with the setting xhub.stores.path
 * naming a stores folder whose catalog holds two apps; Tools > XHub Stores opens the store dialog,
 * and the process prints the apps that its Boards panel lists, as cards and as rows of its tree.
 */
class CatalogPanelTest {

  @TempDir
  Path folder;

  @Test
  void theBoardsPanelListsTheAppsOfTheCatalog() throws Exception {
    // The store keeps its refreshed catalog in its local folder (by default the store's name in
    // the stores folder); that folder is also its repository here.
    Path stores = Files.createDirectories(folder.resolve("stores"));
    Path local = Files.createDirectories(stores.resolve("ellarel_board_store"));
    Files.writeString(stores.resolve("xstores.json"), "{\"stores\": [{\"name\": \"ellarel_board_store\","
        + " \"displayName\": \"Board Store\", \"url\": \"ellarel_board_store\", \"storeType\": \"board\"}]}");
    Files.writeString(local.resolve("catalog.json"), "{\"items\": ["
        + "{\"name\": \"arty_a7\", \"displayName\": \"Arty A7\", \"company\": \"digilent\","
        + " \"companyDisplayName\": \"Digilent\", \"revision\": \"1.1\", \"root\": \"boards/arty_a7\"},"
        + "{\"name\": \"zcu104\", \"displayName\": \"ZCU104 Evaluation Board\", \"company\": \"ellarel\","
        + " \"companyDisplayName\": \"Ellarel\", \"revision\": \"1.0\", \"root\": \"boards/zcu104\"}]}");

    // The setting is saved and restored so that other tests in this JVM see it unchanged.
    // runProgram passes it on to the process with -D, since a child JVM does not inherit system
    // properties.
    String setting = System.getProperty("xhub.stores.path");
    System.setProperty("xhub.stores.path", stores.toString());
    List<String> out;
    try {
      out = runProgram();
    } finally {
      if (setting == null) {
        System.clearProperty("xhub.stores.path");
      } else {
        System.setProperty("xhub.stores.path", setting);
      }
    }
    // Cards are checked in their order; tree rows are sorted, so their order is not checked.
    List<String> cards = out.stream().filter(l -> l.startsWith("CARD ")).toList();
    List<String> rows = out.stream().filter(l -> l.startsWith("ROW ")).sorted().toList();
    assertEquals(List.of("CARD Arty A7", "CARD ZCU104 Evaluation Board"), cards, String.join("\n", out));
    assertEquals(List.of("ROW Arty A7", "ROW ZCU104 Evaluation Board"), rows, String.join("\n", out));
  }

  @Test
  void refreshListsAnAppAddedToTheRepository() throws Exception {
    // The store's repository is a folder of its own, whose catalog Refresh copies into the store's
    // local folder. Both list one app at the start; once the panel lists it, the process adds a
    // second app to the repository's catalog (catalog.json.next) and clicks Refresh.
    Path stores = Files.createDirectories(folder.resolve("stores"));
    Path repository = Files.createDirectories(stores.resolve("repository"));
    Path local = Files.createDirectories(stores.resolve("ellarel_board_store"));
    Files.writeString(stores.resolve("xstores.json"), "{\"stores\": [{\"name\": \"ellarel_board_store\","
        + " \"displayName\": \"Board Store\", \"url\": \"repository\", \"storeType\": \"board\"}]}");
    String arty = "{\"name\": \"arty_a7\", \"displayName\": \"Arty A7\", \"revision\": \"1.1\", \"root\": \"boards/arty_a7\"}";
    String zcu104 = "{\"name\": \"zcu104\", \"displayName\": \"ZCU104 Evaluation Board\", \"revision\": \"1.0\", \"root\": \"boards/zcu104\"}";
    Files.writeString(repository.resolve("catalog.json"), "{\"items\": [" + arty + "]}");
    Files.writeString(local.resolve("catalog.json"), "{\"items\": [" + arty + "]}");
    // The first listing sees only arty. After that listing, the process moves .next over
    // catalog.json.
    Files.writeString(repository.resolve("catalog.json.next"), "{\"items\": [" + arty + ", " + zcu104 + "]}");

    String setting = System.getProperty("xhub.stores.path");
    System.setProperty("xhub.stores.path", stores.toString());
    List<String> out;
    try {
      out = runProgram("-Drefresh.catalog=" + repository.resolve("catalog.json"));
    } finally {
      if (setting == null) {
        System.clearProperty("xhub.stores.path");
      } else {
        System.setProperty("xhub.stores.path", setting);
      }
    }
    // Without the marker, indexOf gives -1. "before" is then empty, and "after" is the whole
    // output, so the second assertion fails with the output shown.
    int refreshed = out.indexOf("REFRESHED");
    List<String> before = out.subList(0, Math.max(refreshed, 0)).stream().filter(l -> l.startsWith("CARD ")).toList();
    List<String> after = out.subList(refreshed + 1, out.size()).stream().filter(l -> l.startsWith("CARD ")).toList();
    assertEquals(List.of("CARD Arty A7"), before, String.join("\n", out));
    assertEquals(List.of("CARD Arty A7", "CARD ZCU104 Evaluation Board"), after, String.join("\n", out));
  }

  @Test
  void anInstalledAppIsListedAsInstalledThenUninstalled() throws Exception {
    // The store's repository holds the app's folder; installing copies it into the store's local
    // folder, at the catalog's revision (so no update is pending), and uninstalling removes it.
    Path stores = Files.createDirectories(folder.resolve("stores"));
    Path repository = Files.createDirectories(stores.resolve("repository"));
    Path local = Files.createDirectories(stores.resolve("ellarel_board_store"));
    Files.writeString(stores.resolve("xstores.json"), "{\"stores\": [{\"name\": \"ellarel_board_store\","
        + " \"displayName\": \"Board Store\", \"url\": \"repository\", \"storeType\": \"board\"}]}");
    String catalog = "{\"items\": [{\"name\": \"arty_a7\", \"displayName\": \"Arty A7\", \"revision\": \"1.1\","
        + " \"root\": \"boards/arty_a7\"}]}";
    Files.writeString(repository.resolve("catalog.json"), catalog);
    Files.writeString(local.resolve("catalog.json"), catalog);
    // The app's root folder in the repository, which installing copies.
    Files.writeString(Files.createDirectories(repository.resolve("boards/arty_a7")).resolve("board.txt"), "arty");

    String setting = System.getProperty("xhub.stores.path");
    System.setProperty("xhub.stores.path", stores.toString());
    List<String> out;
    try {
      out = runProgram("-Dinstall.app=Arty A7");
    } finally {
      if (setting == null) {
        System.clearProperty("xhub.stores.path");
      } else {
        System.setProperty("xhub.stores.path", setting);
      }
    }
    // "INSTALLED " matches both lines, since it is also inside "UNINSTALLED ", and both must
    // appear in this order.
    assertEquals(List.of("INSTALLED Arty A7 update=false", "UNINSTALLED Arty A7"),
        out.stream().filter(l -> l.contains("INSTALLED ")).toList(), String.join("\n", out));
  }

  /** Runs the program (main below) with the setting and the properties; its output. */
  private List<String> runProgram(String... properties) throws Exception {
    // The child's user.home is a folder of this test, not the user's home.
    Files.createDirectories(folder.resolve("home"));
    // the program writes its journal to its working folder
    Path work = Files.createDirectories(folder.resolve("run"));
    // The same java and class path, with this class as the main class. The add-exports and
    // add-opens options open JDK desktop packages to the class path.
    List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Duser.home=" + folder.resolve("home"), "-Dxhub.stores.path=" + System.getProperty("xhub.stores.path"),
        "-Djava.library.path=" + System.getProperty("java.library.path"),
        "--add-exports=java.desktop/sun.awt=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.shell=ALL-UNNAMED",
        "--add-exports=java.desktop/sun.swing=ALL-UNNAMED", "--add-opens=java.desktop/sun.awt.X11=ALL-UNNAMED",
        "-cp", System.getProperty("java.class.path"), CatalogPanelTest.class.getName()));
    // Inserted right after the java executable, the properties become JVM options. After the class
    // name they would be arguments to main.
    command.addAll(1, List.of(properties));
    Path out = folder.resolve("out.txt");
    // Output goes to a file, not a pipe, so a full pipe can't stall the process. Errors go into
    // the same file.
    Process process = new ProcessBuilder(command).directory(work.toFile()).redirectErrorStream(true)
        .redirectOutput(out.toFile()).start();
    // After 180 s the process is killed. Whatever it printed so far is still read and shown by the
    // assertions.
    if (!process.waitFor(180, TimeUnit.SECONDS)) {
      process.destroyForcibly().waitFor();
    }
    return Files.readAllLines(out, StandardCharsets.UTF_8);
  }

  /**
   * The program's process: starts the program as ui.Launcher2 does, runs Tools > XHub Stores and
   * prints the apps of the store dialog's catalog panel. With the property refresh.catalog (a
   * repository's catalog file), it then puts the file's next version (".next") in its place,
   * clicks Refresh on the Boards tab and prints the apps again, once a new one is listed.
   */
  public static void main(String[] args) throws Exception {
    // The program starts on a thread of its own so main can go on to probe its windows. As a
    // daemon thread, it doesn't hold the JVM open.
    Thread start = new Thread(() -> Launcher2.main(args), "start");
    start.setDaemon(true);
    start.start();
    JMenuItem storeItem = waitFor(() -> menuItem(CommandId.XHUB_STORE.getCaption()));
    // invokeLater: if the click opens a modal dialog, it returns only when the dialog closes, and
    // invokeAndWait would wait as long.
    SwingUtilities.invokeLater(storeItem::doClick);
    CatalogPanel panel = waitFor(() -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof StoreDialog && window.isShowing()) {
          return find((StoreDialog) window, CatalogPanel.class);
        }
      }
      return null;
    });
    SwingUtilities.invokeAndWait(() -> printPanel(panel));
    String catalog = System.getProperty("refresh.catalog");
    if (catalog != null) {
      Files.move(Path.of(catalog + ".next"), Path.of(catalog), StandardCopyOption.REPLACE_EXISTING);
      StoreDialog dialog = (StoreDialog) SwingUtilities.getWindowAncestor(panel);
      // The count before Refresh; the wait below ends once more apps are listed.
      int listed = panel.filterPanel.getElements().size();
      SwingUtilities.invokeAndWait(dialog::selectBoardsTab);
      JButton refresh = waitFor(() -> button(dialog, "Refresh"));
      SwingUtilities.invokeLater(refresh::doClick);
      try {
        waitFor(() -> (panel.filterPanel.getElements().size() > listed) ? panel : null);
      } catch (IllegalStateException timedOut) {
        System.out.println("no new app listed");
      }
      System.out.println("REFRESHED");
      SwingUtilities.invokeAndWait(() -> printPanel(panel));
    }
    String app = System.getProperty("install.app");
    if (app != null) {
      installThenUninstall(panel, app);
    }
    System.out.flush();
    // The program's windows keep the AWT event thread alive, so the process ends here. Output is
    // flushed first so that none is lost.
    System.exit(0);
  }

  /**
   * Selects the app in the panel's tree, clicks Install and prints whether it is installed and has
   * an update pending; then clicks Uninstall, confirms, and prints when it is no longer installed.
   */
  private static void installThenUninstall(CatalogPanel panel, String app) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // Apps in collapsed groups are not table rows, so every group is expanded before the app's
      // row is searched.
      panel.table.expandAll();
      for (int i = 0; i < panel.table.getRowCount(); i++) {
        Object row = panel.table.getRowModel().getRow(i);
        if (row instanceof ObjectCell && ((ObjectCell) row).value instanceof AppInfo
            && app.equals(((AppInfo) ((ObjectCell) row).value).app.getDisplayName())) {
          panel.table.setRowSelectionInterval(i, i);
        }
      }
    });
    // Waits until the selection has reached the panel.
    ui.frmwork.xhub.Item item = waitFor(() -> panel.getSelectedItems().isEmpty() ? null : panel.getSelectedItems().get(0));
    javax.swing.AbstractButton install = waitFor(() -> panel.detailSplit.actions.toolbar.getButton("install"));
    SwingUtilities.invokeLater(install::doClick);
    waitFor(() -> ui.utils.AppUtils.isInstalled(item) ? item : null);
    // update= prints isItemInstalledAndActive, which must be false once installed at the catalog's
    // revision.
    System.out.println("INSTALLED " + app + " update=" + ui.utils.AppUtils.isItemInstalledAndActive(item));
    javax.swing.AbstractButton uninstall = waitFor(() -> panel.detailSplit.actions.toolbar.getButton("uninstall"));
    SwingUtilities.invokeLater(uninstall::doClick);
    JButton ok = waitFor(() -> {
      for (Window window : Window.getWindows()) {
        // The confirmation is any other showing dialog; the store dialog itself is excluded.
        if (window instanceof java.awt.Dialog && window.isShowing() && !(window instanceof StoreDialog)) {
          return button((Container) window, "OK");
        }
      }
      return null;
    });
    SwingUtilities.invokeLater(ok::doClick);
    waitFor(() -> ui.utils.AppUtils.isInstalled(item) ? null : item);
    System.out.println("UNINSTALLED " + app);
  }

  private static void printPanel(CatalogPanel panel) {
    for (Object element : panel.filterPanel.getElements()) {
      System.out.println("CARD " + ((ItemCard) element).getAppName());
    }
    for (int i = 0; i < panel.rowModel.getRowCount(); i++) {
      printApps(panel.rowModel.getRow(i));
    }
  }

  /**
   * An expanded group's children are rows of their own in the row model, so only collapsed groups
   * are walked, and no app prints twice.
   */
  private static void printApps(Object row) {
    if (row instanceof ObjectCell && ((ObjectCell) row).value instanceof AppInfo) {
      System.out.println("ROW " + ((ObjectCell) row).getLabel(false));
    } else if (row instanceof ExpandableTableRow && !((ExpandableTableRow) row).isExpanded()) {
      // a collapsed group: its apps are its children
      for (Object child : ((ExpandableTableRow) row).getChildren()) {
        printApps(child);
      }
    }
  }

  private static JMenuItem menuItem(String text) {
    for (Frame frame : Frame.getFrames()) {
      if (frame instanceof JFrame && frame.isShowing()) {
        JMenuItem item = menuItem(((JFrame) frame).getRootPane(), text);
        if (item != null) {
          return item;
        }
      }
    }
    return null;
  }

  /** The menu item of that text in the container, also in the menus' pop-ups. */
  private static JMenuItem menuItem(Container container, String text) {
    // A JMenu keeps its items in its pop-up, not among its components.
    Component[] components = (container instanceof JMenu) ? ((JMenu) container).getMenuComponents() : container.getComponents();
    for (Component component : components) {
      // A JMenu is itself a JMenuItem, so a submenu with the same caption is skipped.
      if (component instanceof JMenuItem && !(component instanceof JMenu) && text.equals(((JMenuItem) component).getText())) {
        return (JMenuItem) component;
      }
      if (component instanceof Container) {
        JMenuItem item = menuItem((Container) component, text);
        if (item != null) {
          return item;
        }
      }
    }
    return null;
  }

  private static JButton button(Container container, String text) {
    for (Component component : container.getComponents()) {
      if (component instanceof JButton && text.equals(((JButton) component).getText())) {
        return (JButton) component;
      }
      if (component instanceof Container) {
        JButton button = button((Container) component, text);
        if (button != null) {
          return button;
        }
      }
    }
    return null;
  }

  private static <T> T find(Container container, Class<T> type) {
    for (Component component : container.getComponents()) {
      if (type.isInstance(component)) {
        return type.cast(component);
      }
      if (component instanceof Container) {
        T found = find((Container) component, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * This makes 1200 tries 100 ms apart, about two minutes, which fits within the 180 s the test
   * waits for the process. The probe runs on the event thread, and an exception counts as not
   * there yet. The list carries the value out of the lambda.
   */
  private static <T> T waitFor(Callable<T> probe) throws Exception {
    for (int i = 0; i < 1200; i++) {
      List<T> found = new ArrayList<>();
      SwingUtilities.invokeAndWait(() -> {
        try {
          T value = probe.call();
          if (value != null) {
            found.add(value);
          }
        } catch (Exception e) {
          // not there yet
        }
      });
      if (!found.isEmpty()) {
        return found.get(0);
      }
      Thread.sleep(100);
    }
    throw new IllegalStateException("timed out");
  }
}
