/*
 * Shows one parameter of a project template as a titled group of controls and writes the user's
 * choice back to the template. rebuildControls reads the current ParamState and builds radio
 * buttons, one per discrete value or one per integer in a min–max range, or a one-item combo box
 * with a label when only a single value exists. updateButtons then syncs enablement, selection and
 * error colouring with the state, and actionPerformed sends the chosen value to the owner. Config
 * update events trigger a rebuild, while reset events and framework events of type 297 detach the
 * panel from its listeners.
 */
package ui.param.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.DiscreteValue;
import ui.frmwork.DiscreteValueIterator;
import ui.frmwork.DiscreteValueList;
import ui.frmwork.GuiElement;
import ui.frmwork.HCEDGuiParam;
import ui.frmwork.NumberParser;
import ui.frmwork.ParamState;
import ui.frmwork.Preferences;
import ui.frmwork.ProjectTemplate;
import ui.frmwork.cedcmdi;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.utils.StringUtils2;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;

/**
 * Plugin panel containing one radio button per option choice
 *
 */
public class FilterPanel extends GroupPanel
        implements ActionListener, ParamWidget, ClusterEventListener, FrameworkListener {

    /**
     * Group of radio buttons, one for each option choice
     */
    ButtonGroup _buttonGroup;

    /**
     * Set only while a single value is shown; it is non-null exactly when label is non-null, since
     * both are created and cleared together.
     */
    private BlockDesignComboBoxBase comboBox = null;
    private ResourceLabel label = null;
    /**
     * Inner panel holding the generated controls; rebuildControls empties and refills it, while
     * this panel keeps the titled border.
     */
    private JPanel _panel = new JPanel();
    /**
     * MigLayout constraint for each control: "grow, wrap" puts each control on its own row, and
     * plain "grow" keeps them on one row when the GUI element does not wrap after.
     */
    String constraints;
    /**
     * Constructor
     *
     * @param owner template whose values this panel sets
     * @param elem  GUI element shown by this panel
     */
    public FilterPanel( ProjectTemplate   owner,
                       HCEDGuiParam elem )
    { super( owner, elem );
        this.setLayout(new MigLayout());
        constraints = "grow, wrap";
        if(!getGuiElement().isWrapAfter())
            constraints = "grow";

        _panel.setLayout(new MigLayout());
        this.add(_panel,constraints);
        // Registers for update and reset config events, passing null as the second argument, and
        // for preference events; onEvent on reset and accepts undo these registrations.
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_UPDATE_GUI_ELEMENT,
                null,
                this);
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_RESET_GUI_ELEMENT,
                null,
                this);
        Preferences.getInstance().addListener(this);

        // Builds the controls once at construction; later rebuilds happen on
        // CED_UPDATE_GUI_ELEMENT.
        update();
    }

    @Override
    protected GuiElement getGuiElement() {
        return super.getGuiElement();
    }
    /**
     * Nothing to do here, the layout is set up in the constructor
     */
    @Override
    protected void initialize()
    {
    }

    /**
     * An update event rebuilds the controls and refreshes the tooltip. A reset event only removes
     * the listeners and leaves the controls as they are. Other event types are ignored.
     */
    @Override
    public void onEvent(ConfigNotification notification) {
        ConfigEventType eventType = (ConfigEventType) notification.getEventType();
        switch ( eventType ) {
            case CED_UPDATE_GUI_ELEMENT :
                update();
                updateTooltip();
                break;
            case CED_RESET_GUI_ELEMENT :
                ConfigRegistry.getInstance().removeListener( this);
                Preferences.getInstance().removeListener( this );
                break;
            default :
                // Ignore if not handled
        }
    }

    @Override
    public void accepts(FrameworkEvent aEvent) {
        // A framework event of type 297 detaches the panel the same way a reset does.
        if (aEvent.getType() == 297) {
            ConfigRegistry.getInstance().removeListener(this);
            Preferences.getInstance().removeListener( this );
        }

    }
    /**
     * Returns the border instance appropriate for this Panel
     *
     * @param title border title
     * @return Border instance to use when displaying this GUI element
     */
    @Override
    protected Border createBorder( String title )
    {
        Border border = null;
        return new TitledLineBorder(title);
    }

    /**
     * Returns current state of CED associated with this GUI element
     *
     * @return CED state
     */
    private ParamState getCurrentState()
    { return ( (HCEDGuiParam) cedcmdi.HCEDGuiCommon_downcast( GuiElement.getHandle( getGuiElement() ) ) ).getState();
    }




    /**
     * Rebuilds the radio buttons, or a combo box for a single value,
     * from the current state
     */
    private void rebuildControls()
    {  ParamState state = getCurrentState();

        // Set border text
        String title = getGuiElement().getDisplayName();
        // Uses the parameter name as the title when the GUI element's display name is null or
        // empty.
        if (title == null || title.length() == 0)
            title = state.getName();
        // The border is replaced on every rebuild, so a changed title shows up.
        setBorder( createBorder( title ) );

        // Drops the single-value combo box and its label from the previous build. Removing label
        // here is sound because both are always set and cleared together.
        if (comboBox != null) {
            _panel.remove(label);
            _panel.remove(comboBox);
            label = null;
            comboBox = null;
        }

        if ( _buttonGroup != null ) {
            JRadioButton button;

            // The enumeration is fetched again after each removal from the group
            for ( Enumeration<AbstractButton> buttons = _buttonGroup.getElements();
                  buttons.hasMoreElements();
                  buttons = _buttonGroup.getElements() ) {
                // Every button in the group was created here as a StatusRadioButton or a plain
                // ResourceRadioButton. The subclass is tested first, and both branches detach the
                // button from the group, the panel and this listener, so old buttons stop sending
                // events.
                button = (JRadioButton)buttons.nextElement();
                if (button instanceof StatusRadioButton){
                    StatusRadioButton sbutton  = (StatusRadioButton)button;
                    _buttonGroup.remove( sbutton );
                    _panel.remove( sbutton );
                    sbutton.removeActionListener( this );
                }
                else if(button instanceof ResourceRadioButton){
                    ResourceRadioButton rbutton  = (ResourceRadioButton)button;
                    _buttonGroup.remove( rbutton );
                    _panel.remove( rbutton );
                    rbutton.removeActionListener( this );
                }


            }
        }
        else {
            // First build: the group is created empty, so there is nothing to remove.
            _buttonGroup = new ButtonGroup();
        }

        // Create the controls and add them to their group/panel
        if ( state.getRangeType() != ParamState.NONE )
        {
            if ( state.getRangeType() == ParamState.DISCRETE ) {
                DiscreteValueList labels = state.getDiscreteValues();

                DiscreteValueIterator it =labels.getIterator();

                // A single discrete value is shown as a one-item combo box with a label instead of
                // one lone radio button.
                if(labels.size() == 1){
                    comboBox =new BlockDesignComboBoxBase( null );
                    label =  new ResourceLabel( null );

                    DiscreteValue curr = it.nextValue();
                    // Only the label and value are copied into a fresh DiscreteValue before it is
                    // wrapped.
                    DiscreteValue curw = new DiscreteValue();

                    curw.setLabel(curr.getLabel());
                    curw.setValue(curr.getValue());

                    comboBox.addItem(new ElementWrapper(curw));

                    label.setText(title);
                    label.setLabelFor(comboBox);
                    // Appends the parameter name to the combo box name when both are valid, e.g.
                    // name "box" and parameter "gain" give "box (gain)".
                    String name = comboBox.getName();
                    if (StringUtils2.isValid(name) && StringUtils2.isValid(getParamName())) {
                        name = name + " (" + getParamName() + ")";
                        comboBox.setName(name);
                    }
                    _panel.add(label,"grow");
                    _panel.add(comboBox,constraints);
                }

                else{
                    // Creates one StatusRadioButton per discrete value. The group makes the
                    // buttons mutually exclusive, and the listener routes clicks to
                    // actionPerformed.
                    while ( it.hasNext() ) {
                        DiscreteValue curr = it.nextValue();
                        DiscreteValue curw = new DiscreteValue();
                        curw.setLabel(curr.getLabel());
                        curw.setValue(curr.getValue());

                        StatusRadioButton r = new StatusRadioButton(new ElementWrapper(curw), null );

                        _panel.add(r,constraints);
                        _buttonGroup.add(r);
                        r.addActionListener( this );
                    }
                }
            }

            else if (state.getMinValue().equals(state.getMaxValue())){
                // A non-discrete range whose bounds are equal strings is shown like a single
                // discrete value. The test is String.equals, so bounds "5" and "05" count as
                // different and lead to radio buttons instead.
                comboBox =new BlockDesignComboBoxBase( null );
                label =  new ResourceLabel( null );


                String curr =  state.getMinValue();


                DiscreteValue curw = new DiscreteValue();

                curw.setLabel(curr);
                curw.setValue(curr);

                comboBox.addItem(new ElementWrapper(curw));

                label.setText(title);
                label.setLabelFor(comboBox);
                String name = comboBox.getName();
                if (StringUtils2.isValid(name) && StringUtils2.isValid(getParamName())) {
                    name = name + " (" + getParamName() + ")";
                    comboBox.setName(name);
                }
                _panel.add(label,"grow");
                _panel.add(comboBox,constraints);

            } else {

                // Otherwise builds one button per integer from min to max inclusive, labelled with
                // its decimal text, e.g. min "1" and max "3" give buttons 1, 2 and 3. When min
                // exceeds max, no buttons are made, and a wide range creates that many buttons.
                long min = NumberParser.parseLong(state.getMinValue());
                long max = NumberParser.parseLong(state.getMaxValue());

                for(long i = min; i<= max; i++) {


                    ResourceRadioButton r = new ResourceRadioButton(i + "",
                            null );


                    _panel.add(r,constraints);
                    _buttonGroup.add( r );
                    r.addActionListener( this );
                }
            }

            // Add the panel holding the controls to this panel
            this.add(_panel,constraints);
        }

        // Runs for every range type, so selection, enablement and visibility are refreshed even
        // when no controls were built.
        updateButtons();
    }

    /**
     * Forces this GUI panel to update its tooltip, based on the current
     * CED state
     */
    @Override
    public void updateTooltip()
    { ParamState state = getCurrentState();

        // An invalid state shows its error message as an html tooltip, taking precedence over the
        // element's own tooltip.
        if ( !state.isValid() ) {
            ToolTipManager.sharedInstance().registerComponent( this );
            setToolTipText( "<html> " + LabelUtils.wrapText( this, state.getErrorMessage() ) + " </html>" );
        } else if (getGuiElement().getTooltip().isEmpty()){
            this.setToolTipText(null);
            ToolTipManager.sharedInstance().unregisterComponent(this);
        } else {

            ToolTipManager.sharedInstance().registerComponent( this );
            setToolTipText( "<html> " + LabelUtils.wrapText( this, getGuiElement().getTooltip()) + " </html>" );
        }
    }

    /**
     * Rebuilds the controls when a state is available
     */
    @Override
    public void update()
    { if ( getCurrentState() != null ) {
        // With no state available, the previous controls stay as they are.
        rebuildControls();
    }
    }

    /**
     * Tells whether s is an allowed value of the current state. For discrete ranges it matches
     * either a value or a label; otherwise it compares s against the decimal text of each integer
     * from min to max. A NONE range always yields false.
     */
    protected boolean containsValue(String s){
        ParamState state = getCurrentState();
        boolean result = false;
        if ( state.getRangeType() != ParamState.NONE )
        {
            if ( state.getRangeType() == ParamState.DISCRETE ) {
                DiscreteValueList labels = state.getDiscreteValues();
                DiscreteValueIterator it =labels.getIterator();

                 if(labels.size() >=1 ) {
                    while (it.hasNext()) {
                        DiscreteValue curr = it.nextValue();

                        if( curr.getValue().equals(s) || curr.getLabel().equals(s) ){
                            result = true;
                            break;
                        }
                    }
                }
            }

            else  {

                long min = NumberParser.parseLong(state.getMinValue());
                long max = NumberParser.parseLong(state.getMaxValue());

                // Linear scan over the range, e.g. with min 0 and max 10, "7" matches but "07"
                // does not, since only exact decimal strings are compared.
                for(long i = min; i<= max; i++)
                    if((i + "").equals(s) ){
                        result = true;
                        break;
                    }
                }
            }
        return result;
        }


    /**
     * Lays out this GUI element's component(s) inside a new LayoutCell.
     *
     * @param layoutRow LayoutRow that receives the cell of this component
     */
    @Override
    public void layoutInto( LayoutRow  layoutRow,
                            boolean    spanVertical,
                            boolean    appendToRow,
                            boolean    flowToNextRow,
                            String     topString,
                            String     topString2,
                            String     sideString )
    { boolean fullWidth  = appendToRow ||spanVertical;
        boolean fullHeight = false;

        // The cell's fourth argument is 1 only when flowToNextRow is set, and the last argument is
        // always 1; HtmlPane and WrappedTextArea choose the last one by text length.
        LayoutCell flowCell = new LayoutCell( this,
                fullWidth,
                fullHeight,
                flowToNextRow  ? 1 : 0,
                1 );
        layoutRow.addCell( flowCell );
    }


    /**
     * Syncs every button with the state. A button is enabled only when the state is enabled and
     * its value passes containsValue, it is selected only when its value equals the state's value,
     * and the selected one turns red while the state is invalid.
     */
    public void updateButtons(){
        ParamState state = getCurrentState();
        Enumeration<AbstractButton> buttons = _buttonGroup.getElements();
        JRadioButton button;
        // The state's value is compared with String.equals, so it must match a button's value text
        // exactly for that button to be selected.
        String selectedOption = state.getValue();

        while ( buttons.hasMoreElements() ) {
            button = (JRadioButton)buttons.nextElement();
            if (button instanceof StatusRadioButton){
                StatusRadioButton sbutton  = (StatusRadioButton)button;
                // StatusRadioButtons are matched by their option value, not by the caption they
                // show.
                sbutton.setEnabled(state.getEnabled() && containsValue( ((StatusRadioButton)button).getOption().getValue()) );
                if ( selectedOption.equals(  ((StatusRadioButton)button).getOption().getValue() ) ) {
                    button.setSelected( true );
                } else {
                    button.setSelected( false );
                }
                if ( button.isSelected() && !state.isValid() ) {
                    button.setForeground(Color.red);
                } else {
                    // Only red is reset to black, so a foreground colour set elsewhere is kept.
                    if ( button.getForeground().equals( Color.red ) ) {
                        button.setForeground(Color.black);
                    }
                }
            }
            else {
                // Plain buttons are matched by their text, which is the decimal integer they were
                // built from.
                button.setEnabled(getCurrentState().getEnabled() && containsValue( button.getText() ));
                if ( selectedOption.equals( button.getText() ) ) {
                    button.setSelected( true );
                } else {
                    button.setSelected( false );
                }
                if ( button.isSelected() && !state.isValid() ) {
                    button.setForeground(Color.red);
                } else {
                    if ( button.getForeground().equals( Color.red ) ) {
                        button.setForeground(Color.black);
                    }
                }
            }
        }
        // The panel and, when present, the combo box and label follow the element's visibility and
        // the state's enabled flag.
        this.setVisible(getGuiElement( ).isVisible());
        this.setEnabled(getCurrentState().getEnabled());
        if(comboBox!=null){
            comboBox.setVisible(getGuiElement( ).isVisible());
            comboBox.setEnabled(getCurrentState().getEnabled());
            label.setVisible(getGuiElement( ).isVisible());
            label.setEnabled(getCurrentState().getEnabled());
        }
        // Revalidates the layout after the visibility and enablement changes.
        this.validate();
    }

    @Override
    public void actionPerformed( ActionEvent actionEvent )
    {
        // Called for any button click; scans the group for the selected button and writes its
        // value to the owner under the parameter id.
        Enumeration buttons = _buttonGroup.getElements();
        ResourceRadioButton r;
        String selectedOption;

        while ( buttons.hasMoreElements() ) {
            // The cast holds because the group only ever contains ResourceRadioButtons or their
            // StatusRadioButton subclass.
            r = (ResourceRadioButton)buttons.nextElement();
            if ( r.isSelected() ) {

                if (r instanceof StatusRadioButton) {
                    StatusRadioButton sbutton  = (StatusRadioButton)r;
                    selectedOption = getCurrentState().getParamId();

                    // Sends the option's value rather than the label it shows.
                    owner.setValue( selectedOption, sbutton.getOption().getValue() );
                } else{
                    selectedOption = getCurrentState().getParamId();

                    // Integer buttons send their text, e.g. clicking button 3 stores "3".
                    owner.setValue( selectedOption, r.getText() );
                }

            }

        }

    }


    /**
     * Returns the name of the parameter controlled by this widget, or null
     * for no name
     *
     * @return Parameter name
     */
    @Override
    public String getParamName() { return super.getParamName(); }

}
