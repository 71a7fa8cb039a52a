/*
 * Retrofit interface that registers this app installation with the server. In Java, the suspend
 * call appears as a trailing Continuation argument.
 */
package com.torribex.live.data.services;

import com.torribex.live.data.models.requests.auth.RegisterAppRequest;
import com.torribex.live.data.models.responses.auth.RegisterAppResponse;
import com.torribex.live.data.models.responses.base.DataResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Registers this installation of the app and returns its token.
 */
public interface AppRegisterService {

    /**
     * Sends the request as the body of a POST to auth/registerApp.
     */
    @POST("auth/registerApp")
    Object registerApp(@Body RegisterAppRequest request, Continuation<? super DataResponse<RegisterAppResponse>> continuation);
}
