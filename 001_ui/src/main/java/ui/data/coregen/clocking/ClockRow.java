/*
 * Computes one PLL's VCO frequency for the table in ClockConfigPanel: the reference frequency of
 * the selected source times the multiplier, written into a disabled label. DividedClockRow extends
 * it to compute the output frequency.
 */
package ui.data.coregen.clocking;

import ui.data.coregen.protection.ParamInfo;
import ui.utils.swing.label.ResourceLabel;

class ClockRow {
	protected ParamInfo baseParam;
	protected ParamInfo auxParam1;
	protected ParamInfo auxParam2;
	protected ParamInfo dividerParam;
	protected ResourceLabel valueField;
	protected ParamInfo refParam;
	final ClockConfigPanel panel;
	/**
	 * The arguments are not stored in order: the second and third go to auxParam2 and auxParam1,
	 * the fourth is the source, and the fifth is the divider.
	 */
	public ClockRow(ClockConfigPanel panel,ParamInfo simplePara, ParamInfo aPpmPara,ParamInfo aPmPAra,ParamInfo ratioDiv,ParamInfo clkoutdivdrParam, ResourceLabel valueLabel) {
		this.panel=panel;
		this.baseParam = simplePara;
		this.auxParam1 = aPmPAra;
		this.auxParam2=aPpmPara;
		this.dividerParam = clkoutdivdrParam;
		this.valueField = valueLabel;
		this.refParam=ratioDiv;
	}
	
	/**
	 * Example: source REF_CLK at 50 MHz and multiplier 40 give "2000.0". A multiplier that is not
	 * an integer, or is null, throws NumberFormatException before setText, so the label keeps its
	 * previous text.
	 */
	public void refreshValue() {
           float refclkfreq=0.0f;
         try{
        	 float para1 = Integer.parseInt(baseParam.getCurrentValue());
           refclkfreq =  (panel.getRefClockFreq(refParam.getCurrentValue()));
        	 int para3=0;
        	 // the divider is only checked to be a number here
        	 if(dividerParam!=null)
        	 {
        		 para3 = Integer.parseInt(dividerParam.getCurrentValue());
        	 }
                  valueField.setText(Float.toString(refclkfreq*para1));	     
             valueField.setEnabled(false);
        	 
         }
         catch (NumberFormatException e) {
 		 // For the very first time the parameters will be null, so dont do anything
         }
   
	}
}
