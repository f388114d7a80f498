/*
 * Opens a PathInfoWindow on the Swing event thread for a selection of one TimingPathGroup holding
 * two TimingPaths. It then checks that the table inside the window's first content child shows one
 * row per path.
 */
package ui.views.paths;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.data.containers.DbObject;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.timing.TimingPath;

/** The path information window of a selection. */
class PathInfoWindowTest {

  @Test
  void aSelectedPathGroupListsItsPaths() throws Exception {
    List<TimingPath> paths = List.of(new TimingPath(DbObject.create("TimingPath").handle()),
        new TimingPath(DbObject.create("TimingPath").handle()));
    CellSelection selection = new CellSelection();
    selection.select(new ArrayList<DataObject>(List.of(new TimingPathGroup("group_1", paths))), this);
    // The one-element array lets the lambda hand the window back, since a captured local must be
    // effectively final.
    PathInfoWindow[] window = new PathInfoWindow[1];
    // invokeAndWait blocks until the open finishes, so window[0] is set before the assert.
    SwingUtilities.invokeAndWait(() -> window[0] = PathInfoWindow.open(null, selection, "Path Report"));
    assertNotNull(window[0]);
    JTable table = (JTable) ((JScrollPane) window[0].getContentPane().getComponent(0)).getViewport().getView();
    assertEquals(2, table.getRowCount());
    SwingUtilities.invokeAndWait(window[0]::dispose);
  }
}
