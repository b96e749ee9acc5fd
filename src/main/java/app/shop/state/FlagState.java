/*
 * Carries one string flag, empty by default, on a SerialPlaceholder base.
 */
package app.shop.state;

import f.g.model.SerialPlaceholder;

public class FlagState extends SerialPlaceholder {

    public String flag="";
 

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}



    
}
