/*
 * Builds scrollable Swing forms by placing labels, fields, buttons, combo boxes, spinners, check
 * boxes and radio groups into a GridBagLayout content panel pinned to the top of a BorderLayout,
 * with optional center and south panels below it. Each grid method creates its component, often
 * puts a label in the given column and the component in the next, and goes through placeComp or
 * placeInGrid, which write one shared GridBagConstraints object and add the component to the
 * content panel. Callers choose every cell by explicit column and row numbers; the builder keeps
 * no record of positions except when addPanel scans the rows already placed. Most label methods
 * store the label they create for getLastLabel, and optional size overrides, scroll increments and
 * viewport tracking flags shape how the form sizes itself inside a scroll pane. Most of the later
 * methods are aliases that forward to these core methods under other names.
 */
package ui.boards.widgets;

import com.jidesoft.combobox.ColorExComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.Scrollable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.frmwork.ActionKey;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.setup.color.ColorBox;
import ui.utils.radio.LabeledRadioButton;
import ui.utils.setup.toggle.ToggleCheckBox;
import ui.utils.swing.ComponentField;
import ui.utils.swing.NamedField;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.FloatField;
import ui.utils.swing.fields.HtmlLabel;
import ui.utils.swing.fields.InputValidator;
import ui.utils.swing.fields.NumericTextPanel;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.fields.ValidationTarget;
import ui.utils.swing.label.ComponentNames;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.numeric.Slider;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.render.IconListCellRenderer;

//
//  FormBuilder
//
//  This class simplifies the generation of Swing forms layed out with the GridBagLayout manager.
//
//

/**
 * Swing helper for creating simple, GridBagLayout based, scroll-able form panels
 * For example: a preference panel could have a scroll-able FormBuilder to layout its options.
 */
public class FormBuilder extends LayoutPanel implements Scrollable
{   public static final Insets defaultInsets = new Insets(2, 3, 2, 3);
    //  The padding around a panel of a form: the same as the default border.
    public static final Insets PANEL_BORDER = new Insets(7, 10, 10, 10);
    protected static final int defaultSpacing = 12;

    //  Static defaults for various forms.
    private static final String chooseLocationLabel = "Choose Location...";

    //  Content panel holding the grid.
    protected JPanel contentPanel;
    //  Grid layout components for flexible layout.
    protected GridBagLayout gridLayout;
    /**
     * One constraints object is reused for every placement: each place method overwrites the
     * fields it controls, and GridBagLayout.setConstraints stores a copy, so later changes never
     * move components already placed. Fields a method does not set, such as the insets from the
     * constructor, carry over to every later placement.
     */
    protected GridBagConstraints constraints;

    //  Scrollable FormBuilder support...
    private boolean tracksViewportWidth = false;
    /**
     * Both flags start false, so a surrounding scroll pane gives the form its preferred size and
     * scrolls when the viewport is smaller; setting a flag to true makes the form stretch or
     * shrink to the viewport in that direction instead.
     */
    private boolean tracksViewportHeight = false;

    /**
     * Null until addCenterComponent runs; each call creates a new wrapper and this field then
     * refers to the newest one, which setCenterPreferredSize resizes.
     */
    private JPanel centerPanel;
    /**
     * Null until addSouthComponent runs; like centerPanel it is replaced on every call.
     */
    private JPanel southPanel;
    //  This is used to get a handle to a label added to the main grid.
    private ResourceLabel lastLabel;

    //  Optional size overrides used by getPreferredSize()...
    private Integer preferredWidth;
    /**
     * A null override leaves the value the layout computes; the int setters box their argument, so
     * once an override is set it can be replaced but not cleared back to null through them.
     */
    private Integer preferredHeight;
    private Integer minWidth;
    private Integer minHeight;
    /**
     * Any object a caller wants to attach to the form; the builder only stores it, and
     * hasUserObject reports whether it is non-null.
     */
    private Object userObject;

    //  Standard constructor for FormBuilder, the form gets a default border
    public FormBuilder()
    {	this(true);
    }

    //  Constructor for FormBuilder that makes the default border optional
    public FormBuilder(boolean addDefaultBorder)
    {
        // Uses the shared defaultInsets as padding around every cell; with addDefaultBorder true
        // the form also gets the empty border from createDefaultBorder.
        this(addDefaultBorder, defaultInsets);
    }
    
    /**
     * Builds a form without the empty default border and frames it with a TitledLineBorder showing
     * the given name instead.
     */
    public FormBuilder(String name)
    {	this(false, defaultInsets);
    	setBorder(new TitledLineBorder(name));
    }

    //  Constructor for FormBuilder that makes the default border optional and supports insets
    public FormBuilder(boolean addDefaultBorder, Insets insets)
    {
        // A null border tells the main constructor to skip setBorder, leaving the panel's existing
        // border in place.
        this(addDefaultBorder ? createDefaultBorder() : null, insets);
    }

    /**
     * Creates the default FormBuilder border
     */
    public static Border createDefaultBorder()
    {
        // Built through SwingUtils.createEmptyBorder so every default-bordered form gets the same
        // padding; createBorder returns this border too.
        return SwingUtils.createEmptyBorder(7, 10, 10, 10);
    }

    //  Constructor for FormBuilder with border
    public FormBuilder(Border border)
    {
        // Pairs the given border with the shared defaultInsets; passing null skips setBorder
        // entirely.
        this(border, defaultInsets);
    }

    //  Constructor for FormBuilder with border and custom insets
    public FormBuilder(Border border, Insets insets)
    {   //  Content panel...
        // All grid rows live in this inner panel, not in the builder itself, which keeps the
        // builder's own BorderLayout free for the center and south panels.
        contentPanel = new JPanel();
        gridLayout = new GridBagLayout();
        contentPanel.setLayout(gridLayout);
        //  Layout...
        setLayout(new BorderLayout());
        // Placed at NORTH so the grid keeps its preferred height at the top of the form; extra
        // height goes to the center panel, if one is added later.
        add(contentPanel, BorderLayout.NORTH);
        //  Constraints for GridBagLayout...
        constraints = new GridBagConstraints();
        // Starts at cell 0,0, one cell wide and tall, anchored WEST and filled horizontally; every
        // later placement overwrites position, span, anchor, fill and weightx, but gridheight and
        // weighty keep these starting values unless placeInGridTall changes them.
        SwingUtils.initConstraints(constraints, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        // The insets object is assigned by reference and applies to every component placed later,
        // giving each cell the same padding: 2 pixels above and below and 3 at the sides with
        // defaultInsets.
        constraints.insets = insets;
        // Zero weights mean no cell takes extra space unless a placement gives it weight.
        constraints.weightx = 0;
        constraints.weighty = 0;
        if (border != null)
        {
            setBorder(border);
        }
    }

    /**
     * Return the index of the first selected radio button,
     * or the array length if none of them is selected.
     */
    public static int indexOfFirstSelected(ResourceRadioButton[] radios)
    {   int selection = 0;
        // Scans from index 0 and stops at the first selected button: with three buttons and the
        // second selected the result is 1, with none selected it is 3, and an empty array gives 0.
        // It pairs with the array that addRadioGroup returns.
        while (selection < radios.length && !radios[selection].isSelected())
        {   selection += 1;
        }
        return selection;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // The builder itself first, then every descendant: the grid panel, the center and south
        // wrappers and all components inside them.
        super.setEnabled(enabled);
        //  Now, 'enable' all nested components.
        Deque<Component> list = new ArrayDeque<Component>();
        // Works through the tree with a queue rather than recursion: pop takes from the head and
        // addAll appends children at the tail, so components are visited level by level, and each
        // one gets the same enabled state whatever it had before.
        list.addAll(Arrays.asList(getComponents()));
        while (!list.isEmpty())
        {
            Component item = list.pop();
            item.setEnabled(enabled);
            if (item instanceof Container)
            {
                // Every Swing component is a Container, so JComponent children are expanded too;
                // leaves simply contribute no children.
                list.addAll(Arrays.asList(((Container) item).getComponents()));
            }
        }
    }

    //	Overridden for cosmetic considerations, in the typical usage
    @Override
    public void setOpaque(boolean isOpaque)
    {
        // Keeps the inner grid panel in step with the builder so a transparent form does not show
        // the grid panel's own background.
        super.setOpaque(isOpaque);
        if (contentPanel != null)           // May be called during constructor
            contentPanel.setOpaque(isOpaque);
    }

    //  Overridden for cosmetic considerations, in the typical usage
    @Override
    public void setBackground(Color bg)
    {
        // Passes the same color to the grid panel so rows share the form's background; the center
        // and south wrappers are not changed.
        super.setBackground(bg);
        if (contentPanel != null)           // May be called during constructor
            contentPanel.setBackground(bg);
    }

    //  Support for dynamic adjustment of panel/form size.

    @Override
    public void setPreferredWidth(int w)
    {
        // Stored only; nothing is revalidated here, so a shown form keeps its size until it is
        // laid out again and getPreferredSize reads the override.
        this.preferredWidth = w;
    }

    @Override
    public void setPreferredHeight(int h)
    {
        this.preferredHeight = h;
    }

    /**
     * With both overrides set, getPreferredSize replaces both computed dimensions, and only the
     * minimum overrides applied after them can raise the result.
     */
    public void setPreferredDimensions(int w, int h)
    {
        setPreferredWidth(w);
        setPreferredHeight(h);
    }

    public Object getUserObject()
    {
        return userObject;
    }

    public void setUserObject(Object userObject)
    {
        this.userObject = userObject;
    }

    public boolean hasUserObject()
    {
        return userObject != null;
    }

    public void setMinWidth(int w)
    {
        this.minWidth = w;
    }

    public void setMinHeight(int h)
    {
        this.minHeight = h;
    }

    /**
     * Minimums are applied after the preferred overrides, so they win: a preferred width of 200
     * with a minimum width of 250 yields 250.
     */
    public void setMinimumDimensions(int w, int h)
    {
        setMinWidth(w);
        setMinHeight(h);
    }

    /**
     * Wraps the component without a border; the two-argument form builds the wrapper.
     */
    public void addCenterComponent(Component centerComponent)
    {
        addCenterComponent(centerComponent, null);
    }

    /**
     * The four values are passed to PaddingBorder as top, left, bottom and right, and the border
     * goes on the center wrapper, not on the component.
     */
    public void addPaddedComponent(Component comp, int top, int left, int bottom, int right)
    {
        Border border = new PaddingBorder(top, left, bottom, right);
        addCenterComponent(comp, border);
    }

    public void addCenterComponent(Component centerComponent, Border border)
    {
        // A new BorderLayout wrapper is made on each call, so the component fills the wrapper and
        // the wrapper fills the CENTER of the builder below the grid.
        centerPanel = new JPanel(new BorderLayout());
        // Fixing the wrapper's preferred size means the center area asks for createDimension(200,
        // 200) whatever its content reports; setCenterPreferredSize changes it later.
        centerPanel.setPreferredSize(SwingUtils.createDimension(200, 200));    // px
        if (border != null)
            centerPanel.setBorder(border);
        centerPanel.add(centerComponent);
        // BorderLayout keeps one component per region, so adding to CENTER again makes the newest
        // wrapper the one laid out there.
        add(centerPanel, BorderLayout.CENTER);
    }

    public void addSouthComponent(Component south)
    {
        addSouthComponent(south, null);
    }

    /**
     * Adds the specified component to the bottom of this component.
     * The optional border is also added matching the .addCenterComponent(...) method.
     */
    public void addSouthComponent(Component south, Border emptyBorder)
    {
        // Unlike the center wrapper it has no fixed preferred size, so the south area takes the
        // height its component asks for.
        southPanel = new JPanel(new BorderLayout());
        if (emptyBorder != null)
            southPanel.setBorder(emptyBorder);
        southPanel.add(south);
        // As with CENTER, a second call takes over the SOUTH region.
        add(southPanel, BorderLayout.SOUTH);
    }

    //  Add a resource label to the main content panel of the FormBuilder
    public ResourceLabel addLabel(int inGridX, int inGridY, String text, Resource resDesc)
    {
        // Plain form: leading alignment, no icon, and a single cell.
        return addLabel(inGridX, inGridY, text, resDesc, false);
    }

    //  Add a resource label to the main content panel of the FormBuilder
    public ResourceLabel addLabel(int inGridX, int inGridY, String text,
                                  Resource resDesc, int horizontalAlignment, boolean forceAdd)
    {
        // Delegates with no icon.
        return addLabel(inGridX, inGridY, text, resDesc, null,
                horizontalAlignment, forceAdd);
    }

    //  Add a resource label to the main content panel of the FormBuilder
    public ResourceLabel addLabel(int inGridX, int inGridY, String text,
                                  Resource resDesc, Icon icon, int horizontalAlignment, boolean forceAdd)
    {
        // Each label-creating method updates lastLabel, so getLastLabel returns the newest one
        // even when the caller drops the return value.
        ResourceLabel label = new ResourceLabel(text, icon,
                horizontalAlignment, resDesc);
        lastLabel = label;
        // forceAdd makes the label span the rest of the row and stretch; otherwise it sits in one
        // cell at its preferred width.
        placeComp(inGridX, inGridY, label, forceAdd);
        return label;
    }

    //  Add a resource label to the main content panel of the FormBuilder.  If an associated component
    //  is specified, the label is set as its label.
    public ResourceLabel addLabel(int inGridX, int inGridY, String text,
                                  Resource resDesc, Component component, Character mnemonic)
    {
        // No icon and no forceAdd, so the label goes into a single cell.
        return addLabel(inGridX, inGridY, text, resDesc, null, component, mnemonic, false);
    }

    //  Add a resource label to the main content panel of the FormBuilder.  If an associated component
    //  is specified, the label is set as its label.
    public ResourceLabel addLabel(int inGridX, int inGridY, String text,
                                  Resource resDesc, Component component, Character mnemonic, boolean forceAdd)
    {
        return addLabel(inGridX, inGridY, text, resDesc, null, component, mnemonic, forceAdd);
    }

    //  Add a leading aligned resource label to the main content panel of the FormBuilder
    public ResourceLabel addLabel(int inGridX, int inGridY, String text,
                                  Resource resDesc, boolean forceAdd)
    {
        // The cast selects the overload taking an Icon.
        return addLabel(inGridX, inGridY, text, resDesc, (Icon) null, forceAdd);
    }

    //  Add a leading aligned resource label with an optional icon
    public ResourceLabel addLabel(int inGridX, int inGridY, String text,
                                  Resource resDesc, Icon icon, boolean forceAdd)
    {
        ResourceLabel label = new ResourceLabel(text, icon,
                SwingConstants.LEADING, resDesc);
        lastLabel = label;
        placeComp(inGridX, inGridY, label, forceAdd);
        return label;
    }

    //  Add a resource label to the main content panel of the FormBuilder.  If an associated component
    //  is specified, the label is set as its label.
    public ResourceLabel addLabel(int inGridX, int inGridY, String text,
                                  Resource resDesc, Icon icon, Component component, Character mnemonic, boolean forceAdd)
    {	ResourceLabel label;
        //	A combo box creates its own label...
        if (component != null && component instanceof BlockDesignComboBoxBase)
        {	lastLabel = label = ((BlockDesignComboBoxBase) component).createLabelField(text, SwingConstants.LEADING, resDesc);
        }
        else
        {	lastLabel = label = new ResourceLabel(text, icon, SwingConstants.LEADING, resDesc);
        }
        // A null mnemonic leaves the label without one. In the combo box branch the combo builds
        // the label itself through createLabelField, and the icon argument is not used.
        if (mnemonic != null)
            label.setDisplayedMnemonic(mnemonic);

        placeComp(inGridX, inGridY, label, forceAdd);
        // setLabelFor ties the label to the component, so its mnemonic moves focus there and
        // accessibility tools read the label as the component's name.
        if (component != null)
            label.setLabelFor(component);
        return label;
    }

    public ComponentField addComponentField(int inGridX, int inGridY, String text,
                                            Resource resDesc)
    {
        // A ComponentField made from the text and resource takes a single cell; unlike the label
        // methods it does not update lastLabel.
        ComponentField field = new ComponentField(text, resDesc);
        placeComp(inGridX, inGridY, field, false);
        return field;
    }

    //  Add a non-editable text to the main content panel of the FormBuilder
    public HtmlLabel addTextField(int inGridX, int inGridY, String text,
                                  Resource resDesc)
    {
        return addTextField(inGridX, inGridY, text, resDesc, false);
    }

    //  Add a non-editable text to the main content panel of the FormBuilder
    public HtmlLabel addTextField(int inGridX, int inGridY, String text,
                                  Resource resDesc, boolean forceAdd)
    {
        // No icon, so the text starts in the given column.
        return addTextField(inGridX, inGridY, text, resDesc, null, forceAdd);
    }

    //  Add a non-editable text, preceded by an optional icon
    public HtmlLabel addTextField(int inGridX, int inGridY, String text,
                                  Resource resDesc, Icon icon, boolean forceAdd)
    {
        HtmlLabel html = new HtmlLabel(text, resDesc);
        if (icon != null)
        {
            // The icon takes the given column and the text moves one column right, so an icon at
            // column 0 puts the text at column 1; addIcon's default anchors the icon top-left in
            // its cell.
            addIcon(inGridX, inGridY, icon, false);
            inGridX += 1;
        }
        placeComp(inGridX, inGridY, html, forceAdd);
        return html;
    }

    //	Add labels with indentation
    public ResourceLabel addIndentedLabel(int inGridX, int inGridY, String text, Resource res)
    {
        ResourceLabel label = new ResourceLabel(text, res);
        lastLabel = label;
        // A five pixel left inset shifts the text right without using an extra grid column.
        label.setBorder(SwingUtils.createEmptyBorder(0, 5, 0, 0));
        placeComp(inGridX, inGridY, label, false);
        return label;
    }

    //  Field flavor, with possible use of a label as well...
    //  Leading alignment for the label...
    public ResourceTextField addTextInput(int inGridX, int inGridY, String label,
                                          String inValue, Resource resDesc, boolean editable, boolean forceAdd)
    {
        // Leading alignment and no mnemonic.
        return addTextInput(inGridX, inGridY, label, inValue, null,
                SwingConstants.LEADING, resDesc, editable, forceAdd);
    }

    //  Field flavor, with possible use of a label as well...
    //  Default alignment...
    public ResourceTextField addTextInput(int inGridX, int inGridY, String label,
                                          String inValue, Character mnemonic, Resource resDesc, boolean editable, boolean forceAdd)
    {
        return addTextInput(inGridX, inGridY, label, inValue, mnemonic,
                SwingConstants.LEADING, resDesc, editable, forceAdd);
    }

    //  Field flavor, with possible use of a label as well...
    //  Field flavor, with ability to align label...
    public ResourceTextField addTextInput(int inGridX, int inGridY, String label,
                                          String inValue, Character mnemonic,
                                          int horizontalAlignment, Resource resDesc,
                                          boolean editable, boolean forceAdd)
    {   JLabel lbl = null;
        // With a label, the label takes the given column and the field the next one, e.g. label at
        // 0 and field at 1; with a null label the field takes the given column itself.
        if (label != null)
        {   lbl = addLabel(inGridX, inGridY, label, resDesc);
            inGridX += 1;
        }

        ResourceTextField field = new ResourceTextField(resDesc);
        setFieldValue(field, inValue, resDesc, editable);
        // forceAdd lets the field span the rest of the row and stretch; otherwise it keeps its
        // preferred width.
        placeComp(inGridX, inGridY, field, forceAdd);
        // Alignment, target and mnemonic are set only after the field exists, since setLabelFor
        // needs it; addLabel first placed the label with leading alignment.
        if (lbl != null)
        {   lbl.setHorizontalAlignment(horizontalAlignment);
            lbl.setLabelFor(field);
            if (mnemonic != null)
                lbl.setDisplayedMnemonic(mnemonic);
        }
        return field;
    }

    /**
     * Field flavor - with possible use of a label, hint and a suffix...
     *  Field flavor, with ability to align label...
     */
    public ResourceTextField addTextInput
            (
                    int inGridX, int inGridY, String label,
                    String inValue, Character mnemonic,
                    String hint, String suffix,
                    int horizontalAlignemnt,
                    Resource resDesc,
                    boolean editable
            )
    {   JLabel lbl = null;

        // Same label-then-field column scheme as the simpler overload, but the field and extras
        // are placed directly instead of through placeComp.
        if (label != null)
        {   lbl = addLabel(inGridX, inGridY, label, resDesc);
            inGridX += 1;
        }

        ResourceTextField field = new ResourceTextField(resDesc);
        setFieldValue(field, inValue, resDesc, editable);
        // The field gets weight 1.0 and horizontal fill so it takes the extra width of the row
        // while later cells stay at their preferred size; the post-increment moves to the next
        // column. Example: label at 0, field at 1, hint at 2, suffix at 3; without a hint the
        // suffix lands at 2.
        placeInGrid(inGridX++, inGridY, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1.0, field);
        // The hint is a plain label without a resource, placed by addLabel, so it also becomes
        // lastLabel in place of the main label.
        if (StringUtils2.isValid(hint))
        {   addLabel(inGridX++, inGridY, hint, (Resource) null);
        }
        // The suffix is a plain JLabel placed directly, so it does not change lastLabel.
        if (StringUtils2.isValid(suffix))
        {   JLabel suffixLabel = new JLabel(suffix, SwingConstants.LEADING);
            // No fill and zero weight keep the suffix at its text width, right after the hint or
            // field.
            placeInGrid(inGridX, inGridY, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE, 0.0, suffixLabel);
            //  Parenthesized suffixes are shown greyed out
            if (suffix.trim().startsWith("(") && suffix.endsWith(")"))
            {   suffixLabel.setForeground(Color.GRAY);
            }
        }
        if (lbl != null)
        {   lbl.setHorizontalAlignment(horizontalAlignemnt);
            lbl.setLabelFor(field);
            if (mnemonic != null)
                lbl.setDisplayedMnemonic(mnemonic);
        }
        return field;
    }

    /**
     * Add a numericField, applying a mask of digits and '.', applying an appropriate width.
     */
    public ResourceTextField addNumericInput
    (
        int inGridX, int inGridY, String label,
        String inValue, String hint, String suffix,
        Resource resDesc
    )
    {   ResourceTextField field = addTextInput
        (
            inGridX, inGridY, label,
            inValue, null, hint, suffix,
            SwingConstants.LEADING,
            resDesc,
            true
        );
        // Always editable here; applyMask restricts typing to the characters of the mask, the
        // digits and the dot.
        field.applyMask("0123456789.", true);
        // At most 8 characters, shown in a field 15 columns wide with the text aligned to the
        // trailing edge.
        field.setMaxLength(8);
        field.setColumns(15);
        field.setHorizontalAlignment(SwingConstants.TRAILING);

        return field;
    }

    public FloatField addFloatField(int inGridX, int inGridY, String label,
                                    float inValue, boolean isInt, Resource resDesc, boolean editable, boolean forceAdd)
    {
        // Leading label alignment and no mnemonic.
        return addFloatField(inGridX, inGridY, label, inValue, isInt, null,
                SwingConstants.LEADING, resDesc, editable, forceAdd);
    }

    public FloatField addFloatField(int inGridX, int inGridY, String label,
                                    float inValue, boolean isInt, Character mnemonic,
                                    Resource resDesc, boolean editable, boolean forceAdd)
    {
        return addFloatField(inGridX, inGridY, label, inValue, isInt, mnemonic,
                SwingConstants.LEADING, resDesc, editable, forceAdd);
    }

    public FloatField addFloatField(int inGridX, int inGridY, String label,
                                    float inValue, boolean isInt, Character mnemonic,
                                    int horizontalAlignment, Resource resDesc, boolean editable, boolean forceAdd)
    {   JLabel lbl = null;
        // Label and field take adjacent columns as in addTextInput; the FloatField is built from
        // the float value with isInt and leading alignment.
        if (label != null)
        {   lbl = addLabel(inGridX, inGridY, label, resDesc);
            inGridX += 1;
        }

        FloatField field = new FloatField
        (
            inValue,
            SwingConstants.LEADING,
            isInt,
            resDesc
        );
        // Editability is set on the FloatField as a whole after construction.
        field.setEditable(editable);
        placeComp(inGridX, inGridY, field, forceAdd);
        if (lbl != null)
        {   lbl.setHorizontalAlignment(horizontalAlignment);
            // The label targets the inner text field from getTextField, so the mnemonic focuses
            // the part that takes typing rather than the FloatField itself.
            lbl.setLabelFor(field.getTextField());
            if (mnemonic != null)
                lbl.setDisplayedMnemonic(mnemonic);
        }
        return field;
    }

    public NumericTextPanel addDoubleField(int inGridX, int inGridY, String label,
                                           double inValue, boolean isInt, Resource resDesc, boolean editable, boolean forceAdd)
    {
        return addDoubleField(inGridX, inGridY, label, inValue, isInt, null,
                SwingConstants.LEADING, resDesc, editable, forceAdd);
    }

    public NumericTextPanel addDoubleField(int inGridX, int inGridY, String label,
                                           double inValue, boolean isInt, Character mnemonic,
                                           Resource resDesc, boolean editable, boolean forceAdd)
    {
        return addDoubleField(inGridX, inGridY, label, inValue, isInt, mnemonic,
                SwingConstants.LEADING, resDesc, editable, forceAdd);
    }

    public NumericTextPanel addDoubleField(int inGridX, int inGridY, String label,
                                           double inValue, boolean isInt, Character mnemonic,
                                           int horizontalAlignment, Resource resDesc, boolean editable, boolean forceAdd)
    {   JLabel lbl = null;
        // Same steps as addFloatField, but with a NumericTextPanel holding a double value.
        if (label != null)
        {   lbl = addLabel(inGridX, inGridY, label, resDesc);
            inGridX += 1;
        }

        NumericTextPanel field = new NumericTextPanel
        (
            inValue,
            SwingConstants.LEADING,
            isInt,
            resDesc
        );
        field.setEditable(editable);
        placeComp(inGridX, inGridY, field, forceAdd);
        if (lbl != null)
        {   lbl.setHorizontalAlignment(horizontalAlignment);
            // As with FloatField, the label points at the panel's inner text field.
            lbl.setLabelFor(field.getTextField());
            if (mnemonic != null)
                lbl.setDisplayedMnemonic(mnemonic);
        }
        return field;
    }

    public ResourceTextField addTextInput(int inGridX, int inGridY, String label,
                                          Resource resDesc, String inValue, boolean editable, boolean forceAdd)
    {
        // In this pair the resource comes before the value, which is what tells these overloads
        // apart from the ones taking the value first.
        return addTextInput(inGridX, inGridY, label, resDesc, inValue, null,
                editable, forceAdd);
    }

    public ResourceTextField addTextInput(int inGridX, int inGridY, String label,
                                          Resource resDesc, String inValue, Character mnemonic, boolean editable, boolean forceAdd)
    {
        ResourceTextField field = addTextInput(inGridX, inGridY, label, inValue,
                mnemonic, resDesc, editable, forceAdd);
        // A KeyHandler built with this builder is added to the field; the overloads that take the
        // value before the resource do not add one.
        field.addKeyListener(new KeyHandler(this));
        return field;
    }

    public ValidationTarget addEditableField(int inGridX, int inGridY, String label,
                                             Resource resDesc, String inValue, InputValidator validator, boolean forceAdd)
    {
        JLabel lbl = null;
        // Unlike addTextInput, which checks only for null, the label is skipped whenever
        // StringUtils2.isValid rejects it, and the field then takes the given column.
        if (StringUtils2.isValid(label))
        {
            lbl = addLabel(inGridX, inGridY, label, resDesc);
            inGridX += 1;
        }

        ValidationTarget field = new ValidationTarget(resDesc);
        field.setEditable(true);
        // Always editable; a null validator skips setValidator.
        if (validator != null)
        {
            field.setValidator(validator);
        }
        // The validator is installed before the starting text is set, so setText runs with it in
        // place.
        field.setText(inValue);

        placeComp(inGridX, inGridY, field, forceAdd);
        if (lbl != null)
        {
            // Leading alignment is fixed here; there is no mnemonic parameter.
            lbl.setHorizontalAlignment(SwingConstants.LEADING);
            lbl.setLabelFor(field);
        }

        return field;
    }

    //  A labelled field whose text the validator checks (see addEditableField).
    public ValidationTarget add(int inGridX, int inGridY, String label, Resource resDesc, String inValue,
                                InputValidator validator, boolean forceAdd)
    {   return addEditableField(inGridX, inGridY, label, resDesc, inValue, validator, forceAdd);
    }

    /**
     * Same as add and addEditableField; all three build the same ValidationTarget.
     */
    public ValidationTarget addValidatedField(int inGridX, int inGridY, String label, Resource resDesc,
                                              String inValue, InputValidator validator, boolean forceAdd)
    {   return addEditableField(inGridX, inGridY, label, resDesc, inValue, validator, forceAdd);
    }

    //  Non-editable field flavor, using the field's inner border...
    public ResourceTextField addTextInput(int inGridX, int inGridY, String label,
                                          String inValue, Resource resDesc, boolean forceAdd)
    {
        // Always read-only: forwards with editable false, then replaces the field's border with
        // the one its createInnerBorder returns.
        ResourceTextField field = addTextInput(inGridX, inGridY, label,
                inValue, resDesc, false, forceAdd);
        field.setBorder(field.createInnerBorder());
        return field;
    }

    /**
     * Sets the text, then editability, on any JTextField; both addTextInput variants that build a
     * ResourceTextField use it.
     */
    public void setFieldValue(JTextField field, String inValue, Resource resDesc,
                              boolean editable)
    {
        field.setText(inValue);
        field.setEditable(editable);
    }

    public LabeledList addTextArea(int inGridX, int inGridY, String label,
                                   String inValue, Resource resDesc, boolean forceAdd)
    {
        return addTextArea(inGridX, inGridY, label,
                SwingConstants.LEADING, inValue, resDesc, forceAdd);
    }

    public LabeledList addTextArea(int inGridX, int inGridY, String label,
                                   int horizontalAlignment, String inValue, Resource resDesc, boolean forceAdd)
    {
        JLabel lbl = null;
        // The label goes in directly with forceTop, so next to a tall area it stays anchored at
        // the top-left of its cell instead of centered vertically; it is not recorded as
        // lastLabel.
        if (label != null)
        {   lbl = new ResourceLabel(label, horizontalAlignment, resDesc);
            placeComp(inGridX, inGridY, lbl, false, true);
            inGridX += 1;
        }

        // The LabeledList takes the next column, or the given one when there is no label.
        LabeledList rta = new LabeledList(inValue, resDesc);
        placeComp(inGridX, inGridY, rta, forceAdd);
        if (lbl != null)
        {   lbl.setDisplayedMnemonic('@');
            lbl.setLabelFor(rta);
        }
        return rta;
    }

    //	Multi-line editor field, with an optional top aligned label...
    public MultilineResourceLabel addEditorField(int inGridX, int inGridY, String label,
                                                 int horizontalAlignment, String inValue, Resource resDesc, boolean forceAdd)
    {   JLabel lbl = null;

        // Same layout as addTextArea: a top-anchored label in the given column, not stored as
        // lastLabel, and the editor in the next.
        if (label != null)
        {   lbl = new ResourceLabel(label, horizontalAlignment, resDesc);
            placeComp(inGridX, inGridY, lbl, false, true);
            inGridX += 1;
        }

        MultilineResourceLabel textpane;
        // A MultilineResourceLabel holds the starting text; forceAdd lets it span the rest of the
        // row.
        textpane = new MultilineResourceLabel(inValue, resDesc);
        placeComp(inGridX, inGridY, textpane, forceAdd);
        if (lbl != null)
        {   lbl.setDisplayedMnemonic('@');
            lbl.setLabelFor(textpane);
        }

        return textpane;
    }

    //	Leading aligned label...
    public MultilineResourceLabel addEditorField(int inGridX, int inGridY, String label,
                                                 String inValue, Resource resDesc, boolean forceAdd)
    {
        return addEditorField(inGridX, inGridY, label,
                SwingConstants.LEADING, inValue, resDesc, forceAdd);
    }

    public HyperlinkButton addButton(int inGridX, int inGridY, String label,
                                     Resource resDesc, ActionListener actionListener)
    {
        // No icon and no forceAdd.
        return addButton(inGridX, inGridY, label, null, resDesc,
                actionListener, false);
    }

    public HyperlinkButton addButton(int inGridX, int inGridY, String label,
                                     Resource resDesc, ActionListener actionListener, boolean forceAdd)
    {
        return addButton(inGridX, inGridY, label, null, resDesc,
                actionListener, forceAdd);
    }

    //  A link button whose action events carry that command.
    public HyperlinkButton addButton(int inGridX, int inGridY, String label,
                                     Resource resDesc, String actionCommand, ActionListener actionListener)
    {
        // Built through the five-argument addButton, so it takes a single cell without spanning.
        HyperlinkButton button = addButton(inGridX, inGridY, label, resDesc, actionListener);
        button.setActionCommand(actionCommand);
        return button;
    }

    public HyperlinkButton addButton2(int inGridX, int inGridY, String label,
                                      Resource resDesc, ActionListener actionListener)
    {
        // No icon; placement follows the fixed rules of the full addButton2.
        return addButton2(inGridX, inGridY, label, null, resDesc,
                actionListener, false);
    }

    public HyperlinkButton addButton2(int inGridX, int inGridY,
                                      String label, Icon icon,
                                      Resource resDesc, ActionListener actionListener, boolean forceAdd)
    {
        HyperlinkButton button = new HyperlinkButton(label, icon, resDesc);
        // Left alignment and an empty border, the same set-up as addButton.
        button.setHorizontalAlignment(SwingConstants.LEFT);
        button.setBorder(SwingUtils.createEmptyBorder());
        button.addActionListener(actionListener);
        // Placed directly: one cell, top-left anchor, horizontal fill and weight 1.0, so the link
        // stretches across extra width; forceAdd is not passed on, unlike addButton.
        placeInGrid(inGridX, inGridY, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, 1.0, button);
        return button;
    }

    //  Add a borderless, left aligned link button with an optional icon
    //  and the action listener ...
    public HyperlinkButton addButton(int inGridX, int inGridY,
                                     String label, Icon icon,
                                     Resource resDesc, ActionListener actionListener,
                                     boolean forceAdd)
    {   HyperlinkButton button = new HyperlinkButton(label, icon, resDesc);
        button.setHorizontalAlignment(SwingConstants.LEFT);
        button.setBorder(SwingUtils.createEmptyBorder());
        button.addActionListener(actionListener);
        // Unlike addButton2, placement goes through placeComp, so without forceAdd the button
        // keeps its preferred width anchored WEST.
        placeComp(inGridX, inGridY, button, forceAdd);
        return button;
    }

    public Slider addSlider(int inGridY, String label,
                            float inValue, String suffix, Resource resDesc)
    {
        // Passes Float.MIN_VALUE and Float.MAX_VALUE as the bounds given to Slider.
        return addSlider(inGridY, label, inValue, Float.MIN_VALUE,
                Float.MAX_VALUE, suffix, resDesc);
    }

    public Slider addSlider(int inGridY, String label,
                            float inValue, float minValue, float maxValue,
                            String suffix, Resource resDesc)

    {   int inGridX = 0;
        // Always uses column 0 for the label and column 1 for the slider; the post-increment moves
        // between them.
        ResourceLabel lbl = addLabel(inGridX++, inGridY, label, resDesc, false);
        Slider slider = addSlider(inGridX, inGridY, inValue, minValue, maxValue,
                suffix, resDesc, false);
        if (lbl != null)
            lbl.setLabelFor(slider);
        else
            ComponentNames.setComponentName(slider, label);
        return slider;
    }

    public Slider addSlider(int inGridX, int inGridY,
                            float inValue, String suffix,
                            Resource resDesc, boolean forceAdd)
    {
        // Same bounds as the row form: Float.MIN_VALUE and Float.MAX_VALUE.
        return addSlider(inGridX, inGridY, inValue, Float.MIN_VALUE,
                Float.MAX_VALUE, suffix, resDesc, forceAdd);
    }

    public Slider addSlider(int inGridX, int inGridY,
                            float inValue, float minValue, float maxValue,
                            String suffix, Resource resDesc, boolean forceAdd)
    {   Slider slider = new Slider(inValue, minValue, maxValue, suffix, resDesc);
        // The Slider gets the suffix and resource itself; forceAdd stretches it across the rest of
        // the row.
        placeComp(inGridX, inGridY, slider, forceAdd);
        return slider;
    }

    public IntSpinner addSpinner(int inGridX, int inGridY, String label,
                                 Character mnemonic, Resource resDesc, int min, int max,
                                 int inValue, boolean addAvailable, boolean insert)
    {   JLabel lbl = null;
        // The label and its optional mnemonic come first in the given column; the spinner takes
        // the next.
        if (label != null)
        {   lbl = addLabel(inGridX, inGridY, label, resDesc);
            if (mnemonic != null)
                lbl.setDisplayedMnemonic(mnemonic);
            inGridX += 1;
        }

        // Clamps the start value into min..max because SpinnerNumberModel throws
        // IllegalArgumentException for a value outside its bounds: with min 1 and max 10, 15
        // becomes 10 and -3 becomes 1. min must not exceed max, or the model still throws.
        inValue = Math.min(max, Math.max(min, inValue));
        // The step size is 1.
        SpinnerNumberModel model = new SpinnerNumberModel(inValue, min, max, 1);
        // ResourceIntSpinner is built with this builder, the model and the resource.
        ResourceIntSpinner spinner = new ResourceIntSpinner(this, model, resDesc);
        // insert is used as forceAdd, so true spreads the spinner across the rest of the row.
        placeComp(inGridX, inGridY, spinner, insert);
        if (lbl != null)
            lbl.setLabelFor(spinner);
        return spinner;
    }

    public IntSpinner addSpinner(int inGridX, int inGridY, String label,
                                 Character mnemonic, String suffix, Resource spinResource,
                                 int min, int max, int inValue, boolean addAvailable, boolean insert)
    {   JLabel lbl = null;
        if (label != null)
        {   lbl = addLabel(inGridX, inGridY, label, spinResource);
            if (mnemonic != null)
                lbl.setDisplayedMnemonic(mnemonic);
            inGridX += 1;
        }

        // Same clamping and step of 1 as the other addSpinner.
        inValue = Math.min(max, Math.max(min, inValue));
        SpinnerNumberModel model = new SpinnerNumberModel(inValue, min, max, 1);
        SuffixedIntSpinner spinner = new SuffixedIntSpinner(this, model, spinResource);
        // With a suffix the spinner stays in one cell so the suffix can sit beside it; without
        // one, insert decides whether the spinner spans the rest of the row.
        placeComp(inGridX, inGridY, spinner, (StringUtils2.isValid(suffix)) ? (false) : (insert));
        // The suffix label takes the next column and receives insert, so it, not the spinner,
        // spans the rest of the row; being added by addLabel it also becomes lastLabel. Example:
        // label at 0, spinner at 1, suffix at 2.
        if (StringUtils2.isValid(suffix))
        {   inGridX += 1;
            JLabel suffixLabel = addLabel(inGridX, inGridY, suffix, (Resource) null, insert);
            //  Parenthesized suffixes are shown greyed out
            if (suffix.trim().startsWith("(") && suffix.endsWith(")"))
            {   suffixLabel.setForeground(Color.GRAY);
            }
        }
        // The main label is linked last so its mnemonic focuses the spinner, not the suffix.
        if (lbl != null)
            lbl.setLabelFor(spinner);
        return spinner;
    }

    //  Sets the spinner value and resource, and enables or disables its parts
    public void setSpinnerValue(IntSpinner spinner, int inValue,
                                Resource resDesc, boolean hasFocus)
    {
        // Value and resource are updated first; the enabled state below depends only on hasFocus.
        spinner.setValue(inValue);
        spinner.setResource(resDesc);
        // The editor's text fields are enabled when hasFocus is true and disabled otherwise, so
        // the number can be typed only while hasFocus holds.
        JComponent editor = spinner.getEditor();
        int compCount = editor.getComponentCount();
        for (int i = 0; i < compCount; i++)
        {   Component child = editor.getComponent(i);
            if (child instanceof JTextField)
            {   ((JTextField) child).setEnabled(hasFocus);
            }
        }
        // Then every JComponent child of the spinner itself, which in the standard Swing look and
        // feels includes the arrow buttons and the editor, gets the same state.
        compCount = spinner.getComponentCount();
        for (int i = 0; i < compCount; i++)
        {   Component child = spinner.getComponent(i);
            if (child instanceof JComponent)
            {   ((JComponent) child).setEnabled(hasFocus);
            }
        }
    }

    public BlockDesignComboBoxBase addComboBox(int inGridX, int inGridY, String label,
                                               Resource resDesc, Iterator list, boolean isEditable, boolean forceAdd)
    {   BlockDesignComboBoxBase combo;
        // When StringUtils2.isValid accepts the label, the resource goes to the ComponentField
        // placed before the combo and the combo gets none; otherwise the combo carries the
        // resource itself.
        Resource unlabeledDes = (StringUtils2.isValid(label)) ? (null) : (resDesc);
        // Any non-null label, even one isValid rejects, still adds a ComponentField in the given
        // column and moves the combo one column right; a null label builds the combo with the text
        // "Combo Box".
        if (label != null)
        {   combo = new BlockDesignComboBoxBase(label, unlabeledDes);
            addComponentField(inGridX, inGridY, label, resDesc);
            inGridX += 1;
        }
        else
        {   combo = new BlockDesignComboBoxBase("Combo Box", unlabeledDes);
        }

        // Items are added in iterator order; a null iterator leaves the combo empty.
        while ((list != null) && list.hasNext())
        {   Object object = list.next();
            combo.addItem(object);
        }

        // The preferred size is read after the items are in, so its height fits them; the maximum
        // size then caps the height at that value while leaving width unbounded, which matters in
        // layouts that honour maximum size.
        Dimension size = combo.getPreferredSize();
        combo.setMaximumSize(new Dimension(Integer.MAX_VALUE, size.height));
        combo.setEditable(isEditable);
        placeComp(inGridX, inGridY, combo, forceAdd);
        return combo;
    }

    //  Add a combo box including a label in the cell
    public BlockDesignComboBoxBase addComboBox2
    (
        int inGridX, int inGridY, String label,
        Resource resDesc, Iterator list,
        boolean isEditable, boolean forceAdd
    )
    {   JLabel lbl = null;
        BlockDesignComboBoxBase combo;
        // Unlike addComboBox, the combo always keeps the resource, and the label is built through
        // addLabel with the combo as its component, which lets the combo create its own label and
        // records it as lastLabel.
        if (label != null)
        {   combo = new BlockDesignComboBoxBase(label, resDesc);
            lbl = addLabel(inGridX, inGridY, label, resDesc, combo, null);
            inGridX += 1;
        }
        else
        {   combo = new BlockDesignComboBoxBase("Combo Box", resDesc);
        }

        while ((list != null) && list.hasNext())
        {   Object object = list.next();
            combo.addItem(object);
        }

        Dimension size = combo.getPreferredSize();
        combo.setMaximumSize(new Dimension(Integer.MAX_VALUE, size.height));
        combo.setEditable(isEditable);
        placeComp(inGridX, inGridY, combo, forceAdd);
        if (lbl != null)
            lbl.setLabelFor(combo);
        return combo;
    }

    //  Add a color combo box including a label in the cell
    public ColorExComboBox addColorComboBox
    (
        int inGridX, int inGridY, String label,
        Resource resDesc, boolean isEditable, boolean forceAdd
    )
    {   return addColorComboBox
        (
            inGridX, inGridY, label,
            resDesc, isEditable, false,
            forceAdd
        );
    }

    //  Add a color combo box including a label in the cell
    public ColorExComboBox addColorComboBox
    (
        int inGridX, int inGridY, String label,
        Resource resDesc, boolean isEditable,
        boolean isIpTree, boolean forceAdd
    )
    {   JLabel lbl = null;
        ColorExComboBox combo;
        // isIpTree chooses an IpTreeRow built with this builder, otherwise a ColorBox; both are
        // handled through the ColorExComboBox type.
        if (isIpTree)
        {   combo = new IpTreeRow(this);
        }
        else
        {   combo = new ColorBox();
        }
        // The tool tip comes from the resource description and is set before any label is made, so
        // it is in place even when there is no label.
        if (resDesc != null)
            combo.setToolTipText(resDesc.getDescription());
        // addLabel receives the combo, so the label is linked to it and becomes lastLabel; the
        // combo then goes one column right.
        if (label != null)
        {   lbl = addLabel(inGridX, inGridY, label, resDesc, combo, null);
            inGridX += 1;
        }

        // Editable lets the user type a value as well as pick one from the list.
        combo.setEditable(isEditable);
        placeComp(inGridX, inGridY, combo, forceAdd);
        if (lbl != null)
            lbl.setLabelFor(combo);
        return combo;
    }

    //  Alternate flavor that also uses a label
    public BlockDesignComboBoxBase addComboBox(int inGridX, int inGridY, String labelName,
                                               Resource resDesc, String[] theArray, boolean isEditable, boolean forceAdd)
    {   ArrayList<Object> list = new ArrayList<Object>(theArray.length);
        // Copies the array into a list to get an iterator, so the array must not be null; it goes
        // to addComboBox2, so the combo keeps the resource and creates its own label.
        list.addAll(Arrays.asList(theArray));
        return addComboBox2(inGridX, inGridY, labelName, resDesc, list.iterator(),
                isEditable, forceAdd);
    }

    //  Combo box with its label above it, in a single cell...
    public BlockDesignComboBoxBase addLabeledComboBox(int inGridX, int inGridY, String label,
                                                      Iterator<Object> list, boolean isEditable, boolean forceAdd, Resource resDesc)
    {   JPanel pane = new JPanel(new BorderLayout());
        // Label and combo share one BorderLayout panel, label on top, so the pair takes a single
        // grid cell rather than two columns.
        ResourceLabel rlabel = new ResourceLabel(label, resDesc);
        lastLabel = rlabel;
        pane.add(rlabel, BorderLayout.NORTH);

        // The combo gets only the resource, no label text.
        BlockDesignComboBoxBase combo = new BlockDesignComboBoxBase(resDesc);
        while ((list != null) && list.hasNext())
        {   Object object = list.next();
            combo.addItem(object);
        }

        combo.setEditable(isEditable);
        pane.add(combo, BorderLayout.CENTER);
        // The panel is what the grid holds; the returned combo sits inside it, so removing the
        // pair from the form takes the combo's parent, not the combo.
        placeComp(inGridX, inGridY, pane, forceAdd);

        // Linked after placement; the label was already stored as lastLabel.
        rlabel.setLabelFor(combo);
        return combo;
    }

    //	Combo box with its label above it, in a single cell...
    public BlockDesignComboBoxBase addLabeledComboBox(int inGridX, int inGridY, String label,
                                                      Resource resDesc, Iterator<Object> list,
                                                      boolean isEditable, boolean forceAdd)
    {   JPanel pane = new JPanel(new BorderLayout());
        // Same as the overload above, with the resource moved ahead of the item iterator.
        ResourceLabel rlabel = new ResourceLabel(label, resDesc);
        lastLabel = rlabel;
        pane.add(rlabel, BorderLayout.NORTH);

        BlockDesignComboBoxBase combo = new BlockDesignComboBoxBase(resDesc);

        while ((list != null) && list.hasNext())
        {   Object object = list.next();
            combo.addItem(object);
        }

        combo.setEditable(isEditable);
        pane.add(combo, BorderLayout.CENTER);
        placeComp(inGridX, inGridY, pane, forceAdd);

        rlabel.setLabelFor(combo);
        return combo;
    }

    public BlockDesignComboBoxBase addComboBox(int inGridX, int inGridY, String label,
                                               Resource resDesc, Iterator<String> list,
                                               String icon, Component label2, boolean addAvailable)
    {
        // Built through addComboBox2 as a non-editable combo; addAvailable is passed as forceAdd.
        BlockDesignComboBoxBase combo = addComboBox2(inGridX, inGridY, label, resDesc, list, false, addAvailable);
        // The order matters: IconListCellRenderer is installed first so that ComboRenderer below
        // wraps it through getRenderer; swapped, the ComboRenderer would wrap the default renderer
        // and then be replaced by the icon renderer.
        combo.setRenderer(new IconListCellRenderer());
        // ComboActionListener gets this builder, the combo, the icon string and the second
        // component.
        combo.addActionListener(new ComboActionListener(this, combo, icon, label2));
        combo.setRenderer(new ComboRenderer(this, combo.getRenderer()));
        return combo;
    }

    public ResourceButton addCommandButton(int inGridX, int inGridY, String label,
                                           Resource resDesc, String command, ActionListener actionListener)
    {
        // A ResourceButton rather than a link, sending the command string in its ActionEvents; it
        // always takes a single cell.
        ResourceButton command_button = new ResourceButton(label, resDesc);
        command_button.setActionCommand(command);
        command_button.addActionListener(actionListener);
        placeComp(inGridX, inGridY, command_button, false);
        return command_button;
    }

    public ResourceButton addCommandButton(int inGridX, int inGridY, String label, Icon glyph,
                                           Resource resDesc, String command, ActionListener actionListener, boolean addAvailable)
    {
        ResourceButton command_button = new ResourceButton(label, glyph, resDesc);
        command_button.setActionCommand(command);
        command_button.addActionListener(actionListener);
        // addAvailable is passed as forceAdd.
        placeComp(inGridX, inGridY, command_button, addAvailable);
        return command_button;
    }

    public ResourceButton addCommandButton
    (
        int inGridX, int inGridY,
        ActionKey actionKey,
        String command,
        ActionListener actionListener,
        boolean alwaysAdd
    )
    {   ResourceButton command_button = new ResourceButton
        (
            actionKey.getCaption(),
            actionKey.getSmallIcon(),
            actionKey.getResource()
        );
        // Caption, small icon and resource all come from the ActionKey; alwaysAdd is passed as
        // forceAdd.
        command_button.setActionCommand(command);
        command_button.addActionListener(actionListener);
        placeComp(inGridX, inGridY, command_button, alwaysAdd);
        return command_button;
    }

    public JComponent addIcon(int inGridX, int inGridY, Icon icon, boolean addAvailable)
    {
        // Passes true for addNow, which placeComp reads as forceTop, so an unforced icon anchors
        // top-left in its cell.
        return addIcon(inGridX, inGridY, icon, addAvailable, true);
    }

    public JLabel addIcon(int inGridX, int inGridY, Icon icon, boolean addAvailable, boolean addNow)
    {   ResourceLabel label = new ResourceLabel(icon, (Resource) null);
        // addAvailable is passed as forceAdd and addNow as forceTop; the label carries no
        // resource.
        placeComp(inGridX, inGridY, label, addAvailable, addNow);
        return label;
    }

    public NamedField addNamedField(int inGridX, int inGridY, String label,
                                    int columns, Resource resDesc, boolean forceAdd)
    {
        // NamedField takes the label text and column count itself and fills one cell unless
        // forced.
        NamedField field = new NamedField(label, columns, resDesc);
        placeComp(inGridX, inGridY, field, forceAdd);
        return field;
    }

    public ResourceCheckBox addCheckBox(int inGridX, int inGridY, String label,
                                        boolean inValue, Resource resDesc, boolean isEnabled, boolean addAvailable)
    {   ResourceCheckBox box = new ResourceCheckBox(label, inValue, resDesc);
        // The enabled state is applied before placement; the initial selection comes from inValue.
        box.setEnabled(isEnabled);
        placeComp(inGridX, inGridY, box, addAvailable);
        return box;
    }

    public ResourceCheckBox addCheckBox(int inGridX, int inGridY, ActionKey key,
                                        boolean inValue, boolean addAvailable)
    {   ResourceCheckBox box = new ResourceCheckBox(key.getCaption(), inValue, key.getResource());
        placeComp(inGridX, inGridY, box, addAvailable);
        return box;
    }

    //	Checkbox bound to a boolean preference
    public ResourceCheckBox addCheckBox(int inGridX, int inGridY, String label,
                                        Resource resDesc, String prefKey, boolean inValue, boolean addAvailable)
    {
        // The starting state is the stored preference for prefKey, with inValue passed to
        // getBooleanPreference alongside the key.
        ResourceCheckBox box = new ResourceCheckBox(label,
                Preferences.getInstance().getBooleanPreference(prefKey, inValue), resDesc);
        placeComp(inGridX, inGridY, box, addAvailable);
        // The PreferenceCheckBoxListener is added after placement and receives the builder, the
        // key and the box.
        box.addActionListener(new PreferenceCheckBoxListener(this, prefKey, box));
        return box;
    }

    //	Add a checkbox for known boolean preference values...
    public ResourceCheckBox addCheckBox(int inGridX, int inGridY, ActionKey key,
                                        ColorKey ecolor, boolean addAvailable)
    {
        // Starts selected when Preferences reports the ColorKey as visible; the HeaderRenderer
        // registered next is the box's action listener.
        ResourceCheckBox box = new ResourceCheckBox(key.getCaption(),
                Preferences.getInstance().isVisible(ecolor), key.getResource());
        placeComp(inGridX, inGridY, box, addAvailable);
        box.addActionListener(new HeaderRenderer(this, ecolor, box));
        return box;
    }

    //	Action bound checkbox for a boolean preference
    public ResourceCheckBox addCheckBox(int inGridX, int inGridY, ActionKey key, String prefKey,
                                        boolean inValue, boolean addAvailable)
    {   ResourceCheckBox box = new ResourceCheckBox(key.getCaption(),
            Preferences.getInstance().getBooleanPreference(prefKey, inValue),
            key.getResource());
        placeComp(inGridX, inGridY, box, addAvailable);
        // Same as the String-label preference box, but caption and resource come from the
        // ActionKey and a ComponentUtils instance is the listener.
        box.addActionListener(new ComponentUtils(this, prefKey, box));
        return box;
    }

    //Creates a ResourceToggleButton with a custom checkbox icon
    public ToggleCheckBox addToggle(int inGridX, int inGridY,
                                     String label, boolean inValue, Resource resDesc, boolean isEnabled, boolean addAvailable)
    {   ToggleCheckBox box = new ToggleCheckBox(label, resDesc, inValue);
        // ToggleCheckBox takes the resource before the value, unlike ResourceCheckBox.
        box.setEnabled(isEnabled);
        placeComp(inGridX, inGridY, box, addAvailable);
        return box;
    }

    //Creates an action bound ResourceToggleButton with a custom checkbox icon
    public ToggleCheckBox addToggle(int inGridX, int inGridY,
                                     ActionKey actionKey, boolean inValue, boolean addAvailable)
    {   ToggleCheckBox box = new ToggleCheckBox(actionKey.getCaption(),
                actionKey.getResource(), inValue);
        // Caption and resource come from the ActionKey.
        placeComp(inGridX, inGridY, box, addAvailable);
        return box;
    }

    public ResourceRadioButton addRadioButton(int inGridX, int inGridY, String label,
                                              Resource resDesc, ButtonGroup group, boolean isEnabled, boolean selected,
                                              boolean forceAdd)
    {
        ResourceRadioButton button = new ResourceRadioButton(label, selected, resDesc);
        // A null group leaves the button ungrouped.
        if (group != null)
            group.add(button);
        button.setEnabled(isEnabled);
        // selected is applied again after joining the group because ButtonGroup.add clears a
        // selected button when the group already has a selection; the second setSelected makes the
        // new button the selected one and deselects the previous.
        button.setSelected(selected);
        placeComp(inGridX, inGridY, button, forceAdd);
        return button;
    }

    public ResourceRadioButton addRadioButton(int inGridX, int inGridY, ActionKey key,
                                              ButtonGroup group, boolean selected, boolean isEnabled, boolean forceAdd)
    {   ResourceRadioButton button = new ResourceRadioButton(key.getCaption(), selected, key.getResource());
        // Same grouping and re-selection steps as the String overload, but here selected comes
        // before isEnabled in the parameters, the reverse of that overload.
        if (group != null)
            group.add(button);
        button.setEnabled(isEnabled);
        button.setSelected(selected);
        placeComp(inGridX, inGridY, button, forceAdd);
        return button;
    }

    public LabeledRadioButton addGroupedButton(int inGridX, int inGridY, ActionKey key,
                                               IconSet iconSet, ButtonGroup group, boolean selected, boolean enabled, boolean forceAdd)
    {
        // The group and selection are passed to the LabeledRadioButton constructor, and no
        // group.add follows here.
        LabeledRadioButton button = new LabeledRadioButton(key.getCaption(),
                iconSet, key.getResource(), group, selected);
        button.setEnabled(enabled);
        placeComp(inGridX, inGridY, button, forceAdd);
        return button;
    }

    public LabeledRadioButton addGroupedButton(int inGridX, int inGridY, String label,
                                               Resource res, IconSet iconSet, ButtonGroup group, boolean selected,
                                               boolean enabled, boolean forceAdd)
    {   LabeledRadioButton button = new LabeledRadioButton(label,
                iconSet, res, group, selected);
        button.setEnabled(enabled);
        placeComp(inGridX, inGridY, button, forceAdd);
        return button;
    }

    public LabeledRadioButton addGroupedButton(int inGridX, int inGridY, String label,
                                               Resource res, Icon iconSet, ButtonGroup group, boolean selected,
                                               boolean enabled, boolean forceAdd)
    {   LabeledRadioButton button = new LabeledRadioButton(label,
                iconSet, res, group, selected);
        // Same as the IconSet overload, but with a single Icon.
        button.setEnabled(enabled);
        placeComp(inGridX, inGridY, button, forceAdd);
        return button;
    }

    //	Group of radio buttons in a flow or grid layout panel, with an optional titled border
    public ResourceRadioButton[] addRadioGroup(int inGridX, int inGridY, int columns,
                                               String label, Object[] theArray, Resource[] ressArray,
                                               int getSelect, boolean isFlowLayout, boolean forceAdd)
    {
        JPanel pane;
        // With flow layout columns is not used; with a grid the row count is 0, so GridLayout adds
        // rows as needed, e.g. 5 options in 2 columns make 3 rows, and columns must then be
        // non-zero since GridLayout rejects zero rows and zero columns together.
        if (isFlowLayout)
        {   pane = new LayoutPanel(new FlowLayout());
        }
        else
        {   pane = new LayoutPanel(new GridLayout(0, columns, 3, 3));
        }
        // With a title, the panel gets a TitledLineBorder around an inner empty border of 2, 5, 5,
        // 5 pixels.
        if (label != null)
        {   Border tl = new TitledLineBorder(label);
            Border border = BorderFactory.createCompoundBorder(tl,
                    SwingUtils.createEmptyBorder(2, 5, 5, 5));
            pane.setBorder(border);
        }

        // A new group is made per call, so buttons from different calls do not exclude each other.
        ButtonGroup bg = new ButtonGroup();
        ResourceRadioButton[] buttons = new ResourceRadioButton[theArray.length];

        // Each element must be a String, and ressArray, when given, needs at least as many
        // entries; only the button at index getSelect starts selected, and an index outside the
        // array selects none.
        for (int i = 0; i < theArray.length; i++)
        {   boolean select = (i == getSelect);
            ResourceRadioButton button = new ResourceRadioButton((String) theArray[i], select,
                    (ressArray != null) ? (ressArray[i]) : (null));
            buttons[i] = button;
            bg.add(button);
            pane.add(button);
        }
        // The whole panel takes one cell; the array is returned in option order for
        // indexOfFirstSelected.
        placeComp(inGridX, inGridY, pane, forceAdd);
        return buttons;
    }

    //	Place a component into the FormBuilder main UI content panel.
    //	With forceAdd it spans the rest of the row and is stretched horizontally.
    public void placeComp(int inGridX, int inGridY, Component comp, boolean forceAdd, boolean forceTop)
    {   int gridwidth;
        int anchor;
        int fill;
        double weightx;

        // Forced: span to the end of the row, centered, filled and weighted 2.0, so it absorbs
        // extra width. Unforced: one cell, WEST or NORTHWEST, no fill and no weight, so it keeps
        // its preferred size.
        if (forceAdd)
        {   gridwidth = GridBagConstraints.REMAINDER;
            anchor = GridBagConstraints.CENTER;
            fill = GridBagConstraints.HORIZONTAL;
            weightx = 2.0;
        }
        else
        {   gridwidth = 1;
            // forceTop only matters when forceAdd is false.
            anchor = forceTop ? GridBagConstraints.NORTHWEST : GridBagConstraints.WEST;
            fill = GridBagConstraints.NONE;
            weightx = 0.0;
        }
        // gridheight and weighty are not among these values; they keep whatever the shared
        // constraints hold.
        placeInGrid(inGridX, inGridY, gridwidth, anchor, fill, weightx, comp);
    }

    public void placeComp(int inGridX, int inGridY, Component comp, boolean forceAdd)
    {
        // forceTop is false here, so unforced components are centered vertically at the WEST edge
        // of their cell.
        placeComp(inGridX, inGridY, comp, forceAdd, false);
    }

    public void placeInGrid(int gridx, int gridy, int gridwidth, int anchor, int fill,
                            double weightx, Component comp)
    {   constraints.gridx = gridx;
        // Only position, width, anchor, fill and weightx are written; a
        // GridBagConstraints.REMAINDER width makes the component the last in its row.
        constraints.gridy = gridy;
        constraints.gridwidth = gridwidth;
        constraints.anchor = anchor;
        constraints.fill = fill;
        constraints.weightx = weightx;
        // setConstraints stores a copy of the shared object, so the values must be set before this
        // call and the object can be reused afterwards.
        gridLayout.setConstraints(comp, constraints);
        // Added without a constraint argument, so the constraints registered just above apply.
        contentPanel.add(comp);
    }

    public void placeInGridTall(int gridx, int gridy, int gridheight, int anchor, int fill,
                                double weighty, Component comp)
    {   constraints.gridx = gridx;
        constraints.gridy = gridy;
        // Writes gridheight and weighty instead of gridwidth and weightx, which keep their
        // previous values. These changes stay in the shared constraints, so later placeInGrid and
        // placeComp calls also use this gridheight and weighty until another tall placement
        // changes them.
        constraints.gridheight = gridheight;
        constraints.anchor = anchor;
        constraints.fill = fill;
        constraints.weighty = weighty;
        gridLayout.setConstraints(comp, constraints);
        contentPanel.add(comp);
    }

    //  Blank line for readability
    public void addBlankLine(int inGridX, int inGridY)
    {
        // An empty JLabel has no preferred height of its own, so this row is only as tall as the
        // cell insets, 4 pixels with defaultInsets.
        placeComp(inGridX, inGridY, new JLabel(), true);
    }

    //  Line with a space in it for size
    public void addSpacerLine(int inGridX, int inGridY, boolean forceAdd)
    {
        // A label holding one space gives the row the height of a line of text; forceAdd decides
        // whether it spans the row.
        placeComp(inGridX, inGridY, new JLabel(" "), forceAdd);
    }

    //  Line with a space in it for size
    public void addSpacerLine(int inGridX, int inGridY)
    {
        // Always spans the rest of the row.
        placeComp(inGridX, inGridY, new JLabel(" "), true);
    }

    public void clearAll()
    {
        // Removes only the grid components; the center and south wrappers, lastLabel and any
        // rowWeights stay, and the shown form changes only after it is laid out again, for
        // instance through revalidateContent.
        contentPanel.removeAll();
    }

    //  Scrollable FormBuilder support
    //  ==============================

    //  Return the value most appropriate for a scroll bar...
    @Override
    public Dimension getPreferredScrollableViewportSize()
    {   return getPreferredSize();
    }

    @Override
    public boolean getScrollableTracksViewportWidth()
    {   return tracksViewportWidth;
    }

    /**
     * True makes the form width follow the viewport width, so the scroll pane has no horizontal
     * range to scroll; nothing is revalidated here.
     */
    public void setScrollableTracksViewportWidth(boolean show)
    {   tracksViewportWidth = show;
    }

    @Override
    public boolean getScrollableTracksViewportHeight()
    {   return tracksViewportHeight;
    }

    /**
     * True makes the form height follow the viewport height, so there is no vertical range to
     * scroll.
     */
    public void setScrollableTracksViewportHeight(boolean show)
    {   tracksViewportHeight = show;
    }

    //  Scroll a fifth of the visible area per unit.
    @Override
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
    {   if (orientation == SwingConstants.VERTICAL)
            return visibleRect.height / 5;
        else
            return visibleRect.width / 5;
    }

    //  Return the amount to scroll a scroll bar if user clicks in the 'hole'
    //  above or below the scroll bar when the scroll bar has a thumb...
    @Override
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
    {   if (orientation == SwingConstants.VERTICAL)
            return visibleRect.height;
        else
            return visibleRect.width;
    }

    /**
     * Return the first visible component.
     */
    public Component getVisibleComponent()
    {   Rectangle rect = getVisibleRect();
        // Asks the grid panel which of its components contains the top-left corner of the visible
        // rectangle; getComponentAt returns the grid panel itself when no child is there and null
        // when the point is outside it.
        Component component = contentPanel.getComponentAt(rect.x, rect.y);
        return component;
    }

    /**
     * Return the GridBagLayout row index of the first visible cell
     */
    public int getFirstVisibleIndex()
    {
        Rectangle rect = getVisibleRect();
        // GridBagLayout.location maps the point to a grid cell and y is that cell's row; the
        // result reflects the last layout, so it is meaningful only after the form has been laid
        // out.
        return gridLayout.location(rect.x, rect.y).y;
    }

    public void addIndent(int inGridX, int inGridY, int depth)
    {
        // The label holds depth + 1 spaces: depth 0 gives one space and depth 3 gives four; a
        // negative depth still gives one.
        StringBuilder sb = new StringBuilder(" ");
        for (int i = 0; i < depth; i++)
        {   sb.append(" ");
        }
        // Placed in one cell with no resource; its width comes from the spaces.
        placeComp(inGridX, inGridY, new ResourceLabel(sb.toString(), (Resource) null), false);
    }

    /**
     * Adds a filled divider row spanning the given number of columns.
     */
    public void addFillerRow(int inGridX, int inGridY, int width)
    {
        // A SpacerPanel created with this builder holds a transparent SpacerLabel, so what shows
        // is the panel's own opaque background.
        JPanel panel = new SpacerPanel(this, new FlowLayout(FlowLayout.LEADING, 0, 0));
        panel.setOpaque(true);
        // The color comes from the look-and-feel defaults under this key; UIDefaults.getColor
        // returns null when the key is absent, and a null background makes the panel use its
        // parent's.
        panel.setBackground(UIManager.getDefaults().getColor("HSynthetica.darkBorderColor"));
        JLabel label = new SpacerLabel(this);
        label.setOpaque(false);
        panel.add(label);

        // Spans width columns, anchored top-left, filled across with weight 2, so the bar
        // stretches with the form.
        placeInGrid(inGridX, inGridY, width, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, 2, panel);
    }

    public void setCenterPreferredSize(Dimension preferredSize)
    {
        // centerPanel is null until addCenterComponent has run, so this must come after it; only
        // the newest center wrapper is resized.
        centerPanel.setPreferredSize(preferredSize);
    }

    /**
     * Lays out and repaints the content panel.
     */
    public void revalidateContent()
    {   contentPanel.invalidate();
        // doLayout runs the grid layout at once, so component bounds and GridBagLayout.location
        // are current when this returns; revalidate then queues the usual deferred layout for
        // ancestors and repaint redraws the panel.
        contentPanel.doLayout();
        contentPanel.revalidate();
        contentPanel.repaint();
    }

    /**
     * Allow methods to dynamically remove components from the FormBuilder
     */
    public void removeComponent(Component component)
    {
        // No layout or repaint follows, so the gap left in the grid shows only after the next
        // layout, for instance through revalidateContent.
        contentPanel.remove(component);
    }

    /**
     * Returns the last label field created within the main UI of this FormBuilder...
     */
    public ResourceLabel getLastLabel()
    {
        // Null before any label is recorded; helper labels made through addLabel, such as hints
        // and spinner suffixes, also replace it.
        return lastLabel;
    }

    /**
     * Overridden to apply the preferred and minimum size overrides.
     */
    @Override
    public Dimension getPreferredSize()
    {
        // Starts from the size the BorderLayout computes from the grid, center and south panels
        // and the border.
        Dimension dim = super.getPreferredSize();
        // Each preferred override replaces its dimension outright, then each minimum override
        // raises it if smaller. Example: computed 300 by 400 with preferredWidth 250 and minHeight
        // 500 gives 250 by 500.
        if (preferredWidth != null || preferredHeight != null)
        {
            if (preferredWidth != null)
            {
                dim.width = preferredWidth;
            }
            if (preferredHeight != null)
            {
                dim.height = preferredHeight;
            }
        }
        if (minWidth != null || minHeight != null)
        {
            if (minWidth != null)
            {
                dim.width = Math.max(minWidth, dim.width);
            }
            if (minHeight != null)
            {
                dim.height = Math.max(minHeight, dim.height);
            }
        }
        return dim;
    }

    /**
     * Exposes the grid panel directly; components added to it without constraints get
     * GridBagLayout's default constraints rather than the builder's insets.
     */
    public JPanel getContentPanel()
    {   return contentPanel;
    }

    /**
     * Counts only the grid, so a form holding just center or south components still reports empty.
     */
    public boolean isEmpty()
    {   return (contentPanel.getComponentCount() == 0);
    }

    //  The same placements under the other names that the forms use
    //  ==============================================================

    //  A component in a cell; with forceAdd it spans the rest of the row (see placeComp).
    public void addComponent(int inGridX, int inGridY, Component comp, boolean forceAdd)
    {   placeComp(inGridX, inGridY, comp, forceAdd);
    }

    /**
     * Same as addComponent with forceTop, for keeping a component at the top of a tall row.
     */
    public void addComponent(int inGridX, int inGridY, Component comp, boolean forceAdd, boolean forceTop)
    {   placeComp(inGridX, inGridY, comp, forceAdd, forceTop);
    }

    /**
     * Despite the name the component spans a row only when forceAdd is true.
     */
    public void addComponentRow(int inGridX, int inGridY, Component comp, boolean forceAdd)
    {   placeComp(inGridX, inGridY, comp, forceAdd);
    }

    public void addCell(int inGridX, int inGridY, Component comp, boolean forceAdd)
    {   placeComp(inGridX, inGridY, comp, forceAdd);
    }

    public void addCell(int inGridX, int inGridY, Component comp, boolean forceAdd, boolean forceTop)
    {   placeComp(inGridX, inGridY, comp, forceAdd, forceTop);
    }

    /**
     * Like addComponentRow, a single cell unless forceAdd is true.
     */
    public void addRow(int inGridX, int inGridY, Component comp, boolean forceAdd)
    {   placeComp(inGridX, inGridY, comp, forceAdd);
    }

    public void addRow(int inGridX, int inGridY, Component comp, boolean forceAdd, boolean forceTop)
    {   placeComp(inGridX, inGridY, comp, forceAdd, forceTop);
    }

    public void addField(int inGridX, int inGridY, Component comp, boolean forceAdd)
    {   placeComp(inGridX, inGridY, comp, forceAdd);
    }

    /**
     * Places the panel like any component; the one-argument addPanel puts a panel below all rows
     * instead.
     */
    public void addPanel(int inGridX, int inGridY, Component comp, boolean forceAdd)
    {   placeComp(inGridX, inGridY, comp, forceAdd);
    }

    //  A panel on a row of its own, below the rows of the form, spanning the row.
    public void addPanel(Component comp)
    {   int row = 0;
        // Scans every placed component for its row and takes one past the highest: rows 0 to 4 in
        // use give row 5, an empty grid gives row 0; getConstraints returns copies, so the scan
        // changes nothing.
        for (Component placed : contentPanel.getComponents())
        {   row = Math.max(row, gridLayout.getConstraints(placed).gridy + 1);
        }
        // Column 0 with forceAdd, so the panel spans the full width of the new row.
        placeComp(0, row, comp, true);
    }

    public void place(int inGridX, int inGridY, Component comp, boolean forceAdd)
    {   placeComp(inGridX, inGridY, comp, forceAdd);
    }

    /**
     * forceTop keeps a label at the top of its cell when a neighbouring component is taller.
     */
    public void addLabelComponent(int inGridX, int inGridY, Component label, boolean forceAdd, boolean forceTop)
    {   placeComp(inGridX, inGridY, label, forceAdd, forceTop);
    }

    public void addLabelCell(int inGridX, int inGridY, Component label, boolean forceAdd, boolean forceTop)
    {   placeComp(inGridX, inGridY, label, forceAdd, forceTop);
    }

    //  A component with explicit grid constraints (see placeInGrid).
    public void addComponent(int gridx, int gridy, int gridwidth, int anchor, int fill, double weightx, Component comp)
    {   placeInGrid(gridx, gridy, gridwidth, anchor, fill, weightx, comp);
    }

    //  Same as the addComponent above: a component in one cell, with its span, anchor, fill and weight.
    public void addCell(int gridx, int gridy, int gridwidth, int anchor, int fill, double weightx, Component comp)
    {   placeInGrid(gridx, gridy, gridwidth, anchor, fill, weightx, comp);
    }

    //  Lays the rows out again after components were added or removed.
    protected void layoutRows()
    {   revalidateContent();
    }

    /**
     * Explicit placements identical to placeInGrid under other names, with the same
     * shared-constraints rules.
     */
    public void addAnchored(int gridx, int gridy, int gridwidth, int anchor, int fill, double weightx, Component comp)
    {   placeInGrid(gridx, gridy, gridwidth, anchor, fill, weightx, comp);
    }

    public void addSpanned(int gridx, int gridy, int gridwidth, int anchor, int fill, double weightx, Component comp)
    {   placeInGrid(gridx, gridy, gridwidth, anchor, fill, weightx, comp);
    }

    public void addWeighted(int gridx, int gridy, int gridwidth, int anchor, int fill, double weightx, Component comp)
    {   placeInGrid(gridx, gridy, gridwidth, anchor, fill, weightx, comp);
    }

    //  The form in the center of the builder (see addCenterComponent).
    public void setContent(Component content)
    {   addCenterComponent(content);
    }

    /**
     * Alias of createDefaultBorder.
     */
    public static Border createBorder()
    {   return createDefaultBorder();
    }

    //  The share of the extra height that a row of the grid takes.
    public void setRowWeight(int row, int weight)
    {   double[] weights = gridLayout.rowWeights;
        // rowWeights may be null or too short; it is grown to row + 1 entries, keeping earlier
        // values and filling new ones with 0. Example: a null array and row 3 give 0, 0, 0 and
        // then the weight. row must not be negative.
        if (weights == null || weights.length <= row)
        {   double[] grown = new double[row + 1];
            if (weights != null)
            {   System.arraycopy(weights, 0, grown, 0, weights.length);
            }
            weights = grown;
        }
        // GridBagLayout treats rowWeights as a floor: a row takes this value when it exceeds the
        // weight computed from the row's components.
        weights[row] = weight;
        gridLayout.rowWeights = weights;
        // Revalidates only the grid panel, so the new weight applies on its next layout.
        contentPanel.revalidate();
    }

    //  Space
    //  =====

    //  A line with a space in it, in one cell.
    public void addSpacer(int inGridX, int inGridY)
    {   addSpacerLine(inGridX, inGridY, false);
    }

    /**
     * Delegates to addSpacerLine with the caller's forceAdd.
     */
    public void addSpacer(int inGridX, int inGridY, boolean forceAdd)
    {   addSpacerLine(inGridX, inGridY, forceAdd);
    }

    //  An empty square of size pixels.
    public void addSpacer(int inGridX, int inGridY, int size)
    {   placeComp(inGridX, inGridY, Box.createRigidArea(new Dimension(size, size)), false);
    }

    /**
     * Alias of the two-argument addSpacerLine, which always spans the row.
     */
    public void addSpacing(int inGridX, int inGridY)
    {   addSpacerLine(inGridX, inGridY);
    }

    /**
     * Alias of addBlankLine: an empty label across the row, only as tall as the insets.
     */
    public void addVerticalSpacing(int inGridX, int inGridY)
    {   addBlankLine(inGridX, inGridY);
    }

    /**
     * A one-space label in a single cell.
     */
    public void addGap(int inGridX, int inGridY)
    {   addSpacer(inGridX, inGridY);
    }

    public void addGap(int inGridX, int inGridY, int size)
    {   addSpacer(inGridX, inGridY, size);
    }

    /**
     * A single empty cell with no size of its own beyond the insets.
     */
    public void addEmptyCell(int inGridX, int inGridY)
    {   placeComp(inGridX, inGridY, new JLabel(), false);
    }

    //  An empty cell that takes the extra width of the rest of the row.
    public void addFiller(int inGridX, int inGridY)
    {   placeInGrid(inGridX, inGridY, GridBagConstraints.REMAINDER, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, 2.0, new JLabel());
    }

    /**
     * With forceAdd, the same as addFiller; otherwise a single empty cell that still fills and
     * weighs 2.0, so its column takes extra width.
     */
    public void addFiller(int inGridX, int inGridY, boolean forceAdd)
    {   if (forceAdd)
        {   addFiller(inGridX, inGridY);
        }
        else
        {   placeInGrid(inGridX, inGridY, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2.0, new JLabel());
        }
    }

    /**
     * Alias of the spanning addFiller.
     */
    public void addHorizontalFiller(int inGridX, int inGridY)
    {   addFiller(inGridX, inGridY);
    }

    //  A separator line across the rest of the row.
    public void addSeparator(int inGridX, int inGridY)
    {   addSeparator(inGridX, inGridY, GridBagConstraints.REMAINDER);
    }

    /**
     * forceAdd chooses between spanning the rest of the row and a single column.
     */
    public void addSeparator(int inGridX, int inGridY, boolean forceAdd)
    {   addSeparator(inGridX, inGridY, forceAdd ? GridBagConstraints.REMAINDER : 1);
    }

    //  A separator line across width columns.
    public void addSeparator(int inGridX, int inGridY, int width)
    {   placeInGrid(inGridX, inGridY, width, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 2.0,
                new JSeparator());
    }

    //  Labels and texts
    //  ================

    public ResourceLabel addLabelRow(int inGridX, int inGridY, String text, Resource resDesc)
    {   return addLabel(inGridX, inGridY, text, resDesc);
    }

    /**
     * Despite the name this adds a label, not an input: a leading label, optionally spanning the
     * row.
     */
    public ResourceLabel addField(int inGridX, int inGridY, String text, Resource resDesc, boolean forceAdd)
    {   return addLabel(inGridX, inGridY, text, resDesc, forceAdd);
    }

    /**
     * The String-and-Resource overloads of addRow add labels; other addRow overloads add
     * components, text fields or check boxes.
     */
    public ResourceLabel addRow(int inGridX, int inGridY, String text, Resource resDesc, boolean forceAdd)
    {   return addLabel(inGridX, inGridY, text, resDesc, forceAdd);
    }

    /**
     * Same leading label as addLabel; no heading style is applied here.
     */
    public ResourceLabel addHeading(int inGridX, int inGridY, String text, Resource resDesc, boolean forceAdd)
    {   return addLabel(inGridX, inGridY, text, resDesc, forceAdd);
    }

    public ResourceLabel addTextLabel(int inGridX, int inGridY, String text, Resource resDesc, boolean forceAdd)
    {   return addLabel(inGridX, inGridY, text, resDesc, forceAdd);
    }

    public ResourceLabel addValueLabel(int inGridX, int inGridY, String text, Resource resDesc, boolean forceAdd)
    {   return addLabel(inGridX, inGridY, text, resDesc, forceAdd);
    }

    /**
     * Lets the caller choose the label's horizontal alignment.
     */
    public ResourceLabel addValueLabel(int inGridX, int inGridY, String text, Resource resDesc,
                                       int horizontalAlignment, boolean forceAdd)
    {   return addLabel(inGridX, inGridY, text, resDesc, horizontalAlignment, forceAdd);
    }

    /**
     * A leading label with an optional icon beside its text.
     */
    public ResourceLabel addItem(int inGridX, int inGridY, String text, Resource resDesc, Icon icon, boolean forceAdd)
    {   return addLabel(inGridX, inGridY, text, resDesc, icon, forceAdd);
    }

    public ResourceLabel addIconLabel(int inGridX, int inGridY, String text, Resource resDesc, Icon icon, boolean forceAdd)
    {   return addLabel(inGridX, inGridY, text, resDesc, icon, forceAdd);
    }

    //  A label for a component, with its mnemonic (see addLabel).
    public ResourceLabel addField(int inGridX, int inGridY, String text, Resource resDesc, Component component,
                                  Character mnemonic)
    {   return addLabel(inGridX, inGridY, text, resDesc, component, mnemonic);
    }

    public ResourceLabel addRow(int inGridX, int inGridY, String text, Resource resDesc, Component component,
                                Character mnemonic)
    {   return addLabel(inGridX, inGridY, text, resDesc, component, mnemonic);
    }

    /**
     * These component-linked aliases all create the label and link it to the component, with the
     * mnemonic when non-null.
     */
    public ResourceLabel addFieldLabel(int inGridX, int inGridY, String text, Resource resDesc, Component component,
                                       Character mnemonic)
    {   return addLabel(inGridX, inGridY, text, resDesc, component, mnemonic);
    }

    public ResourceLabel addMnemonicLabel(int inGridX, int inGridY, String text, Resource resDesc, Component component,
                                          Character mnemonic)
    {   return addLabel(inGridX, inGridY, text, resDesc, component, mnemonic);
    }

    public ResourceLabel addLabeled(int inGridX, int inGridY, String text, Resource resDesc, Component component,
                                    Character mnemonic)
    {   return addLabel(inGridX, inGridY, text, resDesc, component, mnemonic);
    }

    public ResourceLabel addLabeledRow(int inGridX, int inGridY, String text, Resource resDesc, Component component,
                                       Character mnemonic)
    {   return addLabel(inGridX, inGridY, text, resDesc, component, mnemonic);
    }

    /**
     * Same, with no mnemonic.
     */
    public ResourceLabel addItemLabel(int inGridX, int inGridY, String text, Resource resDesc, Component component)
    {   return addLabel(inGridX, inGridY, text, resDesc, component, null);
    }

    //  A paragraph of text (see addTextField).
    public HtmlLabel addTextRow(int inGridX, int inGridY, String text, Resource resDesc, boolean forceAdd)
    {   return addTextField(inGridX, inGridY, text, resDesc, forceAdd);
    }

    /**
     * An icon in the given column and the HtmlLabel in the next, as addTextField does with an
     * icon.
     */
    public HtmlLabel addHeader(int inGridX, int inGridY, String text, Resource resDesc, Icon icon, boolean forceAdd)
    {   return addTextField(inGridX, inGridY, text, resDesc, icon, forceAdd);
    }

    //  A note: a label with its icon.
    public ResourceLabel addNoteRow(int inGridX, int inGridY, String text, Resource resDesc, Icon icon, boolean forceAdd)
    {   return addLabel(inGridX, inGridY, text, resDesc, icon, forceAdd);
    }

    //  A note with its icon; the help shows as its tool tip.
    public HtmlLabel addNote(int inGridX, int inGridY, String text, String help, Icon icon, boolean forceAdd)
    {   HtmlLabel note = addTextField(inGridX, inGridY, text, null, icon, forceAdd);
        // The help text becomes the tool tip of the text, not of the icon.
        note.setToolTipText(help);
        return note;
    }

    /**
     * Alias of addEditorField with a leading label.
     */
    public MultilineResourceLabel addMultiline(int inGridX, int inGridY, String label, String inValue,
                                               Resource resDesc, boolean forceAdd)
    {   return addEditorField(inGridX, inGridY, label, inValue, resDesc, forceAdd);
    }

    /**
     * The label alignment is passed through; the LabeledList goes next to it.
     */
    public LabeledList addLabeledList(int inGridX, int inGridY, String label, int horizontalAlignment,
                                      String inValue, Resource resDesc, boolean forceAdd)
    {   return addTextArea(inGridX, inGridY, label, horizontalAlignment, inValue, resDesc, forceAdd);
    }

    //  Links (see addButton).
    public HyperlinkButton addLink(int inGridX, int inGridY, String label, Resource resDesc,
                                   ActionListener actionListener)
    {   return addButton(inGridX, inGridY, label, resDesc, actionListener);
    }

    /**
     * Alias of the single-cell addButton.
     */
    public HyperlinkButton addLinkRow(int inGridX, int inGridY, String label, Resource resDesc,
                                      ActionListener actionListener)
    {   return addButton(inGridX, inGridY, label, resDesc, actionListener);
    }

    //  Inputs
    //  ======

    //  A labelled text field (see addTextInput).
    public ResourceTextField addField(int inGridX, int inGridY, String label, String inValue, Resource resDesc,
                                      boolean editable, boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, editable, forceAdd);
    }

    /**
     * Same as addField above: label and field in adjacent columns, value before resource.
     */
    public ResourceTextField addTextFieldRow(int inGridX, int inGridY, String label, String inValue,
                                             Resource resDesc, boolean editable, boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, editable, forceAdd);
    }

    public ResourceTextField addRow(int inGridX, int inGridY, String label, String inValue, Resource resDesc,
                                    boolean editable, boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, editable, forceAdd);
    }

    /**
     * Despite the name this can fill two cells, the label and the field.
     */
    public ResourceTextField addCell(int inGridX, int inGridY, String label, String inValue, Resource resDesc,
                                     boolean editable, boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, editable, forceAdd);
    }

    /**
     * Overload taking a mnemonic for the label.
     */
    public ResourceTextField addField(int inGridX, int inGridY, String label, String inValue, Character mnemonic,
                                      Resource resDesc, boolean editable, boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, mnemonic, resDesc, editable, forceAdd);
    }

    /**
     * Read-only overloads: editable is always false and the inner border is used.
     */
    public ResourceTextField addField(int inGridX, int inGridY, String label, String inValue, Resource resDesc,
                                      boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, forceAdd);
    }

    public ResourceTextField addItemField(int inGridX, int inGridY, String label, String inValue, Resource resDesc,
                                          boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, forceAdd);
    }

    /**
     * Despite the name, this places the field as well as creating it.
     */
    public ResourceTextField createCell(int inGridX, int inGridY, String label, String inValue, Resource resDesc,
                                        boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, forceAdd);
    }

    //  A check box (see addCheckBox).
    public ResourceCheckBox addField(int inGridX, int inGridY, String label, boolean inValue, Resource resDesc,
                                     boolean isEnabled, boolean addAvailable)
    {   return addCheckBox(inGridX, inGridY, label, inValue, resDesc, isEnabled, addAvailable);
    }

    public ResourceCheckBox addRow(int inGridX, int inGridY, String label, boolean inValue, Resource resDesc,
                                   boolean isEnabled, boolean addAvailable)
    {   return addCheckBox(inGridX, inGridY, label, inValue, resDesc, isEnabled, addAvailable);
    }

    public ResourceCheckBox addCheckBoxRow(int inGridX, int inGridY, String label, boolean inValue,
                                           Resource resDesc, boolean isEnabled, boolean addAvailable)
    {   return addCheckBox(inGridX, inGridY, label, inValue, resDesc, isEnabled, addAvailable);
    }

    /**
     * Preference-bound check box labelled from the ActionKey.
     */
    public ResourceCheckBox addCommandCheckBox(int inGridX, int inGridY, ActionKey key, String prefKey,
                                               boolean inValue, boolean addAvailable)
    {   return addCheckBox(inGridX, inGridY, key, prefKey, inValue, addAvailable);
    }

    //  A radio button of a group (see addRadioButton).
    public ResourceRadioButton addField(int inGridX, int inGridY, String label, Resource resDesc, ButtonGroup group,
                                        boolean isEnabled, boolean selected, boolean forceAdd)
    {   return addRadioButton(inGridX, inGridY, label, resDesc, group, isEnabled, selected, forceAdd);
    }

    //  A radio button of a group whose description comes from a resource.
    public ResourceRadioButton addRadio(int inGridX, int inGridY, String label, Resource resDesc, ButtonGroup group,
                                        boolean isEnabled, boolean selected, boolean forceAdd)
    {   return addRadioButton(inGridX, inGridY, label, resDesc, group, isEnabled, selected, forceAdd);
    }

    //  A note with its icon; the help resource gives its tool tip.
    public HtmlLabel addNote(int inGridX, int inGridY, String text, Resource help, Icon icon, boolean forceAdd)
    {   return addNote(inGridX, inGridY, text, help == null ? null : help.getDescription(), icon, forceAdd);
    }

    //  A spinner with its unit; the tool tip comes from a resource.
    public IntSpinner addSpinnerWithUnit(int inGridX, int inGridY, String label, Character mnemonic, String suffix,
                                         Resource toolTip, int min, int max, int inValue, boolean addAvailable,
                                         boolean insert)
    {   return addSpinner(inGridX, inGridY, label, mnemonic, suffix, toolTip, min, max, inValue, addAvailable, insert);
    }

    //  A combo box of the given items (see addComboBox).
    public BlockDesignComboBoxBase addComboBoxFromIterator(int inGridX, int inGridY, String label, Resource resDesc,
                                                           Iterator<?> list, boolean isEditable, boolean forceAdd)
    {   return addComboBox(inGridX, inGridY, label, resDesc, list, isEditable, forceAdd);
    }

    public BlockDesignComboBoxBase addComboRow(int inGridX, int inGridY, String label, Resource resDesc,
                                               Iterator<?> list, boolean isEditable, boolean forceAdd)
    {   return addComboBox(inGridX, inGridY, label, resDesc, list, isEditable, forceAdd);
    }

    //  A radio button whose tool tip is given as text.
    public ResourceRadioButton addRadio(int inGridX, int inGridY, String label, String toolTip, ButtonGroup group,
                                        boolean isEnabled, boolean selected, boolean forceAdd)
    {   ResourceRadioButton radio = addRadioButton(inGridX, inGridY, label, null, group, isEnabled, selected, forceAdd);
        // The button has no resource, and the tool tip is set after creation.
        radio.setToolTipText(toolTip);
        return radio;
    }

    //  A spinner (see addSpinner).
    public IntSpinner addField(int inGridX, int inGridY, String label, Character mnemonic, Resource resDesc,
                               int min, int max, int inValue, boolean addAvailable, boolean insert)
    {   return addSpinner(inGridX, inGridY, label, mnemonic, resDesc, min, max, inValue, addAvailable, insert);
    }

    /**
     * Alias of the suffixed addSpinner.
     */
    public IntSpinner addSpinnerRow(int inGridX, int inGridY, String label, Character mnemonic, String suffix,
                                    Resource spinResource, int min, int max, int inValue, boolean addAvailable,
                                    boolean insert)
    {   return addSpinner(inGridX, inGridY, label, mnemonic, suffix, spinResource, min, max, inValue, addAvailable, insert);
    }

    //  A spinner with its unit; the tool tip is given as text.
    public IntSpinner addSpinnerWithUnit(int inGridX, int inGridY, String label, Character mnemonic, String suffix,
                                         String toolTip, int min, int max, int inValue, boolean addAvailable,
                                         boolean insert)
    {   IntSpinner spinner = addSpinner(inGridX, inGridY, label, mnemonic, suffix, (Resource) null, min, max, inValue,
                addAvailable, insert);
        // No resource is passed, and the tool tip is set on the spinner after it is placed.
        spinner.setToolTipText(toolTip);
        return spinner;
    }

    //  Combo boxes (see addComboBox).
    public BlockDesignComboBoxBase addCombo(int inGridX, int inGridY, String label, Resource resDesc,
                                            Iterator list, boolean isEditable, boolean forceAdd)
    {   return addComboBox(inGridX, inGridY, label, resDesc, list, isEditable, forceAdd);
    }

    /**
     * Alias of the iterator addComboBox.
     */
    public BlockDesignComboBoxBase addComboBoxRow(int inGridX, int inGridY, String label, Resource resDesc,
                                                  Iterator list, boolean isEditable, boolean forceAdd)
    {   return addComboBox(inGridX, inGridY, label, resDesc, list, isEditable, forceAdd);
    }

    /**
     * Alias of the icon-rendering addComboBox.
     */
    public BlockDesignComboBoxBase addPathComboBox(int inGridX, int inGridY, String label, Resource resDesc,
                                                   Iterator<String> list, String icon, Component label2,
                                                   boolean addAvailable)
    {   return addComboBox(inGridX, inGridY, label, resDesc, list, icon, label2, addAvailable);
    }

    /**
     * Always builds a ColorBox, since isIpTree is passed as false.
     */
    public ColorExComboBox addColorCombo(int inGridX, int inGridY, String label, Resource resDesc,
                                         boolean isEditable, boolean forceAdd)
    {   return addColorComboBox(inGridX, inGridY, label, resDesc, isEditable, forceAdd);
    }

    //  The placements under the short name add
    //  =======================================

    public void add(int inGridX, int inGridY, Component comp, boolean forceAdd)
    {   placeComp(inGridX, inGridY, comp, forceAdd);
    }

    /**
     * Variant with forceTop.
     */
    public void add(int inGridX, int inGridY, Component comp, boolean forceAdd, boolean forceTop)
    {   placeComp(inGridX, inGridY, comp, forceAdd, forceTop);
    }

    /**
     * Explicit constraints, like placeInGrid.
     */
    public void add(int gridx, int gridy, int gridwidth, int anchor, int fill, double weightx, Component comp)
    {   placeInGrid(gridx, gridy, gridwidth, anchor, fill, weightx, comp);
    }

    /**
     * Label aliases under add, with leading alignment.
     */
    public ResourceLabel add(int inGridX, int inGridY, String text, Resource resDesc)
    {   return addLabel(inGridX, inGridY, text, resDesc);
    }

    public ResourceLabel add(int inGridX, int inGridY, String text, Resource resDesc, boolean forceAdd)
    {   return addLabel(inGridX, inGridY, text, resDesc, forceAdd);
    }

    /**
     * A read-only labelled text field.
     */
    public ResourceTextField add(int inGridX, int inGridY, String label, String inValue, Resource resDesc,
                                 boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, forceAdd);
    }

    /**
     * A labelled text field whose editability the caller sets.
     */
    public ResourceTextField add(int inGridX, int inGridY, String label, String inValue, Resource resDesc,
                                 boolean editable, boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, editable, forceAdd);
    }

    /**
     * A check box.
     */
    public ResourceCheckBox add(int inGridX, int inGridY, String label, boolean inValue, Resource resDesc,
                                boolean isEnabled, boolean addAvailable)
    {   return addCheckBox(inGridX, inGridY, label, inValue, resDesc, isEnabled, addAvailable);
    }

    /**
     * A link button; the five-argument form below never spans the row.
     */
    public HyperlinkButton add(int inGridX, int inGridY, String label, Resource resDesc,
                               ActionListener actionListener, boolean forceAdd)
    {   return addButton(inGridX, inGridY, label, resDesc, actionListener, forceAdd);
    }

    public HyperlinkButton add(int inGridX, int inGridY, String label, Resource resDesc,
                               ActionListener actionListener)
    {   return addButton(inGridX, inGridY, label, resDesc, actionListener, false);
    }

    //  A labelled text field (see addTextInput).
    public ResourceTextField addTextField(int inGridX, int inGridY, String label, String inValue, Resource resDesc,
                                          boolean editable, boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, editable, forceAdd);
    }

    /**
     * The addTextField overloads that take a label and value build a ResourceTextField, while
     * those taking only text and a resource build an HtmlLabel.
     */
    public ResourceTextField addTextField(int inGridX, int inGridY, String label, String inValue, Character mnemonic,
                                          Resource resDesc, boolean editable, boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, mnemonic, resDesc, editable, forceAdd);
    }

    //  A labelled non-editable text field (see the non-editable addTextInput).
    public ResourceTextField addTextField(int inGridX, int inGridY, String label, String inValue, Resource resDesc,
                                          boolean forceAdd)
    {   return addTextInput(inGridX, inGridY, label, inValue, resDesc, forceAdd);
    }

    //  A button that sends a command (see addCommandButton).
    public ResourceButton addButton(int inGridX, int inGridY, String label, Icon glyph, Resource resDesc,
                                    String command, ActionListener actionListener, boolean addAvailable)
    {   return addCommandButton(inGridX, inGridY, label, glyph, resDesc, command, actionListener, addAvailable);
    }

    /**
     * Alias of placeInGrid.
     */
    public void addConstrained(int gridx, int gridy, int gridwidth, int anchor, int fill, double weightx, Component comp)
    {   placeInGrid(gridx, gridy, gridwidth, anchor, fill, weightx, comp);
    }

    /**
     * A combo box of the given items, the same as addComboBox.
     */
    public BlockDesignComboBoxBase addDropDown(int inGridX, int inGridY, String label, Resource resDesc,
                                               Iterator list, boolean isEditable, boolean forceAdd)
    {   return addComboBox(inGridX, inGridY, label, resDesc, list, isEditable, forceAdd);
    }
}
