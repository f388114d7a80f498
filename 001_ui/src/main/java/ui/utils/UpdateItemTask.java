package ui.utils;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.Preferences;
import ui.frmwork.xhub.Item;
import ui.frmwork.xhub.ItemCriteria;
import ui.frmwork.xhub.ItemTarget;
import ui.views.workspace.DialogOwner;

/**
 * Brings one installed app of the store to the revision that its catalog lists.
 */
public class UpdateItemTask extends DialogProgressTask {
	/**
	 * The one item this task updates, and the one its finishing event carries.
	 */
	private final Item item;

	public UpdateItemTask(DialogOwner owner, Item item) {
		super(owner);
		this.item = item;
	}

	@Override
	public String getTitle() {
		return "Update";
	}

	@Override
	public String getMessage() {
		// The display name comes as HTML and sits inside the html tags the dialog renders.
		return "<html>Updating " + AppUtils.getHtmlDisplayName(item, false) + "...</html>";
	}

	@Override
	public void execute() {
		// The base work runs before the item is touched.
		super.execute();
		AppUtils.isItemUpdatable(item, new ItemCriteria(ItemCriteria.UPDATE), new ItemTarget());
	}

	@Override
	public void setProgress(int progress) {
		super.setProgress(progress);
		// As after an install, the listeners of the app list hear of the changed item.
		if (isFinished()) {
			Preferences.getInstance().fireEvent(new FrameworkEvent(295, this, item));
		}
	}
}
