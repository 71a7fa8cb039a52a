package app.repository;

import com.torribex.live.domain.models.PublicationType;

import java.util.List;

/**
 * Resume state for PostsRepository.uploadVideoPost. The L$ fields keep its list, string and
 * publication type across a suspension.
 */
public final class FetchPublicationsContinuation extends qc.c_2 {
    public PostsRepository L$0;
    public List L$1;
    public String L$2;
    public PublicationType L$3;
    public Object result;
    public int label;
    public final PostsRepository this$0;

    public FetchPublicationsContinuation(PostsRepository $receiver, qc.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks the re-entry as a resume of this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadVideoPost(null, null, null, null, null, null, null, this);
    }
}
