package app.reporting;

import app.videocover.DependencyProvider;

/**
 * The reporter's coroutine exception handler, moved out of app.stories2.ErrorHandler (its kind 1):
 * it hands the failure and a lazily built message to the reporter's sink.
 */
public final class ReporterErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final Object target;

    public ReporterErrorHandler(ErrorReporter reporter) {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.target = reporter;
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable error) {
        ErrorReporter reporter = (ErrorReporter) this.target;
        reporter.sink.report(error, new DependencyProvider(28, error));
    }
}
