package app.repository

import com.torribex.live.data.services.AppRegisterService
import tokens.TokenStore

/**
 * What AppTokenRegistrar registers with: the app's local data and the registration service.
 */
class AppInitializer(
    val target: TokenStore,
    val registerService: AppRegisterService
)
