/*
 * Builds the waveform options panel with General and Colors tabs and writes the user's changes
 * back to preferences. The constructor places a card container holding the tab panel, adds reset
 * and close buttons unless the look and feel is Synthetica, and registers an OptionsDialogListener
 * on the holder. The tabs are built only through refreshTabs, which is called when the panel is
 * shown or reset. It clears the tab panel and rebuilds it on a later event-dispatch pass, so the
 * controls reflect the current prefs. General-tab controls feed saveGeneralPrefs and color edits
 * feed saveColorPrefs; each replaces one section of a copy of the executive's prefs message and
 * saves it encoded.
 */
package ui.views.waveform;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import org.jdesktop.swingx.VerticalLayout;

import ui.boards.widgets.FormBuilder;
import ui.data.common.codec.ByteCodec;
import ui.frmwork.Preferences;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.buttons.ActionButton;
import ui.utils.swing.checkbox.HelpCheckBox;
import ui.utils.swing.combo.HelpComboBox;
import ui.utils.swing.help.HelpContext;
import ui.utils.swing.options.OptionsHolder;
import ui.utils.swing.options.OptionsView;
import ui.utils.swing.panels.titled.TitledPanel;
import ui.utils.swing.tabs.HelpTabbedPane;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.utils.collections.tuples.Pair;
import ui.views.waveform.executive.protobuf.WVPrefs.WVColorPrefs;
import ui.views.waveform.executive.protobuf.WVPrefs.WVColoredObject;
import ui.views.waveform.executive.protobuf.WVPrefs.WVGeneralPrefs;
import ui.views.waveform.executive.protobuf.WVPrefs.WVPrefsMessage;

// Options tabs for waveform
public class WaveformOptionsView extends OptionsView {

	/**
	 * The card shown inside the card container; each refreshTabs call empties it and fills it
	 * again.
	 */
	private JPanel tabPanel = new JPanel(new BorderLayout());
	WaveformView waveform;

	/**
	 * The control fields are null until buildGeneralTab first runs and are replaced on every
	 * rebuild; saveGeneralPrefs reads whichever controls are current.
	 */
	private HelpCheckBox waveformShadowBox;
	private HelpComboBox radixCombo;
	private HelpComboBox elideCombo;
	/**
	 * Package-visible so ShowIndicesListener can read its selection.
	 */
	HelpCheckBox signalIndicesBox;
	private HelpCheckBox gridLinesBox;
	private HelpCheckBox triggerMarksBox;
	/**
	 * Public so SnapToTransitionListener and FloatingRulerListener can read the selection; both
	 * boxes are recreated on each rebuild.
	 */
	public HelpCheckBox snapBox;
	public HelpCheckBox rulerBox;
	

	
	public WaveformOptionsView(OptionsHolder holder, WaveformView waveform) {
		super("Options",holder);
		this.waveform = waveform;

		buildLayout();
	}

	private void buildLayout() {
		setLayout(new BorderLayout());
		// Compact holders get a width of 200 instead of 300; the height is 150 either way.
		setPreferredSize(SwingUtils
				.dimension(getHolder().isCompact() ? 200 : 300, 150));

		// Creates the card container on first use, so the tab panel has a place before any tab
		// exists.
		addToCardLayout();

		// for synthetica, the tabs will have the close button
		// otherwise, include the close button in the titled panel
		if (!LookAndFeelManager.isSynthetica()) {
			// This title panel carries the reset and close buttons, which Synthetica instead
			// places as the tab trailing component.
			JPanel panel = new JPanel(new VerticalLayout());
			TitledPanel titledPanel = new TitledPanel(
					"Waveform Options", new HelpContext(
							HelpStrings.WaveformOptionsView_WAVEFORM_OPTIONS));
			titledPanel.setBorder(null);

			JPanel c = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			c.setBorder(SwingUtils.createEmptyBorder());
			c.setOpaque(false);
			c.add(createResetButton());
			c.add(createCloseButton());
			titledPanel.setRightDecoration(c);

			panel.add(titledPanel);
			add(panel, BorderLayout.NORTH);
		}
		// This listener is what triggers refreshTabs on show; without it the tab panel stays
		// empty.
		getHolder().addListener(new OptionsDialogListener(this));
	}

	// add options tabs panel to card layout
	private void addToCardLayout() {
		// Registered under this class's name, which is the key CardLayout uses to show the card.
		getCardContainer().add(tabPanel, WaveformOptionsView.class.getName());
	}

	// add all tabs into tabbed pane
	private void buildTabbedPane() {
		String tabbedPaneName = "Tabbed Pane";
		HelpTabbedPane tabbedPane = new HelpTabbedPane(
				SwingConstants.TOP,HelpStrings.WaveformOptionsView_TABBED_PANE);

		tabbedPane.addHelpTab("General", buildGeneralTab(),
				HelpStrings.WaveformOptionsView_GENERAL);
		tabbedPane.addHelpTab("Colors", buildColorsTab(),
				HelpStrings.WaveformOptionsView_COLORS);
			
		
		// Under Synthetica the buttons go beside the tabs, because the title panel with the
		// buttons was not built.
		if (LookAndFeelManager.isSynthetica())
			tabbedPane.setTabTrailingComponent(createTrailingComponent());

		tabPanel.add(tabbedPane, BorderLayout.CENTER);

		// Revalidate because tabPanel's children changed after the last layout.
		this.revalidate();

	}

	// re-instantiates all tabs content - reload attributes from table model, etc
	final void refreshTabs() {
		// Removal happens at once and the rebuild later, so the panel is empty until the queued
		// task runs.
		tabPanel.removeAll();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				buildTabbedPane();
			}
		});
	}

	private Container getCardContainer() {
		// The content pane is expected to use BorderLayout; the asserts check this only when
		// assertions are enabled.
		assert (getContentPane().getLayout() instanceof BorderLayout);
		Component c = ((BorderLayout) getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
		assert (c == null || c instanceof Container);
		// When nothing sits at CENTER, a new OptionsCardContainer is created and added; later
		// calls find that container.
		if (c == null) {
			add(c = new OptionsCardContainer(this));
		}

		// A component already at CENTER is switched to CardLayout so the named-card add in
		// addToCardLayout works.
		if (!(((Container) c).getLayout() instanceof CardLayout))
			((Container) c).setLayout(new CardLayout());

		return (Container) c;
	}

	@Override
	protected ActionButton createCloseButton() {
		// Uses the base class button factory, wired to CloseOptionsAction.
		return super.createButton(new CloseOptionsAction(this));
	}

	@Override
	protected ActionButton createResetButton() {
		
		ResetDefaultsAction resetDefaultsAction = new ResetDefaultsAction(this);
		ActionButton closeButton = new ActionButton(resetDefaultsAction,
				HelpStrings.WaveformOptionsView_RESET_TO_DEFAULTS);
		String buttonText = "Reset to Defaults";
		// The same reload icon is used for the normal, rollover and pressed states, so the button
		// does not change look on hover or press.
		ImageIcon imageIcon = IconSet.RELOAD.getIcon();
		closeButton.setIcon(imageIcon);
		closeButton.setRolloverIcon(imageIcon);
		closeButton.setPressedIcon(imageIcon);
		Insets insets = closeButton.getMargin();
		// Only the left and right margins change, to 6 and 7; top and bottom keep the button's own
		// values.
		insets.left = 6;
		insets.right = 7;
		closeButton.setMargin(insets);
		
		// Sized like the other option buttons through getButtonSize.
		closeButton.setPreferredSize(getButtonSize());
		
		return closeButton;
	}

	@Override
	public void cleanup() {
		super.cleanup();
	}

	// builds general tab, maintains association with controls
	private FormBuilder buildGeneralTab() {

		FormBuilder form = new FormBuilder();
		int row = 0;

		// Initial states come from the executive's prefs message, except elide, which comes from
		// application Preferences, and signal indices, which come from the data panel.
		WVGeneralPrefs generalPrefs = waveform.executive.getPrefsMessage()
				.getGeneralPrefs();

		// choices for the waveform elide setting
		ArrayList<String> list = new ArrayList<String>();
		// The values stored under WAVEFORM_ELIDE_SETTING; "Middle" is the fallback both here and
		// in reset.
		list.add("Left");
		list.add("Middle");
		list.add("Right");
		radixCombo = form.addComboBox(0, row++, "Radix:",
				HelpStrings.WaveformOptionsView_RADIX, Radix
						.asList().iterator(), false, false);
		// Maps the stored protobuf radix back to a constant; an unmatched value selects BINARY.
		radixCombo.setSelectedItem(Radix.fromProtoRadix(generalPrefs.getDefaultRadix()));

		elideCombo = form.addComboBox(0, row++, "Elide Setting:",
				HelpStrings.WaveformOptionsView_ELIDE_SETTING, list.iterator(), false, false);
		elideCombo.setSelectedItem(Preferences.getInstance().getString("WAVEFORM_ELIDE_SETTING", "Middle"));
		waveformShadowBox = form.addCheckBox(0, row++, "Draw waveform shadow",
				generalPrefs.getIsWaveformShadowOn(),
				HelpStrings.WaveformOptionsView_DRAW_WAVEFORM_SHADOW, true, true);
		signalIndicesBox = form.addCheckBox(0, row++, "Show signal indices",
				waveform.mainPanel.dataPanel.isSignalIndicesOn(), HelpStrings.WaveformOptionsView_SHOW_SIGNAL_INDICES, true, true);		
		gridLinesBox = form.addCheckBox(0, row++, "Show grid lines",
				generalPrefs.getAreGridLinesOn(), HelpStrings.WaveformOptionsView_SHOW_GRID_LINES, true, true);
		triggerMarksBox = form.addCheckBox(0, row++, "Show trigger markers",
				generalPrefs.getAreTriggerMarksOn(), HelpStrings.WaveformOptionsView_SHOW_TRIGGER_MARKERS, true, true);
		// Shown only for editable waveforms, yet saveGeneralPrefs always writes its state.
		triggerMarksBox
				.setVisible(waveform.isEditable());
		// One listener serves five controls, so any change among them re-saves the whole general
		// section.
		SaveOptionsListener saveOptionsListener = new SaveOptionsListener(this);
		waveformShadowBox.addActionListener(saveOptionsListener);
		gridLinesBox.addActionListener(saveOptionsListener);
		triggerMarksBox.addActionListener(saveOptionsListener);
		radixCombo.addActionListener(saveOptionsListener);
		elideCombo.addActionListener(saveOptionsListener);
		// Signal indices are kept in application preferences rather than the protobuf message, so
		// the box has its own listener.
		signalIndicesBox.addActionListener(new ShowIndicesListener(this));
		
		// Snap and ruler states live in the executive and are applied directly, not through
		// saveGeneralPrefs.
		snapBox = form.addCheckBox(0, row++, "Snap to Transition", waveform.executive
				.isSnapToTransitionOn(), HelpStrings.WaveformOptionsView_SNAP_TO_TRANSITION, true, true);
			snapBox.addActionListener(new SnapToTransitionListener(this));	 
		
		// This is the last row, so row is not incremented.
		rulerBox = form.addCheckBox(0, row, "Floating Ruler", waveform.executive
			.isFloatingRulerOn(), HelpStrings.WaveformOptionsView_FLOATING_RULER, true, true);
			// The box stays visible but is disabled when the executive reports the floating ruler
			// as not enabled.
			rulerBox.setEnabled(waveform.executive
			.isFloatingRulerEnabled());
			rulerBox.addActionListener(new FloatingRulerListener(this));
		
	
		return form;
	}

	// builds colors tab, maintains association with table model
	private FormBuilder buildColorsTab() {

		FormBuilder form = new FormBuilder(false);
		
		// A new model per rebuild; it reads colorEntries live, so its rows follow the current
		// list.
		ColorTableModel model = new ColorTableModel(this);
		String tableName = "Waveform Options Table";
		BaseTable table = new BaseTable(model,
				HelpStrings.WaveformOptionsView_WAVEFORM_OPTIONS_TABLE);
		table.configure();
		// Column 0 holds descriptions and column 1 colors; the widths 170 and 100 pass through
		// SwingUtils.scale.
		TableHelper.setColumnWidth(table, 0, SwingUtils.scale(170.0F));
		TableHelper.setColumnWidth(table, 1, SwingUtils.scale(100.0F));
		
		form.addPanel(wrapTable(table));
		
		return form;
	}

	// embeds a table vertically in a panel
	private JPanel wrapTable(JTable table) {

		JPanel p = new JPanel(new BorderLayout());
		
		JScrollPane scrollPane = new ScrollPaneFactory(table); 
		// The viewport background matches the table, so empty space below the rows looks the same.
		scrollPane.getViewport().setBackground(table.getBackground());
		p.add(scrollPane);

		// Both the row and column selection models allow one item, so one cell is selected at a
		// time.
		table.setCellSelectionEnabled(true);
		table.getSelectionModel().setSelectionMode(
				javax.swing.ListSelectionModel.SINGLE_SELECTION);
		table.getColumnModel().getSelectionModel().setSelectionMode(
				javax.swing.ListSelectionModel.SINGLE_SELECTION);

		// Only the editor registered for Integer.class is set to start editing on a single click.
		TableCellEditor editor = table.getDefaultEditor(Integer.class);
		if (editor != null && editor instanceof DefaultCellEditor) {
			((DefaultCellEditor) editor).setClickCountToStart(1);
		}

		return p;
	}

	// triggered from general options pane, writes changes to prefs and repaints
	final void saveGeneralPrefs() {
		
		// The elide choice goes to application Preferences, not to the protobuf message.
		Preferences.getInstance().setPreference("WAVEFORM_ELIDE_SETTING", elideCombo.getSelectedValue());
		
		// Copies the current message so the color section survives; only the general section is
		// cleared and rebuilt.
		WVPrefsMessage.Builder prefsBuilder = WVPrefsMessage
				.newBuilder(waveform.executive.prefsMessage);
		prefsBuilder.clearGeneralPrefs();

		WVGeneralPrefs.Builder generalPrefsBuilder = WVGeneralPrefs.newBuilder();

		generalPrefsBuilder.setIsWaveformShadowOn(waveformShadowBox.isSelected());
		generalPrefsBuilder.setAreTriggerMarksOn(triggerMarksBox.isSelected());
		generalPrefsBuilder.setAreGridLinesOn(gridLinesBox.isSelected());
		// Every save writes the element limit as off with a cap of 800, whatever the previous
		// values were.
		generalPrefsBuilder.setIsNumDisplayedElementsLimited(false);
		generalPrefsBuilder.setMaxNumDisplayedElements(800);
		// A null selection would make toProtoRadix throw NullPointerException at its switch.
		generalPrefsBuilder.setDefaultRadix(Radix.toProtoRadix((Radix)radixCombo.getSelectedItem()));
		prefsBuilder.setGeneralPrefs(generalPrefsBuilder);

		// ByteCodec turns the built message into the string form that savePrefs takes.
		String waveformPrefsMsg = ByteCodec.encode(prefsBuilder.build());

		waveform.executive.savePrefs(waveformPrefsMsg);

		// Repaint so shadow, grid and trigger marker changes show at once.
		waveform.getDataPanel().repaint();
	}

	
	// save color prefs when changed by the user
	final void saveColorPrefs() {
	
		WVPrefsMessage.Builder prefsBuilder = WVPrefsMessage
				.newBuilder(waveform.executive.prefsMessage);
		// The general section is carried over from the copied message; only the colors are
		// rebuilt.
		prefsBuilder.clearColorPrefs();
	
		WVColorPrefs.Builder colorPrefsBuilder = WVColorPrefs.newBuilder();
		{
			// Every entry is written in list order with its red, green and blue components; alpha
			// is not stored.
			for ( Pair<String, Color> pair : waveform.executive.colorEntries ) {
	
				WVColoredObject.Builder entryBuilder = WVColoredObject
					.newBuilder();
				entryBuilder.setDescription(pair.getFirst());
				entryBuilder.setRed(pair.getSecond().getRed());			
				entryBuilder.setGreen(pair.getSecond().getGreen());	
				entryBuilder.setBlue(pair.getSecond().getBlue());	
				colorPrefsBuilder.addColoredObjects(entryBuilder);
	
			}
		}
		prefsBuilder.setColorPrefs(colorPrefsBuilder);
	
		String waveformPrefsMsg = ByteCodec.encode(prefsBuilder.build());
	
		waveform.executive.savePrefs(waveformPrefsMsg);
	}


	/**
	 * Integer codes numbered 1 to 6, named after the protobuf radix values.
	 */
	public static final int Binary_VALUE = 1;

    public static final int Hexadecimal_VALUE = 2;

    public static final int UnsignedDecimal_VALUE = 3;

    public static final int SignedDecimal_VALUE = 4;

    

    public static final int Octal_VALUE = 5;

    public static final int Ascii_VALUE = 6;



}
