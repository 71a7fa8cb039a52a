package com.torribex.live.data.services;

import com.torribex.live.data.models.requests.RefreshTokenRequest;
import com.torribex.live.data.models.responses.RefreshTokenResponse;
import com.torribex.live.data.models.responses.base.DataResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Данный интерфейс содержит метод refreshToken, который позволяет пользователю обновить свой токен аутентификации.
 */
public interface RefreshTokenService {


    /**
     * Метод refreshToken отправляет POST-запрос для получения нового токена аутентификации.
     */
    @POST("auth/refreshToken")
    Object refreshToken(@Body RefreshTokenRequest refreshTokenRequest,
                        Continuation<? super DataResponse<RefreshTokenResponse>> continuation);
}
