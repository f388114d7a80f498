package ui;

/**
 * Told of the lines that the console shows as status or as error while a command runs.
 */
public interface ConsoleListener
{
  /**
   * Each shown line comes to this method or onErrorText, according to how the console shows it.
   */
  void onStatusText(String text);

  void onErrorText(String text);
}
