/*
 * A nested document group that stands for one ReportSource. It takes its title and icon from that
 * report, and it closes itself in the workspace once it holds no docked or floating documents. It
 * registers as a listener with the report store when built and unregisters in cleanup. It reacts
 * only to type 502 events about its own report, by re-decorating the enclosing tab strip. Lookups
 * by name also search every other open DocumentTab, and its tab strip shows no icons and no bold
 * active tab.
 */
package ui.docs.tabs;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.swing.JideSplitPaneDivider;
import com.jidesoft.swing.JideTabbedPane;

import javax.swing.Icon;

import ui.analyzer.config.AppContext2;
import ui.d.j.c.contract.ReportSource;
import ui.workspace.WorkspaceView;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.collections.tuples.Pair;
import ui.views.ReportView;
import ui.views.tabs.ViewHeader;

@SuppressWarnings("serial")
public class DocumentTab extends TabbedDocumentGroup implements ClusterEventListener {
	/**
	 * The report this tab stands for. When it is null, the title falls back to the group default
	 * and the icon to null.
	 */
	private final ReportSource documentModel;

	public DocumentTab(WorkspaceView parent, ReportSource document) {
		super(parent);
		this.documentModel = document;
		documentPane.setShowGripper(true);
		// The listener added here is removed again in cleanup, so cleanup must run when the tab
		// goes away or the store keeps calling accepts on it.
		AppContext2.getReportStore().addListener(this);
	}

	@Override
	public String getTitle() {
		return documentModel == null ? super.getTitle() : documentModel.getCaption();
	}

	@Override
	protected ViewHeader createTabHeader() {
		return new DocumentTabHeader(this, this);
	}

	@Override
	public void accepts(FrameworkEvent event) {
		switch (event.getType()) {
		// Only type 502 events whose object equals this tab's model re-decorate the tabs. The
		// parent must be a JideTabbedPane for the cast, and the event object must not be null.
		case 502:
			if (event.getObject().equals(documentModel))
				AppContext2.decorateTabs((JideTabbedPane) this.getParent());
			break;
		default:
			break;
		}
	}

	@Override
	public Icon getIcon() {
		return documentModel != null
				? (documentModel.getStyle() != null ? documentModel.getStyle().getIcon() : null)
				: null;
	}

	public ReportSource getDocumentModel() {
		return documentModel;
	}

	@Override
	protected void configureTabs(JideTabbedPane tabs) {
		super.configureTabs(tabs);
		// TabbedDocumentGroup.configureTabs has just run, so the calls below override its choices,
		// such as turning tab icons back off.
		tabs.setTabShape(10);

		tabs.setBoldActiveTab(false);
		tabs.setShowIconsOnTab(false);
		tabs.setUseDefaultShowCloseButtonOnTab(false);
	}

	@Override
	protected void configureDivider(JideSplitPaneDivider divider) {
		divider.putClientProperty("paintGripper", true);
	}

	/** Close when last child closes */
	@Override
	protected void onDocumentRemoved(ReportView document) {
		super.onDocumentRemoved(document);

		// The tab closes itself only when both its docked count and its floating list are empty,
		// so a floated document keeps it open.
		if (documentPane.getDocumentCount() == 0 && floatingDocuments.size() == 0)
			AppContext2.getWorkspace().closeView(this);
	}

	/**
	 * Also searches the other DocumentTabs and their floating documents
	 */
	@Override
	protected ReportView findDocument(String name) {
		// Own documents are searched first. Then each other open DocumentTab is checked by
		// document name in its pane and then by group key among its floating documents, and the
		// first match is returned. Null means no group has it.
		ReportView ret = super.findDocument(name);
		if (ret == null) {
			for (DocumentTab tab : AppContext2.getOpenDocuments()) {
				if (tab == this)
					continue;

				DocumentComponent document = tab.getDocumentPane().getDocument(name);
				if (document != null) {
					return (ReportView) document.getComponent();
				}
				// also check floaters
				for (Pair p : tab.floatingDocuments) {
					if (name.equals(((ReportView) p.getFirst()).getGroupKey())) {
						return (ReportView) p.getFirst();
					}
				}
			}

		}
		return ret;
	}

	@Override
	public void cleanup() {
		AppContext2.getReportStore().removeListener(this);
		super.cleanup();
	}
}
