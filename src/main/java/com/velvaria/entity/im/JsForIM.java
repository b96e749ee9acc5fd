/*
 * Holds two id-and-type pairs, visit_id with visit_type and visit_id2 with visit_type2, as plain
 * strings readable only through getters.
 */
package com.velvaria.entity.im;

public class JsForIM {
    private String visit_id;
    private String visit_id2;
    private String visit_type;
    private String visit_type2;

    public String getVisit_id() {
        return visit_id;
    }

    public String getVisit_id2() {
        return visit_id2;
    }

    public String getVisit_type() {
        return visit_type;
    }

    public String getVisit_type2() {
        return visit_type2;
    }
}
