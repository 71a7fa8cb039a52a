package app.mappers

import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.data.models.responses.base.BaseResponse
import com.torribex.live.data.models.responses.base.DataResponse
import com.torribex.live.domain.models.BaseResult

/**
 * Reads the server's envelope: status 200 is success, any other status is the server's error.
 */
object ResponseMapper {
    fun toResult(response: BaseResponse): BaseResult =
        if (response.status == 200) {
            BaseResult.Success
        } else {
            BaseResult.Error(ServerApiException(response.status, response.error.orEmpty()))
        }

    fun map(response: BaseResponse): BaseResult = toResult(response)
}

fun BaseResponse.toBaseResult(): BaseResult = ResponseMapper.toResult(this)

/**
 * Throws the server's error as a ServerApiException when the status is not 200.
 */
fun BaseResponse.unwrap() {
    if (status != 200) throw ServerApiException(status, error.orEmpty())
}

/**
 * The data of a successful answer; throws the server's error when the status is not 200.
 */
fun <T> DataResponse<T>.unwrap(): T {
    if (status != 200) throw ServerApiException(status, error)
    return data
}
