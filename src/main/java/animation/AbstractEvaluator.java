/*
 * Abstract base that implements TypeEvaluator and adds no members of its own.
 */
package animation;

import android.animation.TypeEvaluator;

public abstract class AbstractEvaluator implements TypeEvaluator {
}
