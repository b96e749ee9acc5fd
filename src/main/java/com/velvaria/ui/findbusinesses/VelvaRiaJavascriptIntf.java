/*
 * Declares an empty public class with no fields or methods.
 */
package com.velvaria.ui.findbusinesses;

public class VelvaRiaJavascriptIntf {

}
