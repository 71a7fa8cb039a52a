/*
 * Wraps a batch send of post-view events in a suspending call. runBatch switches to the IO
 * dispatcher, builds a SendPostViewEvents from the item ids and the held use case, and runs it
 * there with the inner continuation.
 */
package app.batch;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.repository.SaveEventUseCase;
import app.repository.SendPostViewEvents;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class BatchRunner {
    public final SaveEventUseCase source;

    public BatchRunner(SaveEventUseCase saveEventUseCase) {
        this.source = saveEventUseCase;
    }

    /**
     * Runs the batch through withContext on the IO dispatcher with the given item ids and the stored SaveEventUseCase.
     */
    public final Object runBatch(List itemIds, Continuation<? super Unit> continuation) {
        SaveEventUseCase saveEventUseCase = this.source;
        // The use case is copied into a local before the lambda captures it, so the
        // SendPostViewEvents made on the IO dispatcher uses that reference.
        Object runBlocking = BuildersKt.withContext(Dispatchers.getIO(), (scope, inner) -> new SendPostViewEvents(itemIds, saveEventUseCase).run(inner), continuation);
        // When withContext suspends, its COROUTINE_SUSPENDED marker must be passed up so the
        // caller suspends too. Any value it completed with is discarded and Unit is returned
        // instead.
        return runBlocking == CoroutineSingletons.COROUTINE_SUSPENDED ? runBlocking : Unit.INSTANCE;
    }
}
