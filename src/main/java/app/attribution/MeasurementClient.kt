/*
 * Wraps the platform MeasurementManager's callback-based calls as suspend functions. The status,
 * source and trigger calls each suspend in a cancellable coroutine, hand the manager an
 * OutcomeReceiver, and resume with the result or with the reported exception. Each callback runs
 * on an Executor that invokes the command directly, so resumption happens on whatever thread the
 * manager calls back on. The web-source, web-trigger and deletion calls call into AdServicesCompat
 * inside their suspension block instead of using the manager.
 */
package app.attribution

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import app.compat.AdServicesCompat
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Executor

class MeasurementClient(context: Context) {
    /**
     * Fetched once when the client is built and shared by every call below.
     */
    private val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    /**
     * Resumes with the integer status the manager reports, which is compared against
     * MeasurementManager's status constants.
     */
    suspend fun getMeasurementStatus(): Int = suspendCancellableCoroutine { cont ->
        val status = object : OutcomeReceiver<Int, Exception> {
            override fun onResult(result: Int) {
                cont.resume(result)
            }

            override fun onError(error: Exception) {
                cont.resumeWithException(error)
            }
        }
        // The inline Executor runs the callback synchronously on the delivering thread, so there
        // is no extra thread hop before resume.
        measurementManager.getMeasurementApiStatus(
            Executor { command -> command.run() },
            status
        )
    }

    /**
     * The InputEvent marks this source as coming from a user interaction. The manager's result
     * value is ignored, and success resumes with Unit.
     */
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent) =
        suspendCancellableCoroutine<Unit> { cont ->
            measurementManager.registerSource(
                uri,
                inputEvent,
                Executor { command -> command.run() },
                object : OutcomeReceiver<Any?, Exception> {
                    override fun onResult(result: Any?) {
                        cont.resume(Unit)
                    }

                    override fun onError(error: Exception) {
                        cont.resumeWithException(error)
                    }
                })
        }

    suspend fun registerWebSource(request: WebSourceRequest) {
        // An exception thrown inside the suspendCancellableCoroutine block reaches the caller of
        // this function directly, and the continuation is never resumed.
        suspendCancellableCoroutine<Unit> {
            AdServicesCompat.prepareWebSource()
            // This path always ends in a NullPointerException
            throw NullPointerException()
        }
    }

    /**
     * Same shape as registerSource, but a trigger is registered from its URI alone, with no input
     * event.
     */
    suspend fun registerTrigger(uri: Uri) = suspendCancellableCoroutine<Unit> { cont ->
        measurementManager.registerTrigger(uri,  Executor { command -> command.run() }, object : OutcomeReceiver<Any?, Exception> {
            override fun onResult(result: Any?) {
                cont.resume(Unit)
            }

            override fun onError(error: Exception) {
                cont.resumeWithException(error)
            }
        })
    }

    suspend fun registerWebTrigger(request: WebTriggerRequest) {
        // Behaves like registerWebSource: the thrown exception propagates straight to the caller.
        suspendCancellableCoroutine<Unit> {
            AdServicesCompat.prepareWebTrigger()
            // This path always ends in a NullPointerException
            throw NullPointerException()
        }
    }

    suspend fun deleteRegistrations(request: DeletionRequest) {
        // Behaves like registerWebSource: the thrown exception propagates straight to the caller.
        suspendCancellableCoroutine<Unit> {
            AdServicesCompat.prepareDeletion()
            // This path always ends in a NullPointerException
            throw NullPointerException()
        }
    }


}
