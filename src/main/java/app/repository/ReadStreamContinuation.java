package app.repository;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Resume state for ProfileRepository.uploadAvatar. It keeps the repository, a File and a
 * ByteArrayOutputStream across a suspension.
 */
public final class ReadStreamContinuation extends qc.c_2 {
    public ProfileRepository L$0;
    public File L$1;
    public ByteArrayOutputStream L$2;
    public Object result;
    public int label;
    public final ProfileRepository this$0;

    public ReadStreamContinuation(ProfileRepository $receiver, qc.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadAvatar(null, this);
    }
}
