package ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The frame of a project window. Without a display there is no frame, and the project window
 * lives on its own.
 * <p>
 * The frame holds two cards: the primary card with the project window, and the secondary card,
 * the content area where the IP gui mode puts a customizing dialog in place of the project.
 */
public class FrameHolder implements WindowHolder
{
  public static final String CARD_PRIMARY = "CARD PRIMARY";
  public static final String CARD_SECONDARY = "CARD SECONDARY";

  /** The card that a newly attached window shows first. */
  public static String cardState = CARD_PRIMARY;

  /**
   * Null when headless and again after detachFrame, so getMainFrame and getWindow can return null.
   */
  private JFrame mainFrame;
  private ProjectWindow window;
  private final CardLayout cardLayout = new CardLayout();
  private final JPanel cards = new JPanel(cardLayout);
  private final JPanel primaryPanel = new JPanel(new BorderLayout());
  private final JPanel cardPanel = new JPanel(new BorderLayout());

  public FrameHolder()
  {
    // Both cards are built even without a display, so the project window and dialog content have a
    // parent in either mode.
    cards.add(primaryPanel, CARD_PRIMARY);
    cards.add(cardPanel, CARD_SECONDARY);
    if (!GraphicsEnvironment.isHeadless())
    {
      mainFrame = new JFrame();
      // The frame never closes itself; closing is left to whatever window listener is added to it.
      mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      mainFrame.getContentPane().add(cards, BorderLayout.CENTER);
    }
  }

  /** The frame, or null without a display. */
  public JFrame getMainFrame()
  {
    return mainFrame;
  }

  public void setWindow(ProjectWindow projectWindow)
  {
    // Only records the window; unlike attach it adds nothing to the primary card.
    this.window = projectWindow;
  }

  /** Puts the project window into the frame. */
  public void attach(ProjectWindow projectWindow)
  {
    this.window = projectWindow;
    primaryPanel.add(projectWindow, BorderLayout.CENTER);
    // Shows the card named by the static cardState at this moment, so a holder can open on the
    // secondary card.
    cardLayout.show(cards, cardState);
  }

  /** The card that holds the project window. */
  public JPanel getPrimaryPanel()
  {
    return primaryPanel;
  }

  /** The secondary card, where a dialog shows its content in the IP gui mode. */
  public JPanel getCardPanel()
  {
    return cardPanel;
  }

  /** The area a customizing dialog puts its content pane into: the secondary card. */
  public JPanel getContentArea()
  {
    return cardPanel;
  }

  /** Shows the project window again in place of the secondary card. */
  public void showPrimaryCard()
  {
    cardLayout.show(cards, CARD_PRIMARY);
  }


  /** Takes the project window out of the frame and lets the frame go. */
  public void detachFrame()
  {
    // Works once per frame: afterwards mainFrame is null and later calls do nothing.
    if (mainFrame != null)
    {
      if (window != null)
      {
        // Taken out before dispose, so the project window has no parent left and can go into
        // another container.
        primaryPanel.remove(window);
      }
      mainFrame.setVisible(false);
      mainFrame.dispose();
      mainFrame = null;
    }
  }

  /**
   * Returns the project window, not the frame; getWindow returns the frame.
   */
  public Component getFrame()
  {
    return window;
  }

  public Window getWindow()
  {
    return mainFrame;
  }
}
