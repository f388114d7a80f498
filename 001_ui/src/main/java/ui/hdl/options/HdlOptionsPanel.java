/*
 * Swing panel that edits a copy of LanguageOptions: Verilog options, generics/parameters and,
 * unless hidden, a loop count. The constructor copies the given options and builds the form.
 * Building the form attaches change listeners that set modified and notify the listener given
 * through setListener. Edits stay in the editors until applyTo writes them into a caller's
 * LanguageOptions.
 */
package ui.hdl.options;

import java.awt.BorderLayout;
import java.awt.Dialog;

import javax.swing.JPanel;

import ui.boards.hdl.editors.Command;
import ui.boards.hdl.editors.verilog.VerilogOptionsEditor;
import ui.boards.widgets.ChangeListener2;
import ui.boards.widgets.FormBuilder;
import ui.data.rtl.LanguageOptions;
import ui.project.Project2;
import ui.resources.HdlStringTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.spinner.IntSpinner;

public class HdlOptionsPanel extends JPanel
{
	private Command genericsEditor;
	private VerilogOptionsEditor verilogEditor;
	private LanguageOptions settings;
	private Project2 project;
	private IntSpinner loopCountSpinner;
	private boolean hideLoopCount;
	/**
	 * Set to true by the change listeners; nothing in this class resets it.
	 */
	public boolean modified;
	private Dialog dialog;
	/**
	 * Package-visible so the change listeners can call it. They call it without a null check, so
	 * it must be set before the user edits anything.
	 */
	ChangeListener2 listener;
	
	public HdlOptionsPanel(Dialog dialog, Project2 project, LanguageOptions ds, final boolean hideLoopCount_)
	{
		super(new BorderLayout());
		this.dialog = dialog;
		
		// Copies ds into a new object, so the editors are given this panel's own settings rather
		// than ds.
		settings = new LanguageOptions();
		settings.copyFrom(ds, false);
		
		this.project = project;
		hideLoopCount = hideLoopCount_;
		// hideLoopCount has to be set before layoutPanel, which reads it to decide whether to add
		// the spinner.
		layoutPanel();
	}
	
	private void layoutPanel()
	{
		JPanel optionsPanel = createOptionsPanel();
		
		JPanel horizontalWrapper = new JPanel(new BorderLayout());
		horizontalWrapper.add(optionsPanel, BorderLayout.CENTER);
		SwingUtils.setPreferredWidth(horizontalWrapper, SwingUtils.scale(400.0F));
		add(horizontalWrapper);
	}
	
	private JPanel createOptionsPanel()
	{
		FormBuilder formBuilder = new FormBuilder();
		int rowIndex = 0;
		
		// verilog options and generics editors
		verilogEditor = new VerilogOptionsEditor(dialog, settings, false);
		genericsEditor = new Command(dialog, settings);
		
		// verilog options
		ResourceLabel label;
		label = new ResourceLabel("Verilog options: ", HdlStringTable.LanguageOptionsPanel_VERILOG_OPTIONS); //$NON-NLS-1$
		formBuilder.addComponentRow(0, rowIndex, label, false);
		formBuilder.addComponentRow(1, rowIndex++, verilogEditor, true);
		label.setLabelFor(verilogEditor.getTextField());
		label.setDisplayedMnemonic('V');

		// generics
		label = new ResourceLabel("Generics/Parameters: ", HdlStringTable.LanguageOptionsPanel_GENERICS_PARAMETERS); //$NON-NLS-1$
		formBuilder.addComponentRow(0, rowIndex, label, false);
		formBuilder.addComponentRow(1, rowIndex++, genericsEditor, true);
		label.setLabelFor(genericsEditor.getTextField());
		label.setDisplayedMnemonic('e');

		// loop count
		if (!hideLoopCount)
		{
			// Range is 0 to Integer.MAX_VALUE, starting at the copied loop count. When hidden,
			// loopCountSpinner stays null.
			loopCountSpinner = formBuilder.addSpinner(0, rowIndex, "Loop count: ", null, HdlStringTable.LanguageOptionsPanel_LOOP_COUNT, //$NON-NLS-1$
				0, Integer.MAX_VALUE, settings.getLoopCount(), true, true);
		}
		
		// Called after all editors exist, so the null checks in addListeners see the final set of
		// editors.
		addListeners();
		return formBuilder;
	}

	/**
	 * Reads the editors, not settings, so it carries the current edits. The loop count is written
	 * only when the spinner exists; otherwise the copy keeps its own value.
	 */
	public void applyTo(LanguageOptions copy)
	{
		copy.setVerilogOptions(verilogEditor.getOptions(), false);
		copy.setGenerics(genericsEditor.getOptions());
		
		if (loopCountSpinner != null)
			copy.setLoopCount((Integer) loopCountSpinner.getValue());
	}

	/**
	 * Only swaps the reference; the editors are not rebuilt.
	 */
	public void setSettings(LanguageOptions newSettings)
	{
		settings = newSettings;
	}
	
	public LanguageOptions getSettings()
	{
		return settings;
	}
	
	/**
	 * @param listener The listener to set.
	 */
	public void setListener(ChangeListener2 listener)
	{
		this.listener = listener;
	}
	
	
	/**
	 * Each call attaches new listener instances.
	 */
	public void addListeners()
	{
		// add generics settings change listener
		if (genericsEditor != null)
			genericsEditor.addChangeListener(new GenericsChangeListener(this));
		
		if(verilogEditor != null)
			verilogEditor.addChangeListener(new VerilogChangeListener(this));
		
		// add loop count settings change listener
		if(loopCountSpinner != null)
			loopCountSpinner.addChangeListener(new LoopCountChangeListener(this));
	}
}
