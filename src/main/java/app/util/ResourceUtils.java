/*
 * Looks up drawables and strings by resource id. Each lookup uses the given context when there is
 * one and falls back to the application context when it is null, and the overloads without a
 * context pass null to reach that fallback.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.velvaria.app.GaudetenetApplication;

public class ResourceUtils {



	public static Drawable getDrawable2(int id) {
		
		return resolveDrawable(null, id);
	}

	public static Drawable resolveDrawable(Context context, int id) {
		
		Drawable drawable = null;
		
		// The fallback lets callers that have no context, such as static code, still resolve
		// resources.
		if (context != null) {
			
			drawable = context.getResources().getDrawable(id);
		} else {
			
			drawable = GaudetenetApplication.getAppContext().getResources().getDrawable(id);
		}
		
		return drawable;
	}
	
	public static String resolveString(Context context, int id) {
		
		String string = null;
		
		if (context != null) {
			
			string = context.getString(id);
		} else {
			
			string = GaudetenetApplication.getAppContext().getString(id);
		}
		
		return string;
	}

	public static String getString(Context context, int id) {

		return resolveString(context, id);
	}

	public static String getString(int id) {

		return resolveString(null, id);
	}

	public static String getString2(int id) {

		return resolveString(null, id);
	}
}
