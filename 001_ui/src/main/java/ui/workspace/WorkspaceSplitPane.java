/*
 * Document group of the workspace whose divider takes its color and size from the MainWorkspace UI
 * defaults; the style name switches to MainWorkspace only under the analyzer alias.
 */
package ui.workspace;

import com.jidesoft.swing.JideSplitPaneDivider;

import java.awt.Color;

import javax.swing.UIManager;

import ui.docs.tabs.TabbedDocumentGroup;
import ui.utils.AppUtils;
import ui.views.ProjectView;

class WorkspaceSplitPane extends TabbedDocumentGroup {
  final WorkspaceView owner;

  WorkspaceSplitPane(final WorkspaceView owner, final ProjectView projectView) {
    super(projectView);
    this.owner = owner;
  }

  @Override
  protected String getStyleName() {
    return AppUtils.isVitisAnalyzerAlias() ? "MainWorkspace" : super.getStyleName();
  }

  @Override
  protected void customizeDivider(final JideSplitPaneDivider divider) {
    // Read at each customization; a missing key gives a null color, and UIDefaults.getInt gives 0
    // for a missing size.
    Color color = UIManager.getDefaults().getColor("JideSplitPaneDivider.background.MainWorkspace");
    int size = UIManager.getDefaults().getInt("JideSplitPane.dividerSize.MainWorkspace");
    divider.setBackground(color);
    divider.setDividerSize(size);
  }
}
