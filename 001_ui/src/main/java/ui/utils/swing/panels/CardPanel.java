/*
 * Gives a panel a CardLayout and exposes its navigation, gap and show methods, each going through
 * getCardLayout, which casts the current layout. Cards are added with a name that showCard later
 * looks up.
 */
package ui.utils.swing.panels;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.LayoutManager;

/**
 * Panel using a {@link CardLayout}, with shortcuts to its methods.
 */

public class CardPanel extends LayoutPanel{

	public CardPanel() {
		// Defaults to zero horizontal and vertical gaps and double buffering.
		this(0, 0, true);
	}

	public CardPanel(final boolean isDoubleBuffered_) {
		this(0, 0, isDoubleBuffered_);
	}

	public CardPanel(final int hgap_, final int vgap_) {
		this(hgap_, vgap_, true);
	}

	public CardPanel(final int hgap_, final int vgap_,
			final boolean isDoubleBuffered_) {
		super(new CardLayout(hgap_, vgap_), isDoubleBuffered_);
	}

	public void addCard(final Component comp_, final String constraint_)

	{
		add(comp_, constraint_);
	}
	
	public void showFirstCard()
	{
		getCardLayout().first(this);
	}
	
	
	public int getHgap() {
		return getCardLayout().getHgap();
	}
	
	public CardLayout getCardLayout() {
		// Every shortcut here relies on the layout still being the CardLayout installed by the
		// constructor.
		return (CardLayout) super.getLayout();
	}

	public int getVgap() {
		return getCardLayout().getVgap();
	}

	public void showLastCard()
	{
		getCardLayout().last(this);
	}
	
	public void next()
	{
		getCardLayout().next(this);
	}
	
	public void previous()
	{
		getCardLayout().previous(this);
	}

	public void removeCard(final Component component_) {
		// Takes the component out of the CardLayout's card list only; it stays a child of the
		// panel.
		getCardLayout().removeLayoutComponent(component_);
	}

	public void setHgap(final int hgap_) {
		getCardLayout().setHgap(hgap_);
	}

	public void setVgap(final int vgap_) {
		getCardLayout().setVgap(vgap_);
	}
	
	/**
	 * v_ must match a name given to addCard; CardLayout ignores a name that matches no card.
	 */
	public void showCard(final String v_) {
		getCardLayout().show(this, v_);
	}
	
	@Override
	public LayoutManager getLayout() {
		return getCardLayout();
	}
}
