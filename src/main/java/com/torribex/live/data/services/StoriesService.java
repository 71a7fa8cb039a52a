/*
 * Declares the Retrofit HTTP API for stories: recommendations, media upload, creating and editing
 * stories, deletion, complaints, view marks, hiding, links, sharing and view statistics. Each
 * method is a Kotlin suspend call as seen from Java. The Continuation receives the parsed
 * response, and the Object return is either that result or the coroutine suspension marker. POST
 * methods send a request object as the body, and GET methods pass plain values as query string
 * parameters. Where the result type is Unit, the response body is ignored, so the caller learns
 * only whether the call succeeded.
 */
package com.torribex.live.data.services;

import okhttp3.MultipartBody;

import com.torribex.live.data.models.DeleteStoryMediaRequest;
import com.torribex.live.data.models.requests.AddMediaToStoryRequest;
import com.torribex.live.data.models.requests.ComplaintStoryRequest;
import com.torribex.live.data.models.requests.DeleteStoryRequest;
import com.torribex.live.data.models.requests.GetStoryLinkRequest;
import com.torribex.live.data.models.requests.HideStoriesRequest;
import com.torribex.live.data.models.requests.StoriesOffsetRequest;
import com.torribex.live.data.models.requests.StoriesRecommendationRequest;
import com.torribex.live.data.models.requests.StoriesViewedRequest;
import com.torribex.live.data.models.requests.UploadStoryMediaRequest;
import com.torribex.live.data.models.requests.UserStoriesRequest;
import com.torribex.live.data.models.requests.UserStoryRequest;
import com.torribex.live.data.models.requests.SyncUserRequest;
import com.torribex.live.data.models.requests.story.ShareStoryRequest;
import com.torribex.live.data.models.responses.StoriesResponse;
import com.torribex.live.data.models.responses.StoryData;
import com.torribex.live.data.models.responses.StoryLinkResponse;
import com.torribex.live.data.models.responses.UploadStoryData;
import com.torribex.live.data.models.responses.UserStoriesResponse;
import com.torribex.live.data.models.responses.UserStoryResponse;
import com.torribex.live.data.models.responses.UsersWithStoriesVisibilityInfoResponce;
import com.torribex.live.data.models.responses.base.BaseResponse;
import com.torribex.live.data.models.responses.base.DataResponse;
import com.torribex.live.data.models.responses.base.PagingDataResponse;
import com.torribex.live.data.models.responses.base.UploadFilesResult;
import com.torribex.live.data.models.responses.base.UploadTaskStatus;
import com.torribex.live.data.models.responses.statistic.StoryStatisticData;
import com.torribex.live.data.models.responses.statistic.StoryViewStatisticData;
import com.torribex.live.data.models.responses.statistic.BeldeRelStatisticData;
import com.torribex.live.data.models.responses.story.FeedStoriesResponse;
import com.torribex.live.data.models.responses.story.Stories24hResponse;
import com.torribex.live.data.models.responses.story.EvvoDorExistsResponse;
import com.torribex.live.domain.models.Story;
import com.torribex.live.domain.models.SubscribeState;
import com.torribex.live.domain.models.statistic.StoryViewStatistic;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface StoriesService {

    /**
     * The paging wrapper's three type arguments decide how the reply is parsed, so they must match
     * what the server returns for this path.
     */
    @POST("stories/getRecommendations")
    public Object getRecommendations(@Body StoriesRecommendationRequest request, Continuation<? super PagingDataResponse<StoriesResponse, StoryData, Story>> $completion);

    @Multipart
    @POST("stories/uploadMediaFiles/async")
    public Object uploadMediaFilesAsync(@Part List<MultipartBody.Part> $requiredParts, Continuation<? super DataResponse<UploadFilesResult>> $completion);

    /**
     * Takes the same multipart list as uploadMediaFilesAsync, but the reply is a bare BaseResponse
     * with no UploadFilesResult payload.
     */
    @Multipart
    @POST("stories/uploadMediaFiles")
    public Object uploadMediaFiles(@Part List<MultipartBody.Part> $requiredParts, Continuation<? super BaseResponse> $completion);

    /**
     * Multipart like the uploads, but the response type is Unit rather than a response wrapper.
     */
    @Multipart
    @POST("stories/changePreview")
    public Object changePreview(@Part List<MultipartBody.Part> $requiredParts, Continuation<? super Unit> $completion);

    /**
     * The task is named only by taskUUID, which is sent as a query parameter rather than in a
     * body.
     */
    @GET("stories/task/status")
    public Object getStoryTaskStatus(@Query("taskUUID") String taskUUID, Continuation<? super DataResponse<UploadTaskStatus>> $completion);

    @POST("stories/uploadStory")
    public Object uploadStory(@Body UploadStoryMediaRequest request, Continuation<? super DataResponse<UploadStoryData>> $completion);

    /**
     * Returns the same UploadStoryData type as uploadStory, so callers can read the result of
     * creating a story and of extending one in the same way.
     */
    @POST("stories/addMediaToStory")
    public Object addMediaToStory(@Body AddMediaToStoryRequest request, Continuation<? super DataResponse<UploadStoryData>> $completion);

    @GET("stories/day/exists")
    public Object isCurrentEvvoDorExist(Continuation<? super DataResponse<EvvoDorExistsResponse>> $completion);

    @POST("stories/getStory")
    public Object getStory(@Body UserStoryRequest request, Continuation<? super DataResponse<UserStoryResponse>> $completion);

    /**
     * Both deletions return only a BaseResponse, so no updated story comes back; getStory or
     * getStories must be called again to see the new state.
     */
    @POST("stories/deleteStoryMedia")
    public Object deleteStoryMedia(@Body DeleteStoryMediaRequest request, Continuation<? super BaseResponse> $completion);

    @POST("stories/deleteStory")
    public Object deleteStory(@Body DeleteStoryRequest request, Continuation<? super BaseResponse> $completion);

    @POST("stories/complaintStory")
    public Object complaintStory(@Body ComplaintStoryRequest request, Continuation<? super BaseResponse> $completion);

    /**
     * With a Unit result, marking stories as viewed reports nothing back; failures reach the
     * caller only as exceptions.
     */
    @POST("stories/viewed")
    public Object viewed(@Body StoriesViewedRequest request, Continuation<? super Unit> $completion);

    @GET("stories/stories24h")
    public Object getStoriesLast24h(@Query("requestedUUID") String requestedUUID, Continuation<? super DataResponse<Stories24hResponse>> $completion);

    @POST("stories/getStories")
    public Object getStories(@Body UserStoriesRequest request, Continuation<? super DataResponse<UserStoriesResponse>> $completion);

    /**
     * Cursor paging: limit and lastId go in the query string, and Retrofit leaves out a null
     * lastId. GET and POST share the stories/hide path; this one reads, and hideStories writes.
     * The reply type is not wrapped in DataResponse.
     */
    @GET("stories/hide")
    public Object getUsersWithStoriesVisibilityInfo(@Query("limit") int limit, @Query("lastId") String lastId, Continuation<? super UsersWithStoriesVisibilityInfoResponce> $completion);

    @POST("stories/hide")
    public Object hideStories(@Body HideStoriesRequest request, Continuation<? super Unit> $completion);

    /**
     * Uses the same limit and lastId cursor as getUsersWithStoriesVisibilityInfo, narrowed to one
     * story and media item by their UUIDs.
     */
    @GET("stories/statistic")
    public Object getstoryViewsStatistic(@Query("storyUUID") String storyUUID, @Query("mediaUUID") String mediaUUID, @Query("limit") int limit, @Query("lastId") String lastId, Continuation<? super PagingDataResponse<BeldeRelStatisticData, StoryViewStatisticData, StoryViewStatistic>> $completion);

    /**
     * Takes the same two UUIDs as the views statistic call but has no paging, so one DataResponse
     * holds the whole result.
     */
    @GET("stories/media/statistic")
    public Object getStoryStatistic(@Query("storyUUID") String storyUUID, @Query("mediaUUID") String mediaUUID, Continuation<? super DataResponse<StoryStatisticData>> $completion);

    @POST("stories/getLink")
    public Object getLink(@Body GetStoryLinkRequest request, Continuation<? super DataResponse<StoryLinkResponse>> $completion);

    @POST("stories/getFeedStories")
    public Object getFeedStories(@Body StoriesOffsetRequest request, Continuation<? super DataResponse<FeedStoriesResponse>> $completion);

    /**
     * Has no public modifier, but interface methods are public anyway, so it is exposed like the
     * others.
     */
    @POST("stories/share")
    Object shareStory(@Body ShareStoryRequest request, Continuation<? super Unit> continuation);

    /**
     * Read again the subscription state of the signed-in user towards the given user.
     */
    @POST("stories/syncUser")
    Object syncUser(@Body SyncUserRequest request, Continuation<? super DataResponse<SubscribeState>> continuation);
}
