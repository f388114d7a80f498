/*
 * Edits user, description and tags for a list of Waiver objects and shows their Tcl commands in a
 * TclPreviewPanel as the user types. Each edit, through the three text field subclasses' document
 * callbacks and this dialog's key listener, calls refreshPreview, which writes the current field
 * values into every waiver and then rebuilds the preview list. onOk checks that user and
 * description are valid, then starts CreateWaiverTask, which reads the same waiver list and the
 * optional TaskListener from this dialog.
 */
package ui.waiver;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.TaskListener;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ProjectView;

public class CreateWaiverDialog extends BaseDialog {



  ProjectView waiverView;

  /**
   * Shared with the preview panel and the task; applyToWaivers changes these objects in place.
   */
  ArrayList<Waiver> commands;
  private ResourceTextField userField;
  private ResourceTextField descriptionField;
  private ResourceTextField tagsField;


  WaiverType type;

  private TclPreviewPanel tclPreview;

  /**
   * Optional; the task calls its taskEnded with the final status.
   */
  TaskListener listener;

  public CreateWaiverDialog(ProjectView view, WaiverType type, ArrayList<Waiver> commands) {
    super(view.getMainFrame(), "Create Waiver");
    waiverView = view;
    this.type = type;
    this.commands = commands;
    init();
    setInitialFocus(descriptionField);
    // Width is fixed at 700 scaled units while the height keeps what the layout asked for.
    setPreferredSize(new Dimension(SwingUtils.scale(700.0F), getPreferredSize().height));
  }

  public CreateWaiverDialog(ProjectView view, WaiverType type, ArrayList<Waiver> commands, TaskListener listener) {
    this(view, type, commands);
    this.listener = listener;
  }

  @Override
  protected String getHeaderText() {
    StringBuilder b = new StringBuilder();
    b.append("Create ");
    b.append("waiver");
    // Example: three CDC waivers give "Create waivers for 3 cdc paths " and one DRC waiver gives
    // "Create waiver for 1 violation ", each with a trailing space.
    b.append((commands.size() > 1) ? "s " : " ");
    b.append("for ");
    b.append(commands.size());
    b.append(type.equals(WaiverType.CDC) ? " cdc path" : " violation");
    b.append((commands.size() > 1) ? "s " : " ");
    return b.toString();
  }


  @Override
  protected Resource getTitleKey() {
    String message = "Create waiver for " + (type.equals(WaiverType.CDC) ? "clock domain crossings" : "violations");
    return Strings2.CreateWaiverDialog_CREATE_WAIVER;
  }



  @Override
  protected Component createContentPanel() {

       LayoutPanel root = new LayoutPanel(new BorderLayout());

    FormBuilder form = createFormBuilder();

    String identifier;
    identifier = "user";
        form.addLabel(0, 0, "User :", Strings2.CreateWaiverDialog_USER, 10, false);
        userField = new UserTextField(this, Strings2.CreateWaiverDialog_USER);
        // Prefilled with the environment's user name, so usually only the description has to be
        // typed.
        userField.setText(AppEnvironment.getUserName());
        userField.addKeyListener(this);
        form.addComponentRow(1, 0, userField, true);

    identifier = "reason";
        form.addLabelComponent(0, 1, new ResourceLabel("Description: ", Strings2.CreateWaiverDialog_DESCRIPTION), false, true);

    identifier = "reason text";
    descriptionField = new DescriptionTextField(this, Strings2.CreateWaiverDialog_REASON_TEXT);
        descriptionField.addKeyListener(this);
    form.addComponentRow(1, 1, descriptionField, true);

    identifier = "tags";
        form.addLabelComponent(0, 2, new ResourceLabel("Tags: ", Strings2.CreateWaiverDialog_TAGS), false, true);

    identifier = "reason text";
    tagsField = new TagsTextField(this, Strings2.CreateWaiverDialog_REASON_TEXT);
        tagsField.addKeyListener(this);
  form.addComponentRow(1, 2, tagsField, true);



    LayoutPanel suggestionsPanel = new LayoutPanel(new BorderLayout());
    suggestionsPanel.setBorder(SwingUtils.createTitledBorder("Tcl Command Preview", false, false));
    // The preview shares the same waiver list, so refreshed field values show up in the rendered
    // commands.
    tclPreview = new TclPreviewPanel(waiverView, commands, Strings2.CreateWaiverDialog_TCL_COMMAND_PREVIEW);

    suggestionsPanel.add(SwingUtils.createPanelWithToolbar(tclPreview.getPreview(), tclPreview, true), BorderLayout.CENTER);


    root.add(form, BorderLayout.NORTH);
    root.add(suggestionsPanel, BorderLayout.CENTER);


    // Copies the initial field values, such as the prefilled user, into the waivers before the
    // dialog is shown.
    applyToWaivers();

    return root;
  }

  public String getUserName() {
    return userField.getText();
  }

  public String getDescription() {
    return descriptionField.getText();
  }

  public String getTags() {
    return tagsField.getText();
  }

  @Override
  public void keyReleased(KeyEvent e) {
    super.keyReleased(e);
    // Key events refresh on top of the fields' document callbacks, so one keystroke can trigger
    // more than one refresh.
    refreshPreview();
  }

  final void refreshPreview() {
    applyToWaivers();
    // tclPreview is null until createContentPanel creates it, so refreshes before then only update
    // the waivers.
    if (tclPreview != null)
      tclPreview.update();
  }

  /**
   * Every waiver receives the same user, description and tags.
   */
  private void applyToWaivers() {
    for (Waiver waiver : commands) {
      waiver.setUser(getUserName());
      waiver.setDescription(getDescription());
      waiver.setTags(getTags());
    }
  }

  @Override
  public void onOk() {

    String msg = "";
    // Both fields invalid gives one combined message; otherwise the first invalid field is
    // reported.
    if (!StringUtils2.isValid(userField.getText()) && !StringUtils2.isValid(descriptionField.getText())) {
      msg = "Please enter a valid username and description.";
    } else {
      if (!StringUtils2.isValid(userField.getText()))
        msg = "Please enter a valid username.";
      else if (!StringUtils2.isValid(descriptionField.getText()))
        msg = "Please enter a valid description.";
    }

    // A non-empty message means validation failed, so the dialog stays open.
    if (StringUtils2.isValid(msg)) {
      CustomOptionPane.showTextDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    super.onOk();

    // No task is started for an empty waiver list.
    if (commands.size() > 0 && StringUtils2.isValid(userField.getText())) {
      CreateWaiverTask waiver = new CreateWaiverTask(this);
      new TaskRunner(waiverView.getMainFrame(), waiver, true, false).startTask();
    }
  }
}
