/*
 * A Swing text field bound to an optional Resource, which supplies its component name and tooltip
 * description. It trims what getText returns, parses numbers with a zero fallback, and swaps its
 * border for an equal-sized empty one while locked. It paints an icon whose bounds widen the right
 * margin and serve mouse hit tests. Every constructor ends in initialize2, which records the
 * border and wires the UndoManager, the clipboard and caret actions, and the listeners. The
 * context menu is rebuilt on each popup trigger. addNotify attaches keyboard scrolling when the
 * field sits in a FormBuilder inside a scroll pane.
 */
package ui.utils.swing.fields;

import com.jidesoft.utils.SystemInfo;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Locale;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.boards.widgets.FormBuilder;
import ui.icons.IconSet;
import ui.frmwork.AppCommand;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.ComponentIconDecor;
import ui.utils.swing.IconSide;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.label.ComponentNames;

public class ResourceTextField extends JTextField implements DocumentListener, ResourceHolder, ActionSource {

	/**
	 * Shared zero-size rectangle used as iconBounds when no icon is drawn; Rectangle.contains is
	 * false for every point of it, so isInIconBounds then reports false.
	 */
	protected static final Rectangle emptyBounds = new Rectangle();

	/**
	 * Minimum preferred width that getPreferredSize applies when columns is 0 and no preferred
	 * size was set.
	 */
	public static int defaultWidth = SwingUtils.scale(65.0F);

	/**
	 * getSourceName reads this to choose the script variant for confirm keys.
	 */
	protected KeyEvent lastKeyEvent;

	public Resource m_resource;

	boolean acceptsInput = true;

	String mask = null;
	int maxLength = Integer.MAX_VALUE;

	public Component labelComponent;
	/**
	 * Border restored whenever the field is editable or collapsing is off; only the public
	 * setBorder updates it, while internal swaps go through super.setBorder so a collapsed or
	 * empty border never overwrites it.
	 */
	private Border originalBorder;
	private boolean collapseBorderWhenLocked = true;
	private ComponentIconDecor iconHelper;
	/**
	 * Lets isFocusable report true for a non-editable field.
	 */
	boolean focusableWhenLocked;

	/**
	 * Text handed to TextFieldUtils.paintPlaceholder on every paint.
	 */
	private String paintLabel;

	/**
	 * Run by runPendingAction only while runPending is true; the flag is cleared before the run,
	 * so each arming runs the action once.
	 */
	public Runnable pendingAction;
	public boolean runPending;
	Cursor savedCursor;
	/**
	 * Last tooltip computed by getToolTipText or setToolTipText, returned by getToolTip.
	 */
	String toolTip;

	private boolean reserveIconSpace = true;
	/**
	 * getToolTipText returns null only when both this and tooltipsForced are false.
	 */
	private boolean tooltipsEnabled = true;
	boolean tooltipsForced;

	private String tip = "Clear";

	/**
	 * Fed by the document's undoable edit listener; installMaskedDocument moves it to the new
	 * document and drops edits of the old one.
	 */
	private UndoManager undoManager = new UndoManager();

	/**
	 * Every constructor finishes with initialize2, so border capture, undo wiring, actions and
	 * listeners happen after the superclass has created the document.
	 */
	public ResourceTextField(Resource r) {
		super();
		initialize2(r);
	}

	/**
	 * The text is set before initialize2 adds the undo listener, so the initial text is not an
	 * undoable edit.
	 */
	public ResourceTextField(String text, Resource r) {
		super();
		setText(text);
		initialize2(r);
	}

	public ResourceTextField(String text, int columns, Resource r) {
		super(text, columns);
		initialize2(r);
	}

	public ResourceTextField(int columns, Resource r) {
		super(columns);
		initialize2(r);
	}

	public ResourceTextField(Document doc, String text, int columns, Resource r) {
		super(doc, text, columns);
		initialize2(r);
	}

	@Override
	public void addNotify() {

		super.addNotify();

		Component c = ComponentFinder.findAncestorOfClass((Component) getParent(), FormBuilder.class);

		if (c != null) {
			FormBuilder fp = (FormBuilder) c;

			if (fp.getParent() instanceof JViewport && fp.getParent().getParent() instanceof JScrollPane) {
				JScrollPane sp = (JScrollPane) fp.getParent().getParent();
				addKeyListener(new TextFieldKeyNavigator(this, sp));
			}
		}

		// With no resource and no name, the label text is adopted: a Resource becomes m_resource,
		// and anything else is cast to String and used as the component name, so a label of
		// another type would throw ClassCastException.
		if (m_resource == null && !StringUtils2.isValid(getName())) {
			Object label = ComponentFinder.getLabelText(this);

			if (label != null && label instanceof Resource) {
				m_resource = (Resource) label;
			}
			else {
				ComponentNames.setComponentName(this, (String) label);
			}
		}

		// For a locked field with a resource while Tcl is busy, a negative session index exits
		// with status -1; otherwise the resource enum name is logged.
		if (m_resource != null && !isEditable()) {

			if (AppEnvironment.isTclBusy()) {

				if (AppEnvironment.getSessionIndex() < 0) {
					AppEnvironment.exitWithStatus(-1, false);
				}

				AppEnvironment.logWithEcho("HTextField addNotify: " + m_resource.getEnumName(), false, true);
			}
		}
	}

	@Override
	public boolean isFocusable() {

		if (focusableWhenLocked && !isEditable()) {
			return true;
		}

		return isEditable();
	}

	@Override
	public void removeNotify() {
		getDocument().removeDocumentListener(this);
		if (ResourceRegistry.isActive()) {
			ResourceRegistry.getInstance().unregister(this);
		}
		super.removeNotify();
	}

	public void onChanged() {
	}

	@Override
	public Dimension getPreferredSize() {

		Dimension size = super.getPreferredSize();

		if (!isPreferredSizeSet())
			if (getColumns() == 0) {
				if (size.width < defaultWidth) {
					size = new Dimension(defaultWidth, size.height);
				}
			}

		return size;
	}

	/**
	 * The listener leaves the old document before the swap, and history is discarded before it
	 * joins the new one, so undo never replays edits against a document the field no longer shows.
	 * The new FilteredDocument starts empty; applyMask saves and restores the text around this
	 * call.
	 */
	public void installMaskedDocument() {
		getDocument().removeUndoableEditListener(undoManager);
		setDocument(new FilteredDocument(this));
		undoManager.discardAllEdits();
		getDocument().addUndoableEditListener(undoManager);
	}

	@Override
	public void runLater(Runnable action) {

		pendingAction = action;

		addKeyListener(new KeyPressHandler(this));

		addFocusListener(new FocusResetListener(this));
	}

	@Override
	public void setCursor(Cursor cursor) {
		super.setCursor(cursor);
		savedCursor = cursor;
	}

	public String getToolTip() {
		return toolTip;
	}

	public String getPaintLabel() {
		return paintLabel;
	}

	public void setPaintLabel(String paintLabel) {
		this.paintLabel = paintLabel;
	}

	public Cursor getSavedCursor() {
		return savedCursor;
	}

	public boolean getAcceptsInput() {
		return acceptsInput;
	}

	public void setAcceptsInput(boolean acceptsInput) {
		this.acceptsInput = acceptsInput;
	}

	public void installKeyNavigation() {
		this.addKeyListener(new KeyConsumer(this));
	}

	private void initialize2(Resource resource) {

		setResource(resource);

		originalBorder = this.getBorder();

		getDocument().addUndoableEditListener(undoManager);

		installActions();

		updateBorderAndOpacity();

		if (AppEnvironment.isLinux()) {
			TextFieldUtils.addRightKeyFilter(this);
		}

		installListeners();

		ToolTipManager.sharedInstance().registerComponent(this);

		savedCursor = getCursor();
	}

	protected void installListeners() {

		ActionRunner.register(this);

		addFocusListener(new FocusSelectAllListener(this));

		addMouseListener(new ClickClearListener(this));

		this.addMouseMotionListener(new HoverCursorListener(this));
	}

	private void installActions() {

		ActionMap am = getActionMap();

		am.put(AppCommand.COPY.getKey(), new CopyAction(this));
		am.put(AppCommand.CUT.getKey(), new CutAction(this));
		am.put(AppCommand.PASTE.getKey(), new PasteAction(this));
		am.put(AppCommand.UNDO.getKey(), new UndoAction(this));
		am.put(AppCommand.REDO.getKey(), new RedoAction(this));
		am.put("select_all", new SelectAllAction(this));

		am.put(DefaultEditorKit.endLineAction, new CaretEndAction(this, false));
		am.put(DefaultEditorKit.selectionEndLineAction, new CaretEndAction(this, true));

		am.put(DefaultEditorKit.beginLineAction, new CaretHomeAction(this, false));
		am.put(DefaultEditorKit.selectionBeginLineAction, new CaretHomeAction(this, true));

		InputMap im = getInputMap();

		// These strokes reach UndoAction and RedoAction only if AppCommand.UNDO and REDO keys are
		// the strings "undo" and "redo".
		im.put(KeyStroke.getKeyStroke("control Z"), "undo");
		im.put(KeyStroke.getKeyStroke("control shift Z"), "redo");
	}

	private void buildPopupMenu() {

		ResourceRegistry m = ResourceRegistry.getInstance();

		PopupMenu pm = new PopupMenu();

		// Copy gets no name, so processMouseEvent leaves it enabled and a locked field can still
		// be copied from.
		MenuItem copy = new MenuItem(AppCommand.COPY);
		copy.setIconVisible(false);
		copy.addActionListener(new CopyAction(this));

		if (m != null) {
			copy.setAccelerator(m.getAccelerator(AppCommand.COPY.getKey()));
		}

		pm.add(copy);

		MenuItem cut = new MenuItem(AppCommand.CUT);
		cut.setIconVisible(false);
		cut.setName(TextFieldUtils.CUT_MENU_KEY);
		cut.addActionListener(new CutAction(this));

		if (m != null) {
			cut.setAccelerator(m.getAccelerator(AppCommand.CUT.getKey()));
		}

		pm.add(cut);

		MenuItem paste = new MenuItem(AppCommand.PASTE);
		paste.setIconVisible(false);
		paste.setName(TextFieldUtils.PASTE_MENU_KEY);
		paste.addActionListener(new PasteAction(this));

		if (m != null) {
			paste.setAccelerator(m.getAccelerator(AppCommand.PASTE.getKey()));
		}

		pm.add(paste);

		MenuItem undo = new MenuItem(AppCommand.UNDO);
		undo.setIconVisible(false);
		undo.setName(TextFieldUtils.UNDO_MENU_KEY);
		undo.addActionListener(new UndoAction(this));

		if (m != null) {
			undo.setAccelerator(m.getAccelerator(AppCommand.UNDO.getKey()));
		}

		pm.add(undo);

		MenuItem redo = new MenuItem(AppCommand.REDO);
		redo.setIconVisible(false);
		redo.setName(TextFieldUtils.REDO_MENU_KEY);
		redo.addActionListener(new RedoAction(this));

		if (m != null) {
			redo.setAccelerator(m.getAccelerator(AppCommand.REDO.getKey()));
		}

		pm.add(redo);

		setComponentPopupMenu(pm);
	}

	@Override
	public void setBorder(Border b) {
		super.setBorder(b);
		originalBorder = b;
	}

	@Override
	public Insets getMargin() {
		Insets margin = super.getMargin();

		if (isIconSpaceReserved()) {
			Rectangle iconBounds = getIconBounds();
			margin = new Insets(margin.top, margin.left, margin.bottom, margin.right + iconBounds.width);
		}

		return margin;
	}

	/** Shows the field's border, or none (the field then blends into what holds it). */
	public void setBorderVisible(boolean visible) {
		if (visible) {
			super.setBorder(originalBorder);
		} else {
			// super.setBorder keeps originalBorder, so a later call with true, or
			// updateBorderAndOpacity on the next setText, restores it.
			super.setBorder(javax.swing.BorderFactory.createEmptyBorder());
		}
		revalidate();
		repaint();
	}

	/**
	 * Shows a whole number; with {@code grouped} its thousands are separated as the locale writes
	 * them (12,345).
	 */
	public void setValue(int value, boolean grouped) {
		setText(grouped ? java.text.NumberFormat.getIntegerInstance().format(value) : Integer.toString(value));
	}

	public void setTooltipsEnabled(boolean state) {
		tooltipsEnabled = state;
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		moveCaretToEnd();
		updateBorderAndOpacity();
	}

	public void clear() {
		this.setText("");
	}

	public void setJoinedText(String[] slist, String glueText, boolean clean) {

		if (!CollectionUtils.isNotEmpty(slist)) {
			clear();
			return;
		}

		this.setText(CollectionUtils.join(slist, glueText, clean));
	}

	/**
	 * A null Integer throws NullPointerException on unboxing; the same holds for setDoubleValue
	 * and setFloatValue.
	 */
	public void setIntValue(Integer i) {
		this.setText(Integer.toString(i));
	}

	public void setFormattedInt(Integer i, boolean formatted) {
		if (!formatted) {
			setIntValue(i);
		}
		else {
			this.setText(StringUtils2.formatInteger(i));
		}
	}

	public void setDoubleValue(Double d) {
		this.setText(Double.toString(d));
	}

	/** Sets the text and the resource that describes it (see setTextWithResource). */
	public void setText(String text, Resource r) {
		setTextWithResource(text, r);
	}

	/**
	 * A null resource keeps the current one.
	 */
	public void setTextWithResource(String text, Resource r) {
		this.setText(text);

		if (r != null) {
			setResource(r);
		}
	}

	public void setTextKeepCaret(String text) {

		// Text rejected by StringUtils2.isValid clears the field without restoring the caret.
		if (!StringUtils2.isValid(text)) {
			this.setText("");
			return;
		}

		// With DefaultCaret, NEVER_UPDATE stops the document change from moving the caret, and the
		// old mark and dot, which the replaced text clears, are put back clamped to the new length;
		// the policy is restored even if setText throws.
		if (getCaret() instanceof DefaultCaret) {
			DefaultCaret c = ((DefaultCaret) getCaret());
			int policy = c.getUpdatePolicy();
			int mark = c.getMark();
			int dot = c.getDot();
			c.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

			try {
				// super.setText skips this class's setText, which would move the caret to the end.
				super.setText(text);
				updateBorderAndOpacity();
			}
			finally {
				c.setUpdatePolicy(policy);
				c.setDot(Math.min(mark, getDocument().getLength()));
				c.moveDot(Math.min(dot, getDocument().getLength()));
			}
		}
		else {
			// Other carets: the overriding setText moves the caret to the end, so mark and dot are
			// clamped and reapplied afterwards; with mark 2, dot 8 and new length 5, the caret
			// goes to 2 and the selection extends to 5.
			int markPosition = getCaret().getMark();
			int dotPosition = getCaretPosition();

			try {
				this.setText(text);
			}
			finally {
				// clamp the old caret positions to the new text length
				int b = getDocument().getLength();

				if (markPosition > b) {
					markPosition = b;
				}

				if (dotPosition > b) {
					dotPosition = b;
				}

				setCaretPosition(markPosition);

				if (dotPosition != markPosition)
					moveCaretPosition(dotPosition);
			}
		}
	}

	@Override
	public String getText() {

		if (StringUtils2.isValid(super.getText())) {
			String result = super.getText().trim();
			return result;
		}

		return super.getText();
	}

	public void setFloatValue(Float f) {
		this.setText(Float.toString(f));
	}

	// return value as user sees it
	public double getDoubleValue() {

		String s = getText();

		if (s.trim().length() == 0) {
			return 0.0d;
		}

		if (Formats.isDouble(s) == true) {
			return Double.valueOf(s).doubleValue();
		}
		else {
			return 0.0d;
		}
	}

	public int getIntValue() {

		String s = getText();

		if (s.trim().length() == 0) {
			return 0;
		}

		if (Formats.isInteger(s) == true) {
			return Integer.valueOf(s).intValue();
		}
		else {
			return 0;
		}
	}

	public float getFloatValue() {

		String s = getText();

		if (s.trim().length() == 0) {
			return 0.0f;
		}

		if (Formats.isFloat(s) == true) {
			return Float.valueOf(s).floatValue();
		}
		else {
			return 0.0f;
		}
	}

	public boolean isEmpty() {

		String s = getText();
		return s.isEmpty();
	}

	@Override
	public void setName(String name) {
		super.setName(name);

		updateBorderAndOpacity();
	}

	@Override
	public void setCaretPosition(int pos) {
		if (pos > getText().length()) {
			pos = Math.max(0, getText().length());
		}
		super.setCaretPosition(pos);
	}

	/**
	 * Calls super directly, skipping the clamp; with trailing spaces the caret lands before them,
	 * since the length comes from the trimmed text.
	 */
	private void moveCaretToEnd() {
		if (!isEmpty()) {
			super.setCaretPosition(Math.max(0, getText().length()));
		}
	}

    /**
     * The end-of-text rectangle is shifted 10 pixels right so a little space past the last
     * character scrolls into view. The caret request uses the document length, which
     * setCaretPosition clamps to the trimmed length.
     */
    public void scrollToEnd() {
        try {
            String text = getText();
            if (text != null && text.length() > 0) {
                
                // Get view coordinates for end of text
                Rectangle view = modelToView(text.length());
                if (view != null) {
                    Point location = view.getLocation();                
                    view.setLocation((int) location.getX() + 10, (int) location.getY());
                    
                    scrollRectToVisible(view);
                }
                
                // Make sure caret is at end
                setCaretPosition(getDocument().getLength());
            }
        } catch (BadLocationException e) {
            // Ignore
        }
    }
    
    /**
     * Keeps only the row of the first character and moves to x 0, so the left edge scrolls into
     * view.
     */
    public void scrollToStart() {        
        try {
            String text = getText();
            if (text != null && text.length() > 0) {
                
                Rectangle view = modelToView(0);
                if (view != null) {
                    view.setLocation(0, (int) view.getLocation().getY());

                    scrollRectToVisible(view);
                }
            }
        } catch (BadLocationException e) {
            // Ignore
        }
    }

    /**
     * Deferred with invokeLater so it runs after the current key event is handled; the scroll bar
     * takes the field's x relative to its parent.
     */
    final void scrollToComponentX(final JScrollPane sp) {
        SwingUtilities.invokeLater(() -> {
            if (sp.getHorizontalScrollBar().isVisible()) {
                Point p = getLocation();
                sp.getHorizontalScrollBar().setValue((int) p.getX());
            }
        });
    }

    /**
     * Also deferred; modelToView gives the end-of-text rectangle in the field's coordinates, and
     * any exception is swallowed.
     */
    final void scrollToTextEnd(final JScrollPane sp) {
        
        SwingUtilities.invokeLater(() -> {
            if (sp.getHorizontalScrollBar().isVisible()) {
                try {
                    // Get view coordinates for end of text
                    Rectangle view = modelToView(getText().length());
                    if (view != null) {
                        sp.getHorizontalScrollBar().setValue((int) view.getMaxX());
                    }
                } catch (Exception e) {
                    // Ignore errors
                }
            }
        });
    }
	
	public void setIcon(Icon icon) {
		setIconWithAlignment(icon, IconSide.LINE_START);
	}

	/**
	 * The decorator is created on first use. Under Synthetica, a locked but enabled field also
	 * gets the look and feel's locked colour, or Colors.getLockedBackground when that key is
	 * unset.
	 */
	public void setIconWithAlignment(Icon icon, IconSide placement) {

		if (iconHelper == null) {
			iconHelper = ComponentIconDecor.forComponent(this);
		}

		iconHelper.setIcon(icon, placement, 0);

		if (LookAndFeelManager.isSynthetica() && !this.isEditable() && this.isEnabled()) {
			Color color = SyntheticaLookAndFeel.getColor("Synthetica.textField.lockedColor", this);

			if (color == null) {
				color = Colors.getLockedBackground();
			}

			setBackground(color);
		}
	}

	/**
	 * The text is captured before installMaskedDocument, because the new document starts empty. It
	 * is put back only when valid and different from what the field now shows, so the restored
	 * text is inserted into the new document.
	 */
	public void applyMask(String mask, boolean softRestart) {

		String text = getText();

		if (softRestart) {
			installMaskedDocument();
		}

		this.mask = mask;

		if (StringUtils2.isValid(text) && !getText().equals(text)) {
			setText(text);
		}
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public void setMaxLength(int size) {
		maxLength = size;
	}

	public void setCollapseBorderWhenLocked(boolean collapse) {
		collapseBorderWhenLocked = collapse;
	}

	@Override
	public void setEditable(boolean editable) {
		super.setEditable(editable);

		updateBorderAndOpacity();
	}

	/**
	 * Uses the bounds from the last paint; before any paint, or with no reserved space, this is
	 * emptyBounds and always false.
	 */
	public boolean isInIconBounds(Point mousePoint) {
		return getIconBounds().contains(mousePoint);
	}

	/**
	 * Requires both the flag and TextFieldUtils.isClearable.
	 */
	public boolean isIconSpaceReserved() {
		return reserveIconSpace && TextFieldUtils.isClearable(this);
	}

	/**
	 * Repaints only when space is turned on.
	 */
	public void setReserveIconSpace(boolean reserveIconSpace) {
		this.reserveIconSpace = reserveIconSpace;
		if (reserveIconSpace) {
			repaint();
		}
	}

	@Override
	public String getToolTipText(MouseEvent event) {

		if (!tooltipsEnabled && !tooltipsForced) {
			return null;
		}

		if (StringUtils2.isValid(super.getToolTipText())) {
			return super.getToolTipText();
		}

		String description = m_resource != null ? m_resource.getDescription() : null;

		String accessibleName = getAccessibleContext() != null ? getAccessibleContext().getAccessibleName() : null;

		if (!StringUtils2.isValid(accessibleName)) {
			accessibleName = getName();
		}

		if (Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage())) {
			if (StringUtils2.isValid(description) && StringUtils2.isValid(accessibleName)) {
				if (accessibleName.toLowerCase().contains(description.toLowerCase())
						|| accessibleName.toLowerCase().contains(description.replace(' ', '_').toLowerCase())) {
					// No tooltip needed
					description = null;
				}
			}
		}
		else {
			if (!StringUtils2.isValid(description) && StringUtils2.isValid(accessibleName)) {
				description = accessibleName;
			}
		}

		// Wrapped at Localizer.tooltipWrapLength and cached in toolTip.
		toolTip = StringUtils2.isValid(description)
				? StringUtils2.wrap(description, Localizer.tooltipWrapLength, 0, true)
				: null;

		return toolTip;
	}

	@Override
	public void setToolTipText(String text) {

		toolTip = Localizer.resolveToolTip(text, getText(), m_resource);

		if (!StringUtils2.isValid(toolTip) && StringUtils2.isValid(text)) {
			toolTip = text;
		}

		super.setToolTipText(toolTip);
	}

	protected Rectangle getIconBounds() {
		return iconBounds;
	}

	/**
	 * Updated on every paintComponent; getMargin and isInIconBounds read the value from the last
	 * paint.
	 */
	private Rectangle iconBounds = emptyBounds;

	@Override
	protected void paintComponent(Graphics g) {

		super.paintComponent(g);

		TextFieldUtils.paintPlaceholder(this, paintLabel, g);

		iconBounds = isIconSpaceReserved() ? IconSet.paintClearIcon(this, (Graphics2D) g) : emptyBounds;
	}

	@Override
	public void paint(Graphics g) {
		BorderProvider.prepareGraphics(g, true);

		super.paint(g);
	}

	@Override
	public Resource getResource() {
		return m_resource;
	}

	@Override
	public void setResource(Resource resource) {
		m_resource = resource;

		if (m_resource == null) {
			return;
		}

		if (!StringUtils2.isValid(getName())) {
			setName(resource.getEnumName());
		}

		String text = getText();
		String description = resource.getDescription();

		if (text != null && description != null) {
			if (text.equalsIgnoreCase(description)) {
				return;
			}
		}
	}

	@Override
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);
		if (getLabelComponent() != null) {
			getLabelComponent().setVisible(aFlag);
		}
	}

	/**
	 * Only a JLabel supplies a component name, taken from its text; other components are just
	 * stored.
	 */
	public void setLabelComponent(Component c) {
		labelComponent = c;

		if (labelComponent instanceof JLabel) {
			ComponentNames.setComponentName(this, ((JLabel) labelComponent).getText());
		}
	}

	public Component getLabelComponent() {
		return labelComponent;
	}

	public boolean hasName() {
		return StringUtils2.isValid(getName());
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		onDocumentChange(e);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		onDocumentChange(e);
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		onDocumentChange(e);
	}

	public void onDocumentChange(DocumentEvent e) {
	}

	@Override
	public String getSourceName() {

		if (lastKeyEvent != null && SwingUtils.isConfirmKey(lastKeyEvent)
				&& !RobotScriptWriter.isExcluded(this)) {
			return RobotScriptWriter.scriptFor(this, true);
		}

		return RobotScriptWriter.scriptFor(this, false);
	}

	/**
	 * pendingAction must be non-null whenever runPending is true, or run throws
	 * NullPointerException.
	 */
	public void runPendingAction() {
		if (runPending) {
			runPending = false;

			pendingAction.run();
		}
	}

	/**
	 * On Linux a button-3 release opens the menu as well, alongside isPopupTrigger.
	 */
	private boolean isRightClickOnLinux(MouseEvent e) {
		return SystemInfo.isLinux() && e.getButton() == MouseEvent.BUTTON3 && e.getID() == MouseEvent.MOUSE_RELEASED;
	}

	/**
	 * With no selection, getSelectedOrAllText selects the whole text, so copying also leaves
	 * everything selected.
	 */
	public void clipboardCopy() {
		String selection = getSelectedOrAllText();
		if (selection != null) {
			getToolkit().getSystemClipboard().setContents(new StringSelection(selection), null);
		}
	}

	public void clipboardCut() {

		Document doc = getDocument();
		if (isEnabled() && isEditable() && doc != null) {
			clipboardCopy();
			String selection = getSelectedText();
			int selStart = getSelectionStart();
			try {
				if (selection != null) {
					doc.remove(selStart, selection.length());
				}
				else {
					doc.remove(0, doc.getLength());
				}
			}
			catch (BadLocationException ignored) {
			}
		}
	}

	public void clipboardPaste() {

		if (isEnabled() && isEditable()) {
			Clipboard clipboard = getToolkit().getSystemClipboard();
			Transferable content = clipboard.getContents(null);

			if (content != null) {
				try {
					Object text = content.getTransferData(DataFlavor.stringFlavor);
					Document doc = getDocument();
					if (doc != null && text instanceof String && ((String) text).length() > 0) {
						int start = getSelectionStart();
						int end = getSelectionEnd();
						if (end - start > 0) {
							doc.remove(start, end - start);
						}
						else {
							start = getCaretPosition();
						}
						doc.insertString(start, (String) text, null);
					}
				}
				catch (UnsupportedFlavorException | BadLocationException | IOException ignored) {
				}
			}
		}
	}

	/**
	 * No-op on disabled or locked fields; an empty history is ignored.
	 */
	public void undo() {
		if (isEnabled() && isEditable()) {
			try {
				this.undoManager.undo();
			}
			catch (CannotUndoException ignored) {
			}
		}
	}

	public void redo() {
		if (isEnabled() && isEditable()) {
			try {
				undoManager.redo();
			}
			catch (CannotRedoException ignored) {
			}
		}
	}

	/**
	 * Side effect: when nothing was selected, the whole text becomes selected.
	 */
	private String getSelectedOrAllText() {
		String selection = getSelectedText();
		if (selection == null && getDocument() != null) {
			selectAll();
			selection = getSelectedText();
		}

		return selection;
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {

		if (e.isPopupTrigger() || isRightClickOnLinux(e)) {

			buildPopupMenu();
			JPopupMenu componentPopupMenu = getComponentPopupMenu();

			assert componentPopupMenu != null;

			for (Component comp : componentPopupMenu.getComponents()) {
				String name = comp.getName();
				if (TextFieldUtils.CUT_MENU_KEY.equals(name) || TextFieldUtils.PASTE_MENU_KEY.equals(name)
						|| TextFieldUtils.UNDO_MENU_KEY.equals(name)
						|| TextFieldUtils.REDO_MENU_KEY.equals(name)) {
					comp.setEnabled(isEnabled() && isEditable());
				}
			}
			SwingUtils.showPopupMenu(componentPopupMenu, this, e);
		}

		super.processMouseEvent(e);
	}

	private void updateBorderAndOpacity() {

		if ((isEditable() || !collapseBorderWhenLocked)) {
			super.setBorder(originalBorder);
			setOpaque(true);
		}
		else {
			if (StringUtils2.isValid(getText())) {
				super.setBorder(createInnerBorder());
				setOpaque(false);
			}
		}

	}

	@Override
	public void setOpaque(boolean value) {

		super.setOpaque(value);

		if (LookAndFeelManager.isSynthetica()) {
			this.putClientProperty("Synthetica.opaque", Boolean.valueOf(value));
		}
	}

	/**
	 * Copies the original border's insets, or the current insets when there is none, so text does
	 * not shift when the border collapses: insets 3,5,3,5 give an empty border of 3,5,3,5.
	 */
	public Border createInnerBorder() {
		Insets margin = originalBorder != null ? originalBorder.getBorderInsets(this) : getInsets();

		return BorderFactory.createEmptyBorder(margin.top, margin.left, margin.bottom, margin.right);
	}

}
