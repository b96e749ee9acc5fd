/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.velvaria.entity.hotel;

public class HotelHomeEntity {
}
