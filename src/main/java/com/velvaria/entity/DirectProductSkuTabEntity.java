/*
 * Declares an empty class with no fields, methods or state.
 */
package com.velvaria.entity;

public class DirectProductSkuTabEntity {
}
