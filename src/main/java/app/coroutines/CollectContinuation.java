/*
 * Holds a suspended call to refresh on a RecommendedPostsRemoteMediator and resumes it by calling
 * refresh again with itself.
 */
package app.coroutines;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
  public final RecommendedPostsRemoteMediator repository;
  public Object result;
  public int state;
  public ArrayList<Object> items;
  public Object value;

  public CollectContinuation(RecommendedPostsRemoteMediator $repository, ContinuationImpl $super) {
    super($super);
    this.repository = $repository;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Stores the resumed value and sets only the top bit of state, so a state of 2 becomes
    // 0x80000002 with its low bits unchanged.
    this.state |= Integer.MIN_VALUE;
    return repository.refresh(this);
  }
}
