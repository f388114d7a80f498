package ui.dialogs.parts;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;
import ui.data.device.Device;
import ui.data.device.part.Part;
import ui.data.device.parts.PartFamily;
import ui.dialogs.filters.PartFilter;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.swing.fields.ResourceTextField;

/**
 * A field that shows a part and, through its dots button, lets the user pick another: from the
 * given parts (a list of parts, or the parts of a part family), narrowed by the filter if one is
 * set. The listeners are told when a new part is picked.
 */
public class PartSelector extends ChangeEvent2 {

    private static final long serialVersionUID = 1L;

    private final Project2 project;
    private final List<Part> choices = new ArrayList<Part>();
    private PartFilter filter;
    private Part selectedPart;
    private Part pendingPart;

    /**
     * @param project the project the part is for, or null
     * @param parent the component the chooser shows over
     * @param selected the part shown first (or null: the default part)
     * @param resource the help of the field
     * @param options the parts offered: a collection of parts, a part family, or null for only the
     *            selected and default parts
     * @param defaultPart the part offered first and shown when none is selected
     * @param editable whether the part name may be typed
     */
    public PartSelector(Project2 project, Component parent, Part selected, Resource resource, Object options,
            Part defaultPart, boolean editable) {
        super(parent, resource, editable);
        this.project = project;
        // Order matters: the default part is offered first, then the selected part, then the
        // options. Later duplicates are dropped.
        addChoice(defaultPart);
        addChoice(selected);
        addChoices(options);
        // With no selected part the default part is shown.
        setSelectedPart(selected != null ? selected : defaultPart);
    }

    public PartSelector(Project2 project, Component parent, Part selected, Resource resource, Object options,
            Part defaultPart) {
        this(project, parent, selected, resource, options, defaultPart, false);
    }

    private void addChoices(Object options) {
        if (options instanceof PartFamily) {
            // A family is turned into its parts; anything that is neither a family nor a
            // collection adds nothing.
            options = ((PartFamily) options).getParts();
        }
        if (options instanceof Collection) {
            for (Object option : (Collection<?>) options) {
                // Elements that are not parts are skipped.
                if (option instanceof Part) {
                    addChoice((Part) option);
                }
            }
        }
    }

    private void addChoice(Part part) {
        // Duplicates are found with equals, so each add scans the list.
        if (part != null && !choices.contains(part)) {
            choices.add(part);
        }
    }

    public Project2 getProject() {
        return project;
    }

    /** Only the parts the filter accepts are offered from now on. */
    public void setFilter(PartFilter filter) {
        this.filter = filter;
    }

    /** The parts offered, after the filter. */
    public List<Part> getOfferedParts() {
        List<Part> offered = new ArrayList<Part>();
        for (Part part : choices) {
            // The filter is applied when parts are offered, not when they are added, so a later
            // setFilter(null) offers every part again.
            if (filter == null || filter.accept(part)) {
                offered.add(part);
            }
        }
        return offered;
    }

    public Part getSelectedPart() {
        return selectedPart;
    }

    /** Shows that part; the listeners are not told. */
    public void setSelectedPart(Part part) {
        selectedPart = part;
        // A part set from code joins the choices even if it lies outside the given options.
        addChoice(part);
        setText(part != null ? part.getName() : "");
    }

    /** Same as setSelectedPart. */
    public void setPart(Part part) {
        setSelectedPart(part);
    }

    /**
     * Whether the part may be changed: editable lets the user pick another part (the dots button),
     * enabled greys the whole field out when false.
     */
    public void setEditState(boolean editable, boolean enabled) {
        // Both the field and its text field are greyed, since the text field is its own component.
        setEnabled(enabled);
        getTextField().setEnabled(enabled);
        // openButton comes from the base class and may be null.
        if (openButton != null) {
            openButton.setEnabled(enabled && editable);
        }
    }

    /** The device of the selected part, or null. */
    public Device getSelectedDevice() {
        return selectedPart != null ? selectedPart.getDevice() : null;
    }

    /** Same as addChangeListener: told when the user picks another part. */
    public void addSelectionListener(ChangeListener2 listener) {
        addChangeListener(listener);
    }

    @Override
    public ResourceTextField getTextField() {
        return (ResourceTextField) super.getTextField();
    }

    /** The component that shows the part, for a label to point to. */
    public ResourceTextField getEditor() {
        return getTextField();
    }

    public ResourceTextField getLabelComponent() {
        return getTextField();
    }

    /** Lists the offered parts; the one picked becomes the selected part. */
    @Override
    protected boolean showOptionsDialog() {
        List<Part> offered = getOfferedParts();
        if (offered.isEmpty()) {
            JOptionPane.showMessageDialog(getParentComponent(), "There are no parts to choose from.", "Select Part",
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        Object picked = JOptionPane.showInputDialog(getParentComponent(), "Part:", "Select Part",
                JOptionPane.PLAIN_MESSAGE, null, offered.toArray(), selectedPart != null ? selectedPart : offered.get(0));
        // null means the dialog was cancelled; that, or picking the same part, returns false and
        // nothing changes.
        if (!(picked instanceof Part) || picked.equals(selectedPart)) {
            return false;
        }
        // The picked part is always already in the choices, so it is assigned directly without
        // setSelectedPart.
        pendingPart = (Part) picked;
        selectedPart = pendingPart;
        return true;
    }

    @Override
    protected String getObjectName() {
        // Only a part picked in the dialog sets pendingPart; setSelectedPart leaves it as it was.
        return pendingPart != null ? pendingPart.getName() : null;
    }
}
