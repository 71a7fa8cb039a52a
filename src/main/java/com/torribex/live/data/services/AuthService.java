package com.torribex.live.data.services;

import com.torribex.live.data.models.requests.ChangePasswordRequest;
import com.torribex.live.data.models.requests.CheckLoginRequest;
import com.torribex.live.data.models.requests.EmailCodeRequest;
import com.torribex.live.data.models.requests.EmailRequest;
import com.torribex.live.data.models.requests.LoginRequest;
import com.torribex.live.data.models.requests.RecoveryPasswordRequest;
import com.torribex.live.data.models.requests.RegistrationRequest;
import com.torribex.live.data.models.responses.CheckLoginResponse;
import com.torribex.live.data.models.responses.DeletionTimeoutData;
import com.torribex.live.data.models.responses.LoginResponse;
import com.torribex.live.data.models.responses.PrivacyPolicyData;
import com.torribex.live.data.models.responses.RegistrationResponse;
import com.torribex.live.data.models.responses.TermsOfUseData;
import com.torribex.live.data.models.responses.VersionData;
import com.torribex.live.data.models.responses.auth.ActivitiesResponse;
import com.torribex.live.data.models.responses.base.BaseResponse;
import com.torribex.live.data.models.responses.base.DataResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * HTTP requests of sign-in, registration, e-mail codes, password and account deletion.
 */
public interface AuthService {

    /**
     * Change the password of the signed-in user.
     */
    @POST("auth/changePassword")
    Object changePassword(@Body ChangePasswordRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Tell whether a login is already taken.
     */
    @POST("auth/checkLogin")
    Object checkLogin(@Body CheckLoginRequest request, Continuation<? super DataResponse<CheckLoginResponse>> continuation);


    /**
     * Delete the signed-in account at once.
     */
    @POST("auth/deleteAccount")
    Object deleteAccount(Continuation<? super BaseResponse> continuation);


    /**
     * Last activity of users, in seconds, keyed by uuid; uuids are comma-separated.
     */
    @GET("auth/activities")
    Object getActivities(@Query("uuids") String uuids, Continuation<? super DataResponse<ActivitiesResponse>> continuation);


    /**
     * Days left before a scheduled account deletion.
     */
    @GET("auth/deletionTimeout")
    Object getDeletionTimeout(Continuation<? super DataResponse<DeletionTimeoutData>> continuation);


    @GET("auth/privacyPolicy")
    Object getPrivacyPolicy(Continuation<? super DataResponse<PrivacyPolicyData>> continuation);


    @GET("auth/termsOfUse")
    Object getTermsOfUse(Continuation<? super DataResponse<TermsOfUseData>> continuation);


    /**
     * Server version for the given platform.
     */
    @GET("auth/version")
    Object getVersion(@Query("platform") String platform, Continuation<? super DataResponse<VersionData>> continuation);


    @POST("auth/login")
    Object login(@Body LoginRequest request, Continuation<? super LoginResponse> continuation);


    @POST("auth/register")
    Object register(@Body RegistrationRequest request, Continuation<? super RegistrationResponse> continuation);


    /**
     * Schedule the deletion of the signed-in account.
     */
    @POST("auth/startAccountDeletion")
    Object startAccountDeletion(Continuation<? super BaseResponse> continuation);


    /**
     * Cancel a scheduled account deletion.
     */
    @POST("auth/stopAccountDeletion")
    Object stopAccountDeletion(Continuation<? super BaseResponse> continuation);


    /**
     * Set a new password once the recovery code of the address was accepted.
     */
    @POST("auth/passwordRecovery")
    Object passwordRecovery(@Body RecoveryPasswordRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Send a registration code to the address.
     */
    @POST("auth/registration/email")
    Object registrationEmailVerification(@Body EmailRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Check a registration code.
     */
    @POST("auth/registration/email/code")
    Object registrationEmailVerification(@Body EmailCodeRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Send a password recovery code to the address.
     */
    @POST("auth/recovery/email")
    Object recoveryEmailVerification(@Body EmailRequest request, Continuation<? super BaseResponse> continuation);


    @POST("auth/recovery/email/code")
    Object recoveryEmailCodeVerification(@Body EmailCodeRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Send a code to the new address of the signed-in user.
     */
    @POST("auth/changeEmail/email")
    Object changeEmailVerification(@Body EmailRequest request, Continuation<? super BaseResponse> continuation);


    /**
     * Check the code; on success the new address becomes the account's.
     */
    @POST("auth/changeEmail/email/code")
    Object changeEmailCodeVerification(@Body EmailCodeRequest request, Continuation<? super BaseResponse> continuation);
}
