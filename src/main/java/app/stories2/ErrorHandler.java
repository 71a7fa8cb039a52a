package app.stories2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.reporting.ErrorReporter;
import app.videocover.DependencyProvider;

/**
 * One handler serves two targets; the constructor used fixes kind and the type of target.
 */
public final class ErrorHandler extends oc.a_2 implements Jc.z_2 {
    public final int kind;
    public final Object target;

    public ErrorHandler(ErrorReporter reporter) {
        super(Jc.y_2.a);
        this.kind = 1;
        this.target = reporter;
    }

    public ErrorHandler(BaseViewModel viewModel) {
        super(Jc.y_2.a);
        this.kind = 0;
        this.target = viewModel;
    }

    @Override
    public final void p(Throwable error, oc.i context) {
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
