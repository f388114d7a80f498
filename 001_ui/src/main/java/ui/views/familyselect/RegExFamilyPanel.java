/*
 * Dialog for adding or editing one family rule, typed as familyName{regexp}, with a chosen
 * life-cycle. onApply checks the text with isValidRegEx. It then either replaces the edited row in
 * the shared entries list and table or appends a new pair, and saves every entry to the parent's
 * file. The family prefix is checked against a static list of family names built from the
 * commands.
 */
package ui.views.familyselect;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.packager.storage.SettingsStore;
import ui.boards.packager.model.LifeCycle;
import ui.boards.packager.model.codec.ConfigCodec;
import ui.data.device.catalog.Command;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.LabeledPanel;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.settings.HeaderRendererImpl;
import ui.views.settings.tables.EntryTableModel;

public class RegExFamilyPanel
extends BaseDialog
{

	public static final String ALL_FAMILIES_AND_PARTS = "All Families and Parts";
    /**
     * Holds each distinct non-null command family name. Unlike the tree dialog's list, it includes
     * no part names.
     */
    public static final ArrayList<String> familyNames = new ArrayList<String>();

    static {
	Command[] commands = Command.all();
        for (Command command : commands)
        {
	    String familyName = command.getFamilyName();
            if (familyName != null && !familyNames.contains(familyName))
            {
                familyNames.add(familyName);
            }
        }
    }

    private ResourceTextField regExInput;
    private BlockDesignComboBoxBase lifeCycleBox;
    private HeaderRendererImpl parent;
    private ArrayList<Pair<String,String>> entries;
    private EntryTableModel tableModel;
    /**
     * -1 means add mode. Any other value is the index that onApply overwrites in both entries and
     * the table.
     */
    private int editRow = -1;

    public RegExFamilyPanel(
    	final HeaderRendererImpl parent,
    	EntryTableModel tableModel,
    	ArrayList<Pair<String, String>> entries)
    {
        super(parent, "Add Family");
        this.parent = parent;
        this.tableModel = tableModel;
        this.entries = entries;

        init();
    }

    public RegExFamilyPanel(
    	final HeaderRendererImpl parent,
    	EntryTableModel tableModel,
    	ArrayList<Pair<String, String>> entries,
    	String regEx,
    	String lifeCycle,
    	int editRow)
    {
        // regExInput and lifeCycleBox are assigned in createContentPanel, so they can be prefilled
        // only after the delegated constructor's init.
        this(parent, tableModel, entries);
        regExInput.setText(regEx);
        lifeCycleBox.setSelectedItem(lifeCycle);
        this.editRow = editRow;
    }

    @Override
    protected String getDescription() {
        return "Enter a regular expression to match family or part names, and specify a life-cycle to apply to them.";
    }

    @Override
    protected Resource getTitleResource()
    {
        return ResourceStrings.RegExInputDialog_ENTER_REGULAR_EXPRESSION_TO_MATCH;
    }

    @Override
    protected Component createContentPanel()
    {
    	FormBuilder formBuilder = new FormBuilder();

        String label;
        String tooltip;

    	label = "Regular Expression:";
    	tooltip = "Regular Expression must be in the form: familyName{regexp} Example: virtex7{xc7v[hx].*}";
    	formBuilder.add(0, 0, new LabeledPanel(label, ResourceStrings.RegExInputDialog_REGULAR_EXPRESSION_MUST_BE_IN_FORM, tooltip), false);
    	// This form builder call returns the created text field, which getRegEx later reads.
    	regExInput = formBuilder.add(1, 0, "", "", ResourceStrings.RegExInputDialog_REGULAR_EXPRESSION_MUST_BE_IN_FORM, true, true);
    	regExInput.setToolTipText(tooltip);

        LifeCycle[] lifeCycles = LifeCycle.values();
        ArrayList<String> lifeCycleStrings = new ArrayList<String>(lifeCycles.length);
        for (LifeCycle lc : lifeCycles)
        {
        	lifeCycleStrings.add(lc.getLabel());
        }

        label = "Life-cycle:";
        lifeCycleBox = formBuilder.addCombo(0, 1, label, ResourceStrings.RegExInputDialog_LIFE_CYCLE, lifeCycleStrings.iterator(), false, true);

        formBuilder.setPreferredSize(new Dimension(400,50));
        return formBuilder;
    }

    @Override
    public void onApply()
    {
    	String regEx = getRegEx();
    	// Invalid text shows an error and returns early, so nothing is stored or saved and
    	// super.onApply is skipped.
    	if(!isValidRegEx(regEx))
    	{
            CustomOptionPane.showTextDialog(
            	this,
                "The regular expression you are trying to add is invalid. It must be in the form: familyName{regexp} Example: virtex7{xc7v[hx].*}",
                "Invalid Regular Expression",
                JOptionPane.ERROR_MESSAGE);
    		return;
    	}

    	Pair<String, String> regExPair = new Pair<String, String>(regEx, lifeCycleBox.getSelectedText());
        // Edit mode overwrites the pair in place and updates table columns 0 and 1 (expression and
        // life-cycle), keeping the row index. Add mode appends to both the list and the model.
        if (editRow != -1) {
            entries.set(editRow, regExPair);
            tableModel.setValueAt(regEx, editRow, 0);
            tableModel.setValueAt(lifeCycleBox.getSelectedText(), editRow, 1);
        }
        else {
                entries.add(regExPair);
                tableModel.addEntry(regExPair);
        }

        // The full entries list is encoded and written after the change, then the table is
        // refreshed.
        SettingsStore.saveFamilies(parent.getFilePath(), ConfigCodec.encodeFamilies(entries));
        tableModel.fireTableDataChanged();
    	super.onApply();
    }

    public String getRegEx()
    {
        return regExInput.getText();
    }

    public String getLifeCycle()
    {
        return lifeCycleBox.getSelectedText();
    }

    /**
     * Accepts text only if it is non-empty, its family part is a known family, and it compiles as
     * a pattern. The family part is the text before the first "{", lower-cased. With no "{", the
     * whole text must match a family name exactly as typed.
     */
    private boolean isValidRegEx(String regEx)
    {
    	if(regEx == null || regEx.isEmpty())
    	{
    		return false;
    	}

    	try
    	{
    		String familyName = regEx;

    		if(regEx.contains("{"))
    		{
    			familyName = regEx.substring(0, regEx.indexOf("{")).toLowerCase();
    		}

    		if(!familyNames.contains(familyName))
    		{
    			// The thrown exception is caught just below and becomes false, the same result as
    			// a failed lookup.
    			throw new IndexOutOfBoundsException();
    		}
    	}
    	catch(IndexOutOfBoundsException e)
    	{
    		return false;
    	}

    	// Braces become a group before compiling, so "virtex7{xc7v[hx].*}" is checked as
    	// "virtex7(xc7v[hx].*)". Only the syntax is tested, not whether the pattern matches
    	// anything.
    	String modifiedRegEx = regEx.replace("{", "(").replace("}", ")");
    	try
    	{
    		Pattern.compile(modifiedRegEx);
    	}
    	catch(PatternSyntaxException e)
    	{
    		return false;
    	}
        return true;
    }
}
