/*
 * Declares no fields or methods, so instances differ only by identity, and equals falls back to
 * Object's reference comparison.
 */
package com.velvaria.entity;

public class NotifyValue {
}
