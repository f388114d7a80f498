package ui.boards.packaging.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.boards.widgets.BaseDialog;
import ui.frmwork.Preferences;
import ui.views.messages.model.MessageList;
import ui.views.workspace.DialogOwner;

/**
 * Shows the messages (errors and warnings) of a finished task and asks to go on. The preference of
 * the dialog key remembers "do not show again": the dialog is then confirmed without being shown.
 * A key that ends in ALWAYS_SHOW offers no such choice.
 */
public class MessageDialogBase extends BaseDialog {

	private static final long serialVersionUID = 1L;

	protected final DialogOwner owner;
	protected final String dialogKey;
	protected final MessageList messages;
	private JCheckBox hideBox;

	public MessageDialogBase(Component parent, DialogOwner owner, String dialogKey, MessageList messages) {
		super(parent, "Messages");
		this.owner = owner;
		this.dialogKey = dialogKey;
		// A null list becomes an empty one, so the panel and its loop never meet null; the label
		// then reads "0 messages:".
		this.messages = messages != null ? messages : new MessageList();
		initDialog();
	}

	/**
	 * A null key never offers the choice, so such a dialog is always shown. A key ending in
	 * ALWAYS_SHOW never offers it either.
	 */
	private boolean offersHide() {
		return dialogKey != null && !dialogKey.endsWith("ALWAYS_SHOW");
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		panel.add(new JLabel(messages.size() == 1 ? "1 message:" : messages.size() + " messages:"), BorderLayout.NORTH);
		DefaultListModel<Object> model = new DefaultListModel<Object>();
		for (Object message : messages) {
			model.addElement(message);
		}
		JList<Object> list = new JList<Object>(model);
		list.setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected,
					boolean focus) {
				JLabel label = (JLabel) super.getListCellRendererComponent(l, value, index, selected, focus);
				if (value instanceof MessageList.Message) {
					MessageList.Message message = (MessageList.Message) value;
					label.setText("[" + message.getSeverity() + "] " + message.getText());
				}
				return label;
			}
		});
		JScrollPane scroller = new JScrollPane(list);
		scroller.setPreferredSize(new java.awt.Dimension(520, 220));
		panel.add(scroller, BorderLayout.CENTER);
		// hideBox stays null when no choice is offered, and onConfirm then stores nothing.
		if (offersHide()) {
			hideBox = new JCheckBox("Do not show this dialog again");
			panel.add(hideBox, BorderLayout.SOUTH);
		}
		return panel;
	}

	/** Shown unless the user asked not to see it again; it is then confirmed at once. */
	@Override
	public void showDialog() {
		// The preference name is the key plus "_HIDE", the same name onConfirm writes: key "X"
		// reads "X_HIDE". A hidden dialog still runs onConfirm, so confirming always follows.
		if (offersHide() && Preferences.getInstance().getBooleanPreference(dialogKey + "_HIDE", false)) {
			onConfirm();
			return;
		}
		super.showDialog();
	}

	/** The messages were seen: "do not show again" is kept, and the dialog closes confirmed. */
	@Override
	protected void onConfirm() {
		// The choice is only stored on confirm; a dialog closed any other way leaves the
		// preference as it was.
		if (hideBox != null && hideBox.isSelected()) {
			Preferences.getInstance().setBooleanPreference(dialogKey + "_HIDE", true);
		}
		super.onConfirm();
	}

	public DialogOwner getOwnerView() {
		return owner;
	}
}
