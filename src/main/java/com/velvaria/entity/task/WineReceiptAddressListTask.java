/*
 * Parses a receipt-address list response. It stores error, message and the raw addrlist string,
 * and expands a non-empty addrlist into WineReceiptAddressList objects. The Handler and what code
 * go straight to HttpTask. The getters reflect the last parse or setter call, and are null before
 * either.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WineReceiptAddressList;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WineReceiptAddressListTask extends HttpTask {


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

	private String error;
	/** 描述  */
	private String message;


	public String getAddrlist() {
		return addrlist;
	}

	public void setAddrlist(String addrlist) {
		this.addrlist = addrlist;
	}

	public List<WineReceiptAddressList> getAddresslist() {
		return addresslist;
	}

	public void setAddresslist(List<WineReceiptAddressList> addresslist) {
		this.addresslist = addresslist;
	}

	/**
	 * Raw text of the address array, kept alongside the parsed list.
	 */
	private String addrlist;

	/**
	 * Null until a response carries a non-empty addrlist. Otherwise the earlier list remains.
	 */
	private List<WineReceiptAddressList> addresslist;


	public WineReceiptAddressListTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... datas) {
		// Only the second argument is used, and the cast runs outside the try block.
		String json = (String) datas[1];
		try {
			JSONObject joObject = new JSONObject(json);
			if (StringUtils2.isNotEmpty(joObject)) {
				error = JsonFieldReader.getInstance().getString(joObject, "error");
				message = JsonFieldReader.getInstance().getString(joObject, "message");

				addrlist = JsonFieldReader.getInstance().getString(joObject, "addrlist");

				if (StringUtils2.isNotEmpty(addrlist)) {
					// The new list is assigned before parse fills it, so a failing parse still
					// leaves the field pointing at a partly filled list.
					addresslist = new ArrayList<WineReceiptAddressList>();
					WineReceiptAddressList.parse(addrlist, addresslist);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
