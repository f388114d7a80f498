/*
 * Shows a slider area beside a vertical and a horizontal scroll bar, and hides the whole panel
 * while the widget it was built for is not shown. The constructor places the three parts in cells
 * of a GridBagLayout and hands both bars to the slider area through addAdjustable. It then
 * registers the panel with the model and runs one refresh. Each refresh re-checks the widget's
 * visibility and, when it is shown, refreshes the slider area from the model given at
 * construction.
 */
package ui.data.coregen.config;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JScrollBar;

import ui.customizerjni.HACGCGuiGTWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.utils.swing.panels.LayoutPanel;

public class ColorAdjustPanel extends LayoutPanel implements ParamEditor {

	HACGCJModel model;

	private Design sliderPanel = null;
	/**
	 * refresh calls isShown on this without a null check, so it must be non-null by the time the
	 * constructor reaches refresh.
	 */
	private HACGCGuiGTWidget widget = null;

	public ColorAdjustPanel(HACGCJModel val, HACGCGuiGTWidget _widget) {
		model = val;
		widget=_widget;
		model.addListener((ModelListener) this); // Register the panel as a listener

		GridBagLayout gridBagLayout = new GridBagLayout();
		// One constraints object is reused for every component; GridBagLayout.setConstraints keeps
		// a copy, so changing it for the next component leaves earlier ones untouched.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		setLayout(gridBagLayout);
		sliderPanel = new Design(model,_widget);
		addComponent(sliderPanel, gridBagLayout, gridBagConstraints,
				GridBagConstraints.BOTH, 1.0, 1.0, 0, 0);

		// JScrollBar keeps the value between min and max minus extent, so with extent 10 these
		// bars move over 0 to 245, starting at 128.
		JScrollBar vScrollBar = new FolderNode(this,JScrollBar.VERTICAL,128, 10, 0,255);
		JScrollBar hScrollBar = new HorizontalScrollBar(this,JScrollBar.HORIZONTAL,128, 10, 0,255);

		// The vertical bar sits right of the slider area in cell (1,0), and the horizontal bar
		// sits below it in (0,1); cell (1,1) stays empty.
		addComponent(vScrollBar, gridBagLayout, gridBagConstraints,
				GridBagConstraints.VERTICAL, 0.0, 1.0, 1, 0);
		sliderPanel.addAdjustable(vScrollBar);
		addComponent(hScrollBar, gridBagLayout, gridBagConstraints,
				GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 1);
		sliderPanel.addAdjustable(hScrollBar);
		this.refresh(model);

	}
	   /**
     * Add a component to the dialog, using the provided layout manager and
     * constraint object.
     *
     * @param component component
     * @param gridBagLayout layout
     * @param gridBagConstraints constraints
     * @param cFill fill method
     * @param dWeightX horizontal weight
     * @param dWeightY vertical weight
     * @param gridX x position
     * @param gridY y position
     */
    private void addComponent(Component component,
                              GridBagLayout gridBagLayout,
                              GridBagConstraints gridBagConstraints,
                              int cFill, double dWeightX, double dWeightY,
                              int gridX, int gridY) {
        // Only fill, weights and cell are set; every other field keeps whatever the shared
        // constraints object held from the previous call.
        gridBagConstraints.fill = cFill;
        gridBagConstraints.weightx = dWeightX;
        gridBagConstraints.weighty = dWeightY;
        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY;

        gridBagLayout.setConstraints(component, gridBagConstraints);
        this.add(component);
   }
	@Override
	public void layoutInto(ChangeSink sink, boolean horzFlag, boolean vertFlag,
			boolean stretchFlag, String horzTooltip, String vertTooltip,
			String emptyCellTooltip) {

		int vertDivisor = 1;

		boolean horzStretchFlag = horzFlag || vertFlag;
		boolean vertStretchFlag = stretchFlag;

		// horzFlag or vertFlag becomes one stretch flag and stretchFlag maps to 1 or 0, e.g.
		// false, true, false posts ChangeEvent2(this, true, false, 0, 1); the tooltip arguments
		// are unused.
		ChangeEvent2 evt = new ChangeEvent2(this, horzStretchFlag,
				false, vertStretchFlag ? 1 : 0, vertDivisor);
		sink.post(evt);
	}

	@Override
	public void updateTooltip(HACGCJModel currentModel) {
	}

	@Override
	public void refresh(HACGCJModel val) {
		// A hidden widget hides the panel and skips the slider-area refresh entirely.
		if(widget.isShown()) {
			this.setVisible(true);
			sliderPanel.refresh(model);
		}else{
			this.setVisible(false);
		}
	}
	@Override
	public String getLabel() {
		return widget
				!= null ? widget.getName() : null;

	}
}
