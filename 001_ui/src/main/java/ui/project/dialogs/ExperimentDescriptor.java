/*
 * Holds the choices made for one experiment run. The run is fixed when the descriptor is built. A
 * name, description, part, constraint set, strategy and property list can be set later, and each
 * may stay null. The last three getters forward to the experiment, device and design getters.
 */
package ui.project.dialogs;

import java.util.ArrayList;

import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.data.experiment.Strategy;
import ui.utils.setup.props.Property2;

/**
 * Collects properties of an experiment.
 */
public class ExperimentDescriptor {

	/**
	 * Only the constructors assign this field and there is no setter, so the run a descriptor
	 * refers to never changes after construction.
	 */
	private Run experiment;

	// Descriptor properties
	private String m_name;
	private String description;
	private Part device;
	private ConstraintSet design;
	private Strategy source;
	private ArrayList<Property2> properties;

	public ExperimentDescriptor(Run experiment, String m_name, String description,
			Part device, ConstraintSet design, Strategy source, ArrayList<Property2> properties) {
		this.experiment = experiment;
		this.m_name = m_name;
		this.description = description;
		this.device = device;
		this.design = design;
		this.source = source;
		this.properties = properties;
	}

	// descriptor with no property set
	public ExperimentDescriptor(Run experiment) {
		// Leaves all six optional values null, so hasContent returns false until a setter stores
		// something non-null.
		this(experiment, null, null, null, null, null, null);
	}

	// Getters/setters
	public ConstraintSet getDesign() {
		return design;
	}

	public void setDesign(ConstraintSet design) {
		this.design = design;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		this.m_name = name;
	}

	public Part getDevice() {
		return device;
	}

	public void setDevice(Part device) {
		this.device = device;
	}

	public ArrayList<Property2> getProperties() {
		return properties;
	}

	public void setProperties(ArrayList<Property2> properties) {
		this.properties = properties;
	}

	public Run getExperiment() {
		return experiment;
	}

	public Strategy getSource() {
		return source;
	}

	public void setSource(Strategy source) {
		this.source = source;
	}

	/**
	 * True as soon as any one of the six optional values is non-null. The run itself is not
	 * counted. An empty string or an empty list still counts as content.
	 */
	public boolean hasContent() {
		return (this.m_name != null || this.description != null || this.device != null || this.design != null ||
				this.source != null || this.properties != null);
	}

	// The names that the run notifier reads the descriptor under
	public Run getRun() {
		return getExperiment();
	}

	public Part getPart() {
		return getDevice();
	}

	public ConstraintSet getConstraintSet() {
		return getDesign();
	}
}
