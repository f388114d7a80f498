package ui.bytePlanner;

import com.jidesoft.tree.FilterableCheckBoxTreeSelectionModel;

import javax.swing.tree.TreeModel;

class PlannerSelectionModel extends FilterableCheckBoxTreeSelectionModel {

	final private CheckBoxPlannerTree owner;
	
	/** 
	 * Constructor for the customized selection model. 
	 * @param owner	  	The tree that owns this model.
	 * @param treeModel The tree model to use.
	 */
    PlannerSelectionModel(CheckBoxPlannerTree owner, TreeModel treeModel) {
        super(treeModel);
        this.owner = owner;
    }

    @Override
    public void clearSelection() {
    	// While keepSelection is true, requests to clear the selection are ignored, so checked
    	// items survive model changes.
    	if (!owner.keepSelection) {
    		super.clearSelection();
    	}
    }

}
