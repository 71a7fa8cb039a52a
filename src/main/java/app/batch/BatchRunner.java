package app.batch;

import Jc.D_2;
import Jc.L;

import app.repository.SaveEventUseCase;
import app.repository.SendPostViewEvents;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BatchRunner {
    public final SaveEventUseCase source;

    public BatchRunner(SaveEventUseCase saveEventUseCase) {
        this.source = saveEventUseCase;
    }

    /**
     * Runs the batch through D_2.E with the given item ids and the stored SaveEventUseCase.
     */
    public final Object runBatch(List itemIds, SuspendLambda continuation) {
        SaveEventUseCase saveEventUseCase = this.source;
        Object runBlocking = D_2.E(L.b, new SendPostViewEvents(itemIds, saveEventUseCase, null), continuation);
        // Passes the suspension marker straight back so the caller suspends. Any other result
        // means the batch finished, reported as Unit.
        return runBlocking == CoroutineSingletons.COROUTINE_SUSPENDED ? runBlocking : Unit.INSTANCE;
    }
}
