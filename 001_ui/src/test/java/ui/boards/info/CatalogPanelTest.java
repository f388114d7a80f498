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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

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
 * naming a stores folder whose catalog holds two apps; Tools > Xhub Store opens the store dialog,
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
    List<String> cards = out.stream().filter(l -> l.startsWith("CARD ")).toList();
    List<String> rows = out.stream().filter(l -> l.startsWith("ROW ")).sorted().toList();
    assertEquals(List.of("CARD Arty A7", "CARD ZCU104 Evaluation Board"), cards, String.join("\n", out));
    assertEquals(List.of("ROW Arty A7", "ROW ZCU104 Evaluation Board"), rows, String.join("\n", out));
  }

  /** Runs the program (main below) with the setting; its output. */
  private List<String> runProgram() throws Exception {
    Files.createDirectories(folder.resolve("home"));
    // the program writes its journal to its working folder
    Path work = Files.createDirectories(folder.resolve("run"));
    List<String> command = List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Duser.home=" + folder.resolve("home"), "-Dxhub.stores.path=" + System.getProperty("xhub.stores.path"),
        "-Djava.library.path=" + System.getProperty("java.library.path"),
        "--add-exports=java.desktop/sun.awt=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.shell=ALL-UNNAMED",
        "--add-exports=java.desktop/sun.swing=ALL-UNNAMED", "--add-opens=java.desktop/sun.awt.X11=ALL-UNNAMED",
        "-cp", System.getProperty("java.class.path"), CatalogPanelTest.class.getName());
    Path out = folder.resolve("out.txt");
    Process process = new ProcessBuilder(command).directory(work.toFile()).redirectErrorStream(true)
        .redirectOutput(out.toFile()).start();
    if (!process.waitFor(180, TimeUnit.SECONDS)) {
      process.destroyForcibly().waitFor();
    }
    return Files.readAllLines(out, StandardCharsets.UTF_8);
  }

  /**
   * The program's process: starts the program as ui.Launcher2 does, runs Tools > Xhub Store and
   * prints the apps of the store dialog's catalog panel.
   */
  public static void main(String[] args) throws Exception {
    Thread start = new Thread(() -> Launcher2.main(args), "start");
    start.setDaemon(true);
    start.start();
    JMenuItem storeItem = waitFor(() -> menuItem(CommandId.XHUB_STORE.getCaption()));
    SwingUtilities.invokeLater(storeItem::doClick);
    CatalogPanel panel = waitFor(() -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof StoreDialog && window.isShowing()) {
          return find((StoreDialog) window, CatalogPanel.class);
        }
      }
      return null;
    });
    SwingUtilities.invokeAndWait(() -> {
      for (Object element : panel.filterPanel.getElements()) {
        System.out.println("CARD " + ((ItemCard) element).getAppName());
      }
      for (int i = 0; i < panel.rowModel.getRowCount(); i++) {
        printApps(panel.rowModel.getRow(i));
      }
    });
    System.out.flush();
    System.exit(0);
  }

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
    Component[] components = (container instanceof JMenu) ? ((JMenu) container).getMenuComponents() : container.getComponents();
    for (Component component : components) {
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
