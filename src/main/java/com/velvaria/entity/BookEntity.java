/*
 * Holds a message string and an int book value, which reads 0 when unset.
 */
package com.velvaria.entity;

public class BookEntity {
    private String message;
    private int book;

    public String getMessage() {
        return message;
    }

    public int getBook() {
        return book;
    }
}
