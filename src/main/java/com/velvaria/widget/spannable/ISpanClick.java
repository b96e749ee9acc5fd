/*
 * Click callback for spans that receives an int type code.
 */
package com.velvaria.widget.spannable;

public interface ISpanClick {
    public void onClick(int type);
}
