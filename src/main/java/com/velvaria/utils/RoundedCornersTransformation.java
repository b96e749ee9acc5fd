/*
 * Declares a class with no fields or methods.
 */
package com.velvaria.utils;

public class RoundedCornersTransformation {
}
