/*
 * Computes one PLL's output frequency: reference frequency times multiplier, divided by the
 * CLKOUTDIV step and then by the divisor. It reuses ClockRow's base, reference and label fields.
 * It declares its own dividerParam and panel, which hide the inherited ones.
 */
package ui.data.coregen.clocking;

import ui.data.coregen.protection.ParamInfo;
import ui.utils.StringUtils2;
import ui.utils.swing.label.ResourceLabel;

class DividedClockRow extends ClockRow{
	protected ParamInfo primaryParam;
	protected ParamInfo dividerParam;
	final ClockConfigPanel panel;
	public DividedClockRow(ClockConfigPanel panel,ParamInfo simplePara, ParamInfo aPpmPara,ParamInfo aPmPAra,
			ParamInfo ratioDivisorAPara,
			ParamInfo commonParam,ParamInfo clkoutdivdrParam, ResourceLabel valueLabel) {
		// super receives the multiplier as base, the source as reference and null as divider, so
		// ClockRow's dividerParam stays null; this class's dividerParam holds CLKOUTDIV and
		// primaryParam holds the divisor.
		super(panel,clkoutdivdrParam,aPpmPara,aPmPAra,ratioDivisorAPara,null, valueLabel);
		this.panel=panel;
		this.primaryParam =simplePara;
		this.dividerParam = commonParam;
		
	}
	@Override
	public void refreshValue() {
         float refclkfreq=0.0f;
         try{
        	 float para1 = Integer.parseInt(baseParam.getCurrentValue());        	 
        	 int para3=0;
        	 if(dividerParam!=null)
        	 {
        		 para3 = Integer.parseInt(dividerParam.getCurrentValue());
        	 }
           refclkfreq =  para1 * (panel.getRefClockFreq(refParam.getCurrentValue()));
             // A CLKOUTDIV of 1, 2, 4 or 8 divides by that value, and any other number leaves the
             // product undivided. Example: 50 MHz times 40 is 2000, CLKOUTDIV 2 gives 1000, and a
             // divisor of 4 then shows "250.0".
             switch(para3)
             {           	
  	           case 1: refclkfreq=(refclkfreq*1);
  	        	   break;
  	           case 2: refclkfreq=refclkfreq*1/2;
  	        	   break;
           
  	           case 4:refclkfreq=refclkfreq*1/4;
  	        	   break;
  	           case 8:refclkfreq=refclkfreq*1/8;
  	        	   break;
  	          
             }
            	 int para1divider = 1;
            	 // An empty divisor leaves the label text unchanged. A divisor of 0 is float
            	 // division by zero and shows Infinity, or NaN when the product is 0.
            	 if(StringUtils2.isNotEmpty(primaryParam.getCurrentValue()))
            	 {
            		 para1divider = Integer.parseInt(primaryParam.getCurrentValue());                  
            		valueField.setText(Float.toString(refclkfreq/para1divider));
            	 }
            	 valueField.setEnabled(false);
        
        	 
         }
         catch (NumberFormatException e) {
 		 // For the very first time the parameters will be null, so dont do anything
         }
   
	}
}
