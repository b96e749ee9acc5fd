package app.comment.api;

import com.velvaria.entity.CommentCreateRequestJson;
import com.velvaria.entity.hotel.HotelScheduleListEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.Map;

import o.a0.e_2;
import o.a0.f_2;
import o.a0.o_2;
import o.a0.t;
import o.d_2;

/**
 * Instances come from RetrofitWrapper.create in CommentRequestManager. There each returned call is
 * enqueued and tracked for cancellation under the method's name.
 */
public interface CommentApi {
    /**
     * 评论创建
     */
    @o_2("mijwed/unified/comment/create")
    d_2<MJBaseHttpResult<Object>> createComment(@o.a0.a_2 CommentCreateRequestJson json);

    /**
     * 获取酒店婚礼档期
     */
    @f_2("mijwed/hotel/schedule")
    d_2<MJBaseHttpResult<HotelScheduleListEntity>> getHotelSchedule(@t("hotel_id") String hotelId, @t("schedule_date") String scheduleDate);

    /**
     * 提交商家评论
     */
    @e_2
    @o_2("api6/shop/shop-toComment")
    d_2<MJBaseHttpResult<String>> uploadShopComment(@o.a0.d_2 Map<String, Object> params);
}
