/*
 * Records a suspended loadPage call on a RecommendedPostsRemoteMediator. invokeSuspend touches
 * label but not state, then calls loadPage with 0 and itself.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
  public final RecommendedPostsRemoteMediator repository;
  public int state;
  public Object value;
  public Object result;

  public LoadContinuation(RecommendedPostsRemoteMediator $repository, ContinuationImpl $super) {
    super($super);
    this.repository = $repository;
  }

  public int label;

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // A label of 1 becomes 0x80000001, since only the sign bit is added.
    this.label |= Integer.MIN_VALUE;
    return repository.loadPage(0, this);
  }
}
