package ui.experiment.fields.runs;

import java.awt.Component;

import ui.views.ProjectView;
import ui.widgets.fields.items.SynthesisRunField;

/**
 * The pblock field of a run's properties: the pblock the run is limited to, shown as a link.
 */
public class PblockField extends SynthesisRunField {
	private static final long serialVersionUID = 1L;

	/**
	 * Takes the project view and the component it is shown in, as the synthesis run field does.
	 */
	public PblockField(ProjectView view, Component context) {
		super(view, context);
	}
}
