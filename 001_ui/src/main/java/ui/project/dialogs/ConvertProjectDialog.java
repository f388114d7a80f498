/*
 * Asks the user to confirm converting an existing .ppr project and to choose a name and location
 * for the result. The header lists the conversion effects as rows, and indented rows get an arrow
 * bullet. The body holds the UserDirs name and location fields. showForProject checks the path
 * before showing the dialog. okPressed runs the UserDirs name and location validation before the
 * base dialog may close. Callers then read canConvert, getProjectName and getProjectPath.
 */
package ui.project.dialogs;

import com.jidesoft.swing.StyledLabel;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PlanAheadBaseTab;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.OkDialog;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;

public class ConvertProjectDialog extends OkDialog {

  private static final String CONVERT_TITLE = "Convert PlanAhead Project to Vivado";
  private UserDirs projectChooser;
  private Container messagePanel;

  public ConvertProjectDialog(PlanAheadBaseTab parent) {
    super(parent.getFrame(), CONVERT_TITLE);
    this.enableHeader();

    // Assigned before initDialog because createContent builds its panel from this chooser. Passing
    // true allows browsing for a location.
    projectChooser = new UserDirs(parent.getFrame(), CONVERT_TITLE, true);
    initDialog();

    setPreferredWidth(SwingUtils.scale(600.0F));
  }

  @Override
  public void setVisible(boolean b) {

    // once visible, revalidate the message rows
    if (b) {
      // Queued before super.setVisible, so it runs on a later event-thread turn once the dialog is
      // shown and sized. messagePanel is the container that createHeader stored.
      SwingUtilities.invokeLater(() -> {
        for (Component comp : messagePanel.getComponents()) {
          comp.revalidate();
        }
      });
    }
    super.setVisible(b);
  }

  public boolean canConvert() {
    // Conversion goes ahead only if the dialog closed without being cancelled.
    return !isCancelled();
  }

  public String getProjectName() {
    return projectChooser.getProjectName();
  }

  public String getProjectPath() {
    // Passing true also records the location as the recent projects root; see
    // UserDirs.getProjectLocation.
    return projectChooser.getProjectLocation(true);
  }

  /**
   * Show the dialog for the specified project path.
   * 
   * @param path path of an existing PlanAhead project
   * @throws IllegalArgumentException if path does not exist or does not end with .ppr
   */
  public void showForProject(String path) {
    // Existence is checked before the extension, so a missing a.txt reports "does not exist". The
    // .ppr test ignores case, so FOO.PPR passes.
    if (!new File(path).exists()) {
      throw new IllegalArgumentException(path + " does not exist");
    } else if (!path.toLowerCase().endsWith(".ppr")) {
      throw new IllegalArgumentException(path + " is not a PlanAhead (.ppr) file");
    }

    super.showDialog();
  }

  @Override
  protected String getDescription() {
    return null;
  }

  @Override
  protected Resource getDescriptionResource() {
    return null;
  }

  @Override
  protected Component createHeader() {
    String header = "This project was created with PlanAhead. If you continue, it will be automatically converted to a Vivado project. The following will take place as part of the conversion:";
    String msg1 = "Projects using Pre 7 series parts will target the Vivado default part.";
    String msg2 = "All Runs will be reset.";
    String msg3 = "Vivado Default Strategies will replace existing run strategies.";
    String msg4 = "For 2012.2 and beyond, UCF constraints are not supported. Any UCF files will be moved to an Unsupported Constraints Folder.";
    // The braces are StyledLabel markup: ":i" shows the note in italics, and the escaped colon
    // keeps "Note:" as literal text.
    String msg5 = "{Note\\: Conversion of designs with Partitions is not supported.:i}";

    Container p = new Container();
    p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
    p.add(createMessageRow(header, false));
    p.add(createMessageRow(msg1, true));
    p.add(createMessageRow(msg2, true));
    p.add(createMessageRow(msg3, true));
    p.add(createMessageRow(msg4, true));
    p.add(Box.createVerticalStrut(4)); // make blank line break between updates and notes
    p.add(createMessageRow(msg5, false));
    // Kept so that setVisible can revalidate each row once the dialog is shown.
    messagePanel = p;
    return messagePanel;
  }

  @Override
  protected Component createContent() {
    FormBuilder containerPane = createTitledPanel("Name and Location");
        projectChooser.buildPanel(containerPane, 0, 0);
    JPanel topPanel = new JPanel(new BorderLayout());
    topPanel.add(containerPane, BorderLayout.CENTER);
    // Adds 45 px to the computed preferred height; for example, a computed 120 px becomes 165 px.
    containerPane.setPreferredHeight(containerPane.getPreferredSize().height + 45);
    return topPanel;
  }

  @Override
  public void okPressed() {
    // The name is checked first, and overwriting an existing project is allowed after the user
    // confirms it. The location comes next, and validateLocation ends by calling
    // FileDialogs.createDirectory. Either failure returns early and keeps the dialog open.
    if (!projectChooser.validateProject(true)) {
      return;
    }
    if (!projectChooser.validateLocation()) {
      return;
    }

    super.okPressed();
  }

  public static Component createArrowSpacer() {
    JComponent arrow = new ArrowIcon();
    // A fixed 10 by 10 box gives the 6 px triangle a constant-width bullet column.
    arrow.setPreferredSize(new Dimension(10, 10));
    return arrow;
  }

  public static Component createMessageRow(String message, boolean indent) {
    StyledLabel msg = StyledLabelBuilder.createStyledLabel(message);
    // Line wrap lets long messages break inside the row. Indented rows put a 12 px strut and the
    // arrow before the label.
    msg.setLineWrap(true);
    Container row = new Container();
    row.setLayout(new BoxLayout(row, BoxLayout.LINE_AXIS));
    if (indent) {
      row.add(Box.createHorizontalStrut(12));
      row.add(createArrowSpacer());
    }
    row.add(msg);
    return row;
  }
}
