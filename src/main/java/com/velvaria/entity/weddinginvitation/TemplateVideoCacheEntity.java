/*
 * Empty class with no fields, methods or interfaces; it holds no data.
 */
package com.velvaria.entity.weddinginvitation;

public class TemplateVideoCacheEntity {
}
