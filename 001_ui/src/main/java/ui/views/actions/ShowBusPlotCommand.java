/*
 * Command that reuses one BusPlotDialog, presets it with the first selected bus, and after OK
 * starts a BusPlotTask with progress shown for the chosen data file. CSV files are first read for
 * their bus-name header and rejected with a warning when no names are returned; ILA-only files are
 * plotted directly. Any other or missing extension, a dialog closed without OK, or a read failure
 * ends the command without starting a task.
 */
package ui.views.actions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import ui.boards.hardware.busplot.BusPlotDialog;
import ui.boards.hardware.busplot.BusPlotTask;
import ui.boards.widgets.TaskRunner;
import ui.data.labtools.LabToolsUtils;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.common.ViewCommandBase;
import ui.views.ila.IlaDataFiles;

/**
 * This command shows a dialog for choosing the bus name and data file.  After
 * that, it spawns a task that runs ILA Bus Plot.
 */
public class ShowBusPlotCommand extends ViewCommandBase {

  /**
   * Created on the first run and kept, so the same dialog instance is shown on every later run.
   */
  private BusPlotDialog busPlotDialog = null;

  public ShowBusPlotCommand(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return isShown();
  }

  @Override
  public boolean isShown() {
    return tab.getViews().isHardwareReady();
  }

  @Override
  protected void run() {
    // run checks canRun itself, so nothing happens while the hardware is not ready.
    if (!canRun()) {
      return;
    }

    if (busPlotDialog == null) {
      busPlotDialog = new BusPlotDialog(tab, LabToolsUtils.getBusPlotSettings());
    }

    ArrayList bussess = LabToolsUtils.getSelectedBuses(tab.getDataSet());
    if (bussess != null && bussess.size() > 0) {
      // Only the first selected bus is used to preset the dialog.
      String bussName = (String) bussess.get(0);
      busPlotDialog.setBusName(bussName);
    }
    busPlotDialog.showDialog();

    if (busPlotDialog.isOK()) {
      String dataFileName = busPlotDialog.getDataFileName();
      // Ensure that the file is a CSV file.
      String projExt = FileUtils2.getExtension(dataFileName);
      if (StringUtils2.isValid(projExt)) {

        if (ProjectFileView.isCsvExt(projExt)) {
          try {
            String busNames = IlaDataFiles.readBusNames(dataFileName);
            if (busNames == null) {
              String message = "File " + dataFileName + " is not a valid ILA Bus Plot data file.";
              CustomOptionPane.showTextDialog(tab.getDialogParent(), message, "Show Bus Plot",
                                              JOptionPane.WARNING_MESSAGE);
              return;
            }
            // Plots only when the header has bus data and more than three comma-separated names;
            // otherwise the command ends with no message.
            if ( IlaDataFiles.hasBusData(busNames) &&
                  (new StringTokenizer(busNames, ",")).countTokens() > 3) {
              BusPlotTask busPlotTask = new BusPlotTask(tab, dataFileName);
              TaskRunner busPlotTaskRunner = new TaskRunner(parentWindow, busPlotTask);
              busPlotTaskRunner.setShowProgress(true);
              busPlotTaskRunner.start();
            }
          } catch (IOException exc) {
            // A read error ends the command with no message.
            return;
          }

        } else if (ProjectFileView.isIlaOnlyExt(projExt)) {
          //it is ILA only file so run the bus plot for it
          BusPlotTask busPlotTask = new BusPlotTask(tab, dataFileName);
          TaskRunner busPlotTaskRunner = new TaskRunner(parentWindow, busPlotTask);
          busPlotTaskRunner.setShowProgress(true);
          busPlotTaskRunner.start();
        }
      }
    }
  }

  @Override
  public String getActionName() {
    return "ShowBusPlot";
  }
}
