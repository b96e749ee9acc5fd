/*
 * TextView whose font is always loaded from the app's assets, using the path in the typeFacePath
 * XML attribute or a bundled default file.
 */
package com.velvaria.comp.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velvaria.utils.ValidateUtil;

public class CustomizedTextView extends TextView {

	public String typeFacePath;
	public CustomizedTextView(Context context) {
		super(context);
	}

	public CustomizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attribute is read without a namespace, so the layout must write it as a plain
		// typeFacePath attribute.
		typeFacePath= attrs.getAttributeValue(null, "typeFacePath");
		// Called again here because the override reads typeFacePath, and that field only holds the
		// attribute value from this point on.
		setTypeface(getTypeface());
	}
	
	@Override
	public void setTypeface(Typeface tf) {
		// The Typeface argument is ignored, and each call loads a new font from assets.
		super.setTypeface(Typeface.createFromAsset( getContext().getAssets(),ValidateUtil.isNotEmptyString(typeFacePath)?typeFacePath:"fonts/fzltxh_GBK_M.TTF"));
	}

	public String getTypeFacePath() {
		return typeFacePath;
	}

	/**
	 * A new path takes effect only at the next setTypeface call.
	 */
	public void setTypeFacePath(String typeFacePath) {
		this.typeFacePath = typeFacePath;
	}

}
