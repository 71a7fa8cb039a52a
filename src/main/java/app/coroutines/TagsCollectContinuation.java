/*
 * Records a suspended emit call on a ProfileFlowCollector, with public slots for tags,
 * collections, an iterator and a FlowCollector that this class never reads. invokeSuspend stores
 * the result and calls emit again with null and itself.
 */
package app.coroutines;

import com.torribex.live.domain.models.HumanTag;

import java.util.Collection;
import java.util.Iterator;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TagsCollectContinuation extends ContinuationImpl {
  public final ProfileFlowCollector repository;
  public HumanTag tag;
  public Collection tags;
  public int label;
  public Object result;
  public FlowCollector state;
  public Iterator iterator;
  public Collection collection;
  public ProfileFlowCollector item;
  public HumanTag currentTag;

  public TagsCollectContinuation(ProfileFlowCollector $repository, Continuation $super) {
    super($super);
    this.repository = $repository;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Only the top bit is set, so a label of 3 becomes 0x80000003.
    this.label |= Integer.MIN_VALUE;
    return repository.emit(null, this);
  }
}
