/*
 * ViewState carrying one ErrorModel, with value equality: two instances holding equal ErrorModel
 * objects are equal and share a hash code.
 */
package app.stories2;

import app.errors.ErrorModel;

public final class ErrorState2 extends ViewState {
    public final ErrorModel error;

    public ErrorState2(ErrorModel error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState2)) {
            return false;
        }
        ErrorState2 other = (ErrorState2) obj;
        if (!this.error.equals(other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Error(error=...) using the model's own toString.
        return "Error(error=" + this.error + ")";
    }
}
