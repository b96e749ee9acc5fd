/*
 * Declares the Retrofit endpoint that posts a comment request body and returns a string response.
 */
package app.oblara.api

import com.velvaria.entity.zenrelor.ZenreLorCommentRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CommentApi {

    @POST("mijwed/oblara/createComment")
    fun createComment(@Body commentRequest: ZenreLorCommentRequest): Call<String>
}
