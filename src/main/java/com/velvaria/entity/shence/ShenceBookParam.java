/*
 * Serializable booking values kept entirely as strings: need type, book type, a success value and
 * a mobile number. The accessors do no checks or conversion.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceBookParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String need_type;
    private String book_type;
    /**
     * The leading underscore carries into the accessor names get_book_success and
     * set_book_success. The success value is text, not a boolean.
     */
    private String _book_success;
    private String mobile;

    public String getNeed_type() {
        return need_type;
    }

    public void setNeed_type(String need_type) {
        this.need_type = need_type;
    }

    public String getBook_type() {
        return book_type;
    }

    public void setBook_type(String book_type) {
        this.book_type = book_type;
    }

    public String get_book_success() {
        return _book_success;
    }

    public void set_book_success(String _book_success) {
        this._book_success = _book_success;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
