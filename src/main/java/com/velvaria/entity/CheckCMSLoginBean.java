/*
 * Declares an empty class with no fields or methods.
 */
package com.velvaria.entity;

public class CheckCMSLoginBean {
}
