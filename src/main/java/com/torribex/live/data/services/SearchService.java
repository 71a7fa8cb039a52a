package com.torribex.live.data.services;

import com.torribex.live.data.models.requests.SearchAllRequest;
import com.torribex.live.data.models.requests.SearchByTagRequest;
import com.torribex.live.data.models.requests.SearchRequest;
import com.torribex.live.data.models.requests.SearchTagsRequest;
import com.torribex.live.data.models.requests.SearchTopRequest;
import com.torribex.live.data.models.responses.PostData;
import com.torribex.live.data.models.responses.PostsResponse;
import com.torribex.live.data.models.responses.ProfileData;
import com.torribex.live.data.models.responses.SearchProfilesData;
import com.torribex.live.data.models.responses.SearchTopsData;
import com.torribex.live.data.models.responses.TagData;
import com.torribex.live.data.models.responses.TagsResponse;
import com.torribex.live.data.models.responses.base.DataResponse;
import com.torribex.live.data.models.responses.base.PagingDataResponse;
import com.torribex.live.data.models.responses.search.SearchPagingSourceData;
import com.torribex.live.domain.models.Profile;
import com.torribex.live.domain.models.Publication;
import com.torribex.live.domain.models.Tag;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Это интерфейс для API поиска, который определяет несколько методов, которые выполняют POST-запросы к серверу
 * для поиска информации. Каждый метод возвращает объект,
 * который можно использовать для обработки результатов поиска.
 */
public interface SearchService {

    /**
     * Метод findAll() - поиск всех элементов
     */
    @POST("search/findAll")
    Object findAll(@Body SearchAllRequest searchAllRequest, Continuation<? super DataResponse<SearchPagingSourceData>> continuation);


    /**
     * Метод findByTag() - поиск по тегу
     */
    @POST("search/findByTag")
    Object findByTag(@Body SearchByTagRequest searchByTagRequest,
                     Continuation<? super PagingDataResponse<PostsResponse, PostData, Publication>> continuation);


    /**
     * Метод findProfile() - поиск профиля
     */
    @POST("search/findProfile")
    Object findProfile(@Body SearchRequest searchRequest,
                       Continuation<? super PagingDataResponse<SearchProfilesData, ProfileData, Profile>> continuation);


    /**
     * Метод findTag() - поиск тега
     */
    @POST("search/findTag")
    Object findTag(@Body SearchTagsRequest searchTagsRequest,
                   Continuation<? super PagingDataResponse<TagsResponse, TagData, Tag>> continuation);


    /**
     * Метод findTop() - поиск топа
     * */
    @POST("search/getTop")
    Object findTop(@Body SearchTopRequest searchTopRequest,
                   Continuation<? super PagingDataResponse<SearchTopsData, ProfileData, Profile>> continuation);
}
