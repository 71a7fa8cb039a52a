package app.stories2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.DataWrapper
import errors.ErrorMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.auth.LogoutUseCase

open class BaseViewModel : ViewModel() {


    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    internal val mutex = Mutex()

    /**
     * Holds any state object. It starts as EmptyState and is replaced by loading, empty or error
     * states.
     */
    @JvmField internal val _screenState = MutableStateFlow<Any>(EmptyState.instance)

    open val screenState: StateFlow<Any> = _screenState

    /** True while the screen state is LoadingState; BaseFragment shows its loader meanwhile. */
    open val isLoading: Flow<Boolean> = _screenState.map { it is LoadingState }

    private val errorHandler: CoroutineExceptionHandler = ErrorHandler(this)

    fun <T> Flow<T>.catchError(): Flow<T> = catch { reportError(it) }

    /** The call form the comment view models use: catchError(flow). */
    @JvmName("catchErrorOf")
    fun <T> catchError(flow: Flow<T>): Flow<T> = flow.catchError()

    fun <T> Flow<DataWrapper<T>>.handleError(): Flow<DataWrapper<T>> = map { wrapper ->
        wrapper.handleError()
        wrapper
    }

    /**
     * Reads only the first emission. first() throws if the flow completes without emitting.
     */
    suspend fun <T> Flow<DataWrapper<T>>.handleErrorAndGetData(): T? {
        return first().handleErrorAndGetData()
    }

    suspend fun <T> Flow<DataWrapper<T>>.handleErrorAndGetOptionalData(): T? {
        return first().handleErrorAndGetOptionalData()
    }

    /**
     * Mapping runs before cachedIn, so mapped pages are cached and reused by later collectors
     * until viewModelScope ends.
     */
    fun <T : Any, S : Any> Flow<PagingData<T>>.collectPagingRequest(mappedData: (T) -> S): Flow<PagingData<S>> =
        map { pagingData -> pagingData.map { mappedData(it) } }
            .cachedIn(viewModelScope)

    /**
     * The upstream stays active for 5000 ms after the last collector leaves, so a brief
     * resubscribe reuses it.
     */
    fun <T> Flow<T>.stateIn(initialValue: T): StateFlow<T> =
        stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue)

    /**
     * Emits in a new coroutine, so callers do not suspend.
     */
    fun <T> MutableSharedFlow<T>.emitScoped(value: T) {
        viewModelScope.launch {
            emit(value)
        }
    }

    /** The call form the view models and screens use: emitScoped(flow, value). */
    @JvmName("emitScopedTo")
    fun <T> emitScoped(flow: MutableSharedFlow<T>, value: T) = flow.emitScoped(value)

    fun launchSafe(block: suspend CoroutineScope.() -> Unit) {
        // Unlike the three-argument overload, this one shows loading by default.
        launchSafe(block, Dispatchers.IO, true)
    }

    /**
     * Reports the error of the [DataWrapper], if any.
     */
    fun <T> DataWrapper<T>.handleError(): Unit? = error?.let {
        reportError(it)
    }

    /**
     * Reports the error of the [DataWrapper], if any, and returns its data.
     */
    fun <T> DataWrapper<T>.handleErrorAndGetData(): T? {
        handleError()
        return data
    }

    /**
     * Reports the error of the [DataWrapper], if any, and returns its data, which may be null.
     */
    fun <T> DataWrapper<T>.handleErrorAndGetOptionalData(): T? {
        handleError()
        return data
    }

    fun reportError(e: Throwable) {
        e.printStackTrace()

        // Only an unhandled ServerApiException changes the screen state; other errors are only
        // printed.
        if (e is ServerApiException) {
            val isHandled = handleServerError(e)
            //handle ServerApiException
            if (!isHandled) {
                _screenState.value = ErrorState2(ErrorMessage(e.message ?: "Unknown error", 2, false))
            }
        } else {
            e.message
        }
    }

    /**
     * Subclasses return true when they handled the error, which suppresses the default error
     * state.
     */
    open fun handleServerError(serverApiException: ServerApiException): Boolean {
        return false
    }
    /**
     * Launch safely on [dispatcher], showing the loading state only if [showLoading] is set
     */

    fun launchSafe(
        block: suspend CoroutineScope.() -> Unit,
        dispatcher: CoroutineDispatcher,
        showLoading: Boolean = false
    ) {
        // Uncaught failures from block go to errorHandler.
        viewModelScope.launch(errorHandler) {
            with(
                LaunchSafeCoroutine(
                    this@BaseViewModel,
                    showLoading,
                    dispatcher,
                    block
                )
            ) {
                this@launch()
            }
        }
    }


    /**Launch safely and ignore loading state*/
    fun launchSafeWithoutLoading(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(errorHandler + Dispatchers.IO) {
            with(
                LaunchSafeWithoutLoadingBlock(
                    block,
                )
            ) {
                this@launch()
            }
        }
    }

    fun <T> SendChannel<T>.sendSafe(
        value: T
    ) {
        // Each send runs in its own IO coroutine, so callers never suspend and several sends may
        // arrive out of order.
        launchSafeWithoutLoading {
            with(
                SendSafeBlock(
                    this@sendSafe,
                    value
                )
            ) {
                this@launchSafeWithoutLoading()
            }
        }
    }

    /** sendSafe with the channel as its first argument, as emitScoped(flow, value) takes its flow. */
    @JvmName("sendSafeTo")
    fun <T> sendSafe(channel: SendChannel<T>, value: T) = channel.sendSafe(value)
}
