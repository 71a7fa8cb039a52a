package com.torribex.live.data.services;

import okhttp3.MultipartBody;

import com.torribex.live.data.models.requests.direct.AcceptDialogRequest;
import com.torribex.live.data.models.requests.direct.CreateDialogRequest;
import com.torribex.live.data.models.requests.direct.EditMessageRequest;
import com.torribex.live.data.models.requests.direct.ForwardMessagesRequest;
import com.torribex.live.data.models.requests.direct.ReadMessageRequest;
import com.torribex.live.data.models.requests.direct.RemoveDialogRequest;
import com.torribex.live.data.models.requests.direct.RemoveMessagesRequest;
import com.torribex.live.data.models.requests.direct.SendMessageRequest;
import com.torribex.live.data.models.responses.base.BaseResponse;
import com.torribex.live.data.models.responses.base.DataResponse;
import com.torribex.live.data.models.responses.base.PagingDataResponse;
import com.torribex.live.data.models.responses.direct.DialogsData;
import com.torribex.live.data.models.responses.direct.GetDialogResponse;
import com.torribex.live.data.models.responses.direct.GetDialogsResponse;
import com.torribex.live.data.models.responses.direct.MessageData;
import com.torribex.live.data.models.responses.direct.chat.DeleteMessageMediaRequest;
import com.torribex.live.data.models.responses.direct.chat.ForwardMessagesResponse;
import com.torribex.live.data.models.responses.direct.chat.GetMessagesResponse;
import com.torribex.live.data.models.responses.direct.chat.SendMessageResponse;
import com.torribex.live.data.models.responses.direct.chat.UploadedDataResponse;
import com.torribex.live.data.models.responses.direct.find_messages.FindMessageData;
import com.torribex.live.data.models.responses.direct.find_messages.FindMessagesResponse;
import com.torribex.live.domain.models.direct.Dialog;
import com.torribex.live.domain.models.direct.Message;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * HTTP requests of direct messages: dialogs, messages and their media.
 */
public interface DirectService {

    /**
     * Accept or decline dialog requests.
     */
    @POST("direct/acceptDialog")
    Object acceptDialogRequest(@Body AcceptDialogRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Open a dialog with a user, or return the one that exists.
     */
    @POST("direct/createDialog")
    Object createDialog(@Body CreateDialogRequest request, Continuation<? super GetDialogResponse> continuation);


    /**
     * The dialog of the signed-in user with the given user.
     */
    @GET("direct/getDialog")
    Object getDialog(@Query("userUUID") String userUUID, Continuation<? super GetDialogResponse> continuation);


    /**
     * A page of dialogs, with the counts of dialog requests and haters.
     */
    @GET("direct/getDialogs")
    Object getDialogs(@Query("page") int page, @Query("limit") int limit, @Query("searchString") String searchString,
                      Continuation<? super PagingDataResponse<GetDialogsResponse, DialogsData, Dialog>> continuation);


    /**
     * A page of the dialogs of one type (DialogType's id: 1, the message requests), with the same counts.
     */
    @GET("direct/getDialogs")
    Object getDialogs(@Query("page") int page, @Query("limit") int limit, @Query("searchString") String searchString, @Query("type") int type,
                      Continuation<? super PagingDataResponse<GetDialogsResponse, DialogsData, Dialog>> continuation);


    @POST("direct/removeDialog")
    Object removeDialog(@Body RemoveDialogRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Messages nearest first: older than firstId (newest first), or newer than lastId (oldest first), else the
     * latest (newest first), in one dialog or in all.
     */
    @GET("direct/getMessages")
    Object getMessages(@Query("limit") int limit, @Query("firstId") String firstId, @Query("lastId") String lastId,
                       @Query("dialogUUID") String dialogUUID, @Query("desc") Boolean desc,
                       Continuation<? super PagingDataResponse<GetMessagesResponse, MessageData, Message>> continuation);


    /**
     * Messages around the given message, newest first.
     */
    @GET("direct/getMessagesRange")
    Object getMessagesRange(@Query("limit") int limit, @Query("messageUUID") String messageUUID, @Query("dialogUUID") String dialogUUID,
                            Continuation<? super DataResponse<GetMessagesResponse>> continuation);


    @GET("direct/findMessages")
    Object findMessages(@Query("page") int page, @Query("searchString") String searchString, @Query("dialogUUID") String dialogUUID,
                        Continuation<? super PagingDataResponse<FindMessagesResponse, FindMessageData, Dialog>> continuation);


    /**
     * Send a message; messageUUID names a message whose media were uploaded before.
     */
    @POST("direct/sendMessage")
    Object sendMessage(@Body SendMessageRequest request, Continuation<? super SendMessageResponse> continuation);


    @POST("direct/editMessage")
    Object editMessage(@Body EditMessageRequest request, Continuation<? super BaseResponse> continuation);


    @POST("direct/removeMessages")
    Object removeMessages(@Body RemoveMessagesRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Copy messages into another dialog; the reply maps each source uuid to its copy.
     */
    @POST("direct/forwardMessages")
    Object forwardMessages(@Body ForwardMessagesRequest request, Continuation<? super DataResponse<ForwardMessagesResponse>> continuation);


    @POST("direct/readMessages")
    Object readMessages(@Body ReadMessageRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Upload the media of a new message ("dialogUUID" part); the reply names the new message.
     */
    @Multipart
    @POST("direct/uploadMediaFiles")
    Call<UploadedDataResponse> uploadMediaFiles(@Part List<MultipartBody.Part> files);


    /**
     * Add media to an existing message ("messageUUID" part).
     */
    @Multipart
    @POST("direct/addMediaFiles")
    Call<UploadedDataResponse> addMediaFiles(@Part List<MultipartBody.Part> files);


    @POST("direct/deleteMedia")
    Object deleteMedia(@Body DeleteMessageMediaRequest request, Continuation<? super BaseResponse> continuation);
}
