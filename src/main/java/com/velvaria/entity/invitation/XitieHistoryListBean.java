package com.velvaria.entity.invitation;

import java.util.List;

/** An invitation's notes (xitie/note): each its writer's nickname and face (logo), its text and dateline. */
public class XitieHistoryListBean {
    private List<BlessAttendGiftBaseBean> list;

    public List<BlessAttendGiftBaseBean> getList() {
        return list;
    }
}
