package app.stories2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.reporting.ErrorReporter;
import app.videocover.DependencyProvider;

/**
 * One handler serves two targets; the constructor used fixes kind and the type of target.
 */
public final class ErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final int kind;
    public final Object target;

    public ErrorHandler(ErrorReporter reporter) {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.kind = 1;
        this.target = reporter;
    }

    public ErrorHandler(BaseViewModel viewModel) {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.kind = 0;
        this.target = viewModel;
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable error) {
        // Kind 0 reports through the view model, then sets the screen state to LoadingState. Any
        // other kind uses the reporter.
        switch (this.kind) {
            case 0:
                BaseViewModel viewModel = (BaseViewModel) this.target;
                viewModel.reportError(error);

                LoadingState state = LoadingState.instance;
                MutableStateFlow screenState = (MutableStateFlow) viewModel._screenState;
                screenState.setValue(state);
                break;
            default:
                ErrorReporter reporter = (ErrorReporter) this.target;
                reporter.sink.report(error, new DependencyProvider(28, error));
        }
    }
}
