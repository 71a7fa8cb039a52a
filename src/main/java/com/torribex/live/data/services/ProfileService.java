package com.torribex.live.data.services;

import okhttp3.MultipartBody;

import com.torribex.live.data.models.FlipsData;
import com.torribex.live.data.models.requests.AcceptSubscriptionRequest;
import com.torribex.live.data.models.requests.AddToBlackListRequest;
import com.torribex.live.data.models.requests.AddToAlbeVikRequest;
import com.torribex.live.data.models.requests.ComplaintProfileUserRequest;
import com.torribex.live.data.models.requests.IsSubscribedRequest;
import com.torribex.live.data.models.requests.PostsRangeRequest;
import com.torribex.live.data.models.requests.ProfileChangeLoginRequest;
import com.torribex.live.data.models.requests.ProfileChangePrivacyRequest;
import com.torribex.live.data.models.requests.ProfileChangeRequest;
import com.torribex.live.data.models.requests.ProfilePostsRequest;
import com.torribex.live.data.models.requests.ProfileRequest;
import com.torribex.live.data.models.requests.ProfileRequestByLogin;
import com.torribex.live.data.models.requests.ProfileSettingsRequest;
import com.torribex.live.data.models.requests.RemoveBlacklistRequest;
import com.torribex.live.data.models.requests.SubscribeRequest;
import com.torribex.live.data.models.requests.SubscribersRequest;
import com.torribex.live.data.models.requests.SubscriptionsRequest;
import com.torribex.live.data.models.requests.UnSubscribeRequest;
import com.torribex.live.data.models.requests.actions.GetSubscriptionRequestsRequest;
import com.torribex.live.data.models.requests.actions.ReadActionsRequest;
import com.torribex.live.data.models.responses.BlacklistResponse;
import com.torribex.live.data.models.responses.ComplaintUserReasonsResponse;
import com.torribex.live.data.models.responses.FlipsResponce;
import com.torribex.live.data.models.responses.GetProfileLinkResponce;
import com.torribex.live.data.models.responses.AlbevikResponse;
import com.torribex.live.data.models.responses.IsUserBlockedResponse;
import com.torribex.live.data.models.responses.NotificationSettingsData;
import com.torribex.live.data.models.responses.NotificationSettingsRequest;
import com.torribex.live.data.models.responses.PostData;
import com.torribex.live.data.models.responses.PostsResponse;
import com.torribex.live.data.models.responses.ProfileInfoData;
import com.torribex.live.data.models.responses.ProfileSettingsData;
import com.torribex.live.data.models.responses.RestrictionsResponse;
import com.torribex.live.data.models.responses.SubscribedResponse;
import com.torribex.live.data.models.responses.SubscriberData;
import com.torribex.live.data.models.responses.SubscribersResponse;
import com.torribex.live.data.models.responses.SubscriptionData;
import com.torribex.live.data.models.responses.SubscriptionsResponse;
import com.torribex.live.data.models.responses.VerificationRequestsResponce;
import com.torribex.live.data.models.responses.actions.ActionsGroupData;
import com.torribex.live.data.models.responses.actions.GetActionsResponse;
import com.torribex.live.data.models.responses.actions.GetCountSubscribersRequestsResponse;
import com.torribex.live.data.models.responses.actions.GetSubscriptionRequestsResponse;
import com.torribex.live.data.models.responses.actions.SubscriptionRequestData;
import com.torribex.live.data.models.responses.base.BaseResponse;
import com.torribex.live.data.models.responses.base.DataResponse;
import com.torribex.live.data.models.responses.base.PagingDataResponse;
import com.torribex.live.data.models.responses.comments.BlockedUserData;
import com.torribex.live.domain.models.BlockedUser;
import com.torribex.live.domain.models.Flips;
import com.torribex.live.domain.models.Publication;
import com.torribex.live.domain.models.Subscriber;
import com.torribex.live.domain.models.Subscription;
import com.torribex.live.domain.models.SubscriptionRequest;
import com.torribex.live.domain.models.actions.ActionsGroup;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * @ Основная задача - указание методов, используемых для работы с модулем профиля пользователя и определение их сигнатур.
 * При правильном использовании этих методов, можно создавать приложения, которые позволяют пользователям управлять
 * профилем и настраиваемыми параметрами.
 *
 * Например, можно создать методы для получения и обновления информации о профиле пользователя или для управления настройками,
 * такими как уведомления или конфиденциальность. Создавать методы для блокировки или разблокировки пользователей в профиле,
 * а также получения списка заблокированных пользователей.
 */
public interface ProfileService {


    /**
     * @ Метод acceptSubscription принимает объект request типа AcceptSubscriptionRequest и континуацию (continuation)
     * типа Continuation<? super Unit>. Аннотация @POST указывает на то, что метод реагирует на запросы POST,
     * а ее значение "profile/acceptSubscription" указывает на путь запроса.
     */
    @POST("profile/acceptSubscription")
    Object acceptSubscription(@Body AcceptSubscriptionRequest request, Continuation<? super Unit> continuation);


    /**
     * @ В данном коде интерфейс ProfileService содержит метод addToBlackList(), который используется
     * для добавления пользователя в черный список.
     */
    @POST("profile/blacklist")
    Object addToBlackList(@Body AddToBlackListRequest request, Continuation<? super Unit> continuation);


    /**
     * @ данный код определяет метод `addToAlbeVik()` в интерфейсе `ProfileService`. Метод используется для отправки
     * запроса на сервер, чтобы добавить пользователя в "серый список". В качестве параметра метод принимает объект
     * `AddToAlbeVikRequest`, который содержит в себе данные запроса, а также объект `Continuation`, который используется
     * для возвращения результата запроса. Метод помечен аннотацией `@POST`, что указывает на то, что метод используется
     * для отправки запроса методом POST на указанный в аннотации путь ("profile/greylist").
     */
    @POST("profile/greylist")
    Object addToAlbeVik(@Body AddToAlbeVikRequest request, Continuation<? super Unit> continuation);


    /**
     * Sends exactly one multipart part, unlike the list-based uploads in this file. A caller with
     * several files must make several calls.
     */
    @Multipart
    @POST("profile/changeAvatar")
    Object changeAvatar(@Part MultipartBody.Part file, Continuation<? super BaseResponse> continuation);

    /**
     * @ Метод changeLogin используется для изменения логина пользователя и принимает два аргумента:
     * request: ProfileChangeLoginRequest – это объект, содержащий данные запроса.
     * continuation: Continuation<? super BaseResponse> – это объект, используемый для продолжения выполнения корутины
     * после получения ответа от сервера.
     */
    @POST("profile/changeLogin")
    Object changeLogin(@Body ProfileChangeLoginRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * @ В данном коде определяется метод changePrivacy(), который отправляет запрос на изменение настроек приватности
     * пользователя. Метод принимает два аргумента: объект ProfileChangePrivacyRequest, содержащий данные о новой настройке
     * приватности, и объект Continuation<? super Unit>, который будет использоваться для возвращения результата операции.
     */
    @POST("profile/changePrivate")
    Object changePrivacy(@Body ProfileChangePrivacyRequest request, Continuation<? super Unit> continuation);


    /**
     * @ Функция changeProfile отправляет POST-запрос на изменение профиля пользователя по пути "profile/changeProfile".
     * В параметрах этой функции передается объект запроса (request) и объект обратного вызова (continuation).
     */
    @POST("profile/changeProfile")
    Object changeProfile(@Body ProfileChangeRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * @ Метод changeProfileSettings() отправляет запрос на сервер, чтобы изменить настройки профиля пользователя.
     * В качестве аргументов он принимает:
     * request: ProfileSettingsRequest - объект, содержащий новые значения настроек профиля, которые пользователь хочет изменить.
     * continuation: Continuation<? super BaseResponse> - объект типа continuation, который используется для управления
     * асинхронными запросами.
     */
    @POST("profile/changeProfileSettings")
    Object changeProfileSettings(@Body ProfileSettingsRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * @ Метод complaintUser пожаловаться на профиль пользователя. Это приостанавливаемая (suspending) функция,
     * которая принимает два аргумента: объект ComplaintProfileUserRequest, который содержит данные о жалобе
     * на пользователя, и объект типа Continuation для возврата результата на вызывающий код.
     */
    @POST("profile/complaintUser")
    Object complaintUser(@Body ComplaintProfileUserRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * @ Данная функция выполняет удаление аватара пользователя с помощью POST-запроса к конечной точке "profile/deleteAvatar".
     */
    @POST("profile/deleteAvatar")
    Object deleteAvatar(Continuation<? super BaseResponse> continuation);

    /**
     * Функция getActions из интерфейса ProfileService возвращает обработанные действия профиля.
     * Использование аннотации @GET указывает, что запрос к указанному URL-адресу является методом GET.
     */
    @GET("profile/actions/processed")
    Object getActions(@Query("limit") int limit,
                                      @Query("offset") int offset,
                                      Continuation<? super PagingDataResponse<GetActionsResponse,
            ActionsGroupData, ActionsGroup>> continuation);


    /**
     * Функция getBlacklist возвращает черный список пользователей
     */
    @GET("profile/blacklist")
    Object getBlacklist(@Query("limit") int limit,
                                        @Query("lastId") String lastId,
                                        @Query("searchString") String searchString,
                                        Continuation<? super PagingDataResponse<BlacklistResponse, BlockedUserData, BlockedUser>> continuation);


    /**
     * @ Этот код определяет функцию getComplaintReasons() в интерфейсе ProfileService, которая отправляет
     * POST-запрос на адрес "profile/getComplaintReasons" и возвращает объект DataResponse<ComplaintUserReasonsResponse>.
     */
    @POST("profile/getComplaintReasons")
    Object getComplaintReasons(Continuation<? super DataResponse<ComplaintUserReasonsResponse>> continuation);


    /**
     * @ Метод getCountSubscribersRequests() отправляет запрос на получение количества запросов на подписку от пользователей.
     */
    @POST("profile/getCountSubscribersRequests")
    Object getCountSubscribersRequests(Continuation<? super DataResponse<GetCountSubscribersRequestsResponse>> continuation);


    /**
     * @ Функция getAlbevik возвращает серый список пользователей.
     */
    @GET("profile/greylist")
    Object getAlbevik(@Query("limit") int limit,
                                       @Query("lastId") String lastId,
                                       @Query("searchString") String searchString,
                                       Continuation<? super PagingDataResponse<AlbevikResponse, BlockedUserData, BlockedUser>> continuation);


    /**
     * Функция getNotificationSettings служит для получения настроек уведомлений пользователя.
     */
    @GET("profile/notifications")
    Object getNotificationSettings(Continuation<? super DataResponse<NotificationSettingsData>> continuation);


    /**
     * Функция, она принимает два параметра: request и continuation. Параметр request - это объект класса
     * ProfilePostsRequest, который содержит информацию о запросе, который нужно отправить на сервер. Параметр continuation -
     * это объект интерфейса Continuation, который используется для обратного вызова после завершения асинхронной операции.
     *
     * Аннотации используются в коде для указания различных аспектов функции. @POST указывает, что это HTTP-метод POST.
     * Значение аннотации "profile/getPosts" указывает на путь, на котором будет использоваться этот метод.
     */
    @POST("profile/getPosts")
    Object getPosts(@Body ProfilePostsRequest request, Continuation<? super PagingDataResponse<PostsResponse,
            PostData, Publication>> continuation);


    /**
     * @ Аннотация @POST указывает на то, что метод использует HTTP-метод POST для запроса данных на сервер.
     * Значение аннотации указывает на относительный путь запроса.
     */
    @POST("profile/getPostsRange")
    Object getPostsRange(@Body PostsRangeRequest request, Continuation<? super DataResponse<PostsResponse>> continuation);


    /**
     * @ Интерфейс ProfileService содержит метод getProfile(), который помечен аннотацией @POST и имеет путь "profile/getProfile".
     * Метод принимает в себя объект типа ProfileRequest, который содержит данные запроса к API. В качестве параметра также
     * определена continuation, которая является аналогом обратного вызова в Java и используется для возврата результата запроса.
     */
    @POST("profile/getProfile")
    Object getProfile(@Body ProfileRequest request, Continuation<? super DataResponse<ProfileInfoData>> continuation);

    /**
     * Метод getProfileByLogin предназначен для выполнения запроса на получение информации о профиле
     * пользователя по его логину. Он аннотирован @POST, что означает, что метод будет использоваться
     * для отправки данных на сервер.
     */
    @POST("profile/getProfile")
    Object getProfileByLogin(@Body ProfileRequestByLogin request, Continuation<? super DataResponse<ProfileInfoData>> continuation);


    /**
     * @ Интерфейс ProfileService содержит метод getProfileFlips, который используется для получения флипсов
     * профиля пользователя.
     */
    @GET("profile/flips")
    Object getProfileFlips(@Query("requestedUUID") String uuid,
                                           @Query("limit") int limit,
                                           @Query("offset") int offset,
                                           @Query("lastId") String lastId,
                                           @Query("firstId") String firstId,
                                           Continuation<? super PagingDataResponse<FlipsResponce, FlipsData, Flips>> continuation);


    /**
     * @ Данная функция является аннотированным методом интерфейса и принимает два аргумента:
     * profileUuid: тип String - определяет UUID профиля, для которого нужно получить ссылку
     * continuation: объект типа Continuation<? super GetProfileLinkResponce> - сигнатура Continuation в Kotlin,
     * которая позволяет вернуть значение в асинхронном режиме.
     */
    @GET("profile/link/{profileUuid}")
    Object getProfileLink(@Path("profileUuid") String profileUuid, Continuation<? super GetProfileLinkResponce> continuation);


    /**
     * Функция getProfileSettings используется для получения настроек профиля пользователя.
     */
    @POST("profile/getProfileSettings")
    Object getProfileSettings(Continuation<? super DataResponse<ProfileSettingsData>> continuation);

    /**
     * Метод getSubscribers возвращает список подписчиков на профиль пользователя.
     * Он принимает в качестве аргумента объект класса SubscribersRequest, который содержит информацию
     * о параметрах запроса.
     */
    @POST("profile/getSubscribers")
    Object getSubscribers(@Body SubscribersRequest request, Continuation<? super PagingDataResponse<SubscribersResponse,
            SubscriberData, Subscriber>> continuation);


    /**
     * @ Функция getSubscriptionRequests используется для получения запроса на подписку. Она принимает два аргумента:
     * request типа GetSubscriptionRequestsRequest и continuation. Функция является приостанавливаемой (suspend),
     * что означает, что она может приостановить своё выполнение в ожидании ответа на запрос и возобновить его,
     * когда ответ будет получен. Возвращаемый тип функции - PagingDataResponse<GetSubscriptionRequestsResponse,
     * SubscriptionRequestData, SubscriptionRequest>, что означает, что ответ на запрос будет содержать данные
     * о подписке на странице.
     */
    @POST("profile/getSubscriptionRequests")
    Object getSubscriptionRequests(@Body GetSubscriptionRequestsRequest request, Continuation<? super PagingDataResponse<GetSubscriptionRequestsResponse, SubscriptionRequestData, SubscriptionRequest>> continuation);


    /**
     * Функция getSubscriptions используется для получения списка подписок пользователя.
     */
    @POST("profile/getSubscriptions")
    Object getSubscriptions(@Body SubscriptionsRequest request, Continuation<? super PagingDataResponse<SubscriptionsResponse,
            SubscriptionData, Subscription>> continuation);


    /**
     * @ Данный код описывает приостанавливаемый метод получения обработанных событий с фильтром по просмотру.
     * Он принимает два аргумента: булевое значение isSeen, передаваемое в запрос,
     * и continuation для получения результата. Этот метод возвращает объект, который
     * является результатом выполнения запроса.
     */
    @GET("profile/actions/processed")
    Object getUnseenActions(@Query("isSeen") boolean isSeen, Continuation<? super DataResponse<GetActionsResponse>> continuation);


    /**
     * Uses the same GET path and query names as getAlbevik. The body is decoded as
     * DataResponse<RestrictionsResponse> rather than as the paging wrapper, so one server response
     * is read through two models.
     */
    @GET("profile/greylist")
    Object getUserRestrictions(@Query("limit") int limit,
                                               @Query("lastId") String lastId,
                                               @Query("searchString") String searchString,
                                               Continuation<? super DataResponse<RestrictionsResponse>> continuation);


    /**
     * Код содержит описание функции getVerificationRequests() в интерфейсе ProfileService.
     * Функция отправляет запрос на сервер и возвращает результат выполнения запроса в виде
     * объекта DataResponse<VerificationRequestsResponce>, который представляет собой
     * обобщённый тип данных, содержащий данные ответа сервера.
     */
    @GET("profile/confirmation")
    Object getVerificationRequests(Continuation<? super DataResponse<VerificationRequestsResponce>> continuation);


    /**
     * @ Функция isSubscribed запрашивает, подписан ли текущий пользователь.
     */
    @POST("profile/isSubscribed")
    Object isSubscribed(@Body IsSubscribedRequest request, Continuation<? super DataResponse<SubscribedResponse>> continuation);


    /**
     * @ Функция isUserBlocked используется для определения, заблокирован ли пользователь на сервере,
     * и возвращает данные в виде DataResponse<IsUserBlockedResponse> на корутине. Для работы с функцией используются аннотации
     * @Query и @GET, которые определяют параметры запроса и HTTP-метод соответственно.
     */
    @GET("profile/blacklist")
    Object isUserBlocked(@Query("limit") int limit,
                                          @Query("lastId") String lastId,
                                          @Query("searchString") String searchString,
                                          Continuation<? super DataResponse<IsUserBlockedResponse>> continuation);


    /**
     * @ Функция readActions отмечает действия как прочитанные. Она принимает два аргумента:
     * request - объект типа ReadActionsRequest,
     * и continuation - коллбэк с типом Continuation<? super Unit>, который используется для возврата результата
     * операции.
     */
    @POST("profile/actions/processed/read")
    Object readActions(@Body ReadActionsRequest request, Continuation<? super Unit> continuation);


    /**
     * @ Функция removeFromBlacklist удаляет профиль пользователя из списка черных пользователей. В качестве аргументов
     * она принимает объекты RemoveBlacklistRequest и Continuation<? super BaseResponse>, которые используются для
     * настройки параметров запроса и обратного вызова соответственно.
     */
    @HTTP(method = "DELETE", path = "profile/blacklist", hasBody = true)
    Object removeFromBlacklist(@Body RemoveBlacklistRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * @ Метод sendVerificationRequest() отправляет запрос на проверку личности пользователя. Он принимает
     * два параметра: список содержимого HTTP-запроса и объект типа Continuation<? super BaseResponse>,
     * который используется для получения результата в процессе асинхронного выполнения запроса.
     *
     * Аннотация @Multipart означает, что запрос будет отправлен в формате multipart/form-data, а аннотация @POST
     * указывает на то, что метод отправляет запрос методом POST. Значение аннотации "profile/confirmation" -
     * это URL, на который будет отправлен запрос.
     */
    @Multipart
    @POST("profile/confirmation")
    Object sendVerificationRequest(@Part List<MultipartBody.Part> parts, Continuation<? super BaseResponse> continuation);


    /**
     * Функция setNotificationSettings предназначена для отправки настроек уведомлений на сервер.
     */
    @POST("profile/notifications")
    Object setNotificationSettings(@Body NotificationSettingsRequest notifSettingRequest,
                                   Continuation<? super BaseResponse> continuation);


    /**
     * @ Функция subscribe отправляет запрос на сервер для подписки на пользователя. Она принимает три аргумента:
     * первый - объект SubscribeRequest, который содержит данные о пользователе, на которого подписываются;
     * второй - значение заголовка Referer;
     * третий - объект Continuation<? super BaseResponse>, который используется для возврата результата выполнения запроса.
     */
    @POST("profile/subscribe")
    Object subscribe(@Body SubscribeRequest request, @Header("Referer") String referer,
                     Continuation<? super BaseResponse> continuation);


    /**
     * @ Данная строчка кода представляет собой объявление конечной точки HTTP-запроса с методом POST.
     * Аннотация @POST сообщает Retrofit, что данный метод должен быть выполнен с помощью HTTP-метода POST.
     * В качестве параметра метода принимает request - объект SubscribeRequest, который содержит данные
     * запроса подписки. Кроме того, в качестве второго параметра передается Continuation, который используется
     * для возврата ответа сервера.
     */
    @POST("profile/subscribe")
    Object subscribe(@Body SubscribeRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * @ интерфейс ProfileService объявляет метод unSubscribe(), который принимает два аргумента: объект типа UnSubscribeRequest
     * и объект типа Continuation<? super BaseResponse>. Этот метод является аннотированным и использует аннотацию POST для
     * указания того, что он отправляет запрос методом POST на указанный URL ("profile/unsubscribe" в данном случае).
     * Тип аргумента body позволяет передавать данные в запросе для обработки сервером.
     */
    @POST("profile/unsubscribe")
    Object unSubscribe(@Body UnSubscribeRequest request, Continuation<? super BaseResponse> continuation);
}
