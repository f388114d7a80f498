/*
 * Detail card for one item: a hidden update banner on top and a scrollable page holding the item's
 * info panel below. setApp stores the item and calls update, which rebuilds the banner and
 * repopulates the info panel. The constructor ends with setApp so both are filled once every part
 * exists. Static helpers build the text panes and the what's-new popup.
 */
package ui.boards.info;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.xhub.Item;
import ui.utils.AppUtils;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.pages.PagePanel;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LabeledList;
import ui.views.BannerItem;
import ui.views.StaleBanner;
import ui.views.workspace.DialogOwner;

public class ItemCard extends JPanel {

	private final PagePanel detailScroll;

	private final StaleBanner updateInfo;

	private final AppInfoPanel infoPanel;

	/**
	 * While this is null, the name getters return an empty string.
	 */
	Item app;

	final DialogOwner appView;

	public ItemCard(final DialogOwner target, final Item item) {
		this.appView = target;
		this.app = item;

		// The item must be non-null here, because its display name is read to name the component.
		setName(item.getDisplayName());
		setOpaque(false);
		setLayout(new BorderLayout());
		setBorder(SwingUtils.createTitledBorder("Details"));
		// The banner starts hidden; refreshUpdateInfo shows it only for items that are installed
		// and active.
		updateInfo = new StaleBanner(false);
		updateInfo.setVisible(false);
		add(updateInfo, BorderLayout.NORTH);
		detailScroll = new PagePanel();
		detailScroll.setLayout(new BorderLayout());
		infoPanel = new AppInfoPanel(target, item);
		detailScroll.add(infoPanel);
		add(new ScrollPaneFactory(detailScroll), BorderLayout.CENTER);
		// Called last because update needs both infoPanel and updateInfo to exist.
		setApp(item);
	}

	/**
	 * getDetailScroll, getDetailPane and getPanel all return the same page.
	 */
	public PagePanel getDetailScroll() {
		return detailScroll;
	}

	/** The page of the card's details; the catalog attaches it to its search field. */
	public PagePanel getDetailPane() {
		return detailScroll;
	}

	public PagePanel getPanel() {
		return detailScroll;
	}

	/** What is new in the item: its revision notes. */
	public static Component createPanel(Item app) {
		return createTextPane(app.getRevisionText());
	}

	public String getAppName()
	{
		if (app != null)
			return app.getDisplayName();
		else
			return "";
	}

	public String getVendorName() {
		return app != null ? app.getVendorName() : "";
	}

	public AppInfoPanel getInfoPanel()
	{
		return infoPanel;
	}

	public Item getApp() {
		return app;
	}

	@Override
	public String toString() {
		return getAppName();
	}

	public void update() {
		refreshUpdateInfo();
		this.infoPanel.populate(app);
	}

	public void setApp(Item app) {
		this.app = app;

		update();
	}

	private void refreshUpdateInfo() {
		// The banner is rebuilt on every update with the revision label, the update label and the
		// update button in that order; otherwise it is hidden.
		boolean needsInfo = AppUtils.isItemInstalledAndActive(app);
		updateInfo.setVisible(needsInfo);

		if (needsInfo) {
			ArrayList<BannerItem> items = new ArrayList<>();
			items.add(createRevisionLabel());
			items.add(createUpdateLabel());
			items.add(createUpdateButton());

			updateInfo.setItems(items);
			updateInfo.setVisible(true);
		}
	}

	private BannerItem createUpdateLabel() {
		String text = "Update is available.";
		BannerItem updateLabel = new BannerItem(" is available.", null);
		updateLabel.setBorder(SwingUtils.createEmptyBorder(3, 0, 3, 3));
		return updateLabel;
	}

	private BannerItem createRevisionLabel() {
		String text = "Revision";
		// Reads "Revision" followed by the item's revision. The label is disabled but still
		// carries ShowMenuAction.
		BannerItem updateLabel = new BannerItem(text + " " + AppUtils.getItemRevision(app), new ShowMenuAction(this),
				null);
		updateLabel.setEnabled2(false);
		updateLabel.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 0));
		return updateLabel;
	}

	/**
	 * Builds a popup with the item's what's-new tab; it is focusable and sends focus to its
	 * content.
	 */
	public static AttachedPopup createPopup(Component target, final Item app) {
		final AttachedPopup popup = new AttachedPopup(new WhatsNewTab(app), target);

		popup.setFocusable(true);
		popup.setDefaultFocusComponent(popup.getContent());

		return popup;
	}

	static Component buildDescription(Item app) {
		return createTextPane(app.getDescription());
	}

	/**
	 * Uses a fixed width of 390 pixels: the list's height is computed for that width, and the
	 * scroll pane asks for 430 by 250, which is 40 pixels wider.
	 */
	public static Component createTextPane(String text) {
		FormBuilder builder = new FormBuilder();
		builder.setOpaque(false);
		LabeledList description = new LabeledList(text, null);
		int width = 390;
		description.setPreferredSize(new Dimension(width, description.getPreferredHeight(width)));
		builder.addComponentRow(0, 0, description, true);
		JideScrollPane sp = new JideScrollPane(builder, JideScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JideScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The viewport and the pane are non-opaque so the parent's background shows through.
		sp.getViewport().setOpaque(false);
		sp.setOpaque(false);
		sp.setPreferredSize(new Dimension(width + 40, 250));
		return sp;
	}

	private BannerItem createUpdateButton() {
		// Button that runs RunAction on this card.
		BannerItem button = new BannerItem("Update", new RunAction(this), null);
		return button;
	}
}
