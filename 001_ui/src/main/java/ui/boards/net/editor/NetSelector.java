package ui.boards.net.editor;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.ahier.HierNet;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;

/**
 * Shows a net (the one being routed) as a link: its name, with its description as the tooltip; a
 * click selects the net in the project view. Without a net it shows "none".
 */
public class NetSelector extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ProjectView view;
	private final JLabel label = new JLabel();
	private HierNet net;

	public NetSelector(ProjectView view, Resource resource) {
		super(new BorderLayout());
		this.view = view;
		setOpaque(false);
		if (resource != null) {
			setName(resource.getEnumName());
		}
		label.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				selectNet();
			}
		});
		add(label, BorderLayout.CENTER);
		// The selector starts in the "none" state, so the label has text and the default cursor
		// before any net is set.
		setNet(null);
	}

	public HierNet getNet() {
		return net;
	}

	public void setNet(HierNet net) {
		this.net = net;
		if (net == null) {
			label.setText("none");
			label.setToolTipText(null);
			label.setCursor(Cursor.getDefaultCursor());
		} else {
			// The link only gives the look. The click is handled by the mouse listener, never by
			// the href.
			label.setText("<html><a href=\"#\">" + escape(net.getName()) + "</a></html>");
			label.setToolTipText(net.getDescription(true));
			label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		// The text changes width, so the layout is done again.
		revalidate();
		repaint();
	}

	/** Selects the net in the project view. */
	private void selectNet() {
		if (net != null && view != null && view.getSelection() != null) {
			// The selector passes itself as the source of the selection. Nothing happens without a
			// net, a view or its selection.
			view.getSelection().setSelection(Collections.singletonList(net), this);
		}
	}

	private static String escape(String text) {
		// The & is escaped before the <, so the & of "&lt;" is not escaped again: "a<b&c" becomes
		// "a&lt;b&amp;c".
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;");
	}
}
