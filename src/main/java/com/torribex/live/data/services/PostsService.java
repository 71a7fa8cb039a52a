package com.torribex.live.data.services;

import okhttp3.MultipartBody;

import com.torribex.live.data.models.requests.ComplaintPostRequest;
import com.torribex.live.data.models.requests.DeletePostRequest;
import com.torribex.live.data.models.requests.FeedRangeRequest;
import com.torribex.live.data.models.requests.GetPostRequest;
import com.torribex.live.data.models.requests.LikeRequest;
import com.torribex.live.data.models.requests.PeopleLikeRequest;
import com.torribex.live.data.models.requests.PostLinkRequest;
import com.torribex.live.data.models.requests.PostRequest;
import com.torribex.live.data.models.requests.PostsRequest;
import com.torribex.live.data.models.requests.posts.EditPostRequest;
import com.torribex.live.data.models.requests.posts.FavoritePostRequest;
import com.torribex.live.data.models.requests.posts.SharePostRequest;
import com.torribex.live.data.models.requests.posts.UploadPostRequest;
import com.torribex.live.data.models.responses.ComplaintUserReasonsResponse;
import com.torribex.live.data.models.responses.OneFlipsResponce;
import com.torribex.live.data.models.responses.PeopleLikeResponce;
import com.torribex.live.data.models.responses.PersonLikeData;
import com.torribex.live.data.models.responses.PostData;
import com.torribex.live.data.models.responses.PostLinkResponse;
import com.torribex.live.data.models.responses.PostsResponse;
import com.torribex.live.data.models.responses.SinglePostPespoce;
import com.torribex.live.data.models.responses.UploadPostData;
import com.torribex.live.data.models.responses.base.BaseResponse;
import com.torribex.live.data.models.responses.base.DataResponse;
import com.torribex.live.data.models.responses.base.PagingDataResponse;
import com.torribex.live.data.models.responses.base.UploadFilesResult;
import com.torribex.live.data.models.responses.base.UploadTaskStatus;
import com.torribex.live.data.models.responses.statistic.PostStatisticData;
import com.torribex.live.domain.models.PersonLike;
import com.torribex.live.domain.models.Publication;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Интерфейс PostsService содержит методы для выполнения HTTP-запросов на сервер,
 * который обрабатывает запросы, связанные с постами.
 */
public interface PostsService {

    /**
     * Добавить пост в избранное пользователя.
     */
    @POST("posts/bookmark")
    Object addToFavoritePosts(@Body FavoritePostRequest favoritePostRequest, Continuation<? super BaseResponse> continuation);


    /**
     * Пожаловаться на пост
     */
    @POST("posts/complaintPost")
    Object complaintPost(@Body ComplaintPostRequest complaintPostRequest, Continuation<? super BaseResponse> continuation);


    /**
     * Удалить пост из избранного пользователя.
     */
    @HTTP(method = "DELETE", path = "posts/bookmark", hasBody = true)
    Object deleteFavoritePost(@Body FavoritePostRequest favoritePostRequest, Continuation<? super BaseResponse> continuation);


    /**
     * Удалить пост пользователя.
     */
    @POST("posts/deletePost")
    Object deletePost(@Body DeletePostRequest deletePostRequest, Continuation<? super BaseResponse> continuation);


    /**
     * Редактировать пост пользователя.
     */
    @POST("posts/editPost")
    Object editPost(@Body EditPostRequest editPostRequest, Continuation<? super BaseResponse> continuation);


    /**
     * Получить причины для жалобы на публикацию.
     * @param continuation - используется для в async-корутинах для получения результата асинхронной операции и
     * возобновления функции после ее завершения.
     */
    @POST("posts/getComplaintReasons")
    Object getComplaintReasons(Continuation<? super DataResponse<ComplaintUserReasonsResponse>> continuation);


    /**
     * Получить информацию о постах для ленты новостей.
     */
    @POST("posts/getFeed")
    Object getFeed(@Body PostsRequest postsRequest, Continuation<? super PagingDataResponse<PostsResponse,
            PostData, Publication>> continuation);


    /**
     * Получить список избранных постов пользователя.
     */
    @GET("posts/bookmark")
    Object getFvoritePosts(@Query("limit") int limit, @Query("offset") int offset, Continuation<? super PagingDataResponse<PostsResponse,
            PostData, Publication>> continuation);


    /**
     * Получить ссылку на публикацию.
     */
    @POST("posts/getLink")
    Object getLink(@Body PostLinkRequest postLinkRequest, Continuation<? super DataResponse<PostLinkResponse>> continuation);


    /**
     * Получить флипс по его UUID.
     */
    @GET("posts/flips")
    Object getOneFlips(@Query("flipsUUID") String uuid, Continuation<? super DataResponse<OneFlipsResponce>> continuation);


    /**
     * Получить информацию о лайках на публикацию.
     */
    @POST("posts/getLikes")
    Object getPeopleLike(@Body PeopleLikeRequest peopleLikeRequest, Continuation<? super PagingDataResponse<PeopleLikeResponce, PersonLikeData, PersonLike>> continuation);


    /**
     * Получить информацию о публикации.
     */
    @POST("posts/getPost")
    Object getPost(@Body GetPostRequest getPostRequest, Continuation<? super DataResponse<SinglePostPespoce>> continuation);


    /**
     * Получить информацию о результате выгрузки публикации на сервер.
     */
    @GET("posts/task/status")
    Object getPostTaskStatus(@Query("taskUUID") String taskUUID, Continuation<? super DataResponse<UploadTaskStatus>> continuation);



    /**
     * Получить диапазон публикаций ленты.
     */
    @POST("posts/getFeedRange")
    Object getPostsRange(@Body FeedRangeRequest feedRangeRequest, Continuation<? super DataResponse<PostsResponse>> continuation);


    /**
     * Получить рекомендованные посты и флипсы.
     */
    @GET("recommendations/postsAndFlips")
    Object getRecommendations(@Query("limit") int limit, @Query("offset") int offset, @Query("stream") String stream,
                              Continuation<? super PagingDataResponse<PostsResponse, PostData, Publication>> continuation);


    /**
     * Получить информацию о статистике публикации.
     */
    @GET("posts/statistic")
    Object getStatisticPost(@Query("postUUID") String postUUID, Continuation<? super DataResponse<PostStatisticData>> continuation);


    /**
     * Поставить лайк.
     */
    @POST("posts/like")
    Object like(@Body LikeRequest likeRequest, Continuation<? super BaseResponse> continuation);


    /**
     * Закреп поста.
     */
    @POST("posts/pin")
    Object pinPost(@Body PostRequest postRequest, Continuation<? super BaseResponse> continuation);


    /**
     * Отправить на сервер информацию о том, что пользователь поделился постом.
     * @param sharePostRequest - объект типа SharePostRequest который содержит информацию о посте, которым нужно поделиться.
     * @param continuation - объект типа Continuation, который используется в Kotlin Coroutine для управления асинхронными вызовами функций.
     */
    @POST("posts/share")
    Object sharePost(@Body SharePostRequest sharePostRequest, Continuation<? super Unit> continuation);


    /**
     * Убрать лайк.
     */
    @POST("posts/unlike")
    Object unlike(@Body LikeRequest likeRequest, Continuation<? super BaseResponse> continuation);


    /**
     * Открепить пост.
     */
    @POST("posts/unpin")
    Object unpinPost(@Body PostRequest postRequest, Continuation<? super BaseResponse> continuation);


    /**
     * Загрузить данные флипсов.
     */
    @POST("posts/uploadFlips")
    Object uploadFlips(@Body UploadPostRequest uploadPostRequest, Continuation<? super DataResponse<UploadPostData>> continuation);


    /**
     * @ В этом интерфейсе определена функция uploadMediaFiles для загрузки медиафайлов на сервер. Она принимает список
     * медиафайлов и продолжение, и возвращает базовый ответ на возврат. Функция является приостанавливаемой, что позволяет ей
     * не блокировать исполнение другого кода. Ответ на загружу медиафайлов записывается в объект BaseResponse.
     */
    @Multipart
    @POST("posts/uploadMediaFiles")
    Object uploadMediaFiles(@Part List<MultipartBody.Part> files, Continuation<? super BaseResponse> continuation);


    /**
     * Асинхронно загрузить медиафайлы публикации.
     */
    @Multipart
    @POST("posts/uploadMediaFiles/async")
    Object uploadMediaFilesAsync(@Part List<MultipartBody.Part> files, Continuation<? super DataResponse<UploadFilesResult>> continuation);


    /**
     * Загрузить публикацию.
     */
    @POST("posts/uploadPost")
    Object uploadPost(@Body UploadPostRequest uploadPostRequest, Continuation<? super DataResponse<UploadPostData>> continuation);
}
