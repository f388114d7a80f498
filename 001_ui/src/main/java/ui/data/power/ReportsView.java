package ui.data.power;

import java.awt.Color;

/**
 * The power types as the power views ask about them: the ids of the types of power (clocks, logic,
 * memories, transceivers, hard IP, the quiescent power, ...), which ids are which, their colours and
 * their parents (see PowerTypeIds, which answers from PowerType).
 */
public interface ReportsView {

  int getClockId();

  int getLogicId();

  int getBramsId();

  int getDspsId();

  /**
   * Several kinds return arrays because one kind spans several power types.
   */
  int[] getGtTransceiverIds();

  int getTransceiverId();

  int getIoId();

  int[] getPs7Ids();

  int[] getQuiescentIds();

  boolean isPs7SubType(int id);

  boolean isPs7Family(int id);

  int getSignalId();

  int getSignalDataId();

  int getMmcmId();

  int getPllId();

  int getClkmgrId();

  int getQuiescentId();

  int getQuiescentPlId();

  int getQuiescentPsId();

  int getQuiescentHbmId();

  int getHbmId();

  int getPs8Id();

  int getStaticId();

  int getHardIpId();

  /**
   * The highest power type id, the bound of the ids this view answers about.
   */
  int getMaxId();

  int getTotalId();

  int[] getRemainingIds();

  /**
   * The colour that charts and summaries draw the type with.
   */
  Color getColor(int id);

  /**
   * Checks that an id names a power type before the other methods take it.
   */
  boolean isValid(int id);

  boolean isVisible(int id);

  boolean isIpBlock(int id);

  boolean isGtTransceiver(int id);

  boolean isPcieTransceiver(int id);

  int[] getPcieTransceiverIds();

  boolean isPcieIp(int id);

  /**
   * The type that this one is shown under in the power hierarchy.
   */
  int getParentId(int id);

  boolean isHardIp(int id);

  int[] getHardIpIds();

  boolean isPhaserComponent(int id);
}
