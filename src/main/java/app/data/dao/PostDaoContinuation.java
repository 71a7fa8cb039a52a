/*
 * Keeps the suspended state of a DatabaseCalls.runWithSession call in its fields between
 * resumptions. invokeSuspend stores the result, sets label's sign bit to mark re-entry, and calls
 * runWithSession again with this continuation in place of the null arguments.
 */
package app.data.dao;

import com.torribex.live.domain.models.SessionInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import util.DatabaseCalls;

public final class PostDaoContinuation extends ContinuationImpl {
  public SessionRepository repository;
  public SessionInfo session;
  public String text;
  public Object result;
  public int label;

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return DatabaseCalls.runWithSession((SessionRepository)null, (SessionInfo)null, (String)null, this);
  }

  public PostDaoContinuation(final Continuation $completion) {
    super($completion);
  }
}
