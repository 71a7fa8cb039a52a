/*
 * Binds one call to one codec: request bodies, response headers, response bodies and web socket
 * streams are opened through the ExchangeCodec, and an IOException on those paths goes through
 * trackFailure before being rethrown. Fields are typed Any and cast at each use, so the
 * constructor chosen decides which methods can run. The network constructor sets codec and
 * delegate, while the VideoCutJob constructor puts a StandaloneClock in call and leaves both null.
 * The MediaClock overrides choose between that clock and delegate.
 */
package app.network.exchange

import client.RealResponseBody
import client.Request
import client.Response
import client.ResponseBuilder
import common.MessageSink
import connection.ExchangeFinder
import connection.RealCall
import connection.RealConnection
import connection.RequestBodySink
import connection.ResponseBodySource
import connection.WebSocketStreams
import http.ExchangeCodec
import java.io.IOException
import java.net.SocketException
import media.PlaybackParameters
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException
import stream.RealBufferedSource

/**
 * Connects one call with the streams of one connection.
 * When built from a [VideoCutJob] and a [MessageSink] it acts as a [MediaClock] backed by a [StandaloneClock].
 */
class Exchange : MediaClock {
    @JvmField
    var failed = false
    @JvmField
    val finder: Any
    @JvmField
    val call: Any
    @JvmField
    var usesLocalCodec = false
    /**
     * Stays null after the VideoCutJob constructor, so the codec-based methods need the network
     * constructor.
     */
    @JvmField
    var codec: Any? = null
    /**
     * The MediaClock overrides cast this to MediaClock; the playback-parameter methods treat null
     * as "use the StandaloneClock in call".
     */
    @JvmField
    var delegate: Any? = null

    constructor(
            call: RealCall,
            finder: ExchangeFinder,
            codec: ExchangeCodec
    ) {
        this.call = call
        this.finder = finder
        this.codec = codec
        this.delegate = codec.connection
    }

    /**
     * Builds a clock-only exchange: finder holds the job, call holds a StandaloneClock fed by
     * messageSink, and usesLocalCodec makes isSingleShot and bytesTransferred read that clock.
     */
    constructor(videoCutJob: VideoCutJob, messageSink: MessageSink) {
        this.finder = videoCutJob
        this.call = StandaloneClock(messageSink)
        usesLocalCodec = true
    }

    /**
     * @param requestDone whether the request body has been completely transmitted.
     * @param responseDone whether the response body has been completely received.
     * @param e the exception that triggered the completion, or null.
     */
    fun messageDone(requestDone: Boolean, responseDone: Boolean, e: IOException?): IOException? {
        // The failure is recorded before the call learns the message ended.
        if (e != null) {
            trackFailure(e)
        }
        return (call as RealCall).messageDone(this@Exchange, requestDone, responseDone, e)
    }

    /**
     * Returns a new sink for the request body.
     */
    fun createRequestBody(request: Request, oneShot: Boolean): RequestBodySink {
        // Overwrites usesLocalCodec, so later isSingleShot and bytesTransferred calls consult the
        // clock that oneShot selects.
        usesLocalCodec = oneShot
        val requestBody = request.body!!
        val contentLength = requestBody.contentLength()
        val rawRequestBody = (codec as ExchangeCodec).createRequestBody(request, contentLength)
        return RequestBodySink(this, rawRequestBody, contentLength)
    }

    /**
     * Returns the source to read the response body from.
     * @param response the response to be read.
     */
    fun openResponseBody(response: Response): RealResponseBody {
        val codec = codec as ExchangeCodec
        try {
            val contentType = response.header("Content-Type")
            val contentLength = codec.reportedContentLength(response)
            val rawSource = codec.openResponseBodySource(response)
            val source = ResponseBodySource(this, rawSource, contentLength)
            return RealResponseBody(contentType, contentLength, RealBufferedSource(source), 1)
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    /**
     * Returns a builder for the response headers.
     */
    fun readResponseHeaders(expectContinue: Boolean): ResponseBuilder? {
        try {
            val result = (codec as ExchangeCodec).readResponseHeaders(expectContinue)
            result?.exchange = this
            return result
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    @Throws(SocketException::class)
    fun openWebSocketStreams(): WebSocketStreams {
        val call = (call as RealCall)
        // A second call throws IllegalStateException because webSocketOpened is already true.
        check(!call.webSocketOpened)
        call.webSocketOpened = true
        // The streams outlive the call, so its timeout is exited, and a socket read timeout of 0
        // lets reads block without limit.
        call.timeout.exit()
        val connection = (codec as ExchangeCodec).connection
        val socket = connection.socket!!
        val source = connection.source!!
        val sink = connection.sink!!
        socket.soTimeout = 0
        connection.markActive()
        return WebSocketStreams(source, sink, this)
    }

    override fun isSingleShot(): Boolean {
        return if (usesLocalCodec) (call as StandaloneClock).isSingleShot() else (delegate as MediaClock).isSingleShot()
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        var parameters = playbackParameters
        val clock = delegate as MediaClock?
        if (clock != null) {
            clock.setPlaybackParameters(parameters)
            // The delegate may adjust the parameters, so the standalone clock receives the value
            // the delegate reports back, not the one passed in.
            parameters = (delegate as MediaClock).getPlaybackParameters()
        }
        (call as StandaloneClock).setPlaybackParameters(parameters)
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        val clock = delegate as MediaClock?
        return if (clock != null) clock.getPlaybackParameters()
        else (call as StandaloneClock).playbackParameters as PlaybackParameters
    }

    override fun bytesTransferred(): Long {
        return if (usesLocalCodec) (call as StandaloneClock).bytesTransferred() else (delegate as MediaClock).bytesTransferred()
    }

    /**
     * Records the failure and decides whether the connection may still carry new exchanges.
     */
    fun trackFailure(e: IOException) {
        failed = true
        (finder as ExchangeFinder).trackFailure(e)
        val connection = (codec as ExchangeCodec).connection
        val call = call as RealCall
        synchronized(connection) {
            if (e is StreamResetException) {
                // When e.a equals 8, the first such reset only raises refusedStreamCount to 1. The
                // second raises it to 2 and stops new exchanges.
                if (e.a == 8) {
                    if (++connection.refusedStreamCount > 1) {
                        connection.noNewExchanges = true
                        connection.routeFailureCount++
                    }
                } else if (e.a != 9 || !call.canceled) {
                    connection.noNewExchanges = true
                    connection.routeFailureCount++
                }
            } else if (connection.http2Connection == null || e is ConnectionShutdownException) {
                connection.noNewExchanges = true
                // Only a connection that never succeeded reports its route as failed to the
                // client.
                if (connection.successCount == 0) {
                    RealConnection.connectFailed(call.client, connection.route, e)
                    connection.routeFailureCount++
                }
            }
        }
    }
}
