/*
 * Declares the comment endpoints as a Retrofit interface, with each relative path resolved against
 * the client's base URL. Each method that takes a Continuation is a Kotlin suspend function seen
 * from Java. It returns either the parsed reply or the coroutine suspension marker, so it has to
 * be called from a coroutine. The two multipart uploads instead return a Retrofit Call, which
 * sends nothing until execute or enqueue is called on it. A comment with media is made in two
 * steps: uploadMediaFiles runs first, then add passes the uuid from its reply.
 */
package com.torribex.live.data.services;

import okhttp3.MultipartBody;

import com.torribex.live.data.models.requests.comments.AddCommenetRequest;
import com.torribex.live.data.models.requests.comments.ChangeCommentsVisibilityUnderPostRequest;
import com.torribex.live.data.models.requests.comments.ChildCommentsCountRequest;
import com.torribex.live.data.models.requests.comments.ComplaintCommentRequest;
import com.torribex.live.data.models.requests.comments.DeleteCommentMediaRequest;
import com.torribex.live.data.models.requests.comments.DeleteCommentRequest;
import com.torribex.live.data.models.requests.comments.EditCommentRequest;
import com.torribex.live.data.models.requests.comments.GetChildCommentRequest;
import com.torribex.live.data.models.requests.comments.GetCommentLikesRequest;
import com.torribex.live.data.models.requests.comments.GetCommentsRequest;
import com.torribex.live.data.models.requests.comments.HideCommentRequest;
import com.torribex.live.data.models.requests.comments.HideCommentsRequest;
import com.torribex.live.data.models.requests.comments.LikeCommentRequest;
import com.torribex.live.data.models.requests.comments.PinCommentRequest;
import com.torribex.live.data.models.requests.comments.UnlikeCommentRequest;
import com.torribex.live.data.models.requests.comments.UnpinCommentRequest;
import com.torribex.live.data.models.responses.base.BaseResponse;
import com.torribex.live.data.models.responses.base.DataResponse;
import com.torribex.live.data.models.responses.base.PagingDataResponse;
import com.torribex.live.data.models.responses.comments.ChildCommentData;
import com.torribex.live.data.models.responses.comments.ChildCommentsCountResponce;
import com.torribex.live.data.models.responses.comments.CommentData;
import com.torribex.live.data.models.responses.comments.CommentLikeData;
import com.torribex.live.data.models.responses.comments.CommentLikesResponce;
import com.torribex.live.data.models.responses.comments.GetChildCommentsResponce;
import com.torribex.live.data.models.responses.comments.GetCommentsResponce;
import com.torribex.live.data.models.responses.comments.UploadedDataResponce;
import com.torribex.live.domain.models.ChildCommentDto;
import com.torribex.live.domain.models.CommentDto;
import com.torribex.live.domain.models.CommentLike;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * HTTP requests of comments under publications.
 */
public interface CommentsService {

    /**
     * Add a comment; commentUUID names a comment whose media were uploaded before.
     */
    @POST("comments/add")
    Object add(@Body AddCommenetRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Removes a comment. The reply is read as a BaseResponse rather than a DataResponse, so no
     * payload type is declared for it.
     */
    @POST("comments/delete")
    Object delete(@Body DeleteCommentRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Changes an existing comment as described by EditCommentRequest. Media have their own
     * endpoints: addMediaFiles to attach and deleteMedia to remove.
     */
    @POST("comments/edit")
    Object edit(@Body EditCommentRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Comments of a post, each with its first replies.
     */
    @POST("comments/getComments")
    Object getComments(@Body GetCommentsRequest request,
                       Continuation<? super PagingDataResponse<GetCommentsResponce, CommentData, CommentDto>> continuation);


    /**
     * Replies to a comment.
     */
    @POST("comments/getChildComments")
    Object getChildComments(@Body GetChildCommentRequest request,
                            Continuation<? super PagingDataResponse<GetChildCommentsResponce, ChildCommentData, ChildCommentDto>> continuation);


    /**
     * Number of replies to a comment.
     */
    @POST("comments/getCount")
    Object getCommentsCount(@Body ChildCommentsCountRequest request, Continuation<? super DataResponse<ChildCommentsCountResponce>> continuation);


    /**
     * Users who liked a comment.
     */
    @POST("comments/getLikes")
    Object getLikes(@Body GetCommentLikesRequest request,
                    Continuation<? super PagingDataResponse<CommentLikesResponce, CommentLikeData, CommentLike>> continuation);


    /**
     * Like and unlike are two endpoints with separate request types, not one toggle. The caller
     * picks the endpoint from the comment's current state, and getLikes lists who liked it.
     */
    @POST("comments/like")
    Object like(@Body LikeCommentRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Reverses like. Sending it for a comment the user has not liked is left to the server to
     * accept or reject, since only a BaseResponse comes back.
     */
    @POST("comments/unlike")
    Object unlike(@Body UnlikeCommentRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Pinning and unpinning are separate calls, so the caller must know the current pin state to
     * choose one.
     */
    @POST("comments/pin")
    Object pin(@Body PinCommentRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Counterpart of pin, taking its own request type.
     */
    @POST("comments/unpin")
    Object unpin(@Body UnpinCommentRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Hide or show the listed comments.
     */
    @POST("comments/hide")
    Object hideComment(@Body HideCommentRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Hide or show all comments under a post.
     */
    @POST("comments/hideAll")
    Object hide(@Body HideCommentsRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Turn the comments under a post off or on.
     */
    @POST("comments/changeVisibilityUnderPost")
    Object changeCommentsVisibilityUnderPost(@Body ChangeCommentsVisibilityUnderPostRequest request,
                                             Continuation<? super BaseResponse> continuation);


    /**
     * Files a complaint against a comment. Nothing but the base response fields is declared in the
     * reply.
     */
    @POST("comments/complaint")
    Object complaintComment(@Body ComplaintCommentRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Upload the media of a new comment ("postUUID" part); the reply names the new comment.
     */
    @Multipart
    @POST("comments/uploadMediaFiles")
    Call<UploadedDataResponce> uploadMediaFiles(@Part List<MultipartBody.Part> files);


    /**
     * Add media to an existing comment ("commentUUID" part).
     */
    @Multipart
    @POST("comments/addMediaFiles")
    Call<UploadedDataResponce> addMediaFiles(@Part List<MultipartBody.Part> files);


    /**
     * Removes media from a comment with a JSON body. Unlike the two uploads above, it is a suspend
     * call rather than a Call.
     */
    @POST("comments/deleteMedia")
    Object deleteMedia(@Body DeleteCommentMediaRequest request, Continuation<? super BaseResponse> continuation);
}
