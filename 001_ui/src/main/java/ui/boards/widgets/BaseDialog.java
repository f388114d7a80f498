package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;

/**
 * The base of the tool's dialogs: a header that tells what the dialog is for, the content that a
 * subclass builds, and a row of buttons chosen by a DialogOption.
 *
 * <p>A subclass builds its content in one of the content hooks (createContent, createContentPanel,
 * buildContent, ...) and calls init() from its constructor once its own fields are set. The OK,
 * Cancel, Apply and the other buttons call the hooks of their groups (onOk, onCancel, onApply,
 * ...). The dialogs of the tool name the same hooks in several ways: each group below is a chain,
 * the first hook calls the next and so on to the last, which does the default; a subclass overrides
 * whichever hook of a chain it names, and the dialog only calls the first. A subclass that handles
 * OK calls super.onOk() (or the super of the hook it overrides) to close the dialog, and returns
 * without it to keep the dialog open.
 */
public class BaseDialog extends JDialog implements KeyListener, ActionListener {

	private static final long serialVersionUID = 1L;

	// -------------------------------------------------------------------------
	// Buttons
	// -------------------------------------------------------------------------

	/** The affirmative button: OK, or Yes. */
	protected ResourceButton okButton;
	/** The button that dismisses the dialog: Cancel, Close or No. */
	protected ResourceButton cancelButton;
	/** The cancel button, when the dialog calls it Close. */
	protected ResourceButton closeButton;
	protected ResourceButton applyButton;
	protected ResourceButton helpButton;
	/** The negative button beside a cancel button (Yes, No, Cancel). */
	protected ResourceButton noButton;
	/**
	 * A further button that a dialog labels for its own action (Run, Choose, ...) and adds to its
	 * buttons itself; it calls onBrowse.
	 */
	protected ResourceButton runButton;
	/** The further button (see runButton). */
	protected ResourceButton chooseButton;
	private ResourceButton resetButton;

	// -------------------------------------------------------------------------
	// Result
	// -------------------------------------------------------------------------

	/** True once the dialog was confirmed with OK (or Yes). */
	public boolean confirmed;
	/** True once the changes of the dialog were applied, by OK or by Apply. */
	protected boolean applied;
	/**
	 * Set by closing without OK, and cleared by OK and by No.
	 */
	private boolean cancelled;
	/** True once the dialog was answered No. */
	public boolean declined;

	/** The help topics of the dialog, which the help button lists. */
	protected final HelpTopics helpTopics = new HelpTopics();

	// -------------------------------------------------------------------------
	// Layout
	// -------------------------------------------------------------------------

	private DialogOption option;
	private final Component parentComponent;
	/**
	 * Set once the layout is built; after that, init() and the content hooks do not run again.
	 */
	private boolean initialized;
	/**
	 * True while the button-laying hooks run, so a setButtons call from a hook lays the buttons
	 * without calling the hooks again.
	 */
	private boolean layingButtons;
	/** The hook that the content chain calls next, while it calls it (see takeChainCall). */
	private String chainHook;
	private boolean autoSize = true;
	private boolean cancelable = true;
	private boolean helpEnabled = true;
	private JComponent initialFocus;
	/**
	 * Sizes of -1 (or any value up to 0) are unset and leave the packed size as it is.
	 */
	private int preferredWidth = -1;
	private int preferredHeight = -1;
	private int minimumWidth = -1;

	private JPanel headerPanel;
	private JPanel bodyPanel;
	private JPanel buttonPanel;
	private JPanel footerPanel;
	private JCheckBox footerCheckBox;
	private FormBuilder formBuilder;
	private final Map<String, JPanel> sections = new LinkedHashMap<String, JPanel>();
	private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();

	// -------------------------------------------------------------------------
	// Construction
	// -------------------------------------------------------------------------

	public BaseDialog(Component parent, String title) {
		this(parent, title, true, DialogOption.OK_CANCEL_OPTION);
	}

	public BaseDialog(Component parent, String title, boolean modal) {
		this(parent, title, modal, DialogOption.OK_CANCEL_OPTION);
	}

	public BaseDialog(Component parent, String title, DialogOption option) {
		this(parent, title, true, option);
	}

	public BaseDialog(Component parent, String title, boolean modal, DialogOption option) {
		// A modal dialog blocks the whole application, not just its owner.
		super(windowOf(parent), title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.parentComponent = parent;
		// A null option gives OK and Cancel.
		this.option = option != null ? option : DialogOption.OK_CANCEL_OPTION;
		// The close box does nothing on its own and goes through onCancel, so a non-cancelable
		// dialog stays open.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (cancelable) {
					onCancel();
				}
			}
		});
		// This runs inside the superclass constructor, before any subclass field is set;
		// usesOkButton, called from here, must not rely on the subclass's fields.
		createButtons();
		// Escape works from any component of the dialog and follows the same cancelable rule as
		// the close box.
		getRootPane().registerKeyboardAction(e -> {
			if (cancelable) {
				onCancel();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	private static Window windowOf(Component parent) {
		if (parent == null) {
			return null;
		}
		if (parent instanceof Window) {
			return (Window) parent;
		}
		Window w = SwingUtilities.getWindowAncestor(parent);
		// A parent that is not in a window gives JOptionPane's shared root frame as owner.
		return w != null ? w : JOptionPane.getRootFrame();
	}

	private void createButtons() {
		okButton = new ResourceButton("OK", (Resource) null);
		okButton.setActionCommand("ok");
		okButton.addActionListener(this);
		cancelButton = new ResourceButton("Cancel", (Resource) null);
		cancelButton.setActionCommand("cancel");
		cancelButton.addActionListener(this);
		// closeButton is the same button as cancelButton, and chooseButton is the same as
		// runButton; relabelling one relabels the other.
		closeButton = cancelButton;
		noButton = new ResourceButton("No", (Resource) null);
		// No has no action command, so it calls onNo directly and not through actionPerformed.
		noButton.addActionListener(e -> onNo());
		applyButton = new ResourceButton("Apply", (Resource) null);
		applyButton.setActionCommand("apply");
		applyButton.addActionListener(this);
		helpButton = new ResourceButton("Help", (Resource) null);
		helpButton.addActionListener(e -> showHelp());
		runButton = new ResourceButton("Browse...", (Resource) null);
		runButton.addActionListener(e -> onBrowse());
		chooseButton = runButton;
		resetButton = new ResourceButton("Reset", (Resource) null);
		resetButton.addActionListener(e -> reset());
		applyOption();
	}

	/** Labels and shows the buttons that the dialog's DialogOption names. */
	private void applyOption() {
		// Buttons that are not option buttons (help, or buttons a subclass added) are kept and go
		// after the option buttons.
		List<AbstractButton> kept = new ArrayList<AbstractButton>(buttons);
		kept.removeAll(Arrays.asList(okButton, noButton, cancelButton, applyButton));
		buttons.clear();
		// The row is OK, No, Cancel, Apply, then the kept buttons, each only when its option has
		// it. For example, an OK-Cancel option with help enabled gives OK, Cancel, Help.
		if (option.getAffirmativeLabel() != null && usesOkButton()) {
			okButton.setTextAndResource(option.getAffirmativeLabel(), (Resource) null);
			buttons.add(okButton);
		}
		if (option.getNegativeLabel() != null) {
			noButton.setTextAndResource(option.getNegativeLabel(), (Resource) null);
			buttons.add(noButton);
		}
		// A non-cancelable dialog drops its cancel button even when the option names one.
		if (option.getCancelLabel() != null && cancelable) {
			cancelButton.setTextAndResource(option.getCancelLabel(), (Resource) null);
			buttons.add(cancelButton);
		}
		if (option.hasApply()) {
			buttons.add(applyButton);
		}
		buttons.addAll(kept);
		// Before the layout is built there is no button panel; layoutDialog lays the row then.
		if (initialized) {
			refreshButtonPanel();
		}
	}

	// -------------------------------------------------------------------------
	// Building: init, initDialog, buildDialog, ...
	// -------------------------------------------------------------------------

	/**
	 * Builds the dialog: header, content and buttons. A subclass calls it once its own fields are
	 * set; a second call does nothing.
	 */
	protected void init() {
		initDialog();
	}

	protected void initDialog() {
		buildDialog();
	}

	protected void buildDialog() {
		buildLayout();
	}

	protected void buildLayout() {
		initLayout();
	}

	public void initLayout() {
		initComponents();
	}

	protected void initComponents() {
		layoutDialog();
	}

	/** A new form for the subclass to fill (see buildForm). */
	protected FormBuilder begin() {
		return buildForm();
	}

	/** A new form for the subclass to fill; the content shows it when no content hook builds another. */
	protected FormBuilder buildForm() {
		return createFormBuilder();
	}

	private void layoutDialog() {
		// A second init() returns here, so the content hooks run only once.
		if (initialized) {
			return;
		}
		initialized = true;
		JPanel root = new JPanel(new BorderLayout(0, 8));
		root.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		headerPanel = new JPanel(new BorderLayout());
		Component header = createHeaderPanel();
		if (header == null) {
			header = createHeaderLabel();
		}
		if (header != null) {
			headerPanel.add(header, BorderLayout.CENTER);
		}
		// With no header component and no header text, the header row is hidden.
		headerPanel.setVisible(header != null);
		root.add(headerPanel, BorderLayout.NORTH);

		bodyPanel = new JPanel(new BorderLayout(0, 8));
		// The content hooks run here, and not in the constructor, so a subclass has its fields set
		// by the time it calls init().
		Component content = createContent();
		if (content != null) {
			bodyPanel.add(content, BorderLayout.CENTER);
		}
		JPanel extra = createExtraPanel();
		if (extra != null) {
			bodyPanel.add(extra, BorderLayout.SOUTH);
		}
		root.add(bodyPanel, BorderLayout.CENTER);

		footerPanel = new JPanel(new BorderLayout());
		// A footer check box asked for before the layout is placed here; one asked for later is
		// placed by getFooterCheckBox.
		if (footerCheckBox != null) {
			footerPanel.add(footerCheckBox, BorderLayout.WEST);
		}
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		refreshButtonPanel();
		footerPanel.add(buttonPanel, BorderLayout.EAST);
		root.add(footerPanel, BorderLayout.SOUTH);

		setContentPane(root);
		// Enter presses OK only when OK is in the row.
		if (!buttons.isEmpty() && buttons.contains(okButton)) {
			getRootPane().setDefaultButton(okButton);
		}
		afterPanelCreated(root);
		pack();
	}

	private Component createHeaderLabel() {
		String text = headerTextOf(getHeaderText());
		Resource resource = getDescriptionResource();
		if (text == null) {
			return null;
		}
		// the header text may hold markup (line breaks, spaces) of its own
		JLabel label = new JLabel("<html>" + text.replace("\n", "<br>") + "</html>");
		label.setFont(label.getFont().deriveFont(Font.PLAIN));
		if (resource != null && resource.getDescription() != null) {
			label.setToolTipText(resource.getDescription());
		}
		return label;
	}

	private static String headerTextOf(Object text) {
		// An empty string, or anything that is not a String, gives no header text.
		return (text instanceof String && !((String) text).isEmpty()) ? (String) text : null;
	}

	/** Lays the buttons in the button row: the layoutButtons hooks, then the buttons. */
	private void refreshButtonPanel() {
		if (buttonPanel == null) {
			return;
		}
		buttonPanel.removeAll();
		// A hook may set the buttons (setButtons) as they are laid: that lays them, with no second
		// round of the hooks.
		if (layingButtons) {
			for (AbstractButton b : buttons) {
				buttonPanel.add(b);
			}
		}
		else {
			layingButtons = true;
			try {
				// The hook gets the row's own list, so its changes decide which buttons are laid.
				customizeButtons(buttons);
				for (AbstractButton b : buttons) {
					buttonPanel.add(b);
				}
				// The chain runs after the row is laid, so buttons it adds go after the row.
				layoutButtons(buttonPanel);
			}
			finally {
				// This is reset even when a hook throws, so later refreshes run the hooks again.
				layingButtons = false;
			}
		}
		buttonPanel.revalidate();
		buttonPanel.repaint();
	}

	/** Called once the panel of the dialog is built. */
	protected void afterPanelCreated(JPanel panel) {
	}

	/**
	 * Builds the layout when it is not built yet, and packs the dialog when asked.
	 */
	protected void finishSetup(boolean packNow) {
		// A subclass's init (which may end with finishLayout) runs only while the layout is not built.
		if (!initialized) {
			init();
		}
		if (packNow) {
			pack();
		}
	}

	protected void finishLayout(boolean packNow) {
		finishSetup(packNow);
	}

	// -------------------------------------------------------------------------
	// Content chain: createContent, createContentPanel, buildContent, ...
	// -------------------------------------------------------------------------

	/** The content of the dialog, below the header; null for none. */
	protected Component createContent() {
		return createContentPanel();
	}

	protected Component createContentPanel() {
		return buildContent();
	}

	protected Component buildContent() {
		// The caller's expected hook is kept and restored in finally, so nested chain calls and
		// exceptions leave chainHook as it was.
		String callingHook = chainHook;
		chainHook = "createFormPanel";
		try {
			return createFormPanel();
		}
		finally {
			chainHook = callingHook;
		}
	}

	/**
	 * Called by the content chain, the next hook of the chain; called by a subclass, a new empty
	 * form for it to fill.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends Component> T createFormPanel() {
		if (!takeChainCall("createFormPanel")) {
			// A helper call gets a new form. For example, an override of createFormPanel that
			// calls createForm() first gets a fresh form from it, and its later super call still
			// continues the chain.
			return (T) new FormBuilder();
		}
		return (T) createInputPanel();
	}

	protected Component createInputPanel() {
		return buildContentPanel();
	}

	protected Component buildContentPanel() {
		return createDialogContent();
	}

	protected Component createDialogContent() {
		return createSettingsPanel();
	}

	protected Component createSettingsPanel() {
		String callingHook = chainHook;
		chainHook = "createCenterPanel";
		try {
			return createCenterPanel();
		}
		finally {
			chainHook = callingHook;
		}
	}

	/**
	 * Called by the content chain (or by its override through super), the next hook of the chain,
	 * or an empty panel (border layout) when the hooks after it build nothing; called by a subclass
	 * as a helper, a new empty panel.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends Component> T createCenterPanel() {
		if (!takeChainCall("createCenterPanel")) {
			return (T) new JPanel(new BorderLayout());
		}
		Component center = createPanel();
		// A chain that ends in null still gives an empty panel from here on.
		return (T) (center != null ? center : new JPanel(new BorderLayout()));
	}

	protected Component createPanel() {
		return createContentComponent();
	}

	protected Component createContentComponent() {
		return createContentPane();
	}

	protected Component createContentPane() {
		String callingHook = chainHook;
		chainHook = "createMainPanel";
		try {
			return createMainPanel();
		}
		finally {
			chainHook = callingHook;
		}
	}

	/**
	 * Called by the content chain, the next hook of the chain; called by a subclass, a new empty
	 * panel (border layout) for it to fill.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends Component> T createMainPanel() {
		if (!takeChainCall("createMainPanel")) {
			return (T) new JPanel(new BorderLayout());
		}
		return (T) createBankSelectionPanel();
	}

	protected Component createBankSelectionPanel() {
		return getDialogContent();
	}

	protected Component getDialogContent() {
		return createBodyComponent();
	}

	protected Component createBodyComponent() {
		return buildPanel();
	}

	protected Component buildPanel() {
		return buildDescriptionPanel();
	}

	protected Component buildDescriptionPanel() {
		return createMainComponent();
	}

	protected Component createMainComponent() {
		String callingHook = chainHook;
		chainHook = "createForm";
		try {
			return createForm();
		}
		finally {
			chainHook = callingHook;
		}
	}

	/**
	 * Called by the content chain, the next hook of the chain; called by a subclass, a new empty
	 * form for it to fill.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends Component> T createForm() {
		if (!takeChainCall("createForm")) {
			return (T) new FormBuilder();
		}
		return (T) buildContentComponent();
	}

	/**
	 * True once, when the hook before it in the content chain called this hook (directly, or
	 * through the override's super call); a call that a subclass makes as a helper is not.
	 */
	private boolean takeChainCall(String hook) {
		boolean fromChain = hook.equals(chainHook);
		if (fromChain) {
			// Clearing the expected hook means only the first matching call continues the chain; a
			// second super call gets the helper result.
			chainHook = null;
		}
		return fromChain;
	}

	protected Component buildContentComponent() {
		return createClientPanel();
	}

	/**
	 * The last hook of the content chain: the form of createFormBuilder, when one was made; null
	 * for none.
	 */
	protected Component createClientPanel() {
		// Null when no form was made, and then the dialog has no content.
		return formBuilder;
	}

	/** A component shown at the top instead of the header text, or null. */
	protected Component createHeaderPanel() {
		return null;
	}

	/** A panel shown below the content, or null. */
	protected JPanel createExtraPanel() {
		return getExtraPanel();
	}

	protected JPanel getExtraPanel() {
		return null;
	}

	// -------------------------------------------------------------------------
	// Forms and sections
	// -------------------------------------------------------------------------

	/** The form of the dialog; the content shows it when no content hook builds another. */
	protected FormBuilder createFormBuilder() {
		// Each call makes a new form and replaces the dialog's form.
		formBuilder = new FormBuilder();
		return formBuilder;
	}

	/** A form with a titled border, kept as the section of that title. */
	protected FormBuilder createFormBuilder(String title) {
		FormBuilder form = new FormBuilder(title);
		// A second section of the same title replaces the first in the map. The first titled form
		// becomes the dialog's form when it has none.
		sections.put(title, form);
		if (formBuilder == null) {
			formBuilder = form;
		}
		return form;
	}

	protected FormBuilder createSection(String title) {
		return createFormBuilder(title);
	}

	protected FormBuilder createTitledForm(String title) {
		return createFormBuilder(title);
	}

	protected FormBuilder createTitledFormBuilder(String title) {
		return createFormBuilder(title);
	}

	protected FormBuilder createForm(String title) {
		return createFormBuilder(title);
	}

	protected FormBuilder newFormBuilder(String title) {
		return createFormBuilder(title);
	}

	protected FormBuilder createFormPanel(String title) {
		return createFormBuilder(title);
	}

	/** The form of the dialog, made on first use. */
	protected FormBuilder getFormBuilder() {
		return formBuilder != null ? formBuilder : createFormBuilder();
	}

	protected FormBuilder getInnerPanel() {
		return getFormBuilder();
	}

	/** The section of that title (see createSection), or null. */
	protected JPanel getSectionPanel(String title) {
		return sections.get(title);
	}

	/** A form with a titled border, kept as the section of that title. */
	protected FormBuilder createTitledPanel(String title) {
		return createTitledPanel(title, true);
	}

	/** A form under that title, framed or not, kept as the section of that title. */
	protected FormBuilder createTitledPanel(String title, boolean framed) {
		// Unlike createFormBuilder(title), this never becomes the dialog's form.
		FormBuilder panel = new FormBuilder(false);
		panel.setBorder(SwingUtils.createTitledBorder(title, framed, true));
		sections.put(title, panel);
		return panel;
	}

	protected ScrollablePanel createScrollablePanel() {
		return new ScrollablePanel();
	}

	/**
	 * A list of labelled rows: the form that the form hook (createForm) builds, else the form of
	 * the dialog.
	 */
	protected FormBuilder createLabeledList() {
		// This runs the form hook through the chain (createMainComponent sets chainHook), so a
		// subclass's createForm override is used. A result that is not a form falls back to the
		// dialog's form.
		Component form = createMainComponent();
		return form instanceof FormBuilder ? (FormBuilder) form : getFormBuilder();
	}

	/** A button of the dialog's kind, for a subclass to place. */
	protected ResourceButton createButton(String text, Resource resource) {
		return new ResourceButton(text, resource);
	}

	// -------------------------------------------------------------------------
	// Header text chain: getHeaderText, getDescription, ...
	// -------------------------------------------------------------------------

	/** The text at the top of the dialog, a String; null for none. */
	protected Object getHeaderText() {
		return getDescription();
	}

	protected String getDescription() {
		return getDescriptionText();
	}

	protected String getDescriptionText() {
		return getPromptText();
	}

	protected String getPromptText() {
		return getPrompt();
	}

	protected String getPrompt() {
		return getMessageText();
	}

	protected String getMessageText() {
		return getSubtitle();
	}

	protected String getSubtitle() {
		return getIntroText();
	}

	protected String getIntroText() {
		return getInstructionText();
	}

	protected String getInstructionText() {
		return buildMessage();
	}

	protected String buildMessage() {
		// The message wins over the help text; only a String counts here, and a Resource goes to
		// the resource chain.
		Object m = getMessage();
		if (m instanceof String) {
			return (String) m;
		}
		Object h = getHelpText();
		return h instanceof String ? (String) h : null;
	}

	/** A message of the header: a String, or the Resource of the header text. */
	protected Object getMessage() {
		return null;
	}

	/** A help text of the header: a String, or the Resource of the header text. */
	protected Object getHelpText() {
		return null;
	}

	// -------------------------------------------------------------------------
	// Header resource chain: getDescriptionResource, getTitleKey, ...
	// -------------------------------------------------------------------------

	/** The resource of the header text: its help and its name for the scripts; null for none. */
	protected Resource getDescriptionResource() {
		return getTitleKey();
	}

	protected Resource getTitleKey() {
		return getTitleResource();
	}

	protected Resource getTitleResource() {
		return getHelpResource();
	}

	protected Resource getHelpResource() {
		return getHelpKey();
	}

	protected Resource getHelpKey() {
		return getMessageKey();
	}

	protected Resource getMessageKey() {
		return getResource();
	}

	protected Resource getResource() {
		return getHelpTopic();
	}

	protected Resource getHelpTopic() {
		return getHeaderResource();
	}

	protected Resource getHeaderResource() {
		return getHeaderKey();
	}

	protected Resource getHeaderKey() {
		return getMessageResource();
	}

	protected Resource getMessageResource() {
		return getHelpTitleResource();
	}

	protected Resource getHelpTitleResource() {
		return getDescriptionKey();
	}

	protected Resource getDescriptionKey() {
		return getHelpId();
	}

	protected Resource getHelpId() {
		return getHeaderHelp();
	}

	protected Resource getHeaderHelp() {
		return getHelp();
	}

	protected Resource getHelp() {
		return getAdvancedOptions();
	}

	protected Resource getAdvancedOptions() {
		return getPreviewFrame();
	}

	protected Resource getPreviewFrame() {
		// Same order as buildMessage: the message first, then the help text; only a Resource
		// counts here.
		Object m = getMessage();
		if (m instanceof Resource) {
			return (Resource) m;
		}
		Object h = getHelpText();
		return h instanceof Resource ? (Resource) h : null;
	}

	// -------------------------------------------------------------------------
	// Title chain: getDialogTitle, getShortTitle
	// -------------------------------------------------------------------------

	/** The title of the dialog, used where a shorter one than the window title is wanted. */
	protected String getDialogTitle() {
		return getShortTitle();
	}

	public String getShortTitle() {
		return getTitle();
	}

	// -------------------------------------------------------------------------
	// OK chain: onOk, okPressed, performOk, ...
	// -------------------------------------------------------------------------

	/** The OK (or Yes) button: the last hook of the chain accepts and closes the dialog. */
	protected void onOk() {
		okPressed();
	}

	protected void okPressed() {
		performOk();
	}

	protected void performOk() {
		onConfirm();
	}

	protected void onConfirm() {
		onAccept();
	}

	protected void onAccept() {
		okAction();
	}

	protected void okAction() {
		accept();
	}

	protected void accept() {
		commit();
	}

	protected void commit() {
		submit();
	}

	protected void submit() {
		execute();
	}

	protected void execute() {
		save();
	}

	protected void save() {
		saveDiagram();
	}

	protected void saveDiagram() {
		generateReport();
	}

	/** OK applies the dialog (the apply chain checks and does its work) and closes it once applied. */
	protected void generateReport() {
		// Cleared first so only this round counts. An apply hook that returns without its super
		// call (for example, on a field that fails a check) leaves applied false, and the dialog
		// stays open.
		applied = false;
		onApply();
		if (applied) {
			confirmSelection();
		}
	}

	/** The Tcl command that the dialog runs when it is confirmed; none for a dialog that runs none. */
	public String getTclCommand() {
		return null;
	}

	protected void confirmSelection() {
		confirmed = true;
		applied = true;
		cancelled = false;
		closeDialog();
	}

	/** True when the dialog was closed with OK (or Yes). */
	public boolean isOK() {
		return confirmed;
	}

	// -------------------------------------------------------------------------
	// Apply chain: onApply, apply, doApply, applyChanges
	// -------------------------------------------------------------------------

	/** The Apply button: the changes are applied and the dialog stays open. */
	protected void onApply() {
		apply();
	}

	protected void apply() {
		doApply();
	}

	protected void doApply() {
		applyChanges();
	}

	protected void applyChanges() {
		applied = true;
	}

	// -------------------------------------------------------------------------
	// Cancel chain: onCancel, cancelAction, onClose, ...
	// -------------------------------------------------------------------------

	/** The Cancel (or Close) button, the close box and Escape. */
	protected void onCancel() {
		cancelAction();
	}

	protected void cancelAction() {
		closeAction();
	}

	protected void closeAction() {
		onClose();
	}

	protected void onClose() {
		onEscape();
	}

	protected void onEscape() {
		// Closing after OK does not count as cancelled.
		cancelled = !confirmed;
		closeDialog();
	}

	/** True when the dialog was closed without OK. */
	public boolean isCancelled() {
		return cancelled;
	}

	/** The No button beside a cancel button: the dialog closes declined. */
	protected void onNo() {
		declined = true;
		cancelled = false;
		closeDialog();
	}

	/** True when the dialog was closed with No. */
	public boolean isDeclined() {
		return declined;
	}

	/** Hides the dialog and frees it. */
	public void closeDialog() {
		// cleanup runs after the dialog is hidden and before it is disposed.
		setVisible(false);
		cleanup();
		dispose();
	}

	/** Frees what the dialog holds; called as it closes. */
	protected void cleanup() {
	}

	// -------------------------------------------------------------------------
	// Further buttons
	// -------------------------------------------------------------------------

	/** The further button (runButton, chooseButton). */
	protected void onBrowse() {
		refreshCommand();
	}

	protected void refreshCommand() {
		updateCommandArea();
	}

	protected void updateCommandArea() {
	}

	/** The Reset button: puts the fields back to their first values. */
	protected void reset() {
		onReset();
	}

	protected void onReset() {
		revert();
	}

	protected void revert() {
	}

	/** The tag of the help page of the dialog, or null. */
	protected String getHelpTag() {
		return null;
	}

	/** True while the window of the dialog has the focus. */
	public boolean isWindowFocused() {
		return isFocused();
	}

	/** Shows the help of the dialog: the description of its header and its help topics. */
	protected void showHelp() {
		StringBuilder text = new StringBuilder();
		if (getHelpTag() != null) {
			text.append(getHelpTag());
		}
		Resource resource = getDescriptionResource();
		if (resource != null && resource.getDescription() != null) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(resource.getDescription());
		}
		for (Map.Entry<String, Resource> topic : helpTopics.topics.entrySet()) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(topic.getKey());
			if (topic.getValue() != null && topic.getValue().getDescription() != null) {
				text.append(": ").append(topic.getValue().getDescription());
			}
		}
		// With no help tag, description or topic, the title is shown as the text.
		JOptionPane.showMessageDialog(this, text.length() > 0 ? text.toString() : getTitle(), getTitle(),
				JOptionPane.INFORMATION_MESSAGE);
	}

	// -------------------------------------------------------------------------
	// Showing
	// -------------------------------------------------------------------------

	/** Builds the dialog when not built yet and shows it over its parent. */
	public void showDialog() {
		showDialog(getOwnerComponent());
	}

	public void showDialog(Component relativeTo) {
		// A dialog that fails its prerequisites is neither built nor shown.
		if (!checkPrerequisites()) {
			return;
		}
		// a subclass's init builds its own controls before the layout: only while it is not built
		if (!initialized) {
			init();
		}
		// beforeShow runs after the build and before pack, so what it changes is sized in.
		beforeShow();
		if (autoSize) {
			pack();
		}
		// Set sizes override the packed size. For example, a packed width of 300 with a minimum of
		// 400 gives 400; a preferred width of 350 with a minimum of 400 also gives 400. An unset
		// height keeps the packed height.
		applyPreferredSize();
		setLocationRelativeTo(relativeTo);
		JComponent focus = getFocusComponent();
		if (focus != null) {
			// The focus is requested later, once the dialog is showing; a modal setVisible blocks
			// until it closes.
			SwingUtilities.invokeLater(focus::requestFocusInWindow);
		}
		setVisible(true);
	}

	/** The component that the dialog shows over. */
	protected Component getOwnerComponent() {
		return parentComponent;
	}

	/** False when the dialog can not be used now; it then does not show. */
	protected boolean checkPrerequisites() {
		return true;
	}

	/** False for a dialog without an affirmative button. */
	protected boolean usesOkButton() {
		return true;
	}

	/** Called before the dialog shows. */
	protected void beforeShow() {
		onOpen();
	}

	protected void onOpen() {
	}

	private void applyPreferredSize() {
		if (preferredWidth <= 0 && preferredHeight <= 0 && minimumWidth <= 0) {
			return;
		}
		Dimension size = getSize();
		int width = preferredWidth > 0 ? preferredWidth : size.width;
		width = Math.max(width, minimumWidth);
		int height = preferredHeight > 0 ? preferredHeight : size.height;
		setSize(width, height);
	}

	/** The component that has the focus when the dialog shows. */
	protected JComponent getFocusComponent() {
		return getInitialFocusComponent();
	}

	protected JComponent getInitialFocusComponent() {
		return initialFocus;
	}

	public void setInitialFocus(JComponent component) {
		this.initialFocus = component;
	}

	// -------------------------------------------------------------------------
	// Settings
	// -------------------------------------------------------------------------

	public void setPreferredWidth(int width) {
		this.preferredWidth = width;
	}

	public void setPreferredHeight(int height) {
		this.preferredHeight = height;
	}

	public void setMinWidth(int width) {
		this.minimumWidth = width;
	}

	/** With false, the dialog keeps its size instead of being packed as it shows. */
	public void setAutoSize(boolean pack) {
		this.autoSize = pack;
	}

	public void setResizeAllowed(boolean resizable) {
		setResizable(resizable);
	}

	public void setResizeEnabled(boolean resizable) {
		setResizable(resizable);
	}

	/** With false, the dialog has no cancel button and ignores the close box and Escape. */
	public void setCancelable(boolean canCancel) {
		this.cancelable = canCancel;
		// Only the cancel button is rebuilt here; the close box and Escape read the flag when they
		// fire.
		applyOption();
	}

	public void setHelpEnabled(boolean enabled) {
		this.helpEnabled = enabled;
		if (enabled && !buttons.contains(helpButton)) {
			// Help goes at the end of the row. applyOption keeps it after the option buttons.
			buttons.add(helpButton);
		}
		else if (!enabled) {
			buttons.remove(helpButton);
		}
		if (initialized) {
			refreshButtonPanel();
		}
	}

	public void setHeaderVisible(boolean visible) {
		if (headerPanel != null) {
			headerPanel.setVisible(visible);
		}
	}

	public void setBannerVisible(boolean visible) {
		setHeaderVisible(visible);
	}

	/** Enables or disables the OK button. */
	public void setOkAllowed(boolean allowed) {
		okButton.setEnabled(allowed);
	}

	/** The buttons of the dialog: the buttons of that DialogOption. */
	public void setOption(DialogOption dialogOption) {
		this.option = dialogOption;
		applyOption();
	}

	public void setOptions(DialogOption dialogOption) {
		setOption(dialogOption);
	}

	public void setOptionType(DialogOption dialogOption) {
		setOption(dialogOption);
	}

	/** The buttons of the row, in order. */
	public List<AbstractButton> getButtons() {
		return java.util.Collections.unmodifiableList(buttons);
	}

	/** The row of buttons: exactly these. */
	public void setButtons(List<? extends AbstractButton> newButtons) {
		buttons.clear();
		buttons.addAll(newButtons);
		// Before the layout is built this only sets the list, and layoutDialog lays it. A later
		// setOption or setCancelable rebuilds the option buttons ahead of the others.
		refreshButtonPanel();
	}

	/** Adds these buttons to the row. */
	public void addButtons(List<? extends AbstractButton> moreButtons) {
		for (AbstractButton b : moreButtons) {
			// A button already in the row keeps its place and is not added twice.
			if (!buttons.contains(b)) {
				buttons.add(b);
			}
		}
		refreshButtonPanel();
	}

	/** Adds the buttons of the DialogOption to that panel. */
	protected void addDefaultButtons(JPanel panel) {
		for (AbstractButton b : buttons) {
			panel.add(b);
		}
	}

	/** Watches the keys typed in that component, so keyReleased sees them. */
	protected void registerComponent(Component component) {
		component.addKeyListener(this);
	}

	/** A check box at the left of the button row, made on first use. */
	protected JCheckBox getFooterCheckBox() {
		if (footerCheckBox == null) {
			footerCheckBox = new JCheckBox();
			if (footerPanel != null) {
				footerPanel.add(footerCheckBox, BorderLayout.WEST);
				footerPanel.revalidate();
			}
		}
		return footerCheckBox;
	}

	protected JCheckBox getPrimaryControl() {
		return getFooterCheckBox();
	}

	// -------------------------------------------------------------------------
	// Button row chain: layoutButtons, configureButtons, ...
	// -------------------------------------------------------------------------

	/** Called as the button row is laid: a subclass may add, remove or relabel its buttons. */
	protected void layoutButtons(JPanel panel) {
		configureButtons(panel);
	}

	protected void configureButtons(JPanel panel) {
		setupButtons(panel);
	}

	protected void setupButtons(JPanel panel) {
		customizeButtons(panel);
	}

	/** Called with the buttons of the row before they are laid: a subclass may relabel them. */
	public void customizeButtons(java.util.Collection<AbstractButton> rowButtons) {
	}

	protected void customizeButtons(JPanel panel) {
		populateButtonPanel(panel);
	}

	protected void populateButtonPanel(JPanel panel) {
		updateButtons(panel);
	}

	protected void updateButtons(JPanel panel) {
		createButtons(panel);
	}

	protected void createButtons(JPanel panel) {
		addRestoreButton(panel);
	}

	protected void addRestoreButton(JPanel panel) {
		addOptions(panel);
	}

	protected void addOptions(JPanel panel) {
		addControls(panel);
	}

	/** The last hook of the chain: the help button goes last when help is enabled. */
	protected void addControls(JPanel panel) {
		// Help is added only when it is in the row but not on the panel, as when a hook of the
		// chain took it off; a help button already laid keeps its place.
		if (helpEnabled && buttons.contains(helpButton) && helpButton.getParent() != panel) {
			panel.add(helpButton);
		}
	}

	// -------------------------------------------------------------------------
	// Buttons
	// -------------------------------------------------------------------------

	public ResourceButton getOkButton() {
		return okButton;
	}

	public ResourceButton getCancelButton() {
		return cancelButton;
	}

	/** The button that applies the dialog: Apply where the dialog shows one, else OK, which applies it. */
	public ResourceButton getApplyButton() {
		// With no Apply button, OK is returned, since OK runs the apply chain.
		return option.hasApply() ? applyButton : okButton;
	}

	public ResourceButton getHelpButton() {
		return helpButton;
	}

	/** The affirmative button, when the dialog calls it Save. */
	public ResourceButton getSaveButton() {
		return okButton;
	}

	/** The affirmative button, when the dialog calls it Select. */
	public ResourceButton getSelectButton() {
		return okButton;
	}

	/** The affirmative button, when the dialog calls it Generate. */
	public ResourceButton getGenerateButton() {
		return okButton;
	}

	/** The button that Enter presses. */
	public ResourceButton getDefaultButton() {
		JRootPane root = getRootPane();
		// With no default button, or one that is not a ResourceButton, OK is returned.
		return root.getDefaultButton() instanceof ResourceButton ? (ResourceButton) root.getDefaultButton() : okButton;
	}

	/** The window of the dialog. */
	public JDialog getDialogWindow() {
		return this;
	}

	// -------------------------------------------------------------------------
	// Listeners
	// -------------------------------------------------------------------------

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	/** A key in a registered component: the state of the buttons is brought up to date. */
	@Override
	public void keyReleased(KeyEvent e) {
		refreshOkState();
	}

	/** Brings the state of the buttons up to date with the fields. */
	protected void refreshOkState() {
		refreshButtons();
	}

	protected void refreshButtons() {
		updateOptions();
	}

	protected void updateOptions() {
	}

	/** Enables or disables the OK button. */
	protected void updateButtons(boolean okEnabled) {
		okButton.setEnabled(okEnabled);
	}

	/**
	 * An action of a component that the dialog listens to. A button of the row with the command
	 * "ok", "cancel" or "apply" confirms, cancels or applies the dialog; any other action brings the
	 * buttons up to date.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// OK, Cancel and Apply reach here through their commands; No, Help, Browse and Reset call
		// their hooks directly.
		if ("ok".equals(command)) {
			onOk();
		}
		else if ("cancel".equals(command)) {
			onCancel();
		}
		else if ("apply".equals(command)) {
			onApply();
		}
		else {
			// Components registered with this listener land here on each action and refresh the
			// buttons.
			refreshOkState();
		}
	}

	// -------------------------------------------------------------------------
	// Help topics
	// -------------------------------------------------------------------------

	/** The topics that the help button of a dialog lists, with their resources. */
	public static final class HelpTopics {
		final Map<String, Resource> topics = new LinkedHashMap<String, Resource>();

		public void addHelpTopic(String name, Resource resource) {
			// A name given again replaces its resource and keeps its first place in the list.
			topics.put(name, resource);
		}
	}
}
