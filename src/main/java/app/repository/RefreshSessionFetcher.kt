/*
 * Exchanges the stored refresh token for a new access and refresh token pair through the token
 * service.
 */
package app.repository

import com.torribex.live.data.models.requests.RefreshTokenRequest
import com.torribex.live.data.services.RefreshTokenService
import com.torribex.live.domain.models.RefreshSessionInfo

class RefreshSessionFetcher(private val service: RefreshTokenService,
                            private val token: String) {

  suspend fun refreshSession(): RefreshSessionInfo {
    val response = service.refreshToken(RefreshTokenRequest(refreshToken = token))

    // The non-null assertion throws when the response carries no data, so a failed refresh
    // surfaces as an exception.
    return with(response.data!!) {
      RefreshSessionInfo(
        accessToken = accessToken,
        refreshToken = refreshToken
      )
    }
  }
}
