/*
 * Sends the point-upload request through a Retrofit service and stores each in-flight Call under
 * its method name, so cancelRequests can cancel it later. One shared instance is created lazily by
 * obtain, and addPoint records its Call before enqueueing it through RequestCall with the weakly
 * held context.
 */
package point.model

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.core.util.StringUtils
import com.mjhttplibrary.base.MJBaseHttpResult
import app.http.HttpCallback
import app.http.RequestCall
import app.http.RetrofitWrapper
import retrofit2.Call
import java.lang.ref.WeakReference

/**
 * <pre>
 * desc  : 积分网络请求Model层
 * </pre>
 */
class PointModel private constructor(context: Context) {

    private val retrofitService: PointService = RetrofitWrapper.getInstance().create(PointService::class.java)

    /**
     * The context is held weakly, and RequestCall receives this reference rather than the context
     * itself.
     */
    private val mContext: WeakReference<Context> = WeakReference(context)

    /**
     * 当前网络请求回去，key->方法名   value->Call请求
     */
    private val callMap: MutableMap<String, Call<*>>? = HashMap()

    companion object Factory {

        @SuppressLint("StaticFieldLeak")
        private var invitationModel: PointModel? = null

        // Creates the instance on the first call only; later calls return that same instance and
        // do not use their context argument.
        fun obtain(context: Activity): PointModel {
            if (invitationModel == null) {
                invitationModel = PointModel(context)
            }
            return invitationModel!!
        }
    }

    /**
     * 上传积分
     */
    fun addPoint(ruleCode: String, callback: HttpCallback<MJBaseHttpResult<String>>) {
        val call = retrofitService.addPoint(ruleCode)
        // A newer addPoint call replaces the stored entry, so only the latest Call under this key
        // can be cancelled by name.
        callMap!!["addPoint"] = call
        RequestCall(mContext, call).enqueue(callback)
    }


    /**
     * 取消本界面请求
     * tag: method name
     */
    fun cancelRequests(tag: String) {
        if (callMap != null) {
            for ((method, call) in callMap) {
                when {
                    // An empty tag cancels every stored Call; otherwise only the entry whose key
                    // equals tag, such as "addPoint", is cancelled.
                    StringUtils.isEmpty(tag) -> call.cancel()
                    method == tag -> call.cancel()
                    else -> {}
                }
            }
            //tag 为空时清空全部请求
            if (StringUtils.isEmpty(tag)) {
                // Entries are removed only when tag is empty; a cancel by name leaves the
                // cancelled Call in the map.
                callMap.clear()
            }
        }
    }
}
