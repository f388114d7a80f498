package ui.views.gadgetpane.drc.view;

import java.io.IOException;

import com.google.protobuf.Message.Builder;

import ui.actions.DrcCommands;
import ui.boards.widgets.FormBuilder;
import ui.data.common.codec.ByteCodec;
import ui.data.experiment.Run;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.views.gadgetpane.BaseGadgetPane;
import ui.views.gadgetpane.ViewContext;
import ui.views.gadgetpane.ViewModel;
import ui.views.gadgetpane.ViewType;
import ui.views.gadgetpane.drc.proto.FailedNetsData;

/**
 * The DRC gadget of the project summary and of the dashboards: the number of DRC violations of
 * the completed implementation run, by severity, with a link that opens the DRC report. Without
 * a completed run, the gadget offers to run implementation.
 */
public class DrcView extends BaseGadgetPane implements FrameworkListener {

  public DrcView(ViewType type, ViewContext context) {
    super(type, context);
  }

  public DrcView(ViewType type, ViewModel model) {
    super(type, model);
  }

  @Override
  protected void init() {
    registerRunListeners(this);
  }

  @Override
  protected void buildPanel() {
    contentPanel.clearAll();
    Run run = getCompletedImplementationExperiment();
    // A run without DRC data, or data that does not parse, gives null. The gadget then shows the
    // run panel instead.
    FailedNetsData data = run != null && run.hasFailedNetsData() ? parseReport(run.getFailedNetsKey()) : null;
    // The overlay covers the gadget exactly while there is no data.
    scrollPane.setOverlayVisible(data == null);
    if (data == null) {
      showExperimentPanel(run);
      return;
    }
    FormBuilder q = new FormBuilder(false);
    q.setOpaque(false);
    int row = 0;
    row = addCountRow(q, row, data.getErrorCount(), "error", IconSet.ERROR);
    row = addCountRow(q, row, data.getCriticalWarningCount(), "critical warning", IconSet.CRITICAL_WARNING);
    row = addCountRow(q, row, data.getWarningCount(), "warning", IconSet.WARNING);
    row = addCountRow(q, row, data.getInfoCount(), "advisory", IconSet.INFORMATION);
    // Only when every count is 0 or less.
    if (row == 0) {
      q.addComponent(0, row++, createLabelButton("No violations found", null), true);
    }
    // The report link is always last: at row 1 below "No violations found", or after the count
    // rows.
    q.addComponent(0, row, wrapInPanel(createItemButtonWithTask("Open DRC report", CommandId.REPORT_DRC, null)), true);
    contentPanel.addComponent(0, 0, q, true);
    // For example, 2 errors and 1 warning give "3 violations". A total of 0 leaves the title
    // plain.
    int total = data.getErrorCount() + data.getCriticalWarningCount() + data.getWarningCount() + data.getInfoCount();
    setDecoratedTitle(total == 0 ? "" : total + (total == 1 ? " violation" : " violations"));
  }

  /** A row "n errors" with the severity's icon; nothing for a count of 0. Returns the next row. */
  private int addCountRow(FormBuilder q, int row, int count, String severity, IconSet icon) {
    // Zero and negative counts add no row, and the row index stays.
    if (count <= 0) {
      return row;
    }
    // For example, 1 gives "1 error", and 3 critical warnings give "3 critical warnings".
    String text = count + " " + severity + (count == 1 ? "" : "s");
    q.addComponent(0, row, wrapInPanel(createIconButton(text, icon.getIcon(), null,
        createItemListener(CommandId.REPORT_DRC, null))), true);
    return row + 1;
  }

  /** The DRC summary stored under the key, or null when there is none or it does not parse. */
  private FailedNetsData parseReport(String key) {
    String encoded = DrcCommands.getDrcProtobuf(key);
    // A missing or invalid encoding counts as no data, not as an error.
    if (!StringUtils2.isValid(encoded)) {
      return null;
    }
    byte[] bytes = ByteCodec.decode(encoded);
    Builder builder = FailedNetsData.newBuilder();
    try {
      return (FailedNetsData) builder.mergeFrom(bytes, 0, bytes.length - 1).build();
    } catch (IOException e) {
      // A failed parse is logged and shown as no data.
      AppEnvironment.logError(e);
      return null;
    }
  }

  @Override
  public void onEvent(ConfigNotification notification) {
    switch ((ConfigEventType) notification.getEventType()) {
      case RUN_MODIFY:
      case RUN_ADD:
      case RUN_DELETE:
      case RUN_CURRENT:
      case REPORT_DELETE:
      case REPORT_MODIFY:
        if (context == null) {
          return;
        }
        buildPanel();
        contentPanel.revalidate();
        break;
      default:
        break;
    }
  }

  @Override
  public void cleanup() {
    ConfigRegistry.getInstance().removeListener(this);
    super.cleanup();
  }
}
