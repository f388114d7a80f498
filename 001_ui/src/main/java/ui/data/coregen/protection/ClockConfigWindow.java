/*
 * Hosts a scrollable ClockTable for the model, built lazily: buildLayout creates it once and does
 * nothing while clockTable is set, and setLoading(true) triggers that first build under a busy
 * cursor.
 */
package ui.data.coregen.protection;

import javax.swing.JScrollPane;

import ui.customizerjni.HACGCJModel;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;

public class ClockConfigWindow extends BaseTablePanel {
	private ClockTable clockTable = null;
	HACGCJModel model;

	public ClockConfigWindow(HACGCJModel model, String name) {
		super(name);
		this.model = model;
	}

	@Override
	protected void buildLayout() {
		if (clockTable == null) {
			initComponents();

			clockTable = new ClockTable(this,model);
			JScrollPane jsp = new JScrollPane(clockTable);
			if(LookAndFeelManager.isSynthetica())
				SwingUtils.styleScrollPane(jsp);
			setContent(jsp);
		}		
	}

	/**
	 * The cursor is restored in the same call; setLoading(false), or any call once the table
	 * exists, only switches the cursor and back.
	 */
	public void setLoading(boolean loading) {
		setCursor(SwingUtils.busyCursor);

		if ((clockTable == null) && loading) {
			buildLayout();
		}

		setCursor(SwingUtils.DEFAULT_CURSOR);
	}

	/**
	 * Returns the name attribute of the parameter under key, or null when the model's parameter
	 * map has no entry for it.
	 */
	private String lookupName(String key) {
		ParamInfo param = Bif.forModel(model).paramMap().get(key);

		if (param != null)
			return param.getAttribute("name");

		return null;
	}
}
