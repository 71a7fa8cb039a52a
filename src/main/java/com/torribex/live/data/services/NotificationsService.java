package com.torribex.live.data.services;

import com.torribex.live.data.models.requests.notifications.ChangeTokenStatusRequest;
import com.torribex.live.data.models.requests.notifications.RefreshNotificationToken;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Этот интерфейс NotificationsService определяет методы для отправки
 * на сервер токена уведомлений пользователя и его статуса.
 */
public interface NotificationsService {

    /**
     * Создание или обновление токена уведомлений пользователя.
     */
    @POST("auth/notifications/token")
    Object refreshNotificationToken(@Body RefreshNotificationToken notificationToken, Continuation<? super Unit> continuation);


    /**
     * Изменение статуса токена уведомлений пользователя.
     */
    @POST("auth/notifications/token/status")
    Object changeTokenStatus(@Body ChangeTokenStatusRequest request, Continuation<? super Unit> continuation);
}
