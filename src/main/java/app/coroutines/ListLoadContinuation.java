/*
 * Records a suspended loadPosts call on a RecommendedPostsRemoteMediator, with public slots for a
 * second mediator reference, a list and an index. invokeSuspend sets none of these slots.
 */
package app.coroutines;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {
  public final RecommendedPostsRemoteMediator repository;
  public Object result;
  public int label;
  public RecommendedPostsRemoteMediator viewModel;
  public List items;
  public int index;

  public ListLoadContinuation(RecommendedPostsRemoteMediator $repository, ContinuationImpl $super) {
    super($super);
    this.repository = $repository;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the top bit of label and keeps the rest, then calls loadPosts with 0, null and this
    // object.
    this.label |= Integer.MIN_VALUE;
    return repository.loadPosts(0, null, this);
  }
}
