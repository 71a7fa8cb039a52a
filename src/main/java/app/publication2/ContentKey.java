/*
 * Key holding two function fields, first and second, whose equality and hash depend only on which
 * of the two are null, never on the functions themselves.
 */
package app.publication2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContentKey {
    public Function0<Object> second;
    public Function1<Object, Object> first;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentKey)) return false;
        // Two keys with different non-null functions in the same slots still compare equal.
        if (this.first == null && ((ContentKey) o).first != null) return false;
        if (this.first != null && ((ContentKey) o).first == null) return false;
        if (this.second == null && ((ContentKey) o).second != null) return false;
        if (this.second != null && ((ContentKey) o).second == null) return false;
        ((ContentKey) o).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        int present = 1;
        int firstFlag;
        if (this.first == null) firstFlag = 0;
        else firstFlag = 1;
        // combined is 32 * firstFlag + secondFlag. With both fields set it is 33 and the result is
        // 1237 + 33 * 31 + 33 = 2293, while two null fields give 1237.
        final int combined = firstFlag * 31 + (this.second == null ? 0 : present) + firstFlag;
        final int shifted = combined * 31;
        return Boolean.hashCode(false) + shifted + combined;
    }
}
