package com.torribex.live.data.services;

import com.torribex.live.data.models.requests.events.EventsRequest;
import com.torribex.live.data.models.requests.events.LinkEventRequest;
import com.torribex.live.data.models.requests.events.PostLinkEventRequest;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @ Данный интерфейс - это API для работы с событиями в системе. Он позволяет отправлять события на сервер с помощью
 * HTTP-запросов. Аннотации `@POST` указывают, что данные события отправляются на указанные URL-адреса.
 */
public interface EventsService {


    /**
     * Kotlin callers see these as suspend functions. Unit discards the response body, so a failed
     * call shows up only as a thrown exception.
     */
    @POST("statistic/events")
    Object sendEvents(@Body EventsRequest request, Continuation<? super Unit> continuation);


    @POST("stories/link/redirect")
    Object sendLinkEvent(@Body LinkEventRequest linkEventRequest, Continuation<? super Unit> continuation);


    /**
     * Post links use their own request type and path, separate from the stories redirect above.
     */
    @POST("posts/link/redirect")
    Object sendPostLinkEvent(@Body PostLinkEventRequest postLinkEventRequest, Continuation<? super Unit> continuation);
}
