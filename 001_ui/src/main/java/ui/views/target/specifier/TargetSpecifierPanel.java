package ui.views.target.specifier;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

import ui.boards.reports.CellSelector;
import ui.data.timing.clockconstr.EdgeType;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.messages.Messages;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.views.ProjectView;

/**
 * A base panel class for specifying the target of a from/to/thru specification.
 * This is extended for from, to and through panels.
 */
public abstract class TargetSpecifierPanel
{
    /**
     * An index of -1 means no add/remove buttons are created, and getButtonPanel and
     * getRemoveButton then return null.
     */
    public TargetSpecifierPanel(ProjectView project, boolean bClocks, Component parent,
                                DocumentListener documentListener, ItemListener itemListener)
    {
        this(project, bClocks, parent, documentListener, itemListener, -1);
    }

    public TargetSpecifierPanel(ProjectView project, boolean bClocks, Component parent,
                                DocumentListener documentListener, ItemListener itemListener,
                                int index)
    {
        m_index = index;
        m_cmdMgr = new EventDispatcher();
        if (m_index > -1)
            initButtons();

        // create the transition label/combo pair
        transitionLabel = new ResourceLabel("Transition", 10, Messages.TargetSpecifierPanel_TRANSITION);
        // The transition controls start disabled. TargetCaretListener enables them once the field
        // holds a target.
        transitionLabel.setEnabled(false);
        transitionCombo = EdgeType.createComboBox(false, Messages.TargetSpecifierPanel_TRANSITION);
        transitionCombo.setEnabled(false);

        // create the target label and selector
        targetLabel = new ResourceLabel("Target: ", 10, Messages.TargetSpecifierPanel_TARGET);
        // This is called from the base constructor, before any subclass field initializers or
        // constructor body run, so overrides must not rely on subclass state. targetLabel already
        // exists here, and subclasses relabel it after super returns.
        selector = createSelector(project, bClocks, parent);
        targetLabel.setLabelFor(selector);
        // getToolTip is likewise called before the subclass is initialized.
        selector.getTextField().setToolTipText(getToolTip());

        int height = (int)selector.getPreferredSize().getHeight();
        SwingUtils.setFixedHeight(transitionCombo, height);

        // enable the transition controls only while a target is entered
        ResourceTextField textField = selector.getTextField();
        textField.addCaretListener(new TargetCaretListener(this, textField));
        // Null listeners are skipped, so callers may pass null for either one.
        if (documentListener != null)
            textField.getDocument().addDocumentListener(documentListener);
        if (itemListener != null)
            transitionCombo.addItemListener(itemListener);
    }

    protected abstract CellSelector createSelector(ProjectView project, boolean bClocks, Component parent);

    /**
     * Called after the dialog containing this panel, is opened.
     */
    @SuppressWarnings("unchecked")
    public void initialize()
    {
        // clear the target text
        selector.getTextField().setText((String)null);

        // init the combo box selection
        transitionCombo.setSelectedItem(EdgeType.BOTH);
    }

    protected void initButtons()
    {
        ResourceJideButton2 addButton = createAddButton();
        m_removeButton = createRemoveButton();

        Insets insets = new Insets(3, 3, 3, 3);
        addButton.setMargin(insets);
        m_removeButton.setMargin(insets);

        m_buttonPanel = new JPanel();
        m_buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        m_buttonPanel.add(addButton);
        m_buttonPanel.add(m_removeButton);

        addButton.addActionListener(new AddListListener(this));
        m_removeButton.addActionListener(new RemoveListListener(this));
    }

    protected ResourceJideButton2 createAddButton()
    {
        ResourceJideButton2 button = new ResourceJideButton2(IconSet.ADD.getIcon(),
                "Add a new list of through points", Messages.TargetSpecifierPanel_ADD_NEW_LIST_OF_THROUGH_POINTS);
        return button;
    }

    protected ResourceJideButton2 createRemoveButton()
    {
        ResourceJideButton2 button = new ResourceJideButton2(IconSet.REMOVE_ROW.getIcon(),
                "Remove this list of through points", Messages.TargetSpecifierPanel_REMOVE_THIS_LIST_OF_THROUGH_POINTS);
        return button;
    }

    public void addCommandListener(ClusterEventListener listener)
    {
        m_cmdMgr.addListener(listener);
    }

    public void removeCommandListener(ClusterEventListener listener)
    {
        m_cmdMgr.removeListener(listener);
    }

    protected void onAddList()
    {
        // Registered command listeners receive the event with this panel as its source and can use
        // getRow to tell which row asked.
        FrameworkEvent event = new FrameworkEvent(120, this);
        m_cmdMgr.dispatch(event);
    }

    protected void onRemoveList()
    {
        // This works like onAddList but dispatches a different event id.
        FrameworkEvent event = new FrameworkEvent(122, this);
        m_cmdMgr.dispatch(event);
    }

    /**
     * Get the tooltip for the target label.
     * @return the tooltip
     */
    public String getToolTip()
    {
        return null;
    }

    /**
     * Set the index associated with this panel.
     * @param index the index
     */
    public void setIndex(int index)
    {
        // This only updates the row number. Buttons are neither created nor removed, so a panel
        // built with index -1 stays without them.
        m_index = index;
    }


    /**
     * Get the specified target object name.
     * @return the trimmed name.
     */
    public String getTarget()
    {
        // The text is trimmed, so whitespace-only input reads as empty. This throws after cleanup,
        // which nulls the selector.
        return selector.getTextField().getText().trim();
    }

    /**
     * Get the specified edge transition.
     * @return the transition.
     */
    public EdgeType getTransition()
    {
        return (EdgeType)transitionCombo.getSelectedItem();
    }

    /**
     * Get the target specification object.
     * @return the target spec.
     */
    public TransitionTarget getTargetSpec()
    {
        // The transition is taken from the combo even while the combo is disabled because no
        // target is entered.
        TransitionTarget spec = new TransitionTarget(getTarget(), getTransition());
        return spec;
    }

    /**
     * Set the target specification object.
     * @param spec the target spec, or null if no target.
     */
    public void setTargetSpec(TransitionTarget spec)
    {
        String targetStr = null;
        // With no spec, the field is cleared and BOTH is selected. An UNSPECIFIED transition is
        // also shown as BOTH, so reading the spec back gives BOTH, not UNSPECIFIED.
        EdgeType edgeType = EdgeType.BOTH;
        if (spec != null)
        {
            targetStr = spec.getTarget();
            edgeType = spec.getTransition();
            if (edgeType == EdgeType.UNSPECIFIED)
                edgeType = EdgeType.BOTH;
        }
        selector.setText(targetStr);
        transitionCombo.setSelectedItem(edgeType);
    }

    /**
     * Get if the specified target is valid.
     * @return true if the target is valid, false otherwise.
     */
    public boolean isTargetValid()
    {
        return StringUtils2.isValid(getTarget());
    }

    public JLabel getTargetLabel()
    {
        return targetLabel;
    }

    public CellSelector getSelector()
    {
        return selector;
    }

    public JLabel getTransitionLabel()
    {
        return transitionLabel;
    }

    public BlockDesignComboBoxBase getTransitionCombo()
    {
        return transitionCombo;
    }

    public JPanel getButtonPanel()
    {
        return m_buttonPanel;
    }

    public ResourceJideButton2 getRemoveButton()
    {
        return m_removeButton;
    }

    public int getRow()
    {
        return m_index;
    }

    /**
     * Reset this object in preperation for being re-used.
     */
    public void reset()
    {
        // The null check makes reset a no-op after cleanup.
        if (selector != null)
            selector.reset();
    }

    /**
     * Cleanup function. Call this method before throwing the object away.
     */
    public void cleanup()
    {
        // A second call does nothing because the selector is already null.
        if (selector != null)
        {
            selector.cleanup();
            selector = null;
        }
    }

    // Members.
    private int m_index;
    /**
     * Both fields stay null when the panel is built with index -1.
     */
    JPanel m_buttonPanel;
    ResourceJideButton2 m_removeButton;
    protected ResourceLabel targetLabel;
    protected CellSelector selector;
    protected ResourceLabel transitionLabel;
    protected BlockDesignComboBoxBase transitionCombo;

    // The command manager
    private EventDispatcher m_cmdMgr;
}
