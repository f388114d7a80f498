package ui.data.coregen.config.presets;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

/**
 * The channel configuration of the transceiver wizard (the custom widgets
 * "GTWizardUltrascaleConfigChannels" and ".Left"): the table of the quads' channels, with their
 * enables and clocks (NetlistModel), beside the schematic of the channels (GtNetlistView); the
 * table is on the left for ".Left".
 *
 * <p>The wizard's info parameters describe the transceivers:
 * <ul>
 * <li>GUI_GT_TYPE_INFO: the settings of the wizard, entries "KEY:value" separated by '|' (for
 * example "TX_REFCLK_TITLE:TX REFCLK|RECCLK_USED:true|COL_SIZES:120,60,100,100,100,200"; see
 * readSettings for the keys);</li>
 * <li>GUI_GT_QUAD_INFO: the quads, rows separated by '#' of the fields "quad;display name;channel
 * type;block;block display name;TX clocks[;RX clocks]" separated by ';', the clocks being rows
 * separated by '|' of "quad clock type display name" separated by blanks;</li>
 * <li>GUI_GT_CHAN_INFO: the channels, rows separated by '#' of "quad;channel;display name;
 * name;data pins", the data pins being pairs of name and pin separated by blanks.</li>
 * </ul>
 * The channels' state is kept in CHANNEL_ENABLE (the enabled channels), TX_REFCLK_SOURCE,
 * RX_REFCLK_SOURCE, RX_RECCLK_OUTPUT (pairs of channel and clock), TX_MASTER_CHANNEL and
 * RX_MASTER_CHANNEL.
 */
public class ViewConfig extends ModelPanel {

	/** The directions of the clocks: transmit, then receive. */
	public static final boolean[] DIRECTIONS = { true, false };

	// ---- state of the views ----
	public boolean channelsChanged;
	/**
	 * settingsChanged starts true, and readSettings sets it true again each time the settings are
	 * read.
	 */
	public boolean settingsChanged = true;
	public boolean commitState = true;
	public boolean refreshSummary = true;
	public boolean headless;
	public boolean hasHeaderControls;
	public boolean initClockSources;

	// ---- settings of the wizard (GUI_GT_TYPE_INFO) ----
	public boolean editable = true;
	public boolean extendedMenu = true;
	public boolean blockSelectDisabled;
	public String blockSelectTooltip = ""; //$NON-NLS-1$
	public String headerText = ""; //$NON-NLS-1$
	public String txRefClkTitle = ChannelColumn.TX_REFCLK.getTitle();
	public String rxRefClkTitle = ChannelColumn.RX_REFCLK.getTitle();
	public String dataPinsTitle = ChannelColumn.DATA_PINS.getTitle();
	public String recClkTitle = ChannelColumn.RX_RECCLK.getTitle();
	public String[] columnSizes;
	/**
	 * 1 unless REFCLK_COLUMNS gives a number (see readSettings).
	 */
	public int refClkColumns = 1;
	public boolean txEnabled = true;
	public boolean rxEnabled = true;
	public boolean txRefClkUsed = true;
	public boolean rxRefClkUsed = true;
	public boolean recClkUsed;
	public boolean recclkEnabled;
	public boolean sameTxRxRefClk;
	public boolean txRefClkPerQuad;
	public boolean rxRefClkPerQuad;
	public boolean keepClockSources;
	public boolean msbAtTop;
	public boolean txSharedCpll;
	public boolean rxSharedCpll;
	public String txSharedCell = ""; //$NON-NLS-1$
	public String rxSharedCell = ""; //$NON-NLS-1$
	public String txRoleName = "TX Master"; //$NON-NLS-1$
	public String rxRoleName = "RX Master"; //$NON-NLS-1$
	public String resetViewLabel = "Reset View"; //$NON-NLS-1$
	public String defaultRefClk = "clk0"; //$NON-NLS-1$
	public String defaultRecClk = ""; //$NON-NLS-1$
	public String helpTopic = ""; //$NON-NLS-1$
	public List<String> txMasterChannels = new ArrayList<String>();
	public List<String> rxMasterChannels = new ArrayList<String>();
	public List<String> sharedClockChannels = new ArrayList<String>();
	public List<String> clockPorts = new ArrayList<String>();
	public List<String> quadCells = new ArrayList<String>();
	public List<String> intermediatePrefixes = new ArrayList<String>();

	// ---- the views ----
	public GtSummaryView summaryView;
	public GtHostView hostView;
	public JComponent mainPanel;
	private final NetlistModel netlistModel;
	private final GtNetlistView netlistView;
	private final boolean left;
	/**
	 * settingsMap holds the GUI_GT_TYPE_INFO entries by upper-case key; cache holds info values
	 * ("info name") and parsed tables ("table name data") until clearCache.
	 */
	private final Map<String, String> settingsMap = new HashMap<String, String>();
	private final Map<String, Object> cache = new HashMap<String, Object>();

	public ViewConfig(HACGCJModel model, HACGCGuiCustomWidget item, boolean left) {
		super(model, item);
		this.left = left;
		// The settings are read before any view is made and drawn.
		readSettings();
		GtHelpPanel helpPanel = new GtHelpPanel(this);
		hostView = new GtHostView(helpPanel);
		netlistModel = new NetlistModel(this, model, false, item);
		netlistView = new GtNetlistView(this, netlistModel);
		summaryView = new GtSummaryView(netlistView);
		// The table model is itself the component placed in the split.
		java.awt.Component table = netlistModel;
		JScrollPane schematic = new JScrollPane(netlistView);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// With left the table goes on the left and the schematic on the right; otherwise the other
		// way round.
		split.setLeftComponent(left ? table : schematic);
		split.setRightComponent(left ? schematic : table);
		// Extra width is shared evenly between the two sides.
		split.setResizeWeight(0.5);
		mainPanel = split;
		add(split, BorderLayout.CENTER);
		add(helpPanel, BorderLayout.SOUTH);
		// Drawn once before listening; after that, refreshState draws it again with every model
		// change.
		netlistView.update();
		model.addModelListener(this);
	}

	/** Whether the table is on the left of the schematic. */
	public boolean isLeft() {
		return left;
	}

	public NetlistModel getNetlistModel() {
		return netlistModel;
	}

	public GtNetlistView getNetlistView() {
		return netlistView;
	}

	/** The name of the widget. */
	public String getDisplayName() {
		return host != null ? host.getDisplayName() : ""; //$NON-NLS-1$
	}

	// ---------------------------------------------------------------------------------------------
	// Settings

	private static boolean flag(String value, boolean otherwise) {
		// A missing or blank setting gives the default; otherwise only "true" (in any case) or "1"
		// is true, so "yes" or "0" is false.
		if (value == null || value.trim().isEmpty()) {
			return otherwise;
		}
		return value.trim().equalsIgnoreCase("true") || value.trim().equals("1"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static List<String> words(String value) {
		List<String> list = new ArrayList<String>();
		if (value != null && !value.trim().isEmpty()) {
			// Split on blanks and commas: " a, b  c" gives [a, b, c]; null or blank gives an empty
			// list.
			list.addAll(Arrays.asList(value.trim().split("[\\s,]+"))); //$NON-NLS-1$
		}
		return list;
	}

	private String text(String key, String otherwise) {
		String value = settingsMap.get(key);
		// An empty value counts as missing, so "HEADER_TEXT:" gives the default.
		return value == null || value.isEmpty() ? otherwise : value;
	}

	/**
	 * Reads the wizard's settings from GUI_GT_TYPE_INFO: HEADER_TEXT, BLOCK_SELECT_DISABLED,
	 * BLOCK_SELECT_TOOLTIP, TX_REFCLK_TITLE, RX_REFCLK_TITLE, DATA_PINS_TITLE, RECCLK_TITLE,
	 * COL_SIZES, REFCLK_COLUMNS, TX_ENABLED, RX_ENABLED, TX_REFCLK_USED, RX_REFCLK_USED,
	 * RECCLK_USED, SAME_TX_RX_REFCLK, TX_REFCLK_PER_QUAD, RX_REFCLK_PER_QUAD, KEEP_CLOCK_SOURCES,
	 * INIT_CLOCK_SOURCES, MSB_AT_TOP, TX_SHARED_CPLL, RX_SHARED_CPLL, TX_SHARED_CELL,
	 * RX_SHARED_CELL, TX_ROLE_NAME, RX_ROLE_NAME, DEFAULT_REFCLK, DEFAULT_RECCLK, HELP_TOPIC,
	 * RESET_VIEW_LABEL, EDITABLE, EXTENDED_MENU, and the lists TX_MASTER_CHANNELS,
	 * RX_MASTER_CHANNELS, SHARED_CLOCK_CHANNELS, CLOCK_PORTS, QUAD_CELLS, INTERMEDIATE_PREFIXES.
	 */
	public void readSettings() {
		// Cleared first, so keys dropped from the info do not stay.
		settingsMap.clear();
		String info = customizerModel.getParamValue("GUI_GT_TYPE_INFO"); //$NON-NLS-1$
		if (info != null) {
			for (String entry : info.split("\\|")) { //$NON-NLS-1$
				int colon = entry.indexOf(':');
				// Entries without ':' or starting with it are skipped. Only the first colon
				// splits, so values may hold colons; keys are trimmed and upper-cased, values
				// trimmed, and a later repeat of a key wins: "tx_enabled: false" gives
				// TX_ENABLED=false.
				if (colon > 0) {
					settingsMap.put(entry.substring(0, colon).trim().toUpperCase(), entry.substring(colon + 1).trim());
				}
			}
		}
		headerText = text("HEADER_TEXT", ""); //$NON-NLS-1$ //$NON-NLS-2$
		blockSelectDisabled = flag(settingsMap.get("BLOCK_SELECT_DISABLED"), false); //$NON-NLS-1$
		blockSelectTooltip = text("BLOCK_SELECT_TOOLTIP", ""); //$NON-NLS-1$ //$NON-NLS-2$
		txRefClkTitle = text("TX_REFCLK_TITLE", ChannelColumn.TX_REFCLK.getTitle()); //$NON-NLS-1$
		rxRefClkTitle = text("RX_REFCLK_TITLE", ChannelColumn.RX_REFCLK.getTitle()); //$NON-NLS-1$
		dataPinsTitle = text("DATA_PINS_TITLE", ChannelColumn.DATA_PINS.getTitle()); //$NON-NLS-1$
		recClkTitle = text("RECCLK_TITLE", ChannelColumn.RX_RECCLK.getTitle()); //$NON-NLS-1$
		String sizes = settingsMap.get("COL_SIZES"); //$NON-NLS-1$
		// Split on commas with no trimming: "120,60" gives ["120", "60"]; missing or empty gives
		// null.
		columnSizes = sizes == null || sizes.isEmpty() ? null : sizes.split(","); //$NON-NLS-1$
		try {
			// A missing or non-numeric REFCLK_COLUMNS gives 1.
			refClkColumns = Integer.parseInt(text("REFCLK_COLUMNS", "1")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (NumberFormatException e) {
			refClkColumns = 1;
		}
		txEnabled = flag(settingsMap.get("TX_ENABLED"), true); //$NON-NLS-1$
		rxEnabled = flag(settingsMap.get("RX_ENABLED"), true); //$NON-NLS-1$
		// The clock columns default to whether their direction is enabled, so TX_ENABLED:false
		// alone also clears txRefClkUsed.
		txRefClkUsed = flag(settingsMap.get("TX_REFCLK_USED"), txEnabled); //$NON-NLS-1$
		rxRefClkUsed = flag(settingsMap.get("RX_REFCLK_USED"), rxEnabled); //$NON-NLS-1$
		recClkUsed = flag(settingsMap.get("RECCLK_USED"), false); //$NON-NLS-1$
		// recclkEnabled is set back to recClkUsed on every read.
		recclkEnabled = recClkUsed;
		sameTxRxRefClk = flag(settingsMap.get("SAME_TX_RX_REFCLK"), false); //$NON-NLS-1$
		txRefClkPerQuad = flag(settingsMap.get("TX_REFCLK_PER_QUAD"), false); //$NON-NLS-1$
		rxRefClkPerQuad = flag(settingsMap.get("RX_REFCLK_PER_QUAD"), false); //$NON-NLS-1$
		keepClockSources = flag(settingsMap.get("KEEP_CLOCK_SOURCES"), false); //$NON-NLS-1$
		initClockSources = flag(settingsMap.get("INIT_CLOCK_SOURCES"), false); //$NON-NLS-1$
		msbAtTop = flag(settingsMap.get("MSB_AT_TOP"), false); //$NON-NLS-1$
		txSharedCpll = flag(settingsMap.get("TX_SHARED_CPLL"), false); //$NON-NLS-1$
		rxSharedCpll = flag(settingsMap.get("RX_SHARED_CPLL"), false); //$NON-NLS-1$
		txSharedCell = text("TX_SHARED_CELL", ""); //$NON-NLS-1$ //$NON-NLS-2$
		rxSharedCell = text("RX_SHARED_CELL", ""); //$NON-NLS-1$ //$NON-NLS-2$
		txRoleName = text("TX_ROLE_NAME", "TX Master"); //$NON-NLS-1$ //$NON-NLS-2$
		rxRoleName = text("RX_ROLE_NAME", "RX Master"); //$NON-NLS-1$ //$NON-NLS-2$
		defaultRefClk = text("DEFAULT_REFCLK", "clk0"); //$NON-NLS-1$ //$NON-NLS-2$
		defaultRecClk = text("DEFAULT_RECCLK", ""); //$NON-NLS-1$ //$NON-NLS-2$
		helpTopic = text("HELP_TOPIC", ""); //$NON-NLS-1$ //$NON-NLS-2$
		resetViewLabel = text("RESET_VIEW_LABEL", "Reset View"); //$NON-NLS-1$ //$NON-NLS-2$
		editable = flag(settingsMap.get("EDITABLE"), true); //$NON-NLS-1$
		extendedMenu = flag(settingsMap.get("EXTENDED_MENU"), true); //$NON-NLS-1$
		txMasterChannels = words(settingsMap.get("TX_MASTER_CHANNELS")); //$NON-NLS-1$
		rxMasterChannels = words(settingsMap.get("RX_MASTER_CHANNELS")); //$NON-NLS-1$
		sharedClockChannels = words(settingsMap.get("SHARED_CLOCK_CHANNELS")); //$NON-NLS-1$
		clockPorts = words(settingsMap.get("CLOCK_PORTS")); //$NON-NLS-1$
		quadCells = words(settingsMap.get("QUAD_CELLS")); //$NON-NLS-1$
		intermediatePrefixes = words(settingsMap.get("INTERMEDIATE_PREFIXES")); //$NON-NLS-1$
		settingsChanged = true;
	}

	/** The title of the column, as the settings give it. */
	public String getColumnTitle(ChannelColumn column) {
		switch (column) {
		case TX_REFCLK:
			return txRefClkTitle;
		case RX_REFCLK:
			return rxRefClkTitle;
		case RX_RECCLK:
			return recClkTitle;
		case DATA_PINS:
			return dataPinsTitle;
		default:
			return column.getTitle();
		}
	}

	/** The help text of the topic (the setting "HELP_TEXT"); the topic itself when there is none. */
	public String getHelpText(String topic) {
		// HELP_TEXT does not depend on the topic: when set, every topic shows it; when not, the
		// topic's name is shown, "" for null.
		return text("HELP_TEXT", topic == null ? "" : topic); //$NON-NLS-1$ //$NON-NLS-2$
	}

	// ---------------------------------------------------------------------------------------------
	// The info parameters and the parameters of the channels

	/** Forgets what was read from the info parameters. */
	public void clearCache() {
		cache.clear();
	}

	/**
	 * The value of an info parameter; with refresh read again. Null when the model has no such
	 * parameter.
	 */
	public String getInfo(String name, boolean refresh) {
		String key = "info " + name; //$NON-NLS-1$
		// Read once and kept until refresh or clearCache; a missing parameter is kept as null too,
		// so it is not looked up again.
		if (refresh || !cache.containsKey(key)) {
			cache.put(key, customizerModel.getParams().lookup(name) == null ? null : customizerModel.getParamValue(name));
		}
		return (String) cache.get(key);
	}

	/**
	 * The rows of a table of an info parameter: the rows are separated by the separator (a
	 * regular expression); the fields of a row by ';' for a table of rows separated by '#', else
	 * by blanks, the last field taking the rest of the row. A row has at least count fields ("" for
	 * those missing). The table is kept under the name until clearCache.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<ArrayList<String>> parseTable(String name, String data, int count, String separator) {
		// The key holds the data, so new data under the same name is parsed again and the old
		// table also stays cached. The cached list itself is returned, so callers changing it
		// change the cache.
		String key = "table " + name + " " + data; //$NON-NLS-1$ //$NON-NLS-2$
		if (cache.containsKey(key)) {
			return (ArrayList<ArrayList<String>>) cache.get(key);
		}
		ArrayList<ArrayList<String>> table = new ArrayList<ArrayList<String>>();
		if (data != null) {
			// Only the separator "#" gives ';' fields; any other gives fields separated by blanks.
			String fieldSeparator = separator.equals("#") ? ";" : "\\s+"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			for (String rowText : data.split(separator)) {
				// Blank rows are skipped.
				if (rowText.trim().isEmpty()) {
					continue;
				}
				ArrayList<String> row = new ArrayList<String>();
				// The limit keeps extra separators in the last field: "a b c d" with count 3 gives
				// [a, b, c d]. Count must be positive for this; 0 or less splits at every
				// separator.
				for (String field : rowText.trim().split(fieldSeparator, count)) {
					row.add(field.trim());
				}
				// Short rows are padded: "a" with count 3 gives [a, "", ""].
				while (row.size() < count) {
					row.add(""); //$NON-NLS-1$
				}
				table.add(row);
			}
		}
		cache.put(key, table);
		return table;
	}

	/**
	 * The pairs of a map of an info parameter, added to the map given: with blanks as the
	 * separator the words alternate name and value; with another separator each entry is a name,
	 * then its value after the first blank.
	 */
	public Map<String, String> parseMap(String name, String data, LinkedHashMap<String, String> map, String separator) {
		if (data == null) {
			return map;
		}
		// Only the exact separator "\\s+" selects alternating words.
		if (separator.equals("\\s+")) { //$NON-NLS-1$
			String[] words = data.trim().split(separator);
			// Words pair up: "ch0 clk0 ch1 clk1" gives ch0=clk0 and ch1=clk1.
			for (int i = 0; i + 1 < words.length; i += 2) {
				map.put(words[i], words[i + 1]);
			}
			// An odd last word maps to ""; blank data adds nothing.
			if (words.length % 2 == 1 && !words[words.length - 1].isEmpty()) {
				map.put(words[words.length - 1], ""); //$NON-NLS-1$
			}
		} else {
			for (String entry : data.split(separator)) {
				// Each entry splits at its first run of blanks: "ch0 clk0 extra" gives ch0="clk0
				// extra"; a lone name maps to "" and blank entries are skipped.
				String[] pair = entry.trim().split("\\s+", 2); //$NON-NLS-1$
				if (!pair[0].isEmpty()) {
					map.put(pair[0], pair.length > 1 ? pair[1] : ""); //$NON-NLS-1$
				}
			}
		}
		return map;
	}

	/** The words of the parameter's value; with upperCase in upper case. */
	public ArrayList<String> readParamList(String name, boolean upperCase) {
		ArrayList<String> list = new ArrayList<String>();
		String value = customizerModel.getParamValue(name);
		if (value != null) {
			// A null or blank value gives an empty list; words split on any run of whitespace.
			for (String word : value.trim().split("\\s+")) { //$NON-NLS-1$
				if (!word.isEmpty()) {
					list.add(upperCase ? word.toUpperCase() : word);
				}
			}
		}
		return list;
	}

	/** The pairs (channel, value) of the parameter's value, added to the map given. */
	public Map<String, String> readParamMap(String name, LinkedHashMap<String, String> map) {
		return parseMap(name, customizerModel.getParamValue(name), map, "\\s+"); //$NON-NLS-1$
	}

	/** Sets the parameter; true when its value changed. */
	public boolean setParam(String name, String value) {
		String old = customizerModel.getParamValue(name);
		// A null value is never written and an equal one is not written again, so only real
		// changes reach the model.
		if (value == null || value.equals(old)) {
			return false;
		}
		customizerModel.setParamValue(name, value);
		return true;
	}

	/** Sets the parameters; true when any value changed. */
	public boolean writeParams(LinkedHashMap<String, String> params) {
		boolean changed = false;
		for (Map.Entry<String, String> param : params.entrySet()) {
			// |= goes on after the first change, so every parameter is written.
			changed |= setParam(param.getKey(), param.getValue());
		}
		return changed;
	}

	// ---------------------------------------------------------------------------------------------
	// Helpers of the views

	/** The count for a title: "2 of 4 enabled". */
	public static String formatCount(int enabled, int total) {
		return enabled + " of " + total + " enabled"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Selects the item of the combo box whose value (or text) is the value; with add, an item of the
	 * value is added when there is none. False when no item was selected.
	 */
	public static boolean trySetComboValue(BlockDesignComboBoxBase combo, String value, boolean add) {
		// A null combo or value selects nothing, even with add.
		if (combo == null || value == null) {
			return false;
		}
		for (int i = 0; i < combo.getItemCount(); i++) {
			Object item = combo.getItemAt(i);
			// A ChannelOption matches on its value or its text; any other item only on its text.
			String itemValue = item instanceof ChannelOption ? ((ChannelOption) item).value : String.valueOf(item);
			if (value.equals(itemValue) || value.equals(String.valueOf(item))) {
				combo.setSelectedItem(item);
				return true;
			}
		}
		// With add, a value that no item has becomes a new plain string item and is selected, so
		// the result is then always true.
		if (add) {
			combo.addItem(value);
			combo.setSelectedItem(value);
			return true;
		}
		return false;
	}

	/** The model changed: the table and schematic show it again. */
	@Override
	public void refreshState(HACGCJModel model) {
		super.refreshState(model);
		// netlistModel is null only until the constructor has made it.
		if (netlistModel != null) {
			netlistModel.onModelChanged(model);
			netlistView.update();
		}
	}
}
