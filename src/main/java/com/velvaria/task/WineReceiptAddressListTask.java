/*
 * Parses a receipt address list response: error, message and the raw addrlist string are kept, and
 * a non-empty addrlist is expanded by WineReceiptAddressList.parse into a new addresslist. Both
 * the raw string and the parsed list are exposed, so callers can use either.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WineReceiptAddressList;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WineReceiptAddressListTask  extends HttpDataConnet{

	private String     error;
	private String     message;
	/**
	 * Raw JSON text of the list as received, kept alongside the parsed form.
	 */
	private String     addrlist;
	/**
	 * Null until a non-empty addrlist is parsed; after that, each such response replaces it with a
	 * fresh list.
	 */
	private List<WineReceiptAddressList> addresslist;
	public List<WineReceiptAddressList> getAddresslist() {
		return addresslist;
	}
	public void setAddresslist(List<WineReceiptAddressList> addresslist) {
		this.addresslist = addresslist;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getAddrlist() {
		return addrlist;
	}
	public void setAddrlist(String addrlist) {
		this.addrlist = addrlist;
	}
	public WineReceiptAddressListTask(Handler handler, int cmd) {
		super(handler, cmd);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject  obj  = new JSONObject(info);
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				error   = JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message   = JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				addrlist   = JsonHelper.getOrgJsonDataService().getStringValue(obj, "addrlist");
				// When addrlist is empty, the earlier parsed list stays even though the raw string
				// above has been overwritten.
				if(ValidateUtil.isNotEmptyString(addrlist)){
					addresslist        = new ArrayList<WineReceiptAddressList>();
					WineReceiptAddressList.parse(addrlist, addresslist);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
