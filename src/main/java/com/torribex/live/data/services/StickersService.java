package com.torribex.live.data.services;

import com.torribex.live.data.models.responses.base.DataResponse;
import com.torribex.live.data.models.responses.stickers.StickersResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

/**
 * @ Код представляет собой интерфейс StickersService, который определяет метод getStickers для получения списка стикеров.
 * Он используется в библиотеке Retrofit для аннотирования методов в интерфейсах с REST API. В этом интерфейсе аннотация
 * @GET("stickers") указывает, что метод getStickers использует метод запроса GET и URL-адрес "stickers".
 * Ответ содержит объект StickersResponse, обёрнутый в DataResponse.
 */
public interface StickersService {

    /**
     * No query parameters are sent. The whole sticker set therefore comes back in one
     * DataResponse, with no paging to continue.
     */
    @GET("stickers")
    Object getStickers(Continuation<? super DataResponse<StickersResponse>> continuation);
}
