package app.stories2;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The view model's handler (kind 0); the reporter's kind moved to app.reporting.ReporterErrorHandler.
 */
public final class ErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final int kind;
    public final Object target;

    public ErrorHandler(BaseViewModel viewModel) {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.kind = 0;
        this.target = viewModel;
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable error) {
        // Kind 0 reports through the view model, then ends the loading state that launchSafe left.
        switch (this.kind) {
            case 0:
                BaseViewModel viewModel = (BaseViewModel) this.target;
                viewModel.reportError(error);

                EmptyState state = EmptyState.instance;
                MutableStateFlow screenState = (MutableStateFlow) viewModel._screenState;
                screenState.setValue(state);
                break;
        }
    }
}
