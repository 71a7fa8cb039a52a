package com.torribex.live.data.services;

import com.torribex.live.data.models.FlipsData;
import com.torribex.live.data.models.responses.FlipsResponce;
import com.torribex.live.data.models.responses.PostData;
import com.torribex.live.data.models.responses.PostsResponse;
import com.torribex.live.data.models.responses.RecommendationResponse;
import com.torribex.live.data.models.responses.StoriesRecommendationsResponse;
import com.torribex.live.data.models.responses.StoryData;
import com.torribex.live.data.models.responses.base.DataResponse;
import com.torribex.live.data.models.responses.base.PagingDataResponse;
import com.torribex.live.domain.models.Flips;
import com.torribex.live.domain.models.Publication;
import com.torribex.live.domain.models.Story;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Этот код представляет собой интерфейс RecommendationsService,
 * который содержит методы для получения рекомендаций через API сервиса.
 */
public interface RecommendationsService {

    /**
     * Аннотация @GET указывает, что метод getRecommendationsFlips() будет выполнять GET-запрос.
     */
    @GET("recommendations/flips")
    Object getRecommendationsFlips(@Query("limit") int limit, @Query("offset") int offset, @Query("stream") String stream,
                                   Continuation<? super PagingDataResponse<FlipsResponce, FlipsData, Flips>> continuation);


    /**
     * @ Метод recommendations помечен аннотацией @GET, что указывает на то, что метод будет выполнять HTTP GET-запрос.
     *
     * Параметры метода:
     * page: номер страницы, которую нужно получить. Является обязательным параметром.
     * continuation: объект типа Continuation, который используется для возврата результата выполнения метода.
     * Метод возвращает объект типа DataResponse<RecommendationResponse>, который представляет собой структурированные
     * данные в виде экземпляра класса RecommendationResponse. Тип данных DataResponse используется для представления
     * ответа сервера на запрос.
     */
    @GET("recommendations/tiles")
    Object recommendations(@Query("page") int page, Continuation<? super DataResponse<RecommendationResponse>> continuation);


    /**
     * @ Данный фрагмент кода содержит определение функции recommendationsPostsAndFlips(), которая принимает аргументы:
     * limit - параметр, определяющий максимальное количество возвращаемых рекомендаций;
     * offset - параметр, указывающий, с какой рекомендации нужно начать возврат результатов;
     * stream - поток рекомендаций.
     */
    @GET("recommendations/postsAndFlips")
    Object recommendationsPostsAndFlips(@Query("limit") int limit, @Query("offset") int offset, @Query("stream") String stream,
                                        Continuation<? super PagingDataResponse<PostsResponse, PostData, Publication>> continuation);


    /**
     * @ интерфейс RecommendationsService содержит метод recommendationsStories(), который
     * выполняет GET-запрос к API для получения рекомендаций по историям пользователей.
     */
    @GET("recommendations/stories")
    Object recommendationsStories(@Query("limit") int limit, @Query("offset") int offset, @Query("stream") String stream,
                                  Continuation<? super PagingDataResponse<StoriesRecommendationsResponse, StoryData, Story>> continuation);
}
