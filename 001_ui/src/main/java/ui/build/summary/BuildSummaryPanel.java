package ui.build.summary;

import com.ellarel.frank.frameworks.BuildStep;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import com.ellarel.frank.frameworks.Kernel;
import ui.core.runs.Run;
import ui.analyzer.config.AppContext2;
import ui.analyzer.report.types.clock.ClockReport;
import ui.findbar.LogReport;
import app.galmevel.SystemDiagramReport;
import ui.view.trace.OperationTraceReportView;
import ui.violation.table.GuidanceReport;
import app.waveform.ReportBase;
import app.waveform.view.WaveformPanelBase;
import ui.boards.widgets.FormBuilder;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.fields.ResourceEditorPane;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.label.StyledResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Abstract base class for build run summary panels, providing common functionality.
 */
public abstract class BuildSummaryPanel extends WaveformPanelBase {

	private static final int FONT_SIZE = 14;

	private LayoutPanel contentPanel;

	private Map<RunInfoKey, JLabel> labelsByKey;

	JPanel statusPanel;

	private JPanel commandPanel;

	ResourceEditorPane commandText;

	private Timer statusTimer;

	private ResourceLabel completedLabel;

	private ResourceLabel completedValue;

	/**
	 * Constructor initializes the base panel with a report.
	 *
	 * @param report the Report associated with this panel.
	 */
	public BuildSummaryPanel(ReportBase report) {
		super(report);
		// Created here rather than in init() because the create*Panel methods register labels in
		// it while rebuild() runs, and setStatusText relies on those entries.
		labelsByKey = new HashMap<RunInfoKey, JLabel>();
	}

	/**
	 * Order matters: contentPanel must exist before rebuild() fills it, and the scroll reset is
	 * queued after rebuild() so it runs once the new content has been laid out.
	 */
	protected void init() {
		contentPanel = new LayoutPanel();
		contentPanel.setLayout(new BorderLayout());
		ScrollPaneFactory scroll = new ScrollPaneFactory(contentPanel, ScrollPaneFactory.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneFactory.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll.setBorder(SwingUtils.createEmptyBorder());
		setLayout(new BorderLayout());
		add(scroll, BorderLayout.CENTER);
		rebuild();
		// avoid showing the view half scrolled at first.
		SwingUtilities.invokeLater(new ScrollResetTask(this, scroll));

		// The listener receives this panel so it can react to resizes of the scroll pane, not of
		// the form.
		scroll.addComponentListener(new RunTabResizeListener(this));
	}

	/**
	 * Rebuilds the panel content.
	 */
	@Override
	public void rebuild() {
		// Rebuilding clears the old form first, so labelsByKey entries are replaced by the labels
		// created in createSummaryContent.
		contentPanel.removeAll();
		FormBuilder formContent = createSummaryContent();
		// The form starts at the viewport width; the minimum width computed below lets the
		// horizontal scrollbar appear instead of squeezing rows.
		formContent.setPreferredWidth(contentPanel.getPreferredScrollableViewportSize().width);
		formContent.setMinWidth(computeMinWidth(formContent));
		contentPanel.add(formContent, BorderLayout.CENTER);
	}

	/**
	 * Returns the widest preferred width among the form's components, ignoring index 0; with zero
	 * or one component the result is 0.
	 */
	private int computeMinWidth(FormBuilder formContent) {
		int maxwidth = 0;

		Component[] compList = formContent.getContentPanel().getComponents();
		if (compList.length > 1) {

			for (int k = 1; k < compList.length; k++) { // skips the first component
				if (maxwidth < compList[k].getPreferredSize().width) {
					maxwidth = compList[k].getPreferredSize().width;
				}
			}
		}

		return maxwidth;
	}

	/**
	 * Returns the vertical gap used for spacing, from the UI defaults.
	 *
	 * @return the vertical gap in pixels.
	 */
	protected int getVerticalGap() {
		return UIManager.getDefaults().getInt("HFrankSummary.verticalGap");
	}

	/**
	 * Matches one " --config <path><br>" argument as produced by formatCommandHtml; group 1 is the
	 * path text shown in the link.
	 */
	private static final Pattern CONFIG_PATTERN = Pattern.compile("\\s+--config\\s+(\\S+)<br>");

	/**
	 * Config entries are paired with --config matches strictly by position: the first match gets
	 * the first list entry, and so on. Extra matches stay plain text; extra entries get no link.
	 */
	private void insertConfigLinks(String cmdText, List<BuildStep.IniFile> drCfgList, ResourceEditorPane commandText) {
		if (drCfgList == null) {
			return;
		}

		// Works on a copy so that removing entries does not change the caller's list, which the
		// click handler below still walks in full.
		final List<BuildStep.IniFile> tmpDrCfgList = new ArrayList<>(drCfgList);

		StringBuffer sb = new StringBuffer();
		Matcher matcher = CONFIG_PATTERN.matcher(cmdText);
		while (matcher.find()) {
			if (!tmpDrCfgList.isEmpty()) {
				String entryString = FileUtils2
						.getCanonicalPathOrEmpty(tmpDrCfgList.remove(0).m_file.toFile());
				// The backslashes escape the quotes for appendReplacement, so "$1" is the only
				// group reference; the canonical path is quoted so that it is copied literally.
				matcher.appendReplacement(sb, " --config <a href=\\\"" + Matcher.quoteReplacement(entryString) + "\\\">$1</a><br>");
			}

		}

		// An empty buffer means no match was replaced, so the plain text set earlier is left
		// unchanged and no listener is added.
		if (StringUtils2.isValid(sb.toString())) {
			matcher.appendTail(sb);
			commandText.setText(sb.toString());

			// A new listener is added on every call; each one compares the clicked href with the
			// canonical path of every config file.
			commandText.addHyperlinkListener(evt -> {
				if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					// Assumes the link was activated by a mouse; the popup is placed above the
					// click point by the height of the ini panel.
					MouseEvent eventInput = (MouseEvent) evt.getInputEvent();
					final Point p = eventInput.getLocationOnScreen();

					// if user click on one of link
					for (BuildStep.IniFile iniFile : drCfgList) {
						if (FileUtils2.getCanonicalPathOrEmpty(iniFile.m_file.toFile()).equals(evt.getDescription())) {
							final IniContentPanel iniContentPanel = new IniContentPanel(iniFile);

							SwingUtilities.invokeLater(
									() -> new AttachedPopup("Config File", AppContext2.getParentWindow(), iniContentPanel).showAtPoint(p.x,
											(int) (p.y - iniContentPanel.getPreferredSize().getHeight())));
						}
					}
				}
			});
		}
	}

	/**
	 * Rewrites the status label text as HTML, putting the words after the first one in a smaller paragraph.
	 *
	 * @param statusLabel the styled label to modify.
	 */
	private static void wrapStatusText(StyledResourceLabel statusLabel) {
		String statusText  = statusLabel.getText();

		// Split on single spaces, so two spaces in a row produce an empty word; a text with no
		// space is left as it is.
		String[] sentences = statusText.split(" ");
		if (sentences.length == 1) {
			return;
		}

		// if the text contains "partially", nothing is made smaller. Otherwise the smaller part starts at the 2nd word.
		int breakStartIndex = findWrapIndex(statusText);

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < sentences.length; i++) {
			String word = sentences[i];
			// With breakStartIndex -1 no paragraph is opened or closed, so the whole text keeps
			// the full size.
			if (i == breakStartIndex) {
				sb.append("<p style=\"font-size:75%\">");
			}
			sb.append(word + " ");
			// The closing tag is only added when the last word comes after the break, so a
			// two-word text such as "Build failed" opens the paragraph at word 1 and never closes
			// it.
			if (i > breakStartIndex && i == sentences.length - 1) {
				sb.append("</p>");
			}
		}

		statusLabel.setText("<html><body style=\"text-align:center;\">" + sb.toString() + "</body></html>");
	}

	private static int findWrapIndex(String statusText) {
		// Index 1 puts every word after the first in the smaller paragraph; -1 disables it.
		int wrapIndex = 1;
		if (statusText.toLowerCase().contains("partially")) {
			wrapIndex = -1;
		}

		return wrapIndex;
	}

	/**
	 * Creates the row for displaying build number and version.
	 *
	 * @param buildNo the build number.
	 * @param version the version string.
	 * @return the constructed JPanel with build number and version information.
	 */
	protected JPanel createBuildRow(String buildNo, String version) {
		JPanel buildPanel = new JPanel();
		buildPanel.setLayout(new BoxLayout(buildPanel, BoxLayout.LINE_AXIS));
		// The vertical padding adds 10 pixels to the theme gap on both top and bottom.
		buildPanel.setBorder(SwingUtils.createEmptyBorder(getVerticalGap() + 10, 10, getVerticalGap() + 10, 10));
		buildPanel.add(createHeaderLabel("Build"));
		buildPanel.add(Box.createRigidArea(new Dimension(SwingUtils.scale(20), 10)));
		buildPanel.add(createValueLabel(buildNo));
		buildPanel.add(Box.createHorizontalGlue());
		buildPanel.add(createHeaderLabel("Version"));
		buildPanel.add(Box.createRigidArea(new Dimension(SwingUtils.scale(20), 10)));
		buildPanel.add(createValueLabel(version));
		buildPanel.add(Box.createHorizontalGlue());

		return buildPanel;
	}

	/**
	 * Creates the clock frequencies panel.
	 *
	 * @param clocks List of clock information.
	 * @return the constructed JPanel for clock frequencies.
	 */
	protected JPanel createClockPanel(List<Pair<String, String>> clocks, ClockReport rpt) {
		JPanel clockPanel = new JPanel(new BorderLayout());
		JPanel clockLabelPanel = new JPanel(createRowLayout());

		clockLabelPanel.add(createHeaderLabel("Clock Frequencies"));
		if (rpt != null) {
			clockLabelPanel.add(createReportLinkPanel(rpt));
		}
		clockPanel.add(clockLabelPanel, BorderLayout.NORTH);
		FormBuilder clockPane2 = createClockTable(clocks);
		clockPanel.add(clockPane2);
		return clockPanel;
	}

	private FormBuilder createClockTable(List<Pair<String, String>> clocks) {
		FormBuilder clockPane2 = new FormBuilder(false);
		int y = 0;
		int x = 0;

		// Each clock fills one row: the name in column 0 and the frequency in column 1, so x is
		// reset after every row.
		int clockListSize = clocks.size();
		for (int index = 0; index < clockListSize; index++) {
			Pair<String, String> clock = clocks.get(index);

			JPanel clockPanel1 = new JPanel(createRowLayout());
			clockPanel1.add(createIconValueLabel(clock.getFirst(), IconSet.DUMMY));
			clockPane2.addCell(x++, y, clockPanel1, false);

			JPanel clockPanel2 = new JPanel();
			clockPanel2.setLayout(new BoxLayout(clockPanel2, BoxLayout.LINE_AXIS));
			clockPanel2.add(Box.createHorizontalStrut(SwingUtils.scale(50)));
			clockPanel2.add(createValueLabel(clock.getSecond()));
			clockPanel2.add(Box.createHorizontalGlue());
			clockPane2.addCell(x, y++, clockPanel2, true);
			x = 0;
		}
		return clockPane2;
	}

	private ResourceEditorPane addConfigHyperlinks(String cmdText, List<BuildStep.IniFile> drCfgList) {
		ResourceEditorPane commandText = new ResourceEditorPane(null);
		commandText.setBorder(SwingUtils.createEmptyBorder(0, 10, 0, 10));
		commandText.setEditable(false);

		commandText.setContentType("text/html");
		// The size is scaled first and then written as points into the HTML style rule, so the
		// pane font follows the same scaling as the rest of the panel.
		Font fixedFont = new Font("Monospaced", Font.PLAIN, SwingUtils.scale(FONT_SIZE));
		String bodyRule = "body { font-family: " + fixedFont.getFamily() + "; font-size: " + fixedFont.getSize() + "pt; }";
		((HTMLDocument) commandText.getDocument()).getStyleSheet().addRule(bodyRule);

		// The plain text is set first, so the pane shows the arguments even when no --config link
		// is inserted.
		commandText.setText(cmdText);

		if (drCfgList != null) {
			insertConfigLinks(cmdText, drCfgList, commandText);
		}
		return commandText;
	}

	/**
	 * Creates a field for displaying the command string.
	 *
	 * @param cmd the command string.
	 * @return the constructed ResourceTextField with the command string.
	 */
	private ResourceTextField createCommandField(String cmd) {
		ResourceTextField commandField = new ResourceTextField(cmd, null);
		commandField.setEditable(false);
		commandField.setFont(BorderProvider.getFamilyFont("Monospaced", FONT_SIZE));
		return commandField;
	}

	/**
	 * Creates the panel displaying the command line and its arguments.
	 *
	 * @param cmd the command string.
	 * @return the constructed JPanel containing the command information.
	 */
	protected JPanel createCommandPanel(String cmd, List<BuildStep.IniFile> drCfgList) {
		JPanel commandLabelPanel = new JPanel(new BorderLayout(10, 10));
		commandLabelPanel.setBorder(SwingUtils.createEmptyBorder(getVerticalGap() + 10, 10, 0, 10));
		commandLabelPanel.add(createHeaderLabel("Command line"), BorderLayout.WEST);

		ResourceTextField commandField = createCommandField(cmd);
		commandLabelPanel.add(commandField, BorderLayout.CENTER);

		// one argument per line, with links for the --config files.
		commandText = addConfigHyperlinks(formatCommandHtml(cmd), drCfgList);

		String expandCommandText = "Show command line arguments";
		ResourceJideButton expandCommandButton = new ResourceJideButton(IconSet.FRANK_EXPAND_FIELD.getIcon(),
				expandCommandText, null);

		expandCommandButton.addActionListener(new RunSummaryToggleAction(this, commandField, expandCommandButton,
				expandCommandText));
		commandLabelPanel.add(expandCommandButton, BorderLayout.EAST);

		// The argument view starts expanded, so the single-line field starts hidden.
		setCommandVisible(true, commandField, commandText, expandCommandButton, expandCommandText);

		commandPanel = new JPanel(new BorderLayout(10, 10));
		commandPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, getVerticalGap(), 0));
		commandPanel.add(commandLabelPanel, BorderLayout.NORTH);
		commandPanel.add(commandText, BorderLayout.CENTER);
		return commandPanel;
	}

	/**
	 * Switches between the single-line command field and the argument view.
	 *
	 * @param visible          whether the argument view is shown instead of the command field.
	 * @param commandField     the text field displaying the command.
	 * @param commandText      the editor pane displaying the command text.
	 * @param expandCommandButton the button for toggling command visibility.
	 * @param expandCommandText   the tooltip text for the toggle button.
	 */
	final void setCommandVisible(boolean visible, ResourceTextField commandField, ResourceEditorPane commandText,
			ResourceJideButton expandCommandButton, String expandCommandText) {
		commandField.setVisible(!visible);
		commandText.setVisible(visible);
		expandCommandButton
				.setIcon(visible ? IconSet.FRANK_CLOSE_WORKSPACE.getIcon() : IconSet.FRANK_EXPAND_FIELD.getIcon());
		// The tooltip is derived by replacing "Show" with "Hide", so the text passed in must
		// contain "Show".
		expandCommandButton.setToolTipText(visible ? expandCommandText.replace("Show", "Hide") : expandCommandText);
	}

	/**
	 * Creates the full summary content, to be implemented by the subclass.
	 *
	 * @return the constructed FormBuilder with summary content.
	 */
	protected abstract FormBuilder createSummaryContent();

	/**
	 * Creates a row layout for panels with consistent alignment and spacing.
	 *
	 * @return the FlowLayout for arranging components in a row.
	 */
	protected FlowLayout createRowLayout() {
		return new FlowLayout(FlowLayout.LEADING, 10, getVerticalGap());
	}

	protected JPanel createGuidanceRow(String guidance, GuidanceReport guidanceRpt) {
		JPanel guidancePanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, getVerticalGap() + 10));
		guidancePanel.add(createHeaderLabel("Guidance"));
		JLabel guidanceLabel = createGuidanceLabel(guidance);
		// Registered so setStatusText can update and recolour the guidance later.
		labelsByKey.put(RunInfoKey.GUIDANCE, guidanceLabel);
		guidancePanel.add(guidanceLabel);
		if (guidanceRpt != null) {
			guidancePanel.add(createReportLink(guidanceRpt, false));
		}
		return guidancePanel;
	}

	/**
	 * Creates the label for displaying the guidance status.
	 *
	 * @param guidance the guidance text.
	 * @return the constructed JLabel for displaying guidance.
	 */
	private JLabel createGuidanceLabel(String guidance) {
		StyledResourceLabel above = createLabel(guidance, FONT_SIZE);
		above.setFont(above.getFont().deriveFont(Font.BOLD));
		above.setBorder(SwingUtils.createEmptyBorder(5, 30, 5, 30));
		return above;
	}

	/**
	 * Creates a styled label with the given text and font size.
	 *
	 * @param text   the label text.
	 * @param size   the font size for the label.
	 * @return the constructed StyledResourceLabel.
	 */
	private StyledResourceLabel createLabel(String text, int size) {
		StyledResourceLabel label = new StyledResourceLabel(text, null);
		label.setFont(BorderProvider.getDefaultFont(size));
		// The colour is taken from the initial text; setStatusText reapplies it only for GUIDANCE
		// and STATUS.
		label.setForeground(getStatusColor(text));
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		return label;
	}

	/**
	 * Creates a hyperlink-style button with the specified text and action listener.
	 *
	 * @param text   the button text.
	 * @param action the action listener for handling button clicks.
	 * @return the constructed HyperlinkButton.
	 */
	private HyperlinkButton createLink(String text, ActionListener action) {
		HyperlinkButton link = new ThemedActionButton(this, text, action, null);
		link.setFont(BorderProvider.getDefaultFont(FONT_SIZE));
		link.setAlwaysShowHyperlink(true);
		return link;
	}

	/**
	 * Creates the kernels panel with information about each kernel.
	 *
	 * @param kernels the list of kernels to display.
	 * @return the constructed JPanel for kernels.
	 */
	protected JPanel createKernelsPanel(List<Kernel> kernels, SystemDiagramReport systemDiagramRpt) {
		JPanel kernelsPanel = new JPanel(new BorderLayout());
		JPanel kernelLabelPanel = new JPanel(createRowLayout());
		kernelLabelPanel.add(createHeaderLabel("Kernels"));
		if (systemDiagramRpt != null) {
			kernelLabelPanel.add(createReportLinkPanel(systemDiagramRpt));
		}
		kernelsPanel.add(kernelLabelPanel, BorderLayout.NORTH);
		FormBuilder kernelsPane2 = createKernelTable(kernels);
		kernelsPanel.add(kernelsPane2);
		return kernelsPanel;
	}

	private FormBuilder createKernelTable(List<Kernel> kernels) {
		FormBuilder kernelsPane2 = new FormBuilder(false);
		int y = 0;
		int x = 0;

		int kernelListSize = kernels.size();
		for (int index = 0; index < kernelListSize; index++) {
			Kernel kernel = kernels.get(index);

			JPanel kernelsPanel1 = new JPanel(createRowLayout());
			kernelsPanel1.add(createIconValueLabel(kernel.getName(), IconSet.FRANK_KERNEL));
			// The count is printed before a fixed singular " compute unit", whatever the number.
			kernelsPanel1.add(createSmallLabel(kernel.getComputeUnitCount() + " compute unit"));
			kernelsPane2.addCell(x++, y, kernelsPanel1, false);

			HyperlinkButton linkButton = createLink("Compile Summary", new OpenReportsAction(this, kernel));

			JPanel kernelsPanel2 = new JPanel();
			kernelsPanel2.setLayout(new BoxLayout(kernelsPanel2, BoxLayout.LINE_AXIS));
			kernelsPanel2.add(Box.createHorizontalStrut(SwingUtils.scale(70)));
			kernelsPanel2.add(linkButton);
			kernelsPanel2.add(Box.createHorizontalGlue());
			kernelsPane2.addCell(x, y++, kernelsPanel2, true);
			x = 0;
		}
		return kernelsPane2;
	}

	/**
	 * Creates a resource label to display a value.
	 *
	 * @param value the value text.
	 * @return the constructed ResourceLabel.
	 */
	protected ResourceLabel createValueLabel(String value) {
		ResourceLabel label = new ResourceLabel(value, null);
		label.setFont(BorderProvider.getDefaultFont(FONT_SIZE));
		return label;
	}

	/**
	 * Creates a resource label with an icon and value text.
	 *
	 * @param label  the label text.
	 * @param icon   the icon to display.
	 * @return the constructed ResourceLabel with an icon and text.
	 */
	protected ResourceLabel createIconValueLabel(String label, IconSet icon) {
		ResourceLabel valueLabel = new ResourceLabel(label, icon.getIcon(), null);
		valueLabel.setFont(BorderProvider.getDefaultFont(FONT_SIZE));
		return valueLabel;
	}

	/**
	 * Creates the large label that shows the run status.
	 *
	 * @param status the status text.
	 * @return the constructed JLabel for displaying status.
	 */
	private JLabel createStatusLabel(String status) {
		// 24 is the status font size, larger than FONT_SIZE for the other labels.
		StyledResourceLabel label = createLabel(status, 24);
		label.setBorder(SwingUtils.createEmptyBorder(0, 20, 7, 20));
		// Wrapping reads the label text, so it must run after the label has been created with its
		// text.
		wrapStatusText(label);
		return label;
	}

	/**
	 * Creates the archived panel with a link to the archived file.
	 *
	 * @param archivePath the archive file path.
	 * @return the constructed JPanel with archive information.
	 */
	protected JPanel createArchivedPanel(File archivePath) {
		JPanel archivedPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, getVerticalGap() + 10));
		archivedPanel.add(createHeaderLabel("ARCHIVED FROM"));
		if (archivePath != null) {
			HyperlinkButton archiveLink = createLinkButton(archivePath.getAbsolutePath(),
					new OpenFileAction(this, archivePath));
			archiveLink.addMouseListener(new ArchivedFileMouseListener(this, archivePath));
			archivedPanel.add(archiveLink);
		}
		return archivedPanel;
	}

	/**
	 * Creates a panel displaying file information with a name, icon, and link.
	 *
	 * @param displayedName the name to display for the file.
	 * @param archivePath   the path to the file.
	 * @param iconSet       the set of icons to represent the file.
	 * @param compileTimes  the text shown on the right side.
	 * @return the constructed JPanel for file information.
	 */
	protected JPanel createFilePanel(String displayedName, File archivePath, IconSet iconSet, String compileTimes) {
		JPanel filePanel = new JPanel(new BorderLayout());
		filePanel.setBorder(SwingUtils.createEmptyBorder(5, 0, 5, 10));

		Icon icon = iconSet.getIcon();

		ResourceLabel nameLabel = new ResourceLabel(displayedName, icon, null);
		JPanel centerPanel = new JPanel(createRowLayout());
		centerPanel.add(nameLabel);
		filePanel.add(centerPanel, BorderLayout.WEST);
		if (archivePath != null) {
			HyperlinkButton archiveLink = createLinkButton(archivePath.getAbsolutePath(),
					new ShowFileAction(this, archivePath));
			archiveLink.addMouseListener(new FileMouseListener(this, archivePath));
			filePanel.add(archiveLink);
		}

		ResourceLabel compileTimeLabel = new ResourceLabel(compileTimes, null);
		filePanel.add(compileTimeLabel, BorderLayout.EAST);

		return filePanel;
	}

	/**
	 * Displays the file menu on the specified file.
	 *
	 * @param archivePath the file path to display the menu for.
	 */
	final void showFileMenu(File archivePath) {
		PopupMenu menu = new PopupMenu("label");

		MenuItem showItem = new MenuItem("Show in Folder...", null);
		showItem.addActionListener(new OpenFolderListener(this, archivePath));
		menu.add(showItem);

		MenuItem copyItem = new MenuItem("Copy Name", null);
		copyItem.addActionListener(new CopyNameListener(this, archivePath));
		menu.add(copyItem);

		Point point = MouseInfo.getPointerInfo().getLocation();
		// The pointer is converted from screen to component coordinates because showPopup is given
		// this panel's component.
		SwingUtilities.convertPointFromScreen(point, getComponent());

		SwingUtils.showPopup(menu, getComponent(), point);
	}

	/**
	 * Creates a hyperlink label for the provided platform information.
	 *
	 * @param mainPlatform the platform text.
	 * @return the constructed HyperlinkButton for the platform.
	 */
	private JComponent createPlatformLink(String mainPlatform) {
		HyperlinkButton linkButton = createLink(mainPlatform, new OpenRunFileAction(this, mainPlatform));
		linkButton.setBorder(SwingUtils.createEmptyBorder(5, 20, 5, 20));
		return linkButton;
	}

	/**
	 * Creates the platform panel with a hyperlink to the platform details.
	 *
	 * @param mainPlatform the platform details text.
	 * @return the constructed JPanel for platform information.
	 */
	protected JPanel createPlatformPanel(String mainPlatform, SystemDiagramReport systemDiagramRpt) {
		JPanel platformPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, getVerticalGap() + 10));
		platformPanel.add(createHeaderLabel("PLATFORM"));
		platformPanel.add(createPlatformLink(mainPlatform));
		if (systemDiagramRpt != null) {
			platformPanel.add(createReportLink(systemDiagramRpt, false));
		}
		return platformPanel;
	}

	/**
	 * Creates the version panel with version information.
	 *
	 * @param version the version string.
	 * @return the constructed JPanel for version information.
	 */
	protected JPanel createVersionPanel(String version) {
		JPanel versionPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, getVerticalGap() + 10));
		versionPanel.add(createHeaderLabel("Version"));
		versionPanel.add(Box.createRigidArea(new Dimension(SwingUtils.scale(20), 10)));
		versionPanel.add(createValueLabel(version));
		return versionPanel;
	}

	/**
	 * Creates a panel holding a link to the specified report.
	 *
	 * @param parseSwitch the report to link to.
	 * @return the constructed JComponent with a report link.
	 */
	protected JComponent createReportLinkPanel(ReportBase parseSwitch) {
		return createReportLink(parseSwitch, true);
	}

	/**
	 * Creates a link to the specified report, optionally wrapped in a panel.
	 *
	 * @param reportRpt  the report to link to.
	 * @param alignRight whether the link is placed on the left side of a wrapping panel.
	 * @return the constructed JComponent with a report link.
	 */
	private JComponent createReportLink(ReportBase reportRpt, boolean alignRight) {
		// When alignRight is true, the link is put on the WEST side of a BorderLayout panel, which
		// keeps it at the left edge.
		HyperlinkButton linkButton = createLink(reportRpt.getDisplayName(), new OpenReportAction(this, reportRpt));
		if (alignRight) {
			JPanel linkPanel = new JPanel(new BorderLayout());
			linkPanel.add(linkButton, BorderLayout.WEST);
			return linkPanel;
		} else {
			return linkButton;
		}
	}

	/**
	 * Creates a small hyperlink button for a file path.
	 *
	 * @param text   the text displayed on the button.
	 * @param action the action listener to handle the button click.
	 * @return the constructed HyperlinkButton.
	 */
	private HyperlinkButton createLinkButton(String text, ActionListener action) {
		HyperlinkButton linkButton = new GrayActionButton(this, text, action, null);
		// Path links use a font 2 points below FONT_SIZE, and small labels 4 points below.
		linkButton.setFont(BorderProvider.getDefaultFont(FONT_SIZE - 2));
		linkButton.setAlwaysShowHyperlink(true);
		return linkButton;
	}

	/**
	 * Creates a label with a small font.
	 *
	 * @param value the value text.
	 * @return the constructed JLabel.
	 */
	protected JLabel createSmallLabel(String value) {
		JLabel label = new ResourceLabel(value, null);
		label.setFont(BorderProvider.getDefaultFont(FONT_SIZE - 4));
		return label;
	}

	/**
	 * Creates the status panel.
	 *
	 * @param status the status message.
	 * @return the constructed JPanel for status information.
	 */
	protected JPanel createStatusPanel(String status, LogReport logRpt) {
		JPanel statusLabelPanel = new JPanel();
		statusLabelPanel.setLayout(new BorderLayout());
		statusLabelPanel.setBorder(SwingUtils.createEmptyBorder(getVerticalGap(), 10, getVerticalGap() + 10, 10));
		statusLabelPanel.setOpaque(true);
		statusLabelPanel.setBackground(getBackgroundColor());
		JLabel statusLabel = createHeaderLabel("Status");
		statusLabel.setBorder(SwingUtils.createEmptyBorder(10, 1, 0, 0));
		statusLabelPanel.add(statusLabel, BorderLayout.NORTH);

		statusPanel = new JPanel();
		statusPanel.setOpaque(false);
		statusPanel.setLayout(new BorderLayout());
		JLabel statusValueLabel = createStatusLabel(status);
		statusPanel.add(statusValueLabel);
		// Registered under STATUS so setStatusText can rewrite, recolour and re-wrap it.
		labelsByKey.put(RunInfoKey.STATUS, statusValueLabel);
		if(logRpt != null) {
			JComponent logLink = createReportLink(logRpt, false);
			statusPanel.add(logLink, BorderLayout.SOUTH);
		}
		statusLabelPanel.add(statusPanel, BorderLayout.WEST);

		return statusLabelPanel;
	}

	/**
	 * Creates the timing panel displaying started and completed times, and elapsed time.
	 *
	 * @param startTime     the start time string.
	 * @param completeTime  the completion time string.
	 * @param elapsedTime   the elapsed time string.
	 * @return the constructed JPanel for timing information.
	 */
	protected JPanel createTimesPanel(String startTime, String completeTime, String elapsedTime,
			OperationTraceReportView traceRpt) {
		JPanel timePanel = new JPanel();
		timePanel.setLayout(new BoxLayout(timePanel, BoxLayout.LINE_AXIS));
		timePanel.setBorder(SwingUtils.createEmptyBorder(getVerticalGap() + 10, 10, getVerticalGap() + 10, 10));
		timePanel.add(createHeaderLabel("Started"));
		timePanel.add(Box.createRigidArea(new Dimension(SwingUtils.scale(20), 10)));
		ResourceLabel timeValue = createValueLabel(startTime);
		timePanel.add(timeValue);
		labelsByKey.put(RunInfoKey.STARTED_TIME, timeValue);
		timePanel.add(Box.createHorizontalGlue());

		// Kept in fields because updateRun hides the "Completed" pair while a run is in progress.
		completedLabel = createHeaderLabel("Completed");
		timePanel.add(completedLabel);
		timePanel.add(Box.createRigidArea(new Dimension(SwingUtils.scale(20), 10)));
		completedValue = createValueLabel(completeTime);
		timePanel.add(completedValue);
		labelsByKey.put(RunInfoKey.COMPLETED_TIME, completedValue);
		timePanel.add(Box.createHorizontalGlue());
		timePanel.add(createHeaderLabel("Elapsed"));
		timePanel.add(Box.createRigidArea(new Dimension(SwingUtils.scale(20), 10)));
		ResourceLabel elapseValue = createValueLabel(elapsedTime);
		timePanel.add(elapseValue);
		labelsByKey.put(RunInfoKey.ELAPSED_TIME, elapseValue);
		if (traceRpt != null) {
			timePanel.add(Box.createRigidArea(new Dimension(SwingUtils.scale(20), 10)));
			timePanel.add(createReportLink(traceRpt, false));
		}
		timePanel.add(Box.createHorizontalGlue());
		return timePanel;
	}

	/**
	 * Creates a header label with the given text.
	 *
	 * @param text the header text.
	 * @return the constructed ResourceLabel as a header.
	 */
	protected ResourceLabel createHeaderLabel(String text) {
		ResourceLabel label = new ResourceLabel(text.toUpperCase(), null);
		label.setFont(BorderProvider.getStyledFont(Font.BOLD, FONT_SIZE));
		label.setBorder(SwingUtils.createEmptyBorder(12, 1, 12, 0));
		return label;
	}

	/**
	 * Returns the background color from the UI defaults.
	 *
	 * @return the background color for the panel.
	 */
	private Color getBackgroundColor() {
		return UIManager.getDefaults().getColor("HDockingContainer.background");
	}

	/**
	 * Returns the color for a status label based on the text.
	 *
	 * @param text the status text.
	 * @return the color corresponding to the status text.
	 */
	protected Color getStatusColor(String text) {
		Color fontColor = UIManager.getDefaults().getColor("HNavigator.groupNode.foreground");
		// The checks are made in order, so text with both "error" and "warning" is red. "critical"
		// and "warning" share the same orange.
		if (text.toLowerCase().contains("error")) {
			fontColor = new Color(255, 0, 0);
		} else if (text.toLowerCase().contains("critical")) {
			fontColor = new Color(255, 165, 0);
		} else if (text.toLowerCase().contains("warning")) {
			fontColor = new Color(255, 165, 0);
		}
		return fontColor;
	}

	/**
	 * Formats the command string for HTML display.
	 *
	 * @param cmd the original command string.
	 * @return the formatted HTML string for the command.
	 */
	private String formatCommandHtml(String cmd) {
		if (!StringUtils2.isValid(cmd)) {
			return "";
		}
		// Every " -" becomes a line break before the option, and a final "<br>" is added so the
		// last argument also matches CONFIG_PATTERN. For "v++ -l --config a.cfg" the result is
		// "v++<br> -l<br> --config a.cfg<br>".
		return cmd.replace(" -", "<br> -") + "<br>";
	}

	/**
	 * Sets the status text for the specified key.
	 *
	 * @param kye  the key identifying the component.
	 * @param text the text to set.
	 */
	protected void setStatusText(RunInfoKey kye, String text) {
		JLabel label = labelsByKey.get(kye);
		// Keys whose label has not been built yet are ignored.
		if (label == null) {
			return;
		}

		label.setText(text);

		switch (kye) {
		case GUIDANCE:
			label.setForeground(getStatusColor(text));
			break;
		case STATUS:
			label.setForeground(getStatusColor(text));
			// Only StyledResourceLabel is re-wrapped; the new text is plain, so the old HTML is
			// replaced first.
			if(label instanceof StyledResourceLabel) {
				wrapStatusText((StyledResourceLabel)label);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces the argument view with one built from the new command string.
	 *
	 * @param commandString the new command string.
	 * @param drCfgList     the list of configuration files.
	 */
	protected void updateCommandArgs(String commandString, List<BuildStep.IniFile> drCfgList) {
		// Does nothing until createCommandPanel has run, or when the new string is empty.
		if (!StringUtils2.isValid(commandString) || commandPanel == null || commandText == null) {
			return;
		}

		ResourceEditorPane newCommandText = addConfigHyperlinks(formatCommandHtml(commandString), drCfgList);

		commandPanel.remove(commandText);
		commandPanel.add(newCommandText, BorderLayout.CENTER);
		commandText = newCommandText;
		commandPanel.revalidate();
		commandPanel.repaint();
	}

	public void updateRun(Run run) {
		if (run == null) {
			setStatusText(RunInfoKey.STARTED_TIME, "Not available");
			setStatusText(RunInfoKey.COMPLETED_TIME, "Not available");
			setStatusText(RunInfoKey.ELAPSED_TIME, "Not available");

			// completedValue and completedLabel are created in createTimesPanel, so this requires
			// that panel to have been built.
			completedValue.setVisible(true);
			completedLabel.setVisible(true);

			stopStatusTimer();
			return;
		}

		if (run.isRunning()) {
			// Times are not set here; the RunTimerTask refreshes them while the run lasts.
			startStatusTimer(run);

			completedLabel.setVisible(false);
			completedValue.setVisible(false);
		} else {
			setStatusText(RunInfoKey.STARTED_TIME, run.getStartedTime());
			setStatusText(RunInfoKey.COMPLETED_TIME, run.getCompletedTime());
			setStatusText(RunInfoKey.ELAPSED_TIME, run.getElapsedTime());

			completedValue.setVisible(true);
			completedLabel.setVisible(true);

			stopStatusTimer();
		}
	}

	final void stopStatusTimer() {
		if (statusTimer != null) {
			statusTimer.cancel();
			// After cancel, purge drops the cancelled tasks, and the field is cleared so a later
			// run can start a new timer.
			statusTimer.purge();
			statusTimer = null;
		}
	}

	private void startStatusTimer(Run run) {
		// At most one timer runs at a time; a second call during the same run keeps the existing
		// timer.
		if (statusTimer == null) {
			TimerTask statusTimerTask = new RunTimerTask(this, run);
			statusTimer = new Timer(run.getName() + " run status timer");
			// The task runs at once and then every second on the timer thread, not the Swing event
			// thread.
			statusTimer.schedule(statusTimerTask, 0, 1000);//refresh each 1s
		}
	}

	@Override
	public void cleanup() {
		super.cleanup();
		// Stops the timer, whose thread would otherwise keep refreshing a disposed panel.
		stopStatusTimer();
	}

}
