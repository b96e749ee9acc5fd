/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.velvaria.entity.invitation;

public class XitieCashConfirmBean {
}
