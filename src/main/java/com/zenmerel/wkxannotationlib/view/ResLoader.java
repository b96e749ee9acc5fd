/*
 * Turns a resource type tag and a resource id into the matching value from a Context's resources,
 * giving one entry point for animations, colors, dimensions, drawables, strings, arrays, movies
 * and XML parsers. The result is returned as Object, so primitive values come back boxed and
 * callers cast to the type their tag implies.
 */
package com.zenmerel.wkxannotationlib.view;

import android.content.Context;
import android.view.animation.AnimationUtils;

/**
 * Res loader
 *
 */
public class ResLoader {
	/**
	 * load resource
	 * @param resType
	 * 		resource type
	 * @param context
	 * @param resId	resource id
	 * @return the loaded resource, or null if it could not be loaded
	 */
	public static Object loadRes(ResType resType, Context context, int resId) {
        // Ids below 1 are turned away before any lookup, so 0 or a negative id yields null without
        // touching the resources.
        if ( context == null || resId < 1 )
            return null;
        Object resource = null;

        // A tag with no case below falls into default and leaves the result null.
        switch (resType) {
		case Animation:
			resource = AnimationUtils.loadAnimation(context, resId);
			break;
			
		case Boolean:
			resource = context.getResources().getBoolean(resId);
			break;
			
		case Color:
			resource = context.getResources().getColor(resId);
			break;
			
		case ColorStateList:
			resource = context.getResources().getColorStateList(resId);
			break;
			
		case Dimension:
			// Dimension gives the scaled float; the next two cases turn it into an int, offset by
			// truncating and size by rounding.
			resource = context.getResources().getDimension(resId);
			break;
			
		case DimensionPixelOffset:
			resource = context.getResources().getDimensionPixelOffset(resId);
			break;
			
		case DimensionPixelSize:
			resource = context.getResources().getDimensionPixelSize(resId);
			break;
			
		case Drawable:
			resource = context.getResources().getDrawable(resId);
			break;
			
		case Integer:
			resource = context.getResources().getInteger(resId);
			break;
			
		case IntArray:
			resource = context.getResources().getIntArray(resId);
			break;
			
		case Movie:
			resource = context.getResources().getMovie(resId);
			break;
			
		case String:
			resource = context.getResources().getString(resId);
			break;
			
		case StringArray:
			resource = context.getResources().getStringArray(resId);
			break;
			
		case Text:
			resource = context.getResources().getText(resId);
			break;
			
		case TextArray:
			resource = context.getResources().getTextArray(resId);
			break;
			
		case Xml:
			// Xml hands back a parser over the compiled XML resource rather than a built object.
			resource = context.getResources().getXml(resId);
			break;

		default:
			break;
		}
        
        return resource;
	}

}
